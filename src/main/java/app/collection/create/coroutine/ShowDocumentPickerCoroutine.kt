/*
 * Shows a cancelable list dialog of media options taken from an array resource, suspends until a
 * listener holding the continuation resumes it, then starts image capture, video capture or
 * gallery picking from the chosen index.
 */
package app.collection.create.coroutine

import app.common.DialogCancelListener
import app.common.ItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.suspendCancellableCoroutine
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment

/**
 * Call this inside a coroutine.
 */
suspend fun CreateCollectionFragment.showDocumentPickerOption() {
    val activity = requireActivity()
    val title = getString(R.string.create_collection_content_image_option_title)

    // The same continuation goes to both the item and cancel listeners, and only 0, 1 and 2 are
    // matched, so any other result, null included, does nothing.
    when (suspendCancellableCoroutine<Int?> {
        MaterialAlertDialogBuilder(activity)
            .setTitle((title ?: activity.getString(R.string.app_name)))
            .setItems(
                activity.resources.getTextArray(R.array.evidence_collection_media_upload_options),
                ItemClickListener(it)
            )
            .setCancelable(true)
            .setNegativeButton(R.string.btn_cancel, DialogCancelListener(it))
            .show()
    }) {
        // Indexes must follow the array resource order, and the request codes are passed through
        // as they stand.
        0 -> {
            imageOutput = captureImage(131, requireContext())
        }
        1 -> {
            videoOutput = captureVideo(132, requireContext())
        }
        2 -> pickFromGallery(141)
    }
}
