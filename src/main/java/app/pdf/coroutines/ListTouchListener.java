/*
 * Touch listener for a list view that reports press and release to a player or team action
 * listener, but only once the list holds more than ten items. Each constructor fixes kind to match
 * the listener type it stores, so the cast in onTouch always matches the stored listener.
 */
package app.pdf.coroutines;

import android.view.MotionEvent;
import android.view.View;

import cb.PlayerActionListener;
import callbacks.TeamActionListener;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ListTouchListener implements View.OnTouchListener {
    // 0 for the player list, 1 for the team list
    public final int kind;
    public final ArrayList list;
    public final Object listener;

    public ListTouchListener(ArrayList list, PlayerActionListener playerActionListener) {
        this.kind = 0;
        this.list = list;
        this.listener = playerActionListener;
    }

    public ListTouchListener(ArrayList list, TeamActionListener teamActionListener) {
        this.kind = 1;
        this.list = list;
        this.listener = teamActionListener;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any kind other than 0 takes the team branch; the constructors only ever set 0 or 1.
        switch (kind) {
            case 0:
                ArrayList arrayList = this.list;
                PlayerActionListener mListener = (PlayerActionListener) this.listener;
                Intrinsics.checkNotNullParameter(arrayList, "$playerEfficenzaList");
                Intrinsics.checkNotNullParameter(mListener, "$mListener");
                // With ten or fewer items nothing is reported; action 0 calls onTouchDown, action
                // 1 calls onTouchUp, and any other action is ignored.
                if (arrayList.size() > 10) {
                    if (motionEvent.getAction() == 0) {
                        mListener.onTouchDown();
                    } else if (motionEvent.getAction() == 1) {
                        mListener.onTouchUp();
                    }
                    // Returning false never consumes the event, so the view still gets its normal
                    // touch handling.
                    return false;
                }
                return false;
            default:
                ArrayList arrayList2 = this.list;
                TeamActionListener mListener2 = (TeamActionListener) this.listener;
                Intrinsics.checkNotNullParameter(arrayList2, "$teamPointList");
                Intrinsics.checkNotNullParameter(mListener2, "$mListener");
                if (arrayList2.size() > 10) {
                    if (motionEvent.getAction() == 0) {
                        mListener2.onTouchDown();
                    } else if (motionEvent.getAction() == 1) {
                        mListener2.onTouchUp();
                    }
                    return false;
                }
                return false;
        }
    }
}
