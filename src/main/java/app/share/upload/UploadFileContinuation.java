/*
 * Holds the state of a suspended InformationShareViewModel.uploadFile call: the value it is
 * resumed with, its label and the view model. On resume it re-enters uploadFile, passing itself as
 * the continuation and null for the other two arguments.
 */
package app.share.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
	c = "org.belbezo.evc.android.ui.main.share_new.upload.UploadViewModel",
	f = "UploadViewModel.kt",
	l = 381,
	m = "uploadFile"
)
public final class UploadFileContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final InformationShareViewModel viewModel;

	public UploadFileContinuation(InformationShareViewModel viewModel, Continuation<? super UploadFileContinuation> completion) {
		super((Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Stored before re-entry so the resumed uploadFile can read the value its suspended call
		// produced.
		this.result = result;
		// Sign bit flags that this continuation is being resumed
		this.label |= Integer.MIN_VALUE;
		return InformationShareViewModel.uploadFile(viewModel, null, null, this);
	}
}
