/*
 * Asks the hosting activity to refresh its screen: refreshScreen is called only when the
 * ScoutFragment's activity is a Screen1.
 */
package app.scout;

import androidx.fragment.app.FragmentActivity;

import com.drabevik.nsvolleyscoutpro.Screen1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshScreenAction extends Lambda<Unit> implements Function0<Unit> {
    public final ScoutFragment screen;

    public RefreshScreenAction(ScoutFragment fragment) {
        super(0);
        this.screen = fragment;
    }

    @Override
    public Unit invoke() {
        FragmentActivity activity = screen.getActivity();
        // A detached fragment has a null activity, and any other activity type is skipped too, so
        // nothing happens in those cases.
        Screen1 refreshTarget = activity instanceof Screen1 ? (Screen1) activity : null;
        if (refreshTarget != null) {
            refreshTarget.refreshScreen();
        }
        return Unit.INSTANCE;
    }
}
