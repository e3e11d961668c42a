/*
 * Function whose outcome depends on the fragment's shareStarted flag. When the flag is set, it
 * clears the flags and asks the view model to decrypt the selected media for export; otherwise it
 * clears the selection and pops the root navigation back stack.
 */
package app.documentation.collection.fragment;

import android.content.Context;

import kotlin.Unit;

import java.util.ArrayList;

import org.belbezo.evc.android.models.MediaItem;
import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A callback that exports the selected media if sharing was started, and otherwise clears the
 * selection and navigates back.
 */
public final class SaveChangesHandler extends Lambda implements Function1 {
    public final DocumentationCollectionFragment fragment;

    public SaveChangesHandler(DocumentationCollectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke( Object result) {
        if (this.fragment.shareStarted) {
            DocumentationCollectionFragment.isNewCollection = false;
            // Cleared before the export, so the next call takes the back-navigation branch unless
            // sharing starts again.
            this.fragment.shareStarted = false;
            final ArrayList<MediaItem> selectedMedia = this.fragment.selectedMedia;
            Context context = this.fragment.getContext();
            // With no context the flags are still cleared, but nothing is exported.
            if (context != null) {
                this.fragment.getViewModel().decryptMediaForExport(selectedMedia, context);
            }
        } else {
            this.fragment.getViewModel().clearSelection();
            this.fragment.getRootNavController().popBackStack();
        }

        return Unit.INSTANCE;
    }
}
