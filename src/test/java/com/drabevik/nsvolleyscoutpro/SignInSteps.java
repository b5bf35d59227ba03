package com.drabevik.nsvolleyscoutpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;

import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.firebase.MatchFormatter;

/** Steps the login and licence tests share: a clean start, a user's record, a Google sign-in. */
final class SignInSteps {
    private SignInSteps() {
    }

    /**
     * Database, auth and preferences are cleared first, then queued callbacks run, so nothing from
     * the previous test lands in the next.
     */
    static void reset() {
        FirebaseDatabase.getInstance().resetForTests();
        FirebaseAuth.getInstance().signOut();
        // commit() writes before returning, so the cleared file is what the next step reads.
        prefs().edit().clear().commit();
        idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /** Runs what is due on the main thread, animations (button clicks) included. */
    static void idle() {
        // Advances the main looper's clock by one second: tasks due within it run, later ones stay
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static DatabaseReference userRef(String mail) {
        // Users are keyed by the mail after MatchFormatter.encodeKey, as in the editor tests; the
        // raw mail would name another child.
        return FirebaseDatabase.getInstance().getReference().child("users").child(MatchFormatter.encodeKey(mail));
    }

    /** The record an earlier sign-in and plan choice left. */
    static void writeUser(String mail, long userToken) {
        Users user = new Users();
        user.setUserMail(mail);
        user.setUserToken(userToken);
        // The write is applied on the next idle, so a read right after sees it.
        userRef(mail).setValue(user, null);
        idle();
    }

    static Object valueAt(DatabaseReference ref) {
        // A one-slot array lets the anonymous listener hand the value back.
        Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        idle();
        // Null both when the node is empty and when no answer came during the idled second.
        return value[0];
    }

    /** A Google id token (a JWT) naming the user by mail, name and picture. */
    static String idToken(String mail) {
        // The mail goes in unescaped, so it must hold no quote or backslash.
        String claims = "{\"email\":\"" + mail + "\",\"name\":\"Coach\",\"picture\":\"https://example.com/coach.png\"}";
        // URL-safe, no padding, no wrap: the middle segment has no '=' or line breaks.
        return "eyJhbGciOiJSUzI1NiJ9."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                + ".c2lnbmF0dXJl";
    }

    /**
     * Starts the launcher, taps the Google button and answers the sign-in screen the way Google
     * Play services would: a GoogleSignInAccount (in the form the library stores accounts) whose
     * id token names the mail.
     */
    static LoginActivity signIn(String idToken) throws JSONException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.b.signInButton.performClick();
        // The result must later be delivered against this same request intent.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // The same start is queued in both lists; dropping it here leaves follow() the activity
        // that sign-in opens next.
        shadowOf(login).getNextStartedActivity();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken
                + "\",\"displayName\":\"Coach\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        Intent data = new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // RESULT_OK with the account and a success status.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, data);
        idle();
        return login;
    }

    /** Starts the activity that the given one opened, with the intent it used. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with what was started, or with null when nothing was.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + next);
        }
        // Built with the started intent so its extras reach the new activity.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }
}
