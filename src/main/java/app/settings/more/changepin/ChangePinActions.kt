package app.settings.more.changepin

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import org.belbezo.evc.android.models.UserData

/** Records a change-PIN audit (action 4) for [userData]: the view model's requestAudits. */
internal suspend fun ChangePinViewModel.requestAudits(userData: UserData, action: String) {
    suspendCoroutineUninterceptedOrReturn<Any?> { ChangePinViewModel.requestAudits(this, userData, action, it) }
}

/** A wrong current PIN: audited as a failed PIN change. */
fun ChangePinViewModel.onWrongPinEntered(userData: UserData?) = viewModelScope.launch {
    logPinChangeFailure(userData)
}

/** Stores the user with the new PIN, keeping the user's audits (updatePin). */
fun ChangePinViewModel.updateUserData(updatedUserData: UserData) = viewModelScope.launch {
    updatePin(updatedUserData)
}
