/*
 * Suspension state for the view model's clearFileUploadsTable. It holds the resume label, the
 * latest result and a data slot the function can use across its suspension point. On resumption it
 * calls that function again with itself, so execution continues from the saved label.
 */
package app.login.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.belbezo.evc.android.ui.landing.LoginViewModel", f = "LoginViewModel.kt", l = {87}, m = "clearFileUploadsTable")
public final class ClearFileUploadsContinuation extends ContinuationImpl {
    public Object data;
    public int label;

    public final LoginViewModel viewModel;

    public Object result;

    public ClearFileUploadsContinuation(LoginViewModel loginViewModel, Continuation<? super ClearFileUploadsContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored on this object before re-entry, where the resumed function can pick
        // it up.
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.clearFileUploadsTable(this.viewModel, this);
    }
}
