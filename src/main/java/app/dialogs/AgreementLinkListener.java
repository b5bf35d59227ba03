/*
 * Opens one of two agreement web pages in a viewer app through an ACTION_VIEW intent started from
 * the agreement dialog's host activity, then closes the alert dialog.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AgreementLinkListener implements View.OnClickListener {
    // 0 opens the terms of service, any other value the privacy policy page
    public final int link;
    /**
     * Only its hostActivity is read, so that field must be set by the time a link is tapped.
     */
    public final AgreementDialog agreementDialog;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (link) {
            case 0: {
                Intent myIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://appvendor.example/terms-of-service")
                );
                agreementDialog.hostActivity.startActivity(myIntent);
                // Closing the dialog here leaves agreement unrecorded; the agreement preference is
                // set only by the agree button.
                dialog.dismiss();
                return;
            }
            default: {
                Intent myIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://appvendor.example")
                );
                agreementDialog.hostActivity.startActivity(myIntent);
                dialog.dismiss();
                return;
            }
        }
    }

    public AgreementLinkListener(AgreementDialog agreementDialog, AlertDialog dialog, int link) {
        this.link = link;
        this.agreementDialog = agreementDialog;
        this.dialog = dialog;
    }
}
