/*
 * Lottie failure listener bound to one key: when the result is a non-null throwable, it stores
 * null for that key in the shared AppConstants.lottieUrls map.
 */
package app.purchase;

import com.drabevik.nsvolleyscoutpro.LoginActivity;

import app.pdf.coroutines.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;

public final class ErrorKeyCallback implements LottieListener {
    public final String key;

    @Override
    public final void onResult(Object o) {
        String str = key;
        Throwable th = (Throwable)o;
        int marker = LoginActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(str, "$key");
        // A null result leaves the map as it was; a result that is not a Throwable fails the cast
        // above.
        if (th != null) {
            AppConstants instance = AppConstants.instance;
            AppConstants.lottieUrls.put(str, null);
        }
    }

    public ErrorKeyCallback(String str) {
        key = str;
    }
}
