/*
 * Shows the collections of one folder in a two-column grid and routes item events from the view
 * model to other screens. onInitView copies documentId and documentName into the view model's
 * subjectId and subjectName. It then fetches collections when an id is present, wires the list,
 * and sets up the app bar, bottom bar and header message. initSubscriptions refetches for the
 * stored subjectId on each EVC:REQUEST_REFRESH_PAGE result and routes uiEvents through
 * handleEvent. onResume reapplies the toolbar colour and scroll behaviour each time the fragment
 * returns.
 */
package org.belbezo.evc.android.ui.main.document

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ActionFragmentArgs
import app.common.GridSpacingItemDecoration
import app.databinding.ViewIds
import app.evidence.type.OptionTypeFragmentArgs
import app.ui.base.BaseBindingFragmentWithCache
import app.ui.binding.BaseCollectionBinding
import app.ui.document.model.FolderListItem
import app.base.FlowObserver
import app.ui.document.DocumentAdapter
import app.ui.document.DocumentFragmentArgs
import app.ui.document.DocumentViewModel
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

class DocumentFragment : BaseBindingFragmentWithCache<DocumentViewModel, BaseCollectionBinding>(DocumentViewModel::class) {

    override val layoutResId: Int = R.layout.fragment_document
    private val args by navArgs<DocumentFragmentArgs>()

    private val adapter: DocumentAdapter by lazy {
        DocumentAdapter(getViewModel())
    }

    private fun handleEvent(event: FolderListItem) {

        when (event) {

            is FolderListItem.FolderRef -> {
                // A folder reference opens the type picker destination. It passes the folder's
                // name, its id and 1 as arguments.
                val args = OptionTypeFragmentArgs(
                    event.folderName,
                    event.folderId, 1
                )
                findNavController().navigate(R.id.dest_option_type, args.toBundle())
            }

            is FolderListItem.FolderItem -> {
                // createType 2 with the item's collectionId. OptionTypeFragment's Create path
                // sends 1 and an empty id.
                findNavController().navigate(
                    R.id.action_document_to_create_collection, bundleOf(
                        "folderName" to event.folderName,
                        "folderId" to event.folderId,
                        "type" to event.eventType,
                        "createType" to 2,
                        "collectionId" to event.collectionId
                    )
                )
            }

            is FolderListItem.HeaderItem -> {
                // The header's title, icon name, id and count are packed into ActionFragmentArgs
                // for the action screen.
                val args = ActionFragmentArgs(
                    event.title,
                    event.iconName,
                    event.id,
                    event.count
                )

                findNavController().navigate(R.id.dest_action, args.toBundle())

            }
            else -> {}
        }
    }

    /**
     * Reloads the collections of the current folder when a page refresh is requested.
     */
    private fun onRefreshRequested(requestKey: String, result: Bundle) {
        result.getBoolean("EVC:RESULT_REFRESH_PAGE")
        // The refetch uses the subjectId saved in onInitView. If it is null, nothing reloads.
        getViewModel().apply {
            subjectId?.let {
                fetchCollections(it)
            }
        }
    }

    override fun onInitView() {

        getViewModel().apply {
            val documentId = args.documentId
            val documentName = args.documentName

            // Stored on the view model so later refresh requests can refetch the same folder
            // without the arguments.
            subjectId = documentId
            // A null name is kept as an empty string.
            subjectName = documentName ?: ""

            // Collections are fetched only when an id was passed.
            documentId?.let { fetchCollections(it) }
        }
        setupToolbar()

        requireView().findViewById<RecyclerView>(ViewIds.rv_documents).apply {
            adapter = this@DocumentFragment.adapter
            // The layout manager and the decoration both use 2 columns and must stay equal for the
            // spacing to match.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    resources.getDimensionPixelSize(R.dimen.padding_default),
                    false
                )
            )
        }

        baseActivity.setAppBarScrollable(true)

        setMainBottomBarVisible(false)
        refreshAppBar()
        showMainMessage(
            if (args.documentId == "1") {
                getString(R.string.document_content_title_uncategorized_folder, args.documentName)
            } else {
                getString(R.string.document_content_title_other_folder, args.documentName)
            }
        )
    }

    override fun initSubscriptions() {

        // Registered on the activity's fragment manager with this fragment as lifecycle owner.
        // Results under this key arrive while it is at least started, and the listener is removed
        // when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("EVC:REQUEST_REFRESH_PAGE", this) { requestKey, result ->
            onRefreshRequested(requestKey, result)
        }

        // Events are collected on the view lifecycle, so none are handled after the view is gone.
        FlowObserver(viewLifecycleOwner, getViewModel().uiEvents) { event ->
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleEvent(event)
        }
    }

    /**
     * Repeated on every resume, not only in onInitView, so returning to this screen restores the
     * white scrim and the scrollable app bar.
     */
    override fun onResume() {
        super.onResume()
        baseActivity.apply {
            setToolbarScrimColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            setAppBarScrollable(true)
        }
        refreshAppBar()
    }
}
