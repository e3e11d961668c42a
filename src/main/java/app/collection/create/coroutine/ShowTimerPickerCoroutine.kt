/*
 * Lets the user pick a time, formats it as a 12-hour string and stores only that string in the UI
 * model, and a null pick or unset model leaves state unchanged.
 */
package app.collection.create.coroutine

import androidx.annotation.StringRes
import app.collection.ui.state.copy
import app.common.showTimePicker
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment
import org.threeten.bp.format.DateTimeFormatter

suspend fun CreateCollectionFragment.showTimerPicker(@StringRes titleRes: Int?) {
    val activity = requireActivity()
    showTimePicker(activity, childFragmentManager, titleRes)?.let { time ->
        getViewModel().apply {
            // "hh:mm a" is a 12-hour clock with an AM/PM marker, so 14:05 becomes 02:05 PM.
            val timeStr = time.format(DateTimeFormatter.ofPattern("hh:mm a"))
            uiModel.get()?.let {
                uiModel.set(it.copy(time = timeStr))
            }
        }
    }
}
