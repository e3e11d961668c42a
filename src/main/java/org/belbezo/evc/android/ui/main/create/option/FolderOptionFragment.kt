/*
 * Shows a two-column grid of folders whose header texts depend on the pickOption navigation
 * argument, and turns view model actions into navigation or fragment results. onViewReady copies
 * the argument into the view model's step, picks the header, and launches fetchItem. The loaded
 * folder list comes back through the state flow, and render submits it to the adapter, which is
 * built with the same view model. Actions arriving on uiEvents are routed by handleUiEvent into
 * back navigation, opening the option-type screen, returning a picked folder to the caller, or
 * closing.
 */
package org.belbezo.evc.android.ui.main.create.option

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import org.belbezo.evc.android.app.EvcApp
import app.common.GridSpacingItemDecoration
import app.ui.binding.BaseViewBinding
import org.belbezo.evc.android.dev.R
import app.ui.base.BaseBindingFragment
import app.folder.option.model.FolderOptionAction
import app.folder.option.model.FolderOptionUiModel
import app.evidence.type.OptionTypeFragmentArgs
import app.base.FlowObserver
import app.folder.option.FolderOptionAdapter
import app.folder.option.FolderOptionFragmentArgs
import app.folder.option.FolderOptionViewModel
import app.folder.option.fetchItem
import app.folder.option.model.FolderOptionState

class FolderOptionFragment : BaseBindingFragment<FolderOptionViewModel, BaseViewBinding>(
    FolderOptionViewModel::class
) {
    override val layoutResId: Int = R.layout.fragment_folder_option
    private val adapter by lazy { FolderOptionAdapter(this.viewModel) }
    private val args by navArgs<FolderOptionFragmentArgs>()

    override fun onViewReady() {
        with(this.viewModel) {
            // step is set before the when below reads it back; a value other than 1 or 2 leaves
            // uiModel untouched.
            this@with.step = args.pickOption

            // 1: add new documentation, 2: select an existing folder
            when (this@with.step) {
                2 -> {
                    this@with.uiModel.set(
                        FolderOptionUiModel(
                            R.string.folder_option_content_select_folder,
                            R.string.folder_option_content_select_existing_folder_to_get_started
                        )
                    )
                }
                1 -> {
                    this@with.uiModel.set(
                        FolderOptionUiModel(
                            R.string.folder_option_content_add_documentation,
                            R.string.folder_option_content_create_add_documentation
                        )
                    )
                }
            }
            // Launched in viewModelScope, so the fetch is tied to the view model rather than this
            // view. Its result reaches the UI only through the state flow observed in
            // initSubscriptions.
            viewModelScope.launch { fetchItem(this@with) }
        }
        this.binding.recyclerView.run {
            this.adapter = this@FolderOptionFragment.adapter
            // The column count of 2 here is also passed to GridSpacingItemDecoration below, so the
            // two values must change together.
            layoutManager = GridLayoutManager(this.context, 2)
            this.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    resources.getDimensionPixelSize(R.dimen.padding_default),
                    false
                )
            )
        }
    }

    override fun initSubscriptions() {
        FlowObserver(viewLifecycleOwner, this.viewModel.uiEvents) {
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleUiEvent(it)
        }

        FlowObserver(viewLifecycleOwner, this.viewModel.state, ::render)
    }

    private fun render(state: FolderOptionState) {
        // Only Loaded has a branch; any other state leaves the currently shown list as it is.
        when (state) {
            is FolderOptionState.Loaded -> {
                adapter.submitList(state.folders)
            }
        }
    }

    private fun handleUiEvent(uiEvent: FolderOptionAction) {
        when (uiEvent) {
            is FolderOptionAction.Back -> {
                // Back pops this screen and then opens the create-folder destination, so the form
                // replaces the picker instead of stacking on top of it.
                findNavController()
                    .popBackStack()

                findNavController().navigate(R.id.dest_create_folder, null, null, null)
            }
            is FolderOptionAction.SelectFolder -> {
                val action = OptionTypeFragmentArgs(uiEvent.folderName, uiEvent.folderId, 1)
                findNavController()
                    .popBackStack()

                findNavController()
                    .navigate(R.id.dest_option_type, action.toBundle(), null, null)
            }
            is FolderOptionAction.SelectFolderCopy -> {
                // Unlike SelectFolder, this does not navigate onward. It hands the folder id and
                // name to whatever listener is registered for the pick-folder key on the
                // activity's fragment manager, then dismisses.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "EVC:REQUEST_PICK_FOLDER", bundleOf(
                        "EVC:RESULT_FOLDER_ID" to uiEvent.folderId,
                        "EVC:RESULT_FOLDER_NAME" to uiEvent.folderName
                    )
                )
                dismiss()
            }
            is FolderOptionAction.Close -> {
                dismiss()
            }
        }
    }
}
