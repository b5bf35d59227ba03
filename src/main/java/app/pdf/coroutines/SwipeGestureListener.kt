/*
 * Turns gestures from a GestureDetector into optional callbacks. A long press vibrates for 100 ms
 * and then runs longPressAction. A mostly vertical fling runs the up or down action, and a single
 * tap also runs the up action. onDown returns true so the detector keeps reporting the rest of the
 * gesture.
 */
package app.pdf.coroutines

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.GestureDetector
import android.view.MotionEvent
import com.drabevik.nsvolleyscoutpro.myApp.App
import kotlin.math.abs

class SwipeGestureListener : GestureDetector.OnGestureListener {

    var swipeUpAction: (() -> Unit)? = null
    var swipeDownAction: (() -> Unit)? = null
    var longPressAction: (() -> Unit)? = null


    override fun onLongPress(e: MotionEvent) {

        // From API 26 a one-shot effect of 100 ms at amplitude 100 (out of 255) is used; older
        // versions use the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrator =
                App.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    100,
                    100
                )
            )
        } else {
            //deprecated in API 26
            val vibrator =
                App.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(100)
        }
        longPressAction?.invoke()
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return try {
            // More than 120 px of sideways travel rejects the fling; for example, x from 100 to
            // 250 is 150.
            if (abs(e1.x - e2.x) > 120) {
                return false
            }
            // Screen y grows downward, so y going from 400 to 300 (100 > 50) counts as a swipe up.
            if (e1.y - e2.y > 50) {
                swipeUpAction?.invoke()
                true
            } else if (e2.y - e1.y > 50) {
                swipeDownAction?.invoke()
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }


    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        return
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // A tap runs the same action as a swipe up.
        swipeUpAction?.invoke()
        return true
    }

}
