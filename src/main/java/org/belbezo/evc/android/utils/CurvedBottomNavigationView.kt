package org.belbezo.evc.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class CurvedBottomNavigationView(context: Context, attrs: AttributeSet?): BottomNavigationView(context, attrs, 0)
{
    private var width = 0
    private var height = 0
    private var peekHeight = 90

    private val startPoint = Point()
    private val centerPoint = Point()
    private val controlPointLeft = Point()
    private val controlPointCenterLeft = Point()
    private var centerPointRef = Point()
    private val endPoint = Point()
    private val controlPointCenterRight = Point()
    private val controlPointRight = Point()

    private val curvePath = Path()
    private val curvePaint: Paint

    init {
        curvePaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
        }

        // Set the background color to transparent
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas?)
    {
        super.onDraw(canvas)
        // Children are drawn after onDraw, so the menu items sit on top of this fill.
        canvas?.drawPath(curvePath, curvePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
        width = getWidth()
        height = getHeight()

        // Pixel values with peekHeight 90 and integer division (90/3 = 30, 90/4 = 22). The notch
        // spans centerX-210 to centerX+210 and dips 112 px. On a 1080 px wide view it runs from x
        // 330 to 750 with its bottom at (540, 112).
        val centerX = width / 2

        // Adjusting the curve points to center around menu items
        startPoint.set(centerX - peekHeight * 2 - (peekHeight / 3), 0)
        centerPoint.set(centerX, peekHeight + (peekHeight / 4))
        // This is the same Point object, not a copy, so it always holds centerPoint's values.
        centerPointRef = centerPoint
        endPoint.set(centerX + peekHeight * 2 + (peekHeight / 3), 0)

        controlPointLeft.set(startPoint.x + peekHeight + (peekHeight / 4), startPoint.y)
        // The inner control points sit at centerX±90 on the notch's bottom line. The outer ones
        // sit at centerX±98 on the top edge. This gives a flat-bottomed dip.
        controlPointCenterLeft.set(centerPoint.x - peekHeight * 2 + peekHeight, centerPoint.y)
        controlPointCenterRight.set(centerPointRef.x + peekHeight * 2 - peekHeight, centerPointRef.y)
        controlPointRight.set(endPoint.x - peekHeight - (peekHeight / 4), endPoint.y)

        // Creating the path for the visible curve
        curvePath.apply {
            // The path is rebuilt on every size change, so it always spans the current width and
            // height.
            reset()
            moveTo(0f, 0f)  // Start from the top left corner
            lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())  // Move to the start point of the curve

            // Draw the curve from start point to the center point
            cubicTo(
                controlPointLeft.x.toFloat(), controlPointLeft.y.toFloat(),
                controlPointCenterLeft.x.toFloat(), controlPointCenterLeft.y.toFloat(),
                centerPoint.x.toFloat(), centerPoint.y.toFloat()
            )

            // Draw the curve from center point to the end point
            cubicTo(
                controlPointCenterRight.x.toFloat(), controlPointCenterRight.y.toFloat(),
                controlPointRight.x.toFloat(), controlPointRight.y.toFloat(),
                endPoint.x.toFloat(), endPoint.y.toFloat()
            )

            // Complete the path by going to the top right corner, down to the bottom and back to the start
            lineTo(width.toFloat(), 0f)  // Top right corner
            lineTo(width.toFloat(), height.toFloat())  // Bottom right
            lineTo(0f, height.toFloat())  // Bottom left
            close()  // Close the path (back to the start)
        }
    }
}
