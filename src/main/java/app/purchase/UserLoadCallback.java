/*
 * Receives the result of the user lookup on the login screen and decides how login goes on. It
 * first ends the loading state. It then continues login at once when no user record exists or the
 * user's token differs from the activity's banned token; otherwise it switches the screen to a
 * locked state. For a found user the limits and token are copied to shared preferences before the
 * ban check, so this happens on both paths.
 */
package app.purchase;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import com.drabevik.nsvolleyscoutpro.LoginActivity;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import app.binding.LoginScreenBinding;
import com.google.firebase.auth.FirebaseUser;
import app.firebase.SharedPreferencesKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserLoadCallback implements callbacks.UserCallback {
    public final LoginActivity activity;
    /**
     * The signed-in user, used only to hand back to continueLogin.
     */
    public final FirebaseUser presenter;

    public UserLoadCallback(LoginActivity loginActivity, FirebaseUser firebaseUser) {
        this.activity = loginActivity;
        this.presenter = firebaseUser;
    }

    @Override // callbacks.UserCallback
    public void onResult(Users users) {
        // Each access to b checks for null and throws the uninitialized-property exception, so
        // this must run only after the activity has set its binding.
        LoginScreenBinding loginScreenBinding = this.activity.b;
        if (loginScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        loginScreenBinding.titleText.setText(R.string.app_name);
        LoginScreenBinding loginScreenBinding2 = this.activity.b;
        if (loginScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // 8 is View.GONE; the hidden progress bar and the restored title end the loading state
        // whatever the result.
        loginScreenBinding2.progressBar.setVisibility(8);
        // A null user means no record was found, and login goes on without anything being written
        // to preferences.
        if (users == null) {
            this.activity.continueLogin(this.presenter);
            return;
        }
        SharedPreferencesKt.setLoggedIn(true);
        SharedPreferencesKt.setMaxMatches(users.getMaxMatches());
        SharedPreferencesKt.setMaxTeams(users.getMaxTeams());
        SharedPreferencesKt.setMaxPlayers(users.getMaxPlayers());
        SharedPreferencesKt.setTokens(users.getUserToken());
        // A token equal to the activity's banned token locks the user out
        if (users.getUserToken() != this.activity.bannedToken) {
            this.activity.continueLogin(this.presenter);
            return;
        }
        LoginScreenBinding loginScreenBinding3 = this.activity.b;
        if (loginScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // The locked screen: the first icon slides in from the bottom over 800 ms with an
        // anticipate-overshoot tension of 0.9, while the other two icons start their rotate and
        // rotateinverse animations.
        View view = loginScreenBinding3.googleIcon;
        Intrinsics.checkNotNullExpressionValue(view, "b.googleIcon");
        Animation loadAnimation2 = AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_in_bottom);
        loadAnimation2.setDuration(800L);
        loadAnimation2.setInterpolator(new AnticipateOvershootInterpolator(0.9f));
        view.startAnimation(loadAnimation2);
        LoginScreenBinding loginScreenBinding4 = this.activity.b;
        if (loginScreenBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ImageView imageView = loginScreenBinding4.googleIcon2;
        Intrinsics.checkNotNullExpressionValue(imageView, "b.googleIcon2");
        LoginScreenBinding loginScreenBinding5 = this.activity.b;
        if (loginScreenBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ImageView imageView2 = loginScreenBinding5.googleIcon3;
        Intrinsics.checkNotNullExpressionValue(imageView2, "b.googleIcon3");
        imageView.startAnimation(AnimationUtils.loadAnimation(App.getContext(), R.anim.rotate));
        imageView2.startAnimation(AnimationUtils.loadAnimation(App.getContext(), R.anim.rotateinverse));
        LoginScreenBinding loginScreenBinding6 = this.activity.b;
        if (loginScreenBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // 4 is View.INVISIBLE, so the sign-in and register buttons keep their space, while the
        // divider is removed with GONE (8).
        loginScreenBinding6.signInButton.setVisibility(4);
        LoginScreenBinding loginScreenBinding7 = this.activity.b;
        if (loginScreenBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        loginScreenBinding7.registerButton.setVisibility(4);
        LoginScreenBinding loginScreenBinding8 = this.activity.b;
        if (loginScreenBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        loginScreenBinding8.divider.setVisibility(8);
        LoginScreenBinding loginScreenBinding9 = this.activity.b;
        if (loginScreenBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // 0 is View.VISIBLE; the first icon is shown with the ic_prison image in place of its
        // earlier one.
        loginScreenBinding9.googleIcon.setVisibility(0);
        LoginScreenBinding loginScreenBinding10 = this.activity.b;
        if (loginScreenBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        loginScreenBinding10.googleIcon.setImageResource(R.mipmap.ic_prison);
        // signOutScreen is found by id rather than through the binding. continueLogin is never
        // called on this path, so login stops here under the banned title.
        this.activity.findViewById(R.id.signOutScreen).setVisibility(8);
        LoginScreenBinding loginScreenBinding11 = this.activity.b;
        if (loginScreenBinding11 != null) {
            loginScreenBinding11.titleText.setText(R.string.banned);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
    }
}
