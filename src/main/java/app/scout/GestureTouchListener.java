/*
 * Passes touch events on the assign-player screen to its gestureDetector, after setting isFirstSet
 * from the active point's invert value. Mode 0 sets the flag true when invert is 0, and any other
 * mode sets it true when invert is 1, so the same invert value gives opposite flags for the two
 * modes.
 */
package app.scout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.firebase.MainController;

public final class GestureTouchListener implements View.OnTouchListener {
    public GestureTouchListener(AssignPlayerScreen fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    public final int mode;
    public final AssignPlayerScreen owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                int defaultValue = AssignPlayerScreen.defaultValue;
                this.owner.isFirstSet = MainController.activePoint.getInvert() == 0;
                GestureDetector gestureDetector = this.owner.gestureDetector;
                // The detector's result is returned, so the view reports whether it consumed the
                // touch.
                return gestureDetector.onTouchEvent(motionEvent);
            }
            default: {
                int defaultValue = AssignPlayerScreen.defaultValue;
                this.owner.isFirstSet = MainController.activePoint.getInvert() == 1;
                GestureDetector gestureDetector = this.owner.gestureDetector;
                return gestureDetector.onTouchEvent(motionEvent);
            }
        }
    }

}
