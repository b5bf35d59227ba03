/*
 * Routes touches on scouting screens to one of three handlers, chosen by the mode fixed at
 * construction. The two points-screen modes set the fragment's isTeamA from the active point's
 * invert value, then pass the event to the fragment's gesture detector. The stats mode reports
 * press and release to the fragment's listener as integer codes.
 */
package app.scout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.firebase.MainController;
import callbacks.IntegerCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ScoutTouchListener implements View.OnTouchListener {
    public final Object target;
    // Modes 0 and 1 serve the points screen, any other the stats screen
    public final int mode;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Each cast relies on the constructors having paired the mode with a target of the
        // matching type.
        switch (mode) {
            case 0:
                return onFirstSideTouch((PointsFragment) this.target, v, event);
            case 1:
                return onSecondSideTouch((PointsFragment) this.target, v, event);
            default:
                return onStatsTouch((StatsFragment) this.target, v, event);
        }
    }

    public ScoutTouchListener(StatsFragment screen) {
        this.mode = 2;
        this.target = screen;
    }

    public ScoutTouchListener(PointsFragment points, int mode) {
        this.mode = mode;
        this.target = points;
    }

    private static boolean onFirstSideTouch(PointsFragment fragment, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Mode 0 marks team A when invert is 0 and mode 1 when invert is 1, so the two sides swap
        // teams when the point is inverted.
        fragment.isTeamA = MainController.activePoint.getInvert() == 0;
        GestureDetector gestureDetector = fragment.gestureDetector;
        // gestureDetector must be initialised before touches arrive; its onTouchEvent result tells
        // the view whether the event was consumed.
        if (gestureDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
            throw null;
        }
        return gestureDetector.onTouchEvent(event);
    }

    private static boolean onSecondSideTouch(PointsFragment fragment, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.isTeamA = MainController.activePoint.getInvert() == 1;
        GestureDetector gestureDetector = fragment.gestureDetector;
        if (gestureDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
            throw null;
        }
        return gestureDetector.onTouchEvent(event);
    }

    private static boolean onStatsTouch(StatsFragment fragment, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Touches before ready are ignored. In MotionEvent, action 0 is ACTION_DOWN and 1 is
        // ACTION_UP; other actions, or a null listener, send nothing.
        if (fragment.ready) {
            // 8 on press, 9 on release
            if (event.getAction() == 0 && fragment.listener != null) {
                IntegerCallback listener = fragment.listener;
                listener.onResult(8);

            } else if (event.getAction() == 1 && fragment.listener != null) {
                IntegerCallback listener2 = fragment.listener;
                listener2.onResult(9);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
