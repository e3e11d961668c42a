/*
 * Shows the folders in a two-column grid and turns taps on them into navigation. onInitView asks
 * the view model for folders and sets up the grid. initSubscriptions feeds each new folders state
 * into the adapter and passes each one-shot UI event to handleEvent, which picks a destination by
 * entry type. A fragment result posted under the refresh key on the activity's fragment manager
 * starts another fetch. onCreateView inflates the layout and hands the view model to it.
 */
package org.belbezo.evc.android.ui.main.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import org.belbezo.evc.android.app.EvcApp
import app.ui.binding.FragmentFolderBinding
import org.belbezo.evc.android.dev.R
import app.ui.base.BaseBindingFragmentWithCache
import app.ui.action.ActionFragmentArgs
import app.folder.model.HomeEntry
import app.common.GridSpacingItemDecoration
import app.base.FlowObserver
import app.main.folder.FolderFragmentArgs
import app.main.folder.FolderListAdapter
import app.main.folder.FolderViewModel

class FolderFragment : BaseBindingFragmentWithCache<FolderViewModel, FragmentFolderBinding>(
    FolderViewModel::class
) {

    override val layoutResId = R.layout.fragment_folder

    private val args: FolderFragmentArgs by navArgs()

    /**
     * Created on first read, so onInitView and the folders observer share this one instance.
     */
    private val adapter by lazy {
        FolderListAdapter(viewModel)
    }

    override fun onInitView() {

        // Reading the arguments fails fast when the screen was opened without them
        args
        // Results arrive later through foldersState, observed in initSubscriptions.
        viewModel.fetchFolders()

        initToolbar()

        // Enable view caching
        setViewCacheEnabled(true)

        binding.rvFolders.apply {
            adapter = this@FolderFragment.adapter
            // The span count here and the first argument of the spacing decoration are both 2, so
            // change them together.
            layoutManager = GridLayoutManager(requireContext(), 2)
             addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    resources.getDimensionPixelSize(R.dimen.padding_default),
                    false
                )
            )
        }

        baseActivity.setToolbarVisible(true)
        setMainBottomBarVisible(true)
        mainActivity?.setToolbarTitle("All Folders")
    }

    override fun initSubscriptions() {
        // Registered on the activity's fragment manager, so a result set there by another fragment
        // reaches this screen while it is alive.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "EVC:REQUEST_REFRESH_PAGE",
            this
        ) { _, bundle ->
            bundle.getBoolean("EVC:RESULT_REFRESH_PAGE").let {
                // The boolean is read but not checked, so any result under this key refetches,
                // whether true, false or missing.
                viewModel.fetchFolders()
            }
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        viewModel.foldersState.observe(viewLifecycleOwner) {
            adapter.submitList(it.folders)
        }


        FlowObserver(viewLifecycleOwner, viewModel.uiEvents) {
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleEvent(it)
        }

    }

    // Inflate layout and setup views
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Enable view caching
        setViewCacheEnabled(true)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_folder, container, false)

        // Gives the layout's binding expressions access to the view model.
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, not only when the view is first built.
        baseActivity.setToolbarScrimColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorWhite
            )
        )
    }

    /**
     * Entries that are not category, document or empty entries fall to the else branch and do
     * nothing.
     */
    private fun handleEvent(event: HomeEntry) {
        when (event) {
            is HomeEntry.CategoryEntry -> {
                // The values are positional and must stay in the order the args constructor
                // declares.
                val args = ActionFragmentArgs(
                    event.title,
                    event.iconName,
                    event.id,
                    event.count
                )
                findNavController().navigate(R.id.dest_action, args.toBundle())
            }

            is HomeEntry.DocumentEntry -> {
                // The keys are plain strings and must match the ones the document destination
                // reads.
                val args = Bundle().apply {
                    putInt("type", event.index)
                    putString("documentId", event.collectionId)
                    putString("documentName", event.documentName)
                }
                findNavController().navigate(R.id.action_folder_to_document, args)
            }

            is HomeEntry.EmptyEntry -> {
                findNavController().navigate(R.id.dest_create_folder)
            }

            else -> {

            }
        }
    }
}
