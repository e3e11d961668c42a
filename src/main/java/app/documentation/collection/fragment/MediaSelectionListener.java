/*
 * Routes the media adapter's action callbacks to the fragment. An info request shows a message,
 * selection changes edit the fragment's selectedMedia list and refresh the share button count,
 * selection mode toggles finish mode, and delete opens the media selection dialog.
 */
package app.documentation.collection.fragment;

import app.common.listener.MediaActionListener;
import app.ui.base.BaseActivity;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.MediaItem;
import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

/**
 * A callback that handles media item selections for deletions and info messages in the collection adapter
 */
public final class MediaSelectionListener implements MediaActionListener {
    public final DocumentationCollectionFragment fragment;

    public MediaSelectionListener(DocumentationCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowInfo() {
        BaseActivity activity = this.fragment.getBaseActivity();
        // Skipped when the fragment has no activity.
        if (activity != null) {
            activity.showResourceMessage(R.string.documentation_info_header, R.string.documentation_info);
        }


    }

    @Override
    public void onSelectionChanged(MediaItem item, boolean selected) {
        // A null item clears the whole selection and returns before the share button text is
        // updated.
        if (item == null) {
            this.fragment.selectedMedia.clear();
            return;
        }
        // Selecting an item twice adds it twice; deselecting removes one matching entry.
        if (selected) {
            this.fragment.selectedMedia.add(item);
        }
        if (!selected) {
            this.fragment.selectedMedia.remove(item);
        }
        this.fragment.updateShareButtonText(this.fragment.selectedMedia.size());
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        // Inverted: entering selection mode turns finish mode off.
        this.fragment.setFinishMode(!selectionMode);
    }

    @Override
    public void onDeleteClicked() {
        this.fragment.openSelectMediaDialog();
    }
}
