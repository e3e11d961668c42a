package app.client.mobile.core.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches one PIN digit field: once it holds a digit, focus moves on to [next] (none after the
 * last field).
 */
class PinAdvanceWatcher(private val next: EditText?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            next?.requestFocus()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
