/*
 * Asks through a non-cancelable dialog with OK and Cancel whether to discard the content and
 * navigates up only on the positive result, so any other result leaves the screen open.
 */
package app.collection.create.coroutine

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment

suspend fun CreateCollectionFragment.handle() {
    val activity = baseActivity
    val result = activity.showConfirmDialog(
        titleRes = R.string.create_collection_content_documentation,
        msgRes = R.string.create_collection_content_discard_alert,
        positiveRes = R.string.btn_ok,
        negativeRes = R.string.btn_cancel,
        isCancelable = false
    )
    if (result == DialogInterface.BUTTON_POSITIVE)
        findNavController().navigateUp()
}
