package org.belbezo.evc.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs)
{
    private var width = 0
    private var height = 0
    private var peekHeight = 90

    private val startPoint = Point()
    private val notchPoint = Point()
    private val controlPointLeft = Point()
    private val controlPointCenterLeft = Point()
    private var notchPointRef = Point()
    private val endPoint = Point()
    private val controlPointCenterRight = Point()
    private val controlPointRight = Point()

    private val shadowPath = Path()
    private val shadowPaint: Paint

    init {
        shadowPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            // The shadow has radius 20 and is offset 15 px upward, so it falls above the top edge
            // and into the notch.
            setShadowLayer(20f, 0f, -15f, Color.parseColor("#fef6ed"))
        }

        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas?)
    {
        super.onDraw(canvas)
        canvas?.drawPath(shadowPath, shadowPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
        width = getWidth()
        height = getHeight()

        val centerX = width / 2

        // Adjusting the curve points to center around menu items
        startPoint.set(centerX - peekHeight * 2 - (peekHeight / 3), 0)
        // Same geometry as the curved navigation bar with peekHeight 90. The notch spans
        // centerX±210, and its bottom lies 112 px down at centerX.
        notchPoint.set(centerX, peekHeight + (peekHeight / 4))
        // This is the same Point object as notchPoint, not a copy.
        notchPointRef = notchPoint
        endPoint.set(centerX + peekHeight * 2 + (peekHeight / 3), 0)

        controlPointLeft.set(startPoint.x + peekHeight + (peekHeight / 4), startPoint.y)
        controlPointCenterLeft.set(notchPointRef.x - peekHeight * 2 + peekHeight, notchPointRef.y)
        controlPointCenterRight.set(notchPointRef.x + peekHeight * 2 - peekHeight, notchPointRef.y)
        controlPointRight.set(endPoint.x - peekHeight - (peekHeight / 4), endPoint.y)

        // The top edge is pushed down 25 px to leave room for the upward shadow. The path starts
        // at (0, 25), and the curve starts at (centerX-185, 25).
        val offset = 25f

        // Creating the path for the visible curve with the shadow
        shadowPath.apply {
            reset()

            // Shift the path down by the shadow offset, and the curve start also to the right
            moveTo(0f, offset)  // Start at the left edge, offset down to leave room for the shadow on top
            lineTo(startPoint.x.toFloat() + offset, startPoint.y.toFloat() + offset)

            // Draw the curve from start point to the notch point
            cubicTo(
                controlPointLeft.x.toFloat(), controlPointLeft.y.toFloat(),
                controlPointCenterLeft.x.toFloat(), controlPointCenterLeft.y.toFloat(),
                notchPoint.x.toFloat(), notchPoint.y.toFloat()
            )

            // Draw the curve from notch point to the end point, with the shadow compensation
            cubicTo(
                controlPointCenterRight.x.toFloat(), controlPointCenterRight.y.toFloat(),
                controlPointRight.x.toFloat(), controlPointRight.y.toFloat() + offset,
                endPoint.x.toFloat(), endPoint.y.toFloat() + offset
            )

            // Complete the path by going to the top right corner, down to the bottom, and back to the start
            lineTo(width.toFloat() + offset, 0f + offset)  // Top right corner
            // The right edge extends 25 px past the view's width.
            lineTo(width.toFloat() + offset, height.toFloat())  // Bottom right
            lineTo(0f, height.toFloat())  // Bottom left
            close()  // Close the path (back to the start)
        }
    }
}
