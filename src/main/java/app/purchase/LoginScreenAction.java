/*
 * Zero-argument Kotlin function object that, when invoked, tells the login activity to continue
 * its login flow.
 */
package app.purchase;

import com.drabevik.nsvolleyscoutpro.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginScreenAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public LoginScreenAction(LoginActivity loginActivity) {
        super(0);
        activity = loginActivity;
    }

    /**
     * Always returns Unit, so callers use it only for the side effect on the activity.
     */
    @Override
    public Object invoke() {
        LoginActivity loginActivity = activity;
        int marker = LoginActivity.INIT_MARKER;
        loginActivity.continueLogin();
        return Unit.INSTANCE;
    }
}
