package app.client.mobile.core.text

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in [color] (the theme's link colour when null) and without the default
 * underline: callers that want one add their own UnderlineSpan. [linkKey] tells the click handler
 * which link was tapped.
 */
abstract class ColoredClickableSpan(
    @JvmField val linkKey: String? = null,
    @JvmField val color: Int? = null
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color ?: ds.linkColor
        ds.isUnderlineText = false
    }
}
