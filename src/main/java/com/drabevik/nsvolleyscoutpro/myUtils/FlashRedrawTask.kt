package com.drabevik.nsvolleyscoutpro.myUtils

/**
 * One fade step of DrawingView.flashRect. Each run lowers alpha by 3, for example 99, 96 … 18, 15.
 * At 15 it stops and clears the canvas.
 */
class FlashRedrawTask(private val alpha: Int, private val view: DrawingView, private val left: Float, private val top: Float, private val right: Float, private val bottom: Float) :
    () -> Unit {
    override fun invoke() {
        // Stopping above 15 keeps flashAlpha at two digits.
        if (alpha > 15) {
            // redraw the rectangle a little more transparent
            view.flashRect(left, top, right, bottom, alpha - 3)
        } else {
            // fade finished, remove the rectangle
            view.refreshCanvas()
        }
    }
}
