/*
 * Handles events from CreateFolderViewModel, collected against viewLifecycleOwner in
 * initSubscriptions. Cancel posts a refresh-page fragment result and dismisses. Submit swaps this
 * screen for the option-type destination with the folder's name and id. OpenUrl shows an
 * informational alert.
 */
package org.belbezo.evc.android.ui.main.create.folder

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.belbezo.evc.android.app.EvcApp
import app.ui.binding.HeaderBaseBinding
import org.belbezo.evc.android.dev.R
import app.ui.base.BaseBindingFragment
import app.folder.create2.CreateFolderEvent
import app.evidence.type.OptionTypeFragmentArgs
import app.base.FlowObserver
import app.folder.create.CreateFolderViewModel

class CreateFolderFragment :
    BaseBindingFragment<CreateFolderViewModel, HeaderBaseBinding>(CreateFolderViewModel::class) {
    override val layoutResId: Int = R.layout.fragment_create_folder

    override fun onViewReady() {
    }

    override fun initSubscriptions() {
        FlowObserver(viewLifecycleOwner, this.viewModel.uiEvents) {
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleUiEvent(it)
        }
    }

    private fun handleUiEvent(uiEvent: CreateFolderEvent) {
        when (uiEvent) {
            is CreateFolderEvent.Cancel -> {

                val result = bundleOf("EVC:RESULT_REFRESH_PAGE" to true)

                // The result is posted on the activity's fragment manager under a request key, so
                // any listener registered there for that key receives it. It is set before
                // dismissing.
                requireActivity().supportFragmentManager
                    .setFragmentResult("EVC:REQUEST_REFRESH_PAGE", result)
                dismiss()
            }
            is CreateFolderEvent.Submit -> {
                val action = OptionTypeFragmentArgs(
                    uiEvent.folderName,
                    uiEvent.folderId,
                    1
                )
                // Popping first removes this screen from the back stack, so back from the
                // option-type screen does not return to this form.
                findNavController()
                    .popBackStack()

                findNavController()
                    .navigate(R.id.dest_option_type, action.toBundle(), null, null)
            }
            is CreateFolderEvent.OpenUrl -> {
                baseActivity
                    .showAlert(
                        getString(R.string.create_document_content_learn_more_about_title),
                        getString(R.string.create_document_content_learn_more_about_context)
                    )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
