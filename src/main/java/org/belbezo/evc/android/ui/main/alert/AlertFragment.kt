/*
 * Shows an alert screen built from its navigation arguments and closes it when the view model
 * reports the empty state. onViewReady wraps title, message and subMessage into an AlertUiModel on
 * alertEvent. initSubscriptions sends each state from uiEvents to handleAlert.
 */
package org.belbezo.evc.android.ui.main.alert

import androidx.navigation.fragment.navArgs
import app.ui.binding.TextItemBinding
import app.base.FlowObserver
import app.ui.base.BaseBindingFragment
import app.ui.main.alert.AlertFragmentArgs
import app.ui.main.alert.AlertViewModel
import app.ui.main.alert.model.AlertState
import app.ui.main.alert.model.AlertUiModel
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

class AlertFragment : BaseBindingFragment<AlertViewModel, TextItemBinding>(
    AlertViewModel::class,
) {
    val args: AlertFragmentArgs by navArgs()

    override val layoutResId = R.layout.fragment_alert

    override fun onViewReady() {
        with(viewModel) {
            val title = args.title
            val message = args.message
            val details = args.subMessage
            this.alertEvent.set(AlertUiModel(title, message, details))
        }
    }

    override fun initSubscriptions() {
        with(viewModel.uiEvents) {
            FlowObserver(viewLifecycleOwner, this) { state ->
                EvcApp.logDebug("UI-EVENT : observe on lifecycle")
                handleAlert(state)
            }
        }
    }

    private fun handleAlert(state: AlertState) {
        // Only the Empty singleton closes the screen; every other state is ignored here.
        if (state == AlertState.Empty.INSTANCE) {
            goBack()
        }
    }
}
