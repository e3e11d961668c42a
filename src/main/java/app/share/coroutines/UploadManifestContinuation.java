/*
 * Saved state for a suspended ShareViewModel.uploadManifest call: the resume value and a label,
 * tied to the view model it resumes.
 */
package app.share.coroutines;

import d.y.Continuation;
import d.y.j.a.ContinuationImpl;
import d.y.j.a.DebugMetadata;

@DebugMetadata(c = "org.belbezo.evc.android.ui.main.share_new.share.ShareViewModel", f = "ShareViewModel.kt", l = {280}, m = "uploadManifest")
public final class UploadManifestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShareViewModel viewModel;

    public UploadManifestContinuation(ShareViewModel shareViewModel, Continuation<? super UploadManifestContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = shareViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters uploadManifest with this object as the continuation and null for all five
        // other arguments, and returns that call's result.
        return ShareViewModel.uploadManifest(this.viewModel, null, null, null, null, null, this);
    }
}
