/*
 * Shared callback for the login screen's sign-in steps, serving as task completion listener,
 * activity result callback and success listener, with the mode given at construction picking the
 * branch. An activity result carrying a Google account shows the loading overlay and signs in to
 * Firebase with the account's ID token; an AuthResult success does the same with its credential.
 * Each sign-in task started here gets a new instance as its completion listener, which on failure
 * shows an error dialog and slides the overlay away.
 */
package app.purchase;

import android.view.View;
import android.content.Intent;
import android.content.res.Resources;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.drabevik.nsvolleyscoutpro.LoginActivity;
import com.drabevik.nsvolleyscoutpro.R;

import com.google.android.gms.tasks.Task;
import app.binding.LoginScreenBinding;
import app.dialogs.ErrorDialogFragment;
import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.HideViewGoneAction;
import kotlin.jvm.internal.Intrinsics;
import utils.CoroutineUtils;

import java.util.Objects;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;

public final class LoginResultHandler implements OnCompleteListener, ActivityResultCallback, OnSuccessListener {
    /**
     * In onSuccess, 0 is the path that also shows the overlay and any other value is the bare
     * path; onComplete has identical branches for 3, 4 and every other value, the last covering
     * the 5 used after Google sign-in.
     */
    public final int mode;
    public final LoginActivity activity;

    @Override
    public void onComplete(Task task) {
        switch(mode) {
            case 3:
                LoginActivity loginActivity = activity;
                int marker = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // Only failure is handled here; a successful task does nothing in this class.
                if (!task.isSuccessful()) {
                    String string = loginActivity.getString(R.string.sorry);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sorry)");
                    String string2 = loginActivity.getString(R.string.auth_failed);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.auth_failed)");
                    // The fragment is shown under the tag "errorDialog" with the sorry title and
                    // the auth_failed message.
                    ErrorDialogFragment
                            .newInstance(string, string2)
                            .show(loginActivity.getSupportFragmentManager(), "errorDialog");
                    LoginScreenBinding loginScreenBinding = loginActivity.binding;
                    if (loginScreenBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    RelativeLayout relativeLayout = loginScreenBinding.loadingLoginScreen;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "b.loadingLoginScreen");
                    // Height of the whole device display from system resources, not of the
                    // overlay.
                    int heightPixels = Resources
                            .getSystem()
                            .getDisplayMetrics()
                            .heightPixels;
                    // Only a visible overlay is animated, so a second failure
                    // does not replay the slide on a hidden view.
                    if (relativeLayout.getVisibility() == View.VISIBLE) {
                        // Slides the overlay up by half the screen; a 2400 px display gives an
                        // integer Y delta of -1200.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -heightPixels / 2);
                        // The same animation goes in as both arguments, so the 500 ms duration
                        // lands on the one being started.
                        AnimationEndListener animationEndListener = AnimationHelper.startSlideAnimation(translateAnimation, 500, relativeLayout, translateAnimation);
                        animationEndListener.endAction = new HideViewGoneAction(relativeLayout);
                        // Attaching the listener right after startAnimation still catches the end,
                        // because the animation begins on the next drawing pass.
                        translateAnimation.setAnimationListener(animationEndListener);
                    }
                }
                break;
            case 4:
                LoginActivity loginActivity2 = activity;
                int marker2 = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(loginActivity2, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // Same failure handling as mode 3; mode 4 completes the sign-in started without
                // the overlay.
                if (!task.isSuccessful()) {
                    String string3 = loginActivity2.getString(R.string.sorry);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.sorry)");
                    String string4 = loginActivity2.getString(R.string.auth_failed);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.auth_failed)");
                    ErrorDialogFragment
                            .newInstance(string3, string4)
                            .show(loginActivity2.getSupportFragmentManager(), "errorDialog");
                    LoginScreenBinding loginScreenBinding2 = loginActivity2.binding;
                    if (loginScreenBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    RelativeLayout relativeLayout2 = loginScreenBinding2.loadingLoginScreen;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "b.loadingLoginScreen");
                    int heightPixels2 = Resources
                            .getSystem()
                            .getDisplayMetrics()
                            .heightPixels;
                    if (relativeLayout2.getVisibility() == View.VISIBLE) {
                        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -heightPixels2 / 2);
                        AnimationEndListener animationEndListener2 = AnimationHelper.startSlideAnimation(translateAnimation2, 500, relativeLayout2, translateAnimation2);
                        animationEndListener2.endAction = new HideViewGoneAction(relativeLayout2);
                        translateAnimation2.setAnimationListener(animationEndListener2);
                    }
                }
                break;
            default:
                LoginActivity loginActivity3 = activity;
                int marker3 = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(loginActivity3, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // Also reached by mode 5, the completion of the sign-in started from
                // onActivityResult.
                if (!task.isSuccessful()) {
                    String string5 = loginActivity3.getString(R.string.sorry);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.sorry)");
                    String string6 = loginActivity3.getString(R.string.auth_failed);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.auth_failed)");
                    ErrorDialogFragment
                            .newInstance(string5, string6)
                            .show(loginActivity3.getSupportFragmentManager(), "errorDialog");
                    LoginScreenBinding loginScreenBinding3 = loginActivity3.binding;
                    if (loginScreenBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    RelativeLayout relativeLayout3 = loginScreenBinding3.loadingLoginScreen;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout3, "b.loadingLoginScreen");
                    int heightPixels3 = Resources
                            .getSystem()
                            .getDisplayMetrics()
                            .heightPixels;
                    if (relativeLayout3.getVisibility() == View.VISIBLE) {
                        TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -heightPixels3 / 2);
                        AnimationEndListener animationEndListener3 = AnimationHelper.startSlideAnimation(translateAnimation3, 500, relativeLayout3, translateAnimation3);
                        animationEndListener3.endAction = new HideViewGoneAction(relativeLayout3);
                        translateAnimation3.setAnimationListener(animationEndListener3);
                    }
                }
                break;
        }
    }

    /**
     * Ignores mode; it handles the result of the activity that returns the Google sign-in extras.
     */
    @Override
    public void onActivityResult(Object o) {
        LoginActivity loginActivity = activity;
        ActivityResult activityResult = (ActivityResult)o;
        int marker = LoginActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // -1 is Activity.RESULT_OK; any other result, or one with no data, returns without
        // logging.
        if (activityResult.getResultCode() == -1) {
            Intent googleSignInData = activityResult.getData();
            if (googleSignInData != null) {
                // Build the Google sign-in result from the returned intent extras
                Status status = (Status)googleSignInData.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)googleSignInData.getParcelableExtra("googleSignInAccount");
                GoogleSignInResult signInResult;
                // Without an account the status from the extras is kept, or RESULT_INTERNAL_ERROR
                // when that is also absent; with an account the result counts as success whatever
                // status was stored.
                if (googleSignInAccount == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
                }
                // Default log message, replaced below when the status is a success but no account
                // comes back.
                String error = "Google Play Services result is FAILED";
                if (signInResult.getStatus().isSuccess()) {
                    GoogleSignInAccount account = signInResult.getSignInAccount();
                    if (account != null) {
                        LoginScreenBinding loginScreenBinding = loginActivity.binding;
                        if (loginScreenBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        RelativeLayout relativeLayout = loginScreenBinding.loadingLoginScreen;
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "b.loadingLoginScreen");
                        Intrinsics.checkNotNullParameter(relativeLayout, "view");
                        int heightPixels = Resources
                                .getSystem()
                                .getDisplayMetrics()
                                .heightPixels;
                        // The overlay is made visible first and slid down from half a screen
                        // above: on a 2400 px display it starts at -1200 and ends at 0 over 500
                        // ms.
                        relativeLayout.setVisibility(View.VISIBLE);
                        TranslateAnimation animationIn = new TranslateAnimation(0.0f, 0.0f, -heightPixels / 2, 0.0f);
                        animationIn.setDuration(500);
                        relativeLayout.startAnimation(animationIn);
                        // Only the ID token is passed; the access token argument is null.
                        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                        // Returns early so the log below runs only when no sign-in starts; the new
                        // instance in mode 5 handles a failed Firebase sign-in.
                        loginActivity.auth.signInWithCredential(credential).addOnCompleteListener(loginActivity, new LoginResultHandler(loginActivity, 5));
                        return;
                    }
                    error = "Google Play Services error. Account is NULL";
                }
                // Logged under the tag LoginActivity.GoogleSignInApi.getSignInResultFromIntent; no
                // dialog is shown and the overlay is left as it was.
                CoroutineUtils.logError(error, "LoginActivity.GoogleSignInApi.getSignInResultFromIntent");
            }
        }
    }

    /**
     * The result object is cast to AuthResult in both branches, so any other type fails the cast.
     */
    @Override
    public void onSuccess(Object o) {
        switch (mode) {
            // Mode 0 shows the overlay before signing in, so the mode 3 completion has a visible
            // overlay to slide away if sign-in fails.
            case 0:
                LoginActivity loginActivity = activity;
                AuthResult appleCredentialHolder = (AuthResult)o;
                int marker = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                LoginScreenBinding loginScreenBinding = loginActivity.binding;
                if (loginScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                RelativeLayout relativeLayout = loginScreenBinding.loadingLoginScreen;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "b.loadingLoginScreen");
                int heightPixels = Resources
                        .getSystem()
                        .getDisplayMetrics()
                        .heightPixels;
                relativeLayout.setVisibility(View.VISIBLE);
                TranslateAnimation animationIn = new TranslateAnimation(0.0f, 0.0f, -heightPixels / 2, 0.0f);
                animationIn.setDuration(500);
                relativeLayout.startAnimation(animationIn);
                // The credential is taken from the AuthResult passed in and used to sign in on the
                // activity's auth instance.
                final AuthCredential credential = appleCredentialHolder.getCredential();
                if (credential != null) {
                    loginActivity.auth.signInWithCredential(credential).addOnCompleteListener(loginActivity, new LoginResultHandler(loginActivity, 3));
                } else {
                    // A null credential is only logged; no sign-in starts, so no completion
                    // handler runs.
                    CoroutineUtils.logError("appleSignIn credential is NULL", "LoginActivity.appleSignIn");
                }
                break;
            // Other modes sign in without touching the overlay, use completion mode 4, and skip a
            // null credential without logging.
            default:
                LoginActivity loginActivity2 = activity;
                AuthResult holder = (AuthResult)o;
                int marker2 = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(loginActivity2, "this$0");
                AuthCredential appleCredential = holder.getCredential();
                if (appleCredential != null) {
                    loginActivity2.auth.signInWithCredential(appleCredential).addOnCompleteListener(loginActivity2, new LoginResultHandler(loginActivity2, 4));
                }
        }
    }

    /**
     * Both fields are final, so each sign-in step needs its own instance with its own mode.
     */
    public LoginResultHandler(LoginActivity loginActivity, int i) {
        mode = i;
        activity = loginActivity;
    }
}
