/*
 * Countdown that ticks every second but acts only when it ends. It then sets the user's
 * "userToken" entry under the "users" node to 0, finding that entry through TokenStore from the
 * stored email. The write gets a TokenUpdateListener that carries a TokenCallback for the screen.
 * Like any CountDownTimer, it does nothing until start() is called.
 */
package app.purchase;

import android.os.CountDownTimer;

import com.drabevik.nsvolleyscoutpro.Screen1;

import app.firebase.TokenUpdateListener;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsHelper2;
import g4.TokenStore;
import com.google.firebase.database.DatabaseReference;
import kotlin.jvm.internal.Ref;
import com.google.firebase.database.FirebaseDatabase;

public final class TokenTimer extends CountDownTimer {
    public final Screen1 screen;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        TokenCallback mCallback = new TokenCallback(screen);
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        FirebaseDatabase instance = FirebaseDatabase.getInstance();

        final DatabaseReference ref = instance.getReference();

        DatabaseReference db = ref.child("users");
        // An absent stored email falls back to an empty string, which is still passed to
        // TokenStore.
        String myMail = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "usermail", "");
        if (myMail == null) {
            myMail = "";
        }

        long currentToken = 0L;
        TokenUpdateListener listener = new TokenUpdateListener(mCallback, currentToken, ref);
        TokenStore.getTokenRef(myMail, db, "userToken").setValue(0L, listener);
    }

    /** Fires after the given number of milliseconds. */
    public TokenTimer(Screen1 activity, long millis) {
        super(millis, 1000);
        screen = activity;
    }

    /**
     * The LongRef's element is read once here; later changes to it do not change this timer's
     * length.
     */
    public TokenTimer(Screen1 activity, Ref.LongRef millisRef) {
        super(millisRef.element, 1000);
        screen = activity;
    }
}
