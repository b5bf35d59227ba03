/*
 * Touch listener for two views that share one GestureDetector on the scout fragment. Before each
 * event goes on, it sets the fragment's aSide flag from the active point's invert value. Mode 0
 * sets aSide true when invert is 0, and every other mode sets it true when invert is 1. So aSide
 * flips when the point is inverted, and the detector's result is returned as the consumed flag.
 */
package app.scout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.firebase.MainController;

public final class SwipeModeTouchListener implements View.OnTouchListener {
    public final int mode;
    public final ScoutFragment3 owner;

    public SwipeModeTouchListener(ScoutFragment3 scoutFragment3, int i) {
        this.mode = i;
        this.owner = scoutFragment3;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                ScoutFragment3 owner = this.owner;
                int noValue = ScoutFragment3.NO_VALUE;
                // Set before the event is passed on, so gesture callbacks read the flag for this
                // touch.
                owner.aSide = MainController.activePoint.getInvert() == 0;
                GestureDetector gestureDetector = owner.gestureDetector;
                return gestureDetector.onTouchEvent(event);
            }
            default: {
                ScoutFragment3 owner = this.owner;
                int noValue = ScoutFragment3.NO_VALUE;
                owner.aSide = MainController.activePoint.getInvert() == 1;
                GestureDetector gestureDetector = owner.gestureDetector;
                return gestureDetector.onTouchEvent(event);
            }
        }
    }
}
