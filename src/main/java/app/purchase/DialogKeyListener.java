/*
 * Key listener for an alert dialog that closes the dialog on the back key and consumes every key
 * event it receives.
 */
package app.purchase;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drabevik.nsvolleyscoutpro.Screen1;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialogBuilder;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        AppCompatDialog builderAgreement = dialogBuilder;
        int page = Screen1.defaultPage;
        Intrinsics.checkNotNullParameter(builderAgreement, "$builderAgreement");
        // Key code 4 is KeyEvent.KEYCODE_BACK; this listener is called for key-down and key-up
        // alike, so dismiss can run twice per press.
        if (keyCode == 4) {
            builderAgreement.dismiss();
        }
        // Returning true for every key, not only back, marks each event as handled, so the
        // dialog's own key handling never runs.
        return true;
    }
    
    public DialogKeyListener(AlertDialog dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }
}
