package org.belbezo.evc.android.extensions

import app.common.formatDayMonthYear
import java.util.Date

/** A picked or stored event date as the forms show it, e.g. "05 March 2021". */
fun Date.formatDate(): String = formatDayMonthYear()
