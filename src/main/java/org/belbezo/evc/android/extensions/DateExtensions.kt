package org.belbezo.evc.android.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A picked or stored event date as the forms show it, e.g. "05 March 2021". */
fun Date.formatDate(): String = SimpleDateFormat("dd MMMM yyyy", Locale.US).format(this)
