/*
 * Runs after the user's token value is written and, on success, may log an activity before
 * reporting expiry. Values below 10 go to the callback at once. Exactly 10 records an activity
 * named by the current time and "tokens: 10". Larger values are read as epoch milliseconds and
 * record the subscription end date. The activity value is the user's mail from shared preferences,
 * and the result then goes through MatchUpdateListener with mode 0 or 1. A failed token write
 * gives the callback null.
 */
package app.firebase;

import android.content.Context;

import com.drabevik.nsvolleyscoutpro.myApp.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cb.LongCallback;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import utils.CoroutineUtils;

public final class TokenUpdateListener implements DatabaseReference.CompletionListener {
    public final LongCallback callback;
    /**
     * A small count up to 10, or an epoch-millisecond end time when above 10.
     */
    public final long expiry;
    /**
     * Parent reference under which the activities node is written.
     */
    public final DatabaseReference database;

    public TokenUpdateListener(final LongCallback mCallback, final long expiry, final DatabaseReference database) {
        this.callback = mCallback;
        this.expiry = expiry;
        this.database = database;
    }

    @Override
    public final void onComplete(final DatabaseError databaseError, final DatabaseReference databaseReference) {
        if (databaseError != null) {
            final var errMsg = "updateUserToken error: message = " + databaseError.getMessage()
                    + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
            CoroutineUtils.logError(errMsg, "FirebaseUser.updateUserToken");
            callback.onResult(null);
        } else {
            if (expiry < 10L) {
                callback.onResult(expiry);
                return;
            }

            final var pattern = "yyyy:MM:dd-HH:mm:ss";
            // Locale.US keeps the digits ASCII whatever the device locale. The pattern gives
            // year:month:day-hour:minute:second in 24-hour time, used as part of a database key.
            final var simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            final var date = simpleDateFormat.format(new Date().getTime());

            if (expiry == 10L) {
                final var newDatabase = database.child("activities").child(date + " - And tokens: 10");
                final var preferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");
                final var usermail = preferences != null ? preferences : "";
                // stores the mail with no priority
                newDatabase.setValue(usermail, new MatchUpdateListener(callback, expiry, 0));
            } else {
                final var dateFormat = new SimpleDateFormat("dd:MM:yyyy", Locale.US);
                // Day:month:year of the expiry instant in the device's default time zone.
                final var endDate = dateFormat.format(new Date(expiry));
                final var newDatabase = database.child("activities").child(date + " - And subscription end: " + endDate);
                final var preferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");
                final var usermail = preferences != null ? preferences : "";
                // Differs from the branch above only in the key text and the mode 1 passed on.
                newDatabase.setValue(usermail, new MatchUpdateListener(callback, expiry, 1));
            }
        }
    }
}
