package org.belbezo.evc.android.utils

import android.view.View

/** Shows the view when [show] holds, removes it from the layout (GONE) otherwise; a null view is left alone. */
fun View?.showIf(show: Boolean) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
}
