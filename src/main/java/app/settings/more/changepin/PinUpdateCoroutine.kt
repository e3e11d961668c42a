package app.settings.more.changepin

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.models.base.SingleEvent

/**
 * Hold onto existing audits, change the current users pin, insert current-users audits back into the database, log pin change result
 */
internal suspend fun ChangePinViewModel.updatePin(updatedUserData: UserData) {
    // Signal that the pin update is in progress
    successEvent.value = SingleEvent(true)

    try {
        withContext(Dispatchers.IO) {
            val currentUserData = EvcApp.currentUser ?: throw Exception("Invalid state")
            // Hold on to any existing audits
            userAudits.clear()
            // Audits are read before the user row is rewritten, so they can be inserted again
            // afterwards.
            userAudits.addAll(userService.getAllAuditForUser(currentUserData))
            val pinUpdateResult = userService._insertOrUpdateUser(
                user = updatedUserData,
                appDataHashed = null,
                usernameForRecovery = null
            )
            if (pinUpdateResult) {
                // update the current user to the newly updated one
                EvcApp.currentUser = updatedUserData

                // store the audits
                val result = userService._insertOrUpdateAudit(userAudits)

                // The pin itself was updated here; only restoring the audits decides which action
                // is recorded.
                val action = if (result) {
                    application.getString(R.string.audit_action_pin_change_success)
                } else {
                    application.getString(R.string.audit_action_pin_change_failed)
                }

                requestAudits(updatedUserData, action)

                errorEvent.postValue(SingleEvent(result))

            } else {
                // some issue updating user pin
                val action = application.getString(R.string.audit_action_pin_change_failed)

                // The audit is filed against the previous user, since the updated one was not
                // stored.
                requestAudits(currentUserData, action)

                messageEvent.postValue(SingleEvent(application.getString(R.string.err_msg_default)))
            }
        }

    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        EvcApp.logException(ex, "DocuSAFE:App")
        // The generic message is shown when an exception escapes; a false update result posts
        // it from the update branch.
        messageEvent.value = SingleEvent(application.getString(R.string.err_msg_default))

    } finally {
        // Signal that the pin update has finished
        successEvent.value = SingleEvent(false)
    }
}
