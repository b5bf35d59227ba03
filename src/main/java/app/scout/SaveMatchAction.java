/*
 * Applies the currently chosen scout setting to the active match and saves the match with the
 * current time. It then refreshes the settings screen, shows a dialog titled with the setting name
 * in upper case saying it is now active, and dismisses the confirmation dialog.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.MainController;
import app.firebase.SharedPreferencesKt;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import app.dialogs.ErrorDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class SaveMatchAction extends Lambda<Object> implements Function0<Object> {
   public final SettingScoutFragment screen;
   public final AlertDialog dialog;

   public SaveMatchAction(SettingScoutFragment screen, AlertDialog dialog) {
      super(0);
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public Object invoke() {
      MainController controller = MainController.INSTANCE;
      Match match = MainController.activeMatch;
      // The settings for the stored setting name are copied onto the match before saveMatch, so
      // the saved match carries them. The name is read from SharedPreferences again for the title
      // and the message.
      match.setSettings(controller.getSettings(SharedPreferencesKt.getSettingScout()));
      controller.saveMatch(match, System.currentTimeMillis());
      this.screen.refreshUi();
      String settingName = SharedPreferencesKt.getSettingScout();
      Locale locale = Locale.getDefault();
      // The name is upper-cased with the device's default locale, so the case rules of the current
      // language apply.
      String title = settingName.toUpperCase(locale);
      ErrorDialogFragment.newInstance(
          title,
          this.screen.getString(R.string.nowActive) + " " + SharedPreferencesKt.getSettingScout()
      ).show(this.screen.getParentFragmentManager(), "errorDialog");
      this.dialog.dismiss();
      return Unit.INSTANCE;
   }
}
