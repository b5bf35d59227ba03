/*
 * Builds and shows the options dialog for one named setting, chosen by index from the names list.
 * Edit and delete buttons are always added. An activate button is added only when the entry
 * differs from the setting stored under settingScout in preferences. Each button gets a
 * DialogChoiceListener with mode 0, 1 or 2, and the dialog that produced the choice is dismissed
 * just before the new one is shown.
 */
package app.scout;

import android.content.Context;


import com.drabevik.nsvolleyscoutpro.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AlertDialog;

public final class PointMenuDialogAction extends Lambda implements Function0 {

    public final SettingScoutFragment fragment;

    public final ArrayList<String> names;

    public final Integer selected;

    public final AlertDialog dialog;

    public PointMenuDialogAction(SettingScoutFragment fragment, ArrayList<String> names, Integer selected, AlertDialog dialog) {
        super(0);
        this.fragment = fragment;
        this.names = names;
        this.selected = selected;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        Context context = this.fragment.getContext();
        // Throws when the fragment has no context, because the builder needs one.
        Intrinsics.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence title = this.names.get(this.selected);
        builder.setTitle(title);
        builder.setIcon(R.mipmap.ic_launcher);
        DialogChoiceListener editListener = new DialogChoiceListener(this.names, this.selected, this.fragment, 0);
        builder.setPositiveButton(R.string.editName, editListener);
        DialogChoiceListener deleteListener = new DialogChoiceListener(this.names, this.selected, this.fragment, 1);
        builder.setNegativeButton(R.string.delete, deleteListener);
        Object name = this.names.get(this.selected);
        // A missing preference reads as "Default " with its trailing space, and the same fallback
        // replaces a null return, so the comparison always has a string.
        String activeName = prefs.PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "settingScout", "Default ");
        // The active setting cannot be activated again
        if (!Intrinsics.areEqual(name, activeName != null ? activeName : "Default ")) {
            DialogChoiceListener activateListener = new DialogChoiceListener(this.names, this.selected, this.fragment, 2);
            builder.setNeutralButton(R.string.activate, activateListener);
        }
        this.dialog.dismiss();
        builder.create().show();
        return Unit.INSTANCE;
    }
}
