/*
 * Draws a red dot that blinks while the view is visible. A runnable posted on the view's own
 * message queue flips a flag every 800 ms and requests a redraw, and onDraw paints the dot only
 * while the flag is set. Becoming visible starts the cycle, and any other visibility stops it and
 * clears the flag.
 */
package com.calvono.cam

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 录像状态显示视图
 *
 */
@SuppressLint("ResourceAsColor")
class RecStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var cx: Float = 0f
    /**
     * Toggled by workTask; the dot shows for one period, then hides for the next.
     */
    private var display: Boolean = false

    private val paint = Paint()
        .apply {
            color = Color.RED
            isAntiAlias = true
        }

    private val DURATION: Long = 800L
    /**
     * Reposts itself after each toggle, so it keeps running until removeCallbacks; 800 ms on plus
     * 800 ms off gives a 1.6 s blink.
     */
    private val workTask = object : Runnable {
        override fun run() {
            display = !display
            invalidate()
            postDelayed(this, DURATION)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Half the laid-out width, used as x, y and radius: a 40 px wide view draws a circle at
        // (20, 20) with radius 20.
        cx = (right - left) / 2f
    }

    private fun drawPoint(canvas: Canvas) {

        if (display) {
            canvas.drawCircle(cx, cx, cx, paint)
            println("drawPoint")
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            drawPoint(canvas)
        }
    }

    private fun start() {
        // A zero delay makes the first run turn the dot on at once. A queued run is removed first,
        // so only one copy blinks.
        removeCallbacks(workTask)
        postDelayed(workTask, 0)
    }

    private fun stop() {
        display = false
        removeCallbacks(workTask)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only VISIBLE starts blinking; INVISIBLE and GONE both stop it.
        if (visibility == View.VISIBLE) {
            start()
        } else {
            stop()
        }
    }
}
