package app.purchase;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drabevik.nsvolleyscoutpro.Screen1;

import d3.Intrinsics;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final androidx.appcompat.app.b_2 dialogBuilder;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        e.m_2 builderAgreement = dialogBuilder;
        int page = Screen1.defaultPage;
        Intrinsics.i(builderAgreement, "$builderAgreement");
        // 4 is KeyEvent.KEYCODE_BACK, which closes the dialog. Returning true consumes every key,
        // so other keys never reach the dialog.
        if (keyCode == 4) {
            builderAgreement.dismiss();
        }
        return true;
    }
    
    public DialogKeyListener(androidx.appcompat.app.b_2 dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }
}
