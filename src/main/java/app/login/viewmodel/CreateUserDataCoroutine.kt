/*
 * Creates an account through the user service and, when a user comes back, saves its id, makes it
 * the app's current user and sets the shared flag to true; a null user instead posts the default
 * error message.
 */
package app.login.viewmodel

import kotlin.jvm.internal.Ref
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.dev.R

class CreateUserDataCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String, private val password: String,
    private val result: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        val user = viewModel.userService.createUser(email, password)
        if (user == null) {
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            viewModel.messageEvent.postValue(SingleEvent(viewModel.appContext.getString(R.string.err_msg_default)))
        } else {
            viewModel.datastore.setUserId(user.userId)
            EvcApp.currentUser = user
            result.element = true
        }
    }
}
