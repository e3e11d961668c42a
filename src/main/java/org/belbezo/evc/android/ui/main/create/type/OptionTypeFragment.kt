/*
 * Shows a three-column grid of type options and turns the view model's events into results,
 * navigation or dismissal. onViewReady hands the navigation arguments to the view model, then
 * starts a DocumentTypeLoader in the view model's scope. initSubscriptions observes two flows on
 * the view lifecycle. Items states from the state flow fill the adapter. FolderAction values from
 * uiEvents go to handleEvent.
 */
package org.belbezo.evc.android.ui.main.create.type

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.common.GridSpacingItemDecoration
import app.evidence.folder.FolderAction
import app.evidence.folder.FolderState
import app.evidence.folder.DocumentTypeUIModel
import app.ui.base.BaseBindingFragment
import app.ui.binding.BaseRecyclerBinding
import kotlinx.coroutines.launch
import app.base.FlowObserver
import app.evidence.type.DocumentTypeLoader
import app.evidence.type.EvidenceTypeAdapter
import app.evidence.type.EvidenceTypeViewModel
import app.evidence.type.OptionTypeFragmentArgs
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.webview.WebViewActivity

/**
 * use this component as a document/folder type selection
 */
class OptionTypeFragment :
    BaseBindingFragment<EvidenceTypeViewModel, BaseRecyclerBinding>(EvidenceTypeViewModel::class) {

    override val layoutResId: Int = R.layout.fragment_document_type
    private val args by navArgs<OptionTypeFragmentArgs>()

    /**
     * Lazy, so the adapter is built on first use in onViewReady. render then reuses the same
     * instance.
     */
    private val adapter: EvidenceTypeAdapter by lazy {
        EvidenceTypeAdapter(getViewModel())
    }

    override fun onViewReady() {
        getViewModel().apply {
            // step and events4 are assigned before the loader is launched, so both are already set
            // when it runs.
            step = args.pickOption
            events4.value = DocumentTypeUIModel(
                args.folderName,
                args.folderId, 0, 4
            )

            // viewModelScope ties the load to the view model rather than to this fragment's view,
            // so a view teardown does not cancel it.
            viewModelScope.launch {
                DocumentTypeLoader(this@apply).load()
            }
        }

        binding.recyclerView.adapter = adapter

        // The layout manager and the spacing decoration both use 3 columns. Keep them equal, or
        // the spacing will not match the grid.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                binding.recyclerView.resources.getDimensionPixelSize(R.dimen.padding_three_halves),
                false
            )
        )
    }

    override fun initSubscriptions() {
        // Both observers use viewLifecycleOwner, so collection follows the view's lifecycle, not
        // the fragment's.
        FlowObserver(viewLifecycleOwner, getViewModel().uiEvents) { event ->
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleEvent(event)
        }
        FlowObserver(viewLifecycleOwner, getViewModel().state, ::render)
    }

    private fun handleEvent(action: FolderAction) {

        when (action) {
            is FolderAction.Browse -> {
                // Browse only closes this screen and sends nothing back.
                dismiss()
            }

            is FolderAction.Select -> {
                //fragment向fragment传值
                requireActivity().supportFragmentManager.setFragmentResult(
                    "EVC:REQUEST_PICK_TYPE", bundleOf(
                        "EVC:RESULT_PICK_TYPE" to action.type
                    )
                )
                // The picked type is posted on the activity's fragment manager under
                // EVC:REQUEST_PICK_TYPE before closing. Any listener registered there for that key
                // receives it.
                dismiss()
            }


            is FolderAction.Create -> {
                // Sends createType 1 and an empty collectionId. DocumentFragment's FolderItem path
                // sends createType 2 and the item's own collectionId.
                findNavController().navigate(
                    R.id.action_option_type_to_create_collection, bundleOf(
                        "folderName" to action.folderName,
                        "folderId" to action.folderId,
                        "type" to action.type,
                        "createType" to 1,
                        "collectionId" to ""
                    )
                )
            }

            is FolderAction.Dismiss -> {
                // Dismiss does not close this fragment. It opens the web view activity with both
                // extra arguments null.
                WebViewActivity.start(requireActivity(), null, null)
            }
            else -> {}
        }

    }

    private fun render(state: FolderState) {
        when (state) {
            is FolderState.Items -> {
                // Only Items states change the grid. Every other state is ignored.
                adapter.submitList(state.items)
            }
            else -> {}
        }
    }

}
