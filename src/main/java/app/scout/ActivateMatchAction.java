/*
 * Makes the scout setting currently named in shared preferences the active match's settings.
 * invoke loads that setting's values through MainController and puts them on
 * MainController.activeMatch. It then saves the match with the current time, redraws the fragment,
 * tells the user which setting is now active and closes the confirming dialog.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import java.util.Locale;

import app.dialogs.ErrorDialogFragment;
import app.firebase.MainController;
import app.firebase.SharedPreferencesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivateMatchAction extends Lambda<Unit> implements Function0<Unit> {

    public final SettingScoutFragment fragment;
    public final AlertDialog dialog;

    public ActivateMatchAction(SettingScoutFragment fragment, AlertDialog alertDialog) {
        super(0);
        this.fragment = fragment;
        this.dialog = alertDialog;
    }
    @Override
    public Unit invoke() {
        MainController manager = MainController.INSTANCE;
        Match activeMatch = MainController.activeMatch;
        // The settings are applied before saveMatch so that the saved match already carries them.
        activeMatch.setSettings(manager.loadSettings(SharedPreferencesKt.getSettingScout()));
        manager.saveMatch(activeMatch, System.currentTimeMillis());
        fragment.refreshUi();
        String setting = SharedPreferencesKt.getSettingScout();
        Locale defaultLocale = Locale.getDefault();
        String upperCase = setting.toUpperCase(defaultLocale);
        // The title is the setting name upper-cased in the device locale, and the message puts the
        // name after the nowActive text.
        ErrorDialogFragment.newInstance(upperCase, fragment.getString(R.string.nowActive) + ' ' + SharedPreferencesKt.getSettingScout()).show(fragment.getParentFragmentManager(), "errorDialog");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
