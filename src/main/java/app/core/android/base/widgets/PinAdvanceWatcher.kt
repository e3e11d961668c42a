package app.core.android.base.widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Moves the focus on to [next] once a one-digit PIN field has its digit. */
class PinAdvanceWatcher(private val next: EditText?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            next?.requestFocus()
        }
    }
}
