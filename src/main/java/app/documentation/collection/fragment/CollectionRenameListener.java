/*
 * Confirm callback used by the fragment. Confirming launches a DeleteCollectionJob built from the
 * fragment's view model, and cancelling does nothing.
 */
package app.documentation.collection.fragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.common.listeners.ConfirmCallback;
import app.documentation.tasks.DocumentationViewModel;
import app.documentation.tasks.DeleteCollectionJob;

import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

/**
 * Handles the collection title callback of {@link DocumentationCollectionFragment}.
 */
public final class CollectionRenameListener implements ConfirmCallback {
    public final DocumentationCollectionFragment fragment;

    public CollectionRenameListener(DocumentationCollectionFragment fragment) {
        this.fragment = fragment;
    }




    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm( String title) {
        // The view model is read at confirm time, not stored at construction. The job runs in its
        // viewModelScope, so it is cancelled if the view model is cleared, and
        // EmptyCoroutineContext adds nothing to that scope's context.
        DocumentationViewModel viewModel = this.fragment.getViewModel();

        // runs the job in a scope obtained from the view model
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DeleteCollectionJob(viewModel, null).invoke((Continuation) continuation));
    }


}
