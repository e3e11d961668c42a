/*
 * Suspension state for the view model's isUserExist, holding only the resume label and the latest
 * result. When resumed, it stores the incoming result and calls isUserExist again with itself so
 * the function continues from its saved label.
 */
package app.login.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.belbezo.evc.android.ui.landing.LoginViewModel", f = "LoginViewModel.kt", l = {179}, m = "isUserExist")
public final class IsUserExistContinuation extends ContinuationImpl {
    public int label;

    public final LoginViewModel viewModel;

    public Object result;

    public IsUserExistContinuation(LoginViewModel loginViewModel, Continuation<? super IsUserExistContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming value is kept here so the re-entered function can read it when it
        // continues.
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.isUserExist(this.viewModel, this);
    }
}
