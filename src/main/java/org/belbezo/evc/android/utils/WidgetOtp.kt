/*
 * Shows a six-digit code as six separate digit views inflated into this layout. A styled attribute
 * read once at construction decides whether all six views can take focus. setValue spreads a
 * string across the views, one character per view in order.
 */
package org.belbezo.evc.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.belbezo.evc.android.dev.R
import app.ui.binding.WidgetOtpBinding

class WidgetOtp(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
{
    private val views: WidgetOtpBinding = WidgetOtpBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays true when the layout sets no value for the attribute.
     */
    private var focusable: Boolean = true

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.WidgetOtp,0, 0).apply {
            try {
                // First attribute of the WidgetOtp styleable
                focusable = getBoolean(0, true)
            } finally {
                // The typed array is recycled in finally, so it is released even if reading the
                // attribute throws.
                recycle()
            }
        }
        views.digit1.isFocusable = focusable
        views.digit2.isFocusable = focusable
        views.digit3.isFocusable = focusable
        views.digit4.isFocusable = focusable
        views.digit5.isFocusable = focusable
        views.digit6.isFocusable = focusable
    }

    fun setValue(value: String)
    {
        // Characters past the sixth are ignored. A short value such as "1234" fills the first four
        // views, and then value[4] throws and is caught.
        try {
            views.digit1.setText(value[0].toString())
            views.digit2.setText(value[1].toString())
            views.digit3.setText(value[2].toString())
            views.digit4.setText(value[3].toString())
            views.digit5.setText(value[4].toString())
            views.digit6.setText(value[5].toString())
        }
        catch (e: Exception) {
            // A value shorter than six characters leaves the remaining digits as they were
        }
    }
}
