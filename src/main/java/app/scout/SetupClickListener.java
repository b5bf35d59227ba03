/*
 * Handles clicks on the scout settings fragment, with the action set at construction choosing the
 * behaviour. Action 0 plays the menu sound and opens a dialog for picking among the saved scout
 * settings. Its title shows the active setting name from shared preferences, and its list holds
 * the keys of MainController.settingsByName. Action 1 only saves the settings. Action 2 and any
 * other value save the settings, step settingType forward or back through 0 to 5 with wrap-around,
 * swap the switcher image and animations, and call refreshUi.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Set;

import app.binding.ScoutBinding;
import app.ui.ClickBinder;
import app.firebase.MainController;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;

public final class SetupClickListener implements View.OnClickListener {
    /**
     * 0 opens the dialog, 1 saves, 2 steps forward, and any other value steps back.
     */
    public final int action;
    public final SettingScoutFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SettingScoutFragment settingFragment = this.fragment;
                // reading the static field keeps the fragment class initialised
                int init = SettingScoutFragment.defaultSettingType;
                MediaPlayer mediaPlayer = MediaPlayer.create(App.context(), R.raw.menu);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
                    mediaPlayer.start();
                }
                // The view is inflated without a parent; the dialog adopts it through setView
                // below.
                View dialogView = LayoutInflater.from(settingFragment.getContext()).inflate(R.layout.dialog_team_select, null);
                // requireContext throws IllegalStateException when the fragment is not attached.
                Context context = settingFragment.requireContext();
                AlertDialog dialog = new AlertDialog.Builder(context, R.style.AnimDialog).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                StringBuilder sb = new StringBuilder();
                sb.append(settingFragment.getString(R.string.nowActive));
                sb.append(' ');
                SharedPreferences sharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                // Reads the "settingScout" key from the "myPrefs" file. "Default " is used when
                // the key is absent or null, so a stored "Beach" gives a title ending in "Beach".
                String string = sharedPreferences.getString("settingScout", "Default ");
                if (string == null) {
                    string = "Default ";
                }
                sb.append(string);
                dialog.setTitle(sb.toString());
                dialog.setView(dialogView);
                NSImageButton addButton = (NSImageButton) dialogView.findViewById(R.id.teamSelectAddTeam);
                String message = settingFragment.getString(R.string.addSetting);
                addButton.setText(message);
                addButton.setIconResource(R.drawable.ic_setting_scout_icon);
                TextView defaultView = (TextView) dialogView.findViewById(R.id.teamSelectNoTeam);
                defaultView.setText(settingFragment.getString(R.string.defaultSetting));
                TextView cancelView = (TextView) dialogView.findViewById(R.id.teamSelectCancel);
                // Each button gets its own action holding the same dialog, so every path can close
                // it.
                ClickBinder.bind(addButton, new ConfirmDismissAction(settingFragment, dialog));
                ClickBinder.bind(defaultView, new ApplyDefaultSettingAction(settingFragment, dialog));
                ClickBinder.bind(cancelView, new DismissDialogAction(dialog));
                Set keySet = MainController.settingsByName.keySet();
                // The keys are copied into one list, which both the adapter and
                // ActionSelectListener receive, so a row position names the same setting in both.
                ArrayList stringList = new ArrayList(keySet);
                StringSelectAdapter adapter = new StringSelectAdapter(stringList, new ActionSelectListener(settingFragment, stringList, dialog));
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.teamSelectTeamList);
                recyclerView.setLayoutManager(new LinearLayoutManager(App.context(), 1, false));
                recyclerView.setAdapter(adapter);
                // A new dialog always opens at the top of the list.
                recyclerView.scrollToPosition(0);
                dialog.show();
                return;
            }
            case 1: {
                SettingScoutFragment settingFragment = this.fragment;
                int init = SettingScoutFragment.defaultSettingType;
                // Saving runs before settingType changes, so it happens while settingType still
                // names the page being left.
                settingFragment.saveSettings();
                return;
            }
            case 2: {
                SettingScoutFragment settingFragment = this.fragment;
                int init = SettingScoutFragment.defaultSettingType;
                settingFragment.saveSettings();
                ScoutBinding scoutBinding = settingFragment.binding;
                // Stepping forward slides the new image in from the right and the old one out to
                // the left; the backward branch swaps the two animations.
                scoutBinding.imageSwitcher.setInAnimation(settingFragment.slideInRight);
                ScoutBinding scoutBinding2 = settingFragment.binding;
                scoutBinding2.imageSwitcher.setOutAnimation(settingFragment.slideOutLeft);
                int settingType = settingFragment.settingType;
                // Wraps from 5 to 0; for example, 2 becomes 3 and 5 becomes 0. valueIndexes
                // therefore needs at least six entries.
                settingFragment.settingType = settingType < 5 ? settingType + 1 : 0;
                ScoutBinding scoutBinding3 = settingFragment.binding;
                scoutBinding3.imageSwitcher.setImageResource(settingFragment.valueIndexes[settingFragment.settingType]);
                settingFragment.animateForward = true;
                settingFragment.refreshUi();
                return;
            }
            default: {
                SettingScoutFragment settingFragment = this.fragment;
                int init = SettingScoutFragment.defaultSettingType;
                settingFragment.saveSettings();
                ScoutBinding scoutBinding4 = settingFragment.binding;
                scoutBinding4.imageSwitcher.setInAnimation(settingFragment.slideOutLeft);
                ScoutBinding scoutBinding5 = settingFragment.binding;
                scoutBinding5.imageSwitcher.setOutAnimation(settingFragment.slideInRight);
                int settingType = settingFragment.settingType;
                // Wraps from 0 to 5; for example, 3 becomes 2 and 0 becomes 5.
                settingFragment.settingType = settingType > 0 ? settingType - 1 : 5;
                ScoutBinding scoutBinding6 = settingFragment.binding;
                scoutBinding6.imageSwitcher.setImageResource(settingFragment.valueIndexes[settingFragment.settingType]);
                settingFragment.animateForward = false;
                settingFragment.refreshUi();
                return;
            }
        }
    }

    public SetupClickListener(SettingScoutFragment settingScoutFragment, int i) {
        this.action = i;
        this.fragment = settingScoutFragment;
    }
}
