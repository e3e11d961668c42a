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
import org.belbezo.evc.android.extensions.observeEvents
import org.belbezo.evc.android.extensions.observeFlow
import app.ui.base.BaseBindingFragment
import app.ui.sharing.ShareConfirmationFragmentArgs
import app.share.action.ShareEvent
import org.belbezo.evc.android.ui.main.share_new.field.model.ShareEvidenceUIModel
import app.share.action.ShareFieldUiModel

/**
 * Bottom-sheet step for choosing dates and time for a collection before confirming the share.
 */
class ShareFieldFragment : BaseBindingFragment<ShareFieldViewModel, ListBaseBinding>(ShareFieldViewModel::class) {

  override val layoutResId: Int = R.layout.fragment_share_field

  private val injected: i.e.e.k_2 by inject()

  private val navArgs: ShareFieldFragmentArgs by navArgs()

  private val adapter: DocumentAdapter by lazy { DocumentAdapter(viewModel) }

  private fun handleUiEvent(event: ShareEvent) {
    when (event) {
      ShareEvent.Initial -> {
        dismiss()
      }
      is ShareEvent.MessageRes -> {
        // Each picker runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // mid-pick. MessageRes opens the start-date picker, TitleRes the end date, and BodyRes the
        // time.
        lifecycleScope.launch {
          viewModel.pickStartDate(getNavigator())
        }
      }
      is ShareEvent.TitleRes -> {
        lifecycleScope.launch {
          viewModel.pickEndDate(getNavigator())
        }
      }
      is ShareEvent.BodyRes -> {
        lifecycleScope.launch {
          viewModel.pickTime(getNavigator(), event.bodyRes)
        }
      }
      is ShareEvent.ShowInformation -> {
        // Pop this sheet first, so confirmation replaces it instead of stacking above it.
        findNavController().navigateUp()
        val args = ShareConfirmationFragmentArgs(event.information)
        findNavController().navigate(R.id.dest_share_confirmation, args.toBundle())
      }
    }
  }

  private fun render(event: ShareEvidenceUIModel) {
    when (event) {
      is ShareEvidenceUIModel.Documents -> {
        adapter.submit(event.documents)
      }
    }
  }

  override fun onViewReady() {
    val title = navArgs.documentName
    val collectionId = navArgs.documentId
    viewModel.searchText = title
    viewModel.currentFolder = collectionId
    val uiState = ShareFieldUiModel(
      documentName = title,
      documentId = collectionId,
      showAlert = !viewModel.datastore.showDoNotShareAgainDialog()
    )
    viewModel.uiState.value = uiState
    // viewModelScope keeps the fetch running across view recreation, unlike lifecycleScope.
    viewModel.viewModelScope.launch {
      viewModel.fetchCollection(collectionId)
    }
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(RightSpacingDecoration(binding.recyclerView.resources.getDimensionPixelSize(R.dimen.padding_default)))
  }

  override fun initSubscriptions() {
    viewModel.uiEvents.observeEvents(viewLifecycleOwner) {
      EvcApp.logDebug("UI-EVENT : observe on lifecycle")
      handleUiEvent(it)
    }
    observeFlow(viewModel.events3, ::render)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // The parent view is the sheet. Expand it on every start so it never shows partly collapsed.
    val bottomSheet = requireView().parent as View
    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }
}
