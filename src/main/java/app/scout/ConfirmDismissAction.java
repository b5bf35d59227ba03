/*
 * Confirm action for a dialog: it applies SettingScoutFragment.updateSettings with the flag true,
 * then dismisses the dialog and returns Unit.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ConfirmDismissAction extends Lambda implements Function0 {
  public final AlertDialog $dialog;
  public final SettingScoutFragment this$0;

  public ConfirmDismissAction(SettingScoutFragment settingScoutFragment, AlertDialog alertDialog) {
    super(0);
    this.this$0 = settingScoutFragment;
    this.$dialog = alertDialog;
  }

  @Override
  public final Object invoke() {
    // Settings are updated first, so the update runs while the dialog is still showing.
    SettingScoutFragment.updateSettings(this.this$0, true);
    this.$dialog.dismiss();
    return Unit.INSTANCE;
  }
}
