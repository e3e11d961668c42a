package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A timestamp (milliseconds) as the "last updated" text, e.g. "05 March 2021 02:05 PM". */
fun Long.toDisplayDate(): String = SimpleDateFormat("dd MMMM yyyy hh:mm a", Locale.US).format(Date(this))
