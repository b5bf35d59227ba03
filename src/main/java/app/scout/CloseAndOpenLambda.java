/*
 * Finishes the hosting activity, then starts the intent built by MatchFormatter.createIntent with
 * an empty string argument.
 */
package app.scout;

import android.app.Activity;
import android.content.Context;

import app.firebase.MatchFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseAndOpenLambda extends Lambda implements Function0 {
    public final ArchiveFragment screen;

    @Override
    public Object invoke() {
        Activity activity = this.screen.getActivity();
        // Each step is skipped on its own when the fragment is detached: with no activity nothing
        // is finished, and with no context no new screen starts.
        if (activity != null) {
            activity.finish();
        }
        Context context = this.screen.getContext();
        if (context != null) {
            this.screen.startActivity(MatchFormatter.createIntent(context, ""));
        }
        return Unit.INSTANCE;
    }

    public CloseAndOpenLambda(ArchiveFragment archiveFragment) {
        super(0);
        this.screen = archiveFragment;
    }
}
