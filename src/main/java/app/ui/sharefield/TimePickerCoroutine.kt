/*
 * Shows a time picker seeded with currentTime and, when it returns a value, stores it in the view
 * model's uiModel as a string from toTimeString.
 */
package app.ui.sharefield

import app.common.showTimePicker
import app.common.toTimeString
import app.share.action.copy
import org.belbezo.evc.android.ui.main.share_new.field.ShareFieldFragment

internal suspend fun timePicker(fragment: ShareFieldFragment, currentTime: Int?) {
    val current = showTimePicker(fragment.baseActivity, fragment.childFragmentManager, currentTime)
    if (current != null) {
        val viewModel = fragment.getViewModel()
        // Nothing is written if either the picked time or the current model is null.
        viewModel.uiModel.get()?.let {
            viewModel.uiModel.set(it.copy(
                time = current.toTimeString()
            ))
        }
    }

}
