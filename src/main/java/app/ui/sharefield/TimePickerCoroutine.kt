package app.ui.sharefield

import org.belbezo.evc.android.ui.main.share_new.field.ShareFieldFragment

internal suspend fun timePicker(fragment: ShareFieldFragment, currentTime: Int?) {
    val current = showTimePicker(fragment.getNavigator(), fragment.childFragmentManager, currentTime)
    // A null result keeps the existing time. Otherwise only time changes, stored as text.
    if (current != null) {
        val viewModel = fragment.getViewModel()
        // Nothing is updated while uiState holds null.
        viewModel.uiState.value?.let {
            viewModel.uiState.value = it.copy(
                time = current.toTimeString()
            )
        }
    }

}
