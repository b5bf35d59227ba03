/*
 * Makes the default scout setting active for the current match. The dialog stores "Default " under
 * settingScout in myPrefs and shows a confirmation. It then reads the setting back, applies the
 * matching settings to the active match and saves it. Finally it refreshes the fragment and
 * dismisses the dialog.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.ErrorDialogFragment;
import app.firebase.MainController;
import prefs.PrefsHelper2;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyDefaultSettingAction extends Lambda implements Function0 {
    public final SettingScoutFragment this$0;
    public final AlertDialog $dialog;

    public ApplyDefaultSettingAction(SettingScoutFragment settingScoutFragment, AlertDialog alertDialog) {
        super(0);
        this.this$0 = settingScoutFragment;
        this.$dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        String str = "Default ";
        SharedPreferences.Editor edit = App.getAppContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
        // commit writes before returning, unlike apply, so the read-back below runs after the
        // write.
        edit.putString("settingScout", str).commit();
        String string = this.this$0.getString(R.string.defaultSetting);
        ErrorDialogFragment.newInstance(string, Intrinsics.stringPlus(this.this$0.getString(R.string.nowActive), " Default")).show(this.this$0.getParentFragmentManager(), "errorDialog");
        MainController mainController = MainController.INSTANCE;
        Match match = MainController.activeMatch;
        // A null result falls back to the same "Default " value that was just written.
        String savedSetting = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "settingScout", str);
        match.setSettings(mainController.getSettings(savedSetting != null ? savedSetting : str));
        // Saved with the current wall-clock time in milliseconds.
        mainController.saveMatch(match, System.currentTimeMillis());
        this.this$0.refreshUi();
        // The dialog is closed only after the match is saved and the UI is refreshed.
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
