/*
 * Handles a tap in a dialog listing scout setting names, and mode picks the action. Mode 0 makes
 * the picked name active and reloads the fragment's setting. Mode 1 deletes the setting locally
 * and in Firebase Realtime Database, then falls back to "Default ". Any other mode makes the name
 * active and applies it to the active match. Every branch takes the name from names at position
 * and keeps the active name under key "settingScout" in the private "myPrefs" preferences. The
 * delete and default branches reload the settings of MainController.activeMatch from that
 * preference, save the match, show a confirmation dialog and refresh the owner's list.
 */
package app.scout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import app.dialogs.ErrorDialogFragment;
import app.firebase.ErrorLogCallback;
import app.firebase.MainController;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

  /**
   * Selects the branch in onClick: 0, 1, or anything else.
   */
  public final int mode;
  public final ArrayList names;
  /**
   * Index into names; it is unboxed at names.get, so a null position throws there.
   */
  public final Integer position;
  public final SettingScoutFragment owner;

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    int mode = this.mode;
    String str = "Default ";
    switch (mode) {
      case 0: {
        ArrayList names = this.names;
        Integer position = this.position;
        SettingScoutFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(names, "$names");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object obj = names.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "names[position]");
        final String activeSettingName = (String) obj;
        SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
        // commit writes synchronously, so reloadScoutSetting already sees the new name.
        editor.putString("settingScout", activeSettingName).commit();
        SettingScoutFragment.reloadScoutSetting(owner, false);
        return;
      }
      case 1: {
        ArrayList names = this.names;
        Integer position = this.position;
        SettingScoutFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(names, "$names");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object obj = names.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "names[position]");
        final String removedSettingName = (String) obj;
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        MainController mainController = MainController.INSTANCE;
        // The in-memory map entry goes before the remote delete, so the name is gone locally even
        // if the write later fails; a failure is reported to deleteSettingScoutLogger.
        MainController.settingsByName.remove(removedSettingName);
        DatabaseReference settingsReference = reference.child("settingScout");
        SharedPreferences sharedpreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedpreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
        String userId = sharedpreferences.getString("userid", "");
        // Setting the node settingScout/<userid>/<name> to null deletes it in Firebase Realtime
        // Database.
        settingsReference.child(userId != null ? userId : "").child(removedSettingName).setValue(null, ErrorLogCallback.deleteSettingScoutLogger);
        SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
        // The deleted setting can no longer be active, so the preference falls back to "Default ";
        // commit is synchronous, so the read just below returns that value.
        editor.putString("settingScout", "Default ").commit();
        Match match = MainController.activeMatch;
        SharedPreferences sharedpreferences2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedpreferences2, "context().getSharedPreferences(PREFS_NAME, 0)");
        String activeSettingName = sharedpreferences2.getString("settingScout", "Default ");
        // The fallback str is also "Default ", so the match gets the default settings either way.
        match.setSettings(mainController.loadSettings(activeSettingName != null ? activeSettingName : str));
        // Persists the match with its new settings, stamped with the current time in milliseconds.
        mainController.saveMatch(match, System.currentTimeMillis());
        String title = owner.getString(R.string.defaultSetting);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.defaultSetting)");
        ErrorDialogFragment.newInstance(title, Intrinsics.stringPlus(owner.getString(R.string.nowActive), " Default")).show(owner.getParentFragmentManager(), "errorDialog");
        // Redraws the list so the deleted name disappears from it.
        owner.refreshList();
        return;
      }
      // Any mode other than 0 and 1.
      default: {
        ArrayList names = this.names;
        Integer position = this.position;
        SettingScoutFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(names, "$names");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object obj = names.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "names[position]");
        final String chosenSettingName = (String) obj;
        SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
        editor.putString("settingScout", chosenSettingName).commit();
        MainController mainController = MainController.INSTANCE;
        Match match = MainController.activeMatch;
        SharedPreferences sharedpreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedpreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
        String activeSettingName = sharedpreferences.getString("settingScout", "Default ");
        // Reads back the name just committed, using "Default " when it is absent, and loads those
        // settings into the active match.
        match.setSettings(mainController.loadSettings(activeSettingName != null ? activeSettingName : str));
        mainController.saveMatch(match, System.currentTimeMillis());
        Object obj2 = names.get(position);
        Intrinsics.checkNotNullExpressionValue(obj2, "names[position]");
        String settingName = (String) obj2;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // The title is upper-cased with the device's default locale, so "Beach" becomes "BEACH";
        // the message keeps the original case.
        String upperName = settingName.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperName, "(this as java.lang.String).toUpperCase(locale)");
        ErrorDialogFragment.newInstance(upperName, owner.getString(R.string.nowActive) + " " + (String) names.get(position)).show(owner.getParentFragmentManager(), "errorDialog");
        owner.refreshList();
        return;
      }
    }
  }

    /**
     * Both branches store the same three values, so mode only matters later, in onClick.
     */
    public DialogChoiceListener(final ArrayList names, final Integer position, final SettingScoutFragment owner, final int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.names = names;
            this.position = position;
            this.owner = owner;
            return;
        }
        this.names = names;
        this.position = position;
        this.owner = owner;
    }
}
