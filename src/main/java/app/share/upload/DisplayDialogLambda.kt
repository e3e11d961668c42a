package app.share.upload

import d.a.a.a.v0.m.o1.T
import f.a.a.a.O
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.share_new.upload.UploadFragment

class DisplayDialogLambda(private val fragment : UploadFragment, private val dialogIndex : Int) {
    suspend fun show() {
        // The dialog is requested as not cancelable, and any result other than -1 is ignored.
        val result = fragment.navigator.T(message = dialogIndex, positiveText = R.string.btn_ok, cancelable = false)

        when(result){
            // -1 is the positive button
            -1 -> fragment.O().h()
        }
    }
}
