/*
 * Opens the system share chooser around the invite intent, with a title from a string resource,
 * then dismisses the dialog that offered it.
 */
package app.scout;

import android.content.Intent;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import androidx.appcompat.app.AlertDialog;
import app.firebase.MatchFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareChooserTask extends Lambda
        implements Function0 {
    public final ScreenSharedWith screen;
    public final AlertDialog dialog;

    public ShareChooserTask(ScreenSharedWith screenSharedWith, AlertDialog alertDialog) {
        super(0);
        this.screen = screenSharedWith;
        this.dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        // The chooser is started before the dialog is dismissed, and the title is read through the
        // application context rather than the screen.
        this.screen.startActivity(Intent.createChooser(MatchFormatter.inviteIntent(), App.context().getResources().getString(R.string.dowload)));
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
