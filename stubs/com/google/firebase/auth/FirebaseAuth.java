// Stand-in for Firebase Auth's entry class (the library is not served here; a sign-in service, so a plain
// stand-in): signInWithCredential signs in the user that the credential's id token names (a mail written
// in the token, or the email, name and picture claims of a JWT id token), with a uid derived from the
// mail so the same mail always gets the same uid. Auth-state listeners hear of it on the main thread.
// A provider's web sign-in (startActivityForSignInWithProvider) has no browser here and fails.
package com.google.firebase.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseAuth {
    private static final Pattern MAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
    private static FirebaseAuth instance;

    /**
     * Held in memory only; the real class keeps the signed-in user across app restarts.
     */
    private FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private Handler mainHandler;

    public static synchronized FirebaseAuth getInstance() {
        // Needs no FirebaseApp; the real one throws IllegalStateException when none is
        // initialized.
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Fails when the credential names no mail; listeners hear of a sign-in only when the user changes. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = userNamedBy(credential.idToken);
        if (user == null) return Tasks.forException(new IllegalArgumentException("The credential names no user"));
        boolean changed;
        synchronized (this) {
            changed = currentUser == null || !currentUser.getUid().equals(user.getUid());
            currentUser = user;
        }
        if (changed) notifyListeners();
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AuthCredential getCredential() {
                return credential;
            }
        });
    }

    /**
     * A provider's sign-in (Apple, for instance) is a web flow in a browser tab, and there is no
     * browser or provider here: the sign-in fails.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new IllegalStateException("No web sign-in flow here for " + provider.getProviderId()));
    }

    /** The result of a provider sign-in still running when its activity went away: none here. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void signOut() {
        boolean changed;
        synchronized (this) {
            changed = currentUser != null;
            currentUser = null;
        }
        if (changed) notifyListeners();
    }

    /** Like the real one, a new listener first hears the current state. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private synchronized void notifyListeners() {
        for (AuthStateListener listener : listeners) post(listener);
    }

    private void post(AuthStateListener listener) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            boolean registered;
            synchronized (this) {
                registered = listeners.contains(listener);
            }
            if (registered) listener.onAuthStateChanged(this);
        });
    }

    private static FirebaseUser userNamedBy(String idToken) {
        if (idToken == null) return null;
        String mail = null;
        String name = null;
        String picture = null;
        Matcher matcher = MAIL.matcher(idToken);
        if (matcher.find()) {
            mail = matcher.group();
        } else {
            String[] parts = idToken.split("\\.");
            if (parts.length != 3) return null;
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                mail = claims.optString("email", null);
                name = claims.optString("name", null);
                picture = claims.optString("picture", null);
            } catch (IllegalArgumentException | JSONException e) {
                return null;
            }
        }
        if (mail == null || mail.isEmpty()) return null;
        // Real uids come from the server; here the uid is the 32 hex digits of a name-based UUID
        // of the lowercased mail.
        String uid = UUID.nameUUIDFromBytes(mail.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        return new FirebaseUser(uid, mail, name, picture != null ? Uri.parse(picture) : null);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
