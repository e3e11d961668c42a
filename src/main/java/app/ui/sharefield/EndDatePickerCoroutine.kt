/*
 * Suspends on a date picker over the fragment and, when it returns a date, copies that date and
 * its formatted string into the view model's uiModel as the end date.
 */
package app.ui.sharefield

import app.common.showDatePicker
import app.share.action.copy
import org.belbezo.evc.android.extensions.formatDate
import org.belbezo.evc.android.ui.main.share_new.field.ShareFieldFragment

internal suspend fun endDatePicker(fragment: ShareFieldFragment) {
    val current = showDatePicker(fragment.childFragmentManager)
    if (current != null) {
        val viewModel = fragment.getViewModel()
        // Nothing is written if either the picked date or the current model is null.
        viewModel.uiModel.get()?.let {
            viewModel.uiModel.set(it.copy(
                endDate = current,
                endDateStr = current.formatDate()
            ))
        }
    }

}
