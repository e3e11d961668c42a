/*
 * Shows a non-cancelable alert with an OK button, suspends until it returns a result, and
 * navigates up on the positive result.
 */
package app.share.upload

import androidx.navigation.fragment.findNavController
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.share_new.upload.UploadFragment

class DisplayDialogLambda(private val fragment : UploadFragment, private val dialogIndex : Int) {
    suspend fun show() {
        // dialogIndex is passed as the message resource id. Any result other than -1 does nothing.
        val result = fragment.baseActivity.showAlert(msgRes = dialogIndex, positiveRes = R.string.btn_ok, isCancelable = false)

        when(result){
            // -1 is the positive button
            -1 -> fragment.findNavController().navigateUp()
        }
    }
}
