package app.util

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import org.belbezo.evc.android.dev.R

/*
 * Binding adapters the binding classes call (the obfuscated merged helpers point here too).
 */

/** VISIBLE when [visible], else GONE. */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The string resource [res] formatted with [arg] when both are given, the resource alone when
 * [arg] is null; without a resource, [arg] itself (or nothing).
 */
fun bindText(view: TextView, res: Int?, arg: String?) {
    view.text = when {
        res == null || res == 0 -> arg ?: ""
        arg == null -> view.context.getString(res)
        else -> view.context.getString(res, arg)
    }
}

/** [text] when there is one, else the string resource [res]. */
fun bindPrimaryText(view: TextView, res: Int?, text: String?) {
    view.text = when {
        !text.isNullOrEmpty() -> text
        res == null || res == 0 -> ""
        else -> view.context.getString(res)
    }
}

/** Outlines the card in the accent colour while [highlighted]. */
fun setCardHighlighted(card: MaterialCardView, highlighted: Boolean) {
    card.strokeColor = ContextCompat.getColor(card.context, R.color.colorTangerine)
    card.strokeWidth = if (highlighted) card.resources.getDimensionPixelSize(R.dimen.card_highlight_stroke) else 0
}
