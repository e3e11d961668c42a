package app.documentation.collection.fragment;

import app.common.listeners.CollectionEditListener;

import org.belbezo.evc.android.models.MediaItem;
import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A callback that handles media item clicks in the collection adapter.
 */
public final class MediaClickListener implements CollectionEditListener {
    public final DocumentationCollectionFragment fragment;

    public MediaClickListener(DocumentationCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClicked() {
        // Adding media leads to the fragment's edit navigation, not to a picker here.
        DocumentationCollectionFragment.navigateToEdit(this.fragment);
    }

    @Override
    public void onMediaClicked( MediaItem media) {
        Intrinsics.checkNotNullParameter(media, "media");
        // Audio opens in the media player; every other media kind goes through checkCollectionItem
        // instead.
        if (media.isAudio()) {
            DocumentationCollectionFragment.openMediaPlayer(this.fragment, media);
        } else {
            DocumentationCollectionFragment.checkCollectionItem(this.fragment, media);
        }

    }



}
