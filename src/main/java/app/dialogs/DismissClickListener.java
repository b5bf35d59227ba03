/*
 * Closes the given AlertDialog on click; kind picks a switch branch, and both branches dismiss
 * that same dialog.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
   public final int kind;
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         AlertDialog dialog = this.dialog;
         dialog.dismiss();
         break;
      default:
         dialog = this.dialog;
         dialog.dismiss();
      }

   }

   public DismissClickListener(AlertDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }
}
