/*
 * Shows the action screen for one folder or document picked through navigation arguments, then
 * reacts to events from the view model. onViewReady copies the arguments into the view model and
 * publishes a display model chosen by the numeric type. initSubscriptions sends every event from
 * uiEvents to handleAction. handleAction then refreshes the previous page, asks for delete
 * confirmation, or moves on to the share or document screen.
 */
package org.belbezo.evc.android.ui.main.action

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.AbstractSectionBinding
import app.base.FlowObserver
import app.ui.base.BaseBindingFragment
import app.ui.action.ActionFragmentArgs
import app.ui.action.ActionFragmentListener
import app.ui.action.ActionViewModel
import app.ui.action.model.ActionModel
import app.ui.action.model.ActionUiModel
import app.ui.document.DocumentFragmentArgs
import app.core.android.shared.ui.main.share.field.ShareFieldDirections
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

class ActionFragment : BaseBindingFragment<ActionViewModel, AbstractSectionBinding>(
    ActionViewModel::class,
) {
    val args: ActionFragmentArgs by navArgs()

    override val layoutResId = R.layout.fragment_action

    override fun onViewReady() {

        viewModel.apply {
            val title = args.title
            val iconName = args.iconName
            val actionId = args.actionId
            val type = args.actionType

            // These three are stored before the type is checked, so an unknown type still leaves
            // the selection and state on the view model even though no display model is published.
            selectedActionId = actionId
            selectedFileName = title
            state = type
            // 1 is a folder, 2 and 3 are documents
            val uiModel = when (type) {
                1 -> {
                    // the folder with id "1" can't be deleted
                    val canDeleteFolder = actionId != "1"
                    // The folder model differs from the document models in its share and delete
                    // labels, in its computed delete flag and in its trailing value.
                    ActionUiModel(
                        title,
                        iconName,
                        R.string.action_content_share_folder,
                        R.string.action_content_delete_folder,
                        null, null, null, null, null, null,
                        canDeleteFolder,
                        null, 0xBF0,
                    )
                }

                2 -> {
                    ActionUiModel(
                        title,
                        iconName,
                        R.string.action_content_share_document,
                        R.string.action_content_delete_document,
                        null, null, null, null, null, null, true, null, 0xFF0,
                    )
                }

                // Builds exactly the same model as type 2, so the two document types look the same
                // on this screen.
                3 -> {
                    ActionUiModel(
                        title,
                        iconName,
                        R.string.action_content_share_document,
                        R.string.action_content_delete_document,
                        null, null, null, null, null, null, true, null, 0xFF0,
                    )
                }

                else -> return
            }
            // Only types 1 to 3 reach this line, because the else branch returns from onViewReady
            // first.
            uiState.set(uiModel)
        }
    }

    override fun initSubscriptions() {
        with(viewModel.uiEvents) {
            // Given the view lifecycle owner and the uiEvents flow, it hands each emitted
            // ActionModel to handleAction.
            FlowObserver(viewLifecycleOwner, this) { action ->
                EvcApp.logDebug("UI-EVENT : observe on lifecycle")
                handleAction(action)
            }
        }
    }

    private fun handleAction(action: ActionModel) {
        when (action) {
            is ActionModel.ActionIdle -> {
                // The result is set on the activity's fragment manager under the request key, so a
                // listener registered there for that key receives the true refresh flag. It is set
                // before goBack, so it is already in place when the previous screen returns.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "EVC:REQUEST_REFRESH_PAGE",
                    bundleOf(
                        "EVC:RESULT_REFRESH_PAGE" to true,
                    ),
                )
                goBack()
            }

            is ActionModel.ActionDismissed -> {
                // This only asks for confirmation; what happens on confirm is up to
                // ActionFragmentListener, which receives this fragment.
                baseActivity.showAlertWithCallback(
                    title = getString(R.string.msg_title_delete_documentation),
                    msg = getString(R.string.msg_body_delete_documentation),
                    callback = ActionFragmentListener(this),
                )
            }

            is ActionModel.ActionShare -> {
                // Popping first removes this action screen from the back stack, so the share
                // screen opens from the screen below it and pressing back does not return here.
                findNavController().popBackStack()
                findNavController().navigate(
                    ShareFieldDirections(
                        documentName = action.documentName,
                        documentId = action.documentId,
                    ),
                )
            }

            is ActionModel.ActionDelete -> {
                findNavController().popBackStack()
                // Opens the document screen with a first argument of 1 plus the id and name
                // carried by the event, after popping this screen as sharing does.
                findNavController().navigate(
                    R.id.dest_document,
                    DocumentFragmentArgs(
                        1, action.documentId,
                        action.documentName,
                    ).toBundle(),
                )
            }
        }
    }
}
