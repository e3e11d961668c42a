/*
 * Lets the user pick a start date and stores it with its formatted text in the UI model, and
 * nothing changes when the picker returns null or the model is unset.
 */
package app.collection.create.coroutine

import app.collection.ui.state.copy
import app.common.showDatePicker
import org.belbezo.evc.android.extensions.formatDate
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment

suspend fun CreateCollectionFragment.showStartDatePicker() {
    showDatePicker(childFragmentManager)?.let { date ->
        getViewModel().apply {
            val dateStr = date.formatDate()
            uiModel.get()?.let {
                uiModel.set(it.copy(startDate = date, startDateStr = dateStr))
            }
        }
    }
}
