/*
 * Handles a token count result for the main screen: a non-null value is committed to "myPrefs"
 * under "tokens", the screen refreshes its display, and a new main screen then replaces the whole
 * task with a fade.
 */
package app.purchase;

import android.content.Intent;
import android.content.SharedPreferences;

import com.drabevik.nsvolleyscoutpro.Screen1;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import cb.LongCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TokenCallback implements LongCallback {
    public final Screen1 screen;

    @Override
    public void onResult(Long token) {
        // A null result does nothing, so the stored tokens and the current screen stay as they
        // were.
        if (token != null) {
            long longValue = token;
            SharedPreferences.Editor editor = App.a().getSharedPreferences("myPrefs", 0).edit();
            Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
            // commit writes synchronously, so the value is already saved when the screen is
            // restarted below.
            editor.putLong("tokens", longValue).commit();
            screen.updateTokens();
            Intent screenIntent = new Intent(screen, Screen1.class);
            screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            screen.startActivity(screenIntent);
            screen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public TokenCallback(Screen1 activity) {
        screen = activity;
    }
}
