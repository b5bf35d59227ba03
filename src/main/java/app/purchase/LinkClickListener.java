/*
 * Click listener for the login screen's two outbound links; the mode given at construction picks
 * the page, which is opened with an ACTION_VIEW intent.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabevik.nsvolleyscoutpro.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        // Mode 0 opens the terms-of-service page; every other value opens the site's home page.
        switch (mode) {
            case 0:
                Activity termsActivity = activity;
                int marker = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(termsActivity, "this$0");
                Uri uri = Uri.parse("https://studio.example/terms-of-service");
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // the view intent.
                termsActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            default:
                Activity siteActivity = activity;
                int marker2 = LoginActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(siteActivity, "this$0");
                Uri uri2 = Uri.parse("https://studio.example");
                siteActivity.startActivity(new Intent("android.intent.action.VIEW", uri2));
                break;
        }
    }

    public LinkClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }
}
