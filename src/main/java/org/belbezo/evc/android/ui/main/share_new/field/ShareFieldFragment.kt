/*
 * Collects the share fields for one collection whose name and id arrive as navigation arguments,
 * then hands the result to the confirmation sheet. onViewReady seeds ShareFieldViewModel with the
 * name and id, sets the initial ShareFieldUIModel, and starts fetchCollectionById. uiEvents,
 * observed on the view lifecycle, drives dismissal, the date and time pickers, and navigation,
 * while mutableEvents feeds the document adapter. Selecting ShowInformation replaces this sheet
 * with the confirmation destination and passes event.information in its arguments. onStart forces
 * the bottom sheet fully open each time the fragment starts.
 */
package org.belbezo.evc.android.ui.main.share_new.field

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.belbezo.evc.android.app.EvcApp
import app.common.RightSpacingDecoration
import app.ui.binding.ListBaseBinding
import org.belbezo.evc.android.dev.R
import app.base.FlowObserver
import app.ui.base.BaseBindingFragment
import app.ui.sharing.ShareConfirmationFragmentArgs
import app.share.action.ShareEvent
import app.share.action.DocumentsEvent
import app.share.action.ShareFieldUIModel
import app.share.action.copy
import app.ui.sharefield.DocumentAdapter
import app.ui.sharefield.ShareFieldFragmentArgs
import app.ui.sharefield.ShareFieldViewModel
import app.ui.sharefield.endDatePicker
import app.ui.sharefield.fetchCollectionById
import app.ui.sharefield.startDatePicker
import app.ui.sharefield.timePicker

class ShareFieldFragment : BaseBindingFragment<ShareFieldViewModel, ListBaseBinding>(ShareFieldViewModel::class) {

  override val layoutResId: Int = R.layout.fragment_share_field

  private val injected: com.google.gson.Gson by inject()

  private val navArgs: ShareFieldFragmentArgs by navArgs()

  private val adapter: DocumentAdapter by lazy { DocumentAdapter(viewModel) }

  private fun handleUiEvent(event: ShareEvent) {
    when (event) {
      is ShareEvent.Initial -> {
        dismiss()
      }
      is ShareEvent.MessageRes -> {
        // Each picker runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // mid-pick. TitleRes opens the start-date picker, MessageRes the end date, and BodyRes the
        // time.
        lifecycleScope.launch {
          endDatePicker(this@ShareFieldFragment)
        }
      }
      is ShareEvent.TitleRes -> {
        lifecycleScope.launch {
          startDatePicker(this@ShareFieldFragment)
        }
      }
      is ShareEvent.BodyRes -> {
        lifecycleScope.launch {
          // Only the time picker gets a value from the event, namely its bodyRes.
          timePicker(this@ShareFieldFragment, event.bodyRes)
        }
      }
      is ShareEvent.ShowInformation -> {
        // Popping this sheet before navigating puts the confirmation sheet in its place, so Back
        // skips over the field sheet.
        findNavController().navigateUp()
        val args = ShareConfirmationFragmentArgs(event.information)
        findNavController().navigate(R.id.dest_share_confirmation, args.toBundle())
      }
    }
  }

  private fun render(event: DocumentsEvent) {
    when (event) {
      is DocumentsEvent.Documents -> {
        adapter.submitList(event.documents)
      }
    }
  }

  override fun onViewReady() {
    val title = navArgs.documentName
    val collectionId = navArgs.documentId
    // searchText takes the document name and currentFolder takes the document id, as they stand.
    viewModel.searchText = title
    viewModel.currentFolder = collectionId
    // Fields not named here keep the defaults of ShareFieldUIModel(). showAlert is true when the
    // datastore says not to show the do-not-share-again dialog.
    val uiState = ShareFieldUIModel().copy(
      documentName = title,
      documentId = collectionId,
      showAlert = !viewModel.datastore.showDoNotShareAgainDialog()
    )
    viewModel.uiModel.set(uiState)
    // viewModelScope is only cancelled when the view model is cleared, so the fetch continues if
    // this view is destroyed before it finishes.
    viewModel.viewModelScope.launch {
      viewModel.fetchCollectionById(collectionId)
    }
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(RightSpacingDecoration(binding.recyclerView.resources.getDimensionPixelSize(R.dimen.padding_default)))
  }

  override fun initSubscriptions() {
    FlowObserver(viewLifecycleOwner, viewModel.uiEvents) {
      EvcApp.logDebug("UI-EVENT : observe on lifecycle")
      handleUiEvent(it)
    }
    // Each Documents event replaces the adapter's list with event.documents.
    FlowObserver(viewLifecycleOwner, viewModel.mutableEvents, ::render)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // As in the confirmation sheet, BottomSheetBehavior.from throws unless the parent view has a
    // BottomSheetBehavior.
    val bottomSheet = requireView().parent as View
    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }
}
