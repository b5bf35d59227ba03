/*
 * Touch listener for a Screen2Teams view. It first records in the screen's isSet1Active flag
 * whether this view matches the current activePoint invert value, then hands the event to the
 * screen's shared gestureDetector. Mode 0 treats invert 0 as a match, and any other mode treats
 * invert 1 as one.
 */
package app.scout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.firebase.MainController;

public final class InvertTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Screen2Teams owner;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GestureDetector gestureDetector;
        switch(this.mode){
            case 0:{
                int i=Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner,"this$0");
                // For example, invert 1 makes mode 0 store false here and mode 1 store true. The
                // flag is set before the detector runs, so any gesture callback this event fires
                // reads the value for this view.
                owner.isSet1Active = MainController.activePoint.getInvert() == 0;
                gestureDetector = this.owner.gestureDetector;
                if(gestureDetector != null) {
                    return (boolean)gestureDetector.onTouchEvent(event);
                } else {
                    // gestureDetector must be assigned on the screen before touches arrive;
                    // otherwise this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
                    throw null;
                }
            }
            default:{
                int i=Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner,"this$0");
                owner.isSet1Active = MainController.activePoint.getInvert() == 1;
                gestureDetector = this.owner.gestureDetector;
                if(gestureDetector!=null){
                    return (boolean)gestureDetector.onTouchEvent(event);
                }else{
                    Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
                    throw null;
                }

            }
        }

    }

    public InvertTouchListener(Screen2Teams screen,int i){
        this.mode=i;
        this.owner=screen;
    }
}
