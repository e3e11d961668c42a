package app.ui.sharefield

import org.belbezo.evc.android.ui.main.share_new.field.ShareFieldFragment

internal suspend fun startDatePicker(fragment: ShareFieldFragment) {
    val current = fragment.childFragmentManager.showDatePicker()
    // A null result leaves the state untouched. The date and its formatted text are always set
    // together.
    if (current != null) {
        val viewModel = fragment.getViewModel()
        // Nothing is updated while uiState holds null.
        viewModel.uiState.value?.let {
            viewModel.uiState.value = it.copy(
                startDate = current,
                startDateStr = formatDate(current)
            )
        }
    }

}
