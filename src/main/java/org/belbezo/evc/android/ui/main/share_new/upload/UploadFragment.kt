/*
 * Shows a bottom sheet that shares the information passed in the navigation arguments, and drives
 * its UI from the upload states the view model emits. onViewReady seeds the view model with that
 * information, the share dialog content and an empty result. initSubscriptions sends every state
 * from uiEvents to handleEvent. A CodeEntered state opens an external share activity under request
 * code 1003, and its return, handled in onActivityResult, posts a Failure state back through the
 * view model.
 */
package org.belbezo.evc.android.ui.main.share_new.upload

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.share.upload.InformationShareViewModel
import app.share.upload.UploadFragmentArgs
import app.share.upload.model.ShareDialogContent
import app.share.upload.model.UploadDataModel
import app.share.upload.model.UploadState
import app.ui.base.BaseBindingFragment
import app.ui.binding.AbstractProgressBinding
import app.base.FlowObserver
import app.common.setVisible
import kotlinx.coroutines.launch
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.webview.WebViewActivity

class UploadFragment :
    BaseBindingFragment<InformationShareViewModel, AbstractProgressBinding>(
        InformationShareViewModel::class
    ) {

    override val layoutResId: Int
        get() = R.layout.fragment_upload

    private val args: UploadFragmentArgs by navArgs()

    override fun onStart() {
        super.onStart()

        // The bottom sheet behaviour belongs to the container that holds this fragment's root, so
        // it is looked up on the parent view; onStart expands it each time the fragment starts.
        val parent = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewReady() {
        viewModel.apply {
            information = args.information

            shareUrl.set(ShareDialogContent.Recipient2(
                R.string.share_upload_content_secure_share,
                R.drawable.ic_encrypted,
                null,
                R.string.share_upload_content_encrypt_documentation, null, 16
            ))

            // A new UploadDataModel replaces any result the view model already held, each time the
            // view is ready.
            uploadResult.set(UploadDataModel())
        }
    }

    override fun initSubscriptions() {
        FlowObserver(viewLifecycleOwner, viewModel.uiEvents) { event ->
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleEvent(event)
        }
    }

    private fun handleEvent(event: UploadState) {
        when (event) {
            is UploadState.Idle -> {
                dismiss()
            }

            is UploadState.CodeEntered -> {
                val text = getString(R.string.share_code_message, event.code)

                val intent = baseActivity.createShareIntent(text)

                // The app lock stays off while the external share activity is in front, and
                // onActivityResult turns it back on when request 1003 returns.
                EvcApp.setLockEnabled(false)
                startActivityForResult(intent, 1003)
            }

            is UploadState.Toggled -> {
                binding.progressIndicator.setVisible(event.enabled)
            }

            is UploadState.Progress -> {
                baseActivity.showAppMessage(event.step)
            }

            is UploadState.Failure -> {
                val errorCode = event.errorCode
                // The error code is read before launching, and the message is shown inside a
                // coroutine tied to this fragment's lifecycle.
                lifecycleScope.launch {
                    baseActivity.showAppMessage(errorCode)
                }
            }

            is UploadState.Cancelled -> {
                WebViewActivity.start(requireActivity(), null, "Learn More")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is checked, so the lock comes back and the message is sent
        // whatever resultCode is, cancel included.
        if (requestCode == 1003) {
            EvcApp.setLockEnabled(true)
            viewModel.sendUIEvent(
                UploadState.Failure(
                R.string.share_upload_content_document_share_message
                )
            )
        }
    }
}
