/*
 * Saved state for a suspended ShareViewModel.generateShare call: the resume value and a label,
 * tied to the view model it resumes.
 */
package app.share.coroutines;

import d.y.Continuation;
import d.y.j.a.ContinuationImpl;
import d.y.j.a.DebugMetadata;

@DebugMetadata(c = "org.belbezo.evc.android.ui.main.share_new.share.ShareViewModel", f = "ShareViewModel.kt", l = {143}, m = "generateShare")
public final class GenerateShareContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShareViewModel viewModel;

    public GenerateShareContinuation(ShareViewModel shareViewModel, Continuation<? super GenerateShareContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = shareViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters generateShare with this object as the continuation and null for the other two
        // arguments, and returns whatever that call returns.
        return ShareViewModel.generateShare(this.viewModel, null, null, this);
    }
}
