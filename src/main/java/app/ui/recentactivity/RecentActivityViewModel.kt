/*
 * Loads one page of the signed-in user's audit log on the IO dispatcher and publishes it through
 * auditLogs. The load sends ViewState.Idle(true) before it starts and Idle(false) after it ends.
 */
package app.ui.recentactivity

import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.base.BaseEventViewModel
import app.collection.service.UserService
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.ui.state.AuditState
import app.ui.state.RecentActivityUIModel
import app.ui.state.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp

class RecentActivityViewModel(
    private val appDispatchers: AppDispatchers,
    private val userService: UserService,
    val datastore: PreferencesStore
) : BaseEventViewModel<ViewState>() {

    /**
     * Starts as Loading and changes only on a successful fetch, so a failed first load leaves
     * observers in Loading.
     */
    private val mutableAuditLogs = MutableStateFlow<AuditState>(AuditState.Loading.instance)
    val auditLogs: StateFlow<AuditState> = mutableAuditLogs

    @JvmField val uiState = ObservableField(RecentActivityUIModel())

    fun loadAuditLogs(page: Int) = viewModelScope.launch {
        sendUIEvent(ViewState.Idle(true))
        withContext(appDispatchers.ioDispatcher) {
            try {
                // A missing current user throws here and is caught below like a service error, so
                // nothing is published.
                val user = EvcApp.currentUser ?: throw Exception("Invalid State")

                // 25 entries per page
                val list = userService.getAuditForUser(user, page, 25)
                mutableAuditLogs.value = AuditState.Loaded(page, list)
            } catch (error: Exception) {
                // The error is logged and swallowed, and auditLogs keeps its previous value.
                EvcApp.logException(error, "DocuSAFE:App")
            }
        }
        // Runs whether or not the fetch failed, because the catch stops the exception from
        // escaping withContext.
        sendUIEvent(ViewState.Idle(false))
    }
}
