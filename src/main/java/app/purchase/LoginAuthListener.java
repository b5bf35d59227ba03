/*
 * Reacts to Firebase sign-in state changes on the login screen. After a sign-in, or when the
 * activity forces a refresh, it slides the loading overlay away and shows the login content. It
 * then copies the user's name, email, photo and uid into the "myPrefs" shared preferences and
 * writes the email under userIDs/<uid> in the realtime database, reporting the outcome to a
 * StartUserListener. A forced refresh with no signed-in user calls updateUser(null) on the
 * activity instead.
 */
package app.purchase;

import android.content.Context;
import android.view.View;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.drabevik.nsvolleyscoutpro.LoginActivity;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import app.binding.LoginScreenBinding;
import app.firebase.UserCallbackListener;
import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.HideViewGoneAction;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsHelper2;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.auth.FirebaseUser;
import utils.CoroutineUtils;
import com.google.firebase.database.FirebaseDatabase;

public final class LoginAuthListener implements FirebaseAuth.AuthStateListener {
    public final LoginActivity activity;

    public LoginAuthListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        LoginActivity loginActivity = activity;
        int marker = LoginActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(firebaseAuth, "firebaseAuth");
        FirebaseUser user = firebaseAuth.getCurrentUser();
        // Without a user the event is ignored unless the activity has set forceAuthRefresh, so a
        // signed-out notification on its own changes nothing on screen.
        if (!loginActivity.forceAuthRefresh && user == null) {
            return;
        }
        // The flag is cleared before any other work, so one forced refresh is honored only once.
        loginActivity.forceAuthRefresh = false;
        LoginScreenBinding loginScreenBinding = loginActivity.binding;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached; a binding that is not yet set aborts the callback here.
        if (loginScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        RelativeLayout relativeLayout = loginScreenBinding.loadingLoginScreen;
        // This is the height of the whole device display from system resources, not the height of
        // the overlay view.
        int heightPixels = ScreenMetricsUtils.getScreenMetrics(relativeLayout, "b.loadingLoginScreen", relativeLayout, "view").heightPixels;
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            // Slides the overlay up by half the screen: with 1920 px the integer division gives a
            // Y delta of -960.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -heightPixels / 2);
            AnimationEndListener animationEndListener = AnimationHelper.startSlideAnimation(translateAnimation, 500, relativeLayout, translateAnimation);
            // A TranslateAnimation leaves the view where it was once it ends, so the overlay stays
            // in place unless this end action deals with it.
            animationEndListener.setEndAction(new HideViewGoneAction(relativeLayout));
            translateAnimation.setAnimationListener(animationEndListener);
        }
        loginScreenBinding = loginActivity.binding;
        if (loginScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        loginScreenBinding.loginContent.setVisibility(View.VISIBLE);
        // Each profile field falls back to an empty string when absent and is written with its own
        // editor and a synchronous commit, so the values are saved before the database step reads
        // the email back.
        if (user != null) {
            String name = user.getDisplayName();
            if (name == null) {
                name = "";
            }
            Intrinsics.checkNotNullParameter(name, "userName");
            SharedPreferences.Editor editor = App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
            editor.putString("username", name).commit();
            String email = user.getEmail();
            if (email == null) {
                email = "";
            }
            Intrinsics.checkNotNullParameter(email, "userMail");
            SharedPreferences.Editor emailEditor = App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(emailEditor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
            emailEditor.putString("usermail", email).commit();
            // A missing photo URL is stored as an empty string, never as null.
            Uri photoUri = user.getPhotoUrl();
            String photo;
            if (photoUri != null) {
                photo = photoUri.toString();
            } else {
                photo = null;
            }
            if (photo == null) {
                photo = "";
            }
            Intrinsics.checkNotNullParameter(photo, "userPicture");
            SharedPreferences.Editor pictureEditor = App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(pictureEditor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
            pictureEditor.putString("userpicture", photo).commit();
            // The uid comes from a fresh FirebaseAuth.getInstance() lookup, not from the
            // listener's argument; if that lookup gives no user or no uid, nothing past the photo
            // is saved and the completion is never called.
            final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                String uid = currentUser.getUid();
                if (uid != null) {
                    Intrinsics.checkNotNullParameter(uid, "userId");
                    SharedPreferences.Editor idEditor = App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(idEditor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
                    idEditor.putString("userid", uid).commit();
                    StartUserListener listener = new StartUserListener(loginActivity, user);
                    Intrinsics.checkNotNullParameter(uid, "id");
                    Intrinsics.checkNotNullParameter(listener, "completion");
                    // An empty uid skips the database write: the error is logged and the
                    // completion is given false.
                    boolean allowed = uid.length() > 0;
                    if (allowed) {
                        FirebaseDatabase instance = FirebaseDatabase.getInstance();
                        DatabaseReference ref = instance.getReference();
                        ref
                                .child("userIDs")
                                .child(uid)
                                .push();
                        // The email becomes the value at userIDs/<uid>; UserCallbackListener wraps
                        // the StartUserListener so the write's outcome can reach it.
                        DatabaseReference myDBRef = ref
                                .child("userIDs")
                                .child(uid);
                        // Reads the "usermail" entry committed a few lines above, with an empty
                        // string as the fallback.
                        String myMail = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "usermail", "");
                        if (myMail == null) {
                            myMail = "";
                        }
                        UserCallbackListener userCallbackListener = new UserCallbackListener(listener);
                        myDBRef.setValue(myMail, userCallbackListener);
                    } else {
                        CoroutineUtils.logError("setUserId error: message = USER ID IS EMPTY", "FirebaseUser.setUserId");
                        listener.invoke(false);
                    }
                }
            }
        } else {
            // Reached only on a forced refresh with no user, because the early return covers every
            // other signed-out case.
            loginActivity.updateUser(null);
        }
    }
}
