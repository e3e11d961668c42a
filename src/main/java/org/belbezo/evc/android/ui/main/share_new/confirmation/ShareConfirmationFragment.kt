package org.belbezo.evc.android.ui.main.share_new.confirmation

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject
import org.belbezo.evc.android.app.EvcApp
import app.common.RightSpacingDecoration
import app.ui.binding.DocumentListBinding
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.extensions.formatDate
import org.belbezo.evc.android.extensions.observeEvents
import org.belbezo.evc.android.extensions.observeFlow
import app.ui.base.BaseBindingFragment
import o.c.a.a.p.c.d0.a.confirmation.ConfirmationUiModel
import o.c.a.a.p.c.d0.a.confirmation.InformationState
import org.belbezo.evc.android.ui.main.share_new.confirmation.model.ShareConfirmationEvidenceUIModel
import app.share.upload.UploadFragmentArgs
import org.belbezo.evc.android.ui.webview.WebViewActivity

/**
 * Bottom-sheet step that shows a shared item's details and its documents, all built from the
 * navigation arguments.
 */
class ShareConfirmationFragment : BaseBindingFragment<ShareViewModel, DocumentListBinding>(ShareViewModel::class) {

  override val layoutResId: Int = R.layout.fragment_share_confirmation

  private val injected: i.e.e.k_2 by inject()

  private val navArgs: ShareConfirmationFragmentArgs by navArgs()

  private val adapter: DocumentAdapter by lazy { DocumentAdapter(viewModel) }

  private fun handleUiEvent(event: InformationState) {
    when (event) {
      InformationState.Empty -> {
        dismiss()
      }
      is InformationState.Loaded -> {
        val args = UploadFragmentArgs(event.information)
        // Pop this sheet before navigating, so the upload screen replaces it rather than stacking
        // on top. Reversing the two calls would pop the upload screen instead.
        findNavController().navigateUp()
        findNavController().navigate(R.id.dest_upload, args.toBundle())
      }
      is InformationState.Failure -> {
        // A failure opens the web view with both arguments null rather than showing an error here.
        WebViewActivity.start(requireActivity(), null, null)
      }
    }
  }

  private fun render(event: ShareConfirmationEvidenceUIModel) {
    when (event) {
      is ShareConfirmationEvidenceUIModel.Documents -> {
        adapter.submit(event.documents)
      }
    }
  }

  override fun onViewReady() {
    val information = navArgs.information
    viewModel.information = information
    val uiState = ConfirmationUiModel(
      collectionName = information.collectionName,
      collectionId = information.collectionId,
      title = information.title,
      startDate = information.startDate,
      startDateString = information.startDate?.formatDate(),
      endDate = information.endDate,
      endDateString = information.endDate?.formatDate(),
      time = information.time,
      location = information.location,
      description = information.narrative,
      showMobilAccessInfo = !viewModel.datastore.showDoNotShareAgainConfirmation(),
      showLoader = !information.mediaList.isNullOrEmpty()
    )
    viewModel.uiState.value = uiState
    // Documents are listed as not sharable in this confirmation step.
    val uiDocuments = viewModel.mapper.map(information.mediaList, isSharable = false)
    viewModel.events2.value = ShareConfirmationEvidenceUIModel.Documents(uiDocuments)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(RightSpacingDecoration(binding.recyclerView.resources.getDimensionPixelSize(R.dimen.padding_default)))
  }

  override fun initSubscriptions() {
    viewModel.uiEvents.observeEvents(viewLifecycleOwner) {
      EvcApp.logDebug("UI-EVENT : observe on lifecycle")
      handleUiEvent(it)
    }
    observeFlow(viewModel.eventsFlow, ::render)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // The sheet container is this fragment's parent view. It is forced open on every start so it
    // never reopens collapsed.
    val bottomSheet = requireView().parent as View
    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }
}
