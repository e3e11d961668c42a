package app.documentation.collection.fragment;

import app.common.listener.CollectionEditListener;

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
        this.fragment.openEditDocumentation();
    }

    @Override
    public void onMediaClicked( MediaItem media) {
        Intrinsics.checkNotNullParameter(media, "media");
        // Audio and video open in the media player; images go through serializeMediaItem
        // instead.
        if (media.isAudio() || media.isVideo()) {
            this.fragment.playMedia(media);
        } else {
            this.fragment.serializeMediaItem(media);
        }

    }



}
