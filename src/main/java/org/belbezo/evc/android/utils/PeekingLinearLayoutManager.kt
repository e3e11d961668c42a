package org.belbezo.evc.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    // Fraction of the available size each item takes, leaving room for the next item to peek in
    private val peekFraction = 0.8f

    // Override to apply peek size on the layout parameters
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val params = super.generateDefaultLayoutParams()
        return applyPeekSize(params)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(c, attrs)
        return applyPeekSize(params)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(lp)
        return applyPeekSize(params)
    }

    // Apply the peek size to the layout parameters based on orientation
    private fun applyPeekSize(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Only the size along the scroll direction changes; the other dimension stays as
        // generated.
        if (orientation == HORIZONTAL) {
            // Calculate the width to show the peek part on the right
            val parentPadding = paddingStart + paddingEnd
            // With a width of 1000 and 40 px padding on each side, (1000 - 80) * 0.8 gives 736 px
            // per item. This replaces any width the item's own params or XML gave.
            val availableWidth = width - parentPadding
            params.width = (availableWidth * peekFraction).toInt()
        } else if (orientation == VERTICAL) {
            // If you wanted vertical peek instead, this would handle the height
            val parentPadding = (paddingTop + paddingBottom)
            val availableHeight = height - parentPadding
            params.height = (availableHeight * peekFraction).toInt()
        }
        return params
    }
}
