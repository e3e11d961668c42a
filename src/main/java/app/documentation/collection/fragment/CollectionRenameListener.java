package app.documentation.collection.fragment;

import d.a.a.a.v0.m.o1.c;

import f.a.a.a.a;

import app.common.listeners.ConfirmCallback;
import app.documentation.tasks.DocumentationViewModel;
import app.ui.main.documentation.RenameCollectionJob;

import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

/**
 * Handles the collection title callback of {@link DocumentationCollectionFragment}.
 */
public final class CollectionRenameListener implements ConfirmCallback {
    public final DocumentationCollectionFragment fragment;

    public CollectionRenameListener(DocumentationCollectionFragment fragment) {
        this.fragment = fragment;
    }




    /**
     * Cancelling leaves the title untouched; nothing is sent to the view model.
     */
    @Override
    public void onEditCancelled() {
    }

    @Override
    public void onTitleChanged( String title) {
        // The view model is looked up from the fragment on each callback, so this listener keeps
        // only the fragment reference.
        DocumentationViewModel viewModel = DocumentationCollectionFragment.getViewModelOf(this.fragment);

        // runs the job in a scope obtained from the view model
        c.L0(a.l0(viewModel), null, null, new RenameCollectionJob(viewModel, null, null), 3, null);
    }


}
