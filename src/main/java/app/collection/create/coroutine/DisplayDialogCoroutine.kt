/*
 * Shows a non-cancelable alert with the given message and an OK button, then navigates up one
 * level only when the returned result equals the positive button code.
 */
package app.collection.create.coroutine

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment

suspend fun CreateCollectionFragment.displayDialog(@StringRes msgId: Int) {
    val activity = baseActivity
    val result = activity.showAlert(msgRes = msgId, positiveRes = R.string.btn_ok, isCancelable = false)
    if(result == DialogInterface.BUTTON_POSITIVE)
        findNavController().navigateUp()
}
