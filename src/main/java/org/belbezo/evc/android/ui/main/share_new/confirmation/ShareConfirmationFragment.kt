/*
 * Shows the share confirmation sheet for information passed in through navigation arguments and
 * reuses that data on the shared ShareViewModel. onViewReady stores the information on the view
 * model, builds a ConfirmationUiModel from it, and posts the mapped media list as
 * DocumentsState.Documents. initSubscriptions ties two flows to the view lifecycle: uiEvents
 * drives dismissal, moving on to the upload screen or opening the web view, and eventsFlow fills
 * the document adapter. onStart forces the sheet fully open.
 */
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
import app.base.FlowObserver
import app.ui.base.BaseBindingFragment
import o.c.a.a.p.c.d0.a.confirmation.ConfirmationUiModel
import o.c.a.a.p.c.d0.a.confirmation.InformationState
import o.c.a.a.p.c.d0.a.confirmation.DocumentsState
import app.ui.sharing.DocumentAdapter
import app.ui.sharing.ShareConfirmationFragmentArgs
import app.ui.sharing.ShareViewModel
import app.share.upload.UploadFragmentArgs
import org.belbezo.evc.android.ui.webview.WebViewActivity

class ShareConfirmationFragment : BaseBindingFragment<ShareViewModel, DocumentListBinding>(ShareViewModel::class) {

  override val layoutResId: Int = R.layout.fragment_share_confirmation

  private val injected: com.google.gson.Gson by inject()

  private val navArgs: ShareConfirmationFragmentArgs by navArgs()

  private val adapter: DocumentAdapter by lazy { DocumentAdapter(viewModel) }

  /**
   * Empty closes the sheet, Loaded moves on to upload with the loaded information, and Failure
   * opens the web view.
   */
  private fun handleUiEvent(event: InformationState) {
    when (event) {
      is InformationState.Empty -> {
        dismiss()
      }
      is InformationState.Loaded -> {
        val args = UploadFragmentArgs(event.information)
        // Popping this destination first makes upload take its place on the back stack, so Back
        // does not return to the confirmation sheet.
        findNavController().navigateUp()
        findNavController().navigate(R.id.dest_upload, args.toBundle())
      }
      is InformationState.Failure -> {
        WebViewActivity.start(requireActivity(), null, null)
      }
    }
  }

  private fun render(event: DocumentsState) {
    when (event) {
      is DocumentsState.Documents -> {
        adapter.submitList(event.documents)
      }
    }
  }

  override fun onViewReady() {
    val information = navArgs.information
    viewModel.information = information
    // Each formatted date is null whenever its raw date is null. The last flag is false for both a
    // null and an empty mediaList, and the one before it is the negated datastore setting.
    val uiState = ConfirmationUiModel(
      information.collectionName,
      information.collectionId,
      information.title,
      information.startDate,
      information.startDate?.formatDate(),
      information.endDate,
      information.endDate?.formatDate(),
      information.time,
      information.location,
      information.narrative,
      !viewModel.datastore.showDoNotShareAgainConfirmation(),
      !information.mediaList.isNullOrEmpty()
    )
    viewModel.uiState.set(uiState)
    // The mapped list is posted as a Documents state, which render hands to the adapter.
    val uiDocuments = viewModel.mapper.mapToDocuments(information.mediaList, false)
    viewModel.events2.value = DocumentsState.Documents(uiDocuments)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(RightSpacingDecoration(binding.recyclerView.resources.getDimensionPixelSize(R.dimen.padding_default)))
  }

  override fun initSubscriptions() {
    FlowObserver(viewLifecycleOwner, viewModel.uiEvents) {
      EvcApp.logDebug("UI-EVENT : observe on lifecycle")
      handleUiEvent(it)
    }
    FlowObserver(viewLifecycleOwner, viewModel.eventsFlow, ::render)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // BottomSheetBehavior.from throws IllegalArgumentException unless the fragment view's parent
    // carries a BottomSheetBehavior, so this only works while hosted in a bottom sheet.
    val bottomSheet = requireView().parent as View
    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }
}
