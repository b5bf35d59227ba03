/*
 * One-argument function object that opens a YouTube video by its id in whatever app handles the
 * view intent.
 */
package app.purchase;

import android.content.Intent;
import android.net.Uri;

import com.drabevik.nsvolleyscoutpro.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenYoutubeAction extends Lambda implements Function1 {
    public final LoginActivity activity;

    public OpenYoutubeAction(LoginActivity loginActivity) {
        super(1);
        activity = loginActivity;
    }

    @Override
    public Object invoke(Object object) {
        String str = (String)object;
        Intrinsics.checkNotNullParameter(str, "it");
        // The argument is appended as the v parameter of the watch address without encoding, so id
        // abc gives an address ending in v=abc; a non-string argument fails the cast and null
        // fails the check.
        Uri videoUri = Uri.parse(Intrinsics.stringPlus("https://www.youtube.com/watch?v=", str));
        Intent intent = new Intent("android.intent.action.VIEW", videoUri);
        activity.startActivity(intent);

        return Unit.INSTANCE;
    }
}
