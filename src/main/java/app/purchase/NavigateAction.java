/*
 * Zero-argument function object that leaves the login screen, either opening the screen built by
 * MatchFormatter.createIntent or restarting the main screen, with a fade transition.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import com.drabevik.nsvolleyscoutpro.LoginActivity;
import com.drabevik.nsvolleyscoutpro.Screen1;

import app.firebase.MatchFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateAction extends Lambda implements Function0 {
    public final boolean skipTerms;
    public final LoginActivity activity;

    @Override
    public Object invoke() {
        // When true, the plan screen (MatchFormatter.createIntent) is started on top of the current task;
        // otherwise the main screen replaces the whole task.
        if (skipTerms) {
            Activity current = activity;
            current.startActivity(MatchFormatter.createIntent(current, ""));
        } else {
            Intent mainIntent = new Intent(activity, Screen1.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, the login screen
            // included, so back from the main screen does not return here.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(mainIntent);
        }
        // The fade applies to whichever start ran above and has to follow startActivity to take
        // effect.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return Unit.INSTANCE;
    }

    public NavigateAction(boolean skipTerms, LoginActivity loginActivity) {
        super(0);
        this.skipTerms = skipTerms;
        activity = loginActivity;
    }
}
