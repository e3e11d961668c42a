/*
 * Signs a user up: it turns loading on, runs CreateUserDataCoroutine on the IO dispatcher and
 * reports the outcome through finishEvent. An exception is logged and shown as the default error.
 */
package app.login.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.dev.R

class UserCreateNewCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String, private val password: String
) {
    suspend operator fun invoke() {
        // Only CreateUserDataCoroutine sets this to true, after saving the user, so a null user or
        // an exception leaves it false.
        val result = Ref.BooleanRef()

        try {
            viewModel.loadingState.value = true
            withContext(viewModel.appDispatchers.ioDispatcher) { CreateUserDataCoroutine(viewModel, email, password, result).invoke() }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            viewModel.messageEvent.value = SingleEvent(viewModel.appContext.getString(R.string.err_msg_default))
        } finally {
            viewModel.loadingState.value = false
            // Because this is in finally, finishEvent fires on every path.
            viewModel.finishEvent.value = SingleEvent(result.element)
        }
    }
}
