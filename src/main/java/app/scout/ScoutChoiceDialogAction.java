/*
 * Checks whether the current user may start another scouted match and, if so, asks which scouting
 * tool to use. It counts the matches from MainController whose owner equals the "userid"
 * preference, then compares that count with the "maxMatches" preference, default 60. Below the
 * limit it plays the menu sound and shows a two-button dialog whose buttons run
 * DismissLoaderAction2 or DismissAndLaunchAction. At or above the limit it shows an UpgradeDialog
 * titled with the matches string.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import kotlin.jvm.internal.Intrinsics;
import app.ui.ClickBinder;
import kotlin.Unit;
import app.dialogs.UpgradeDialog;
import app.firebase.MainController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.pdf.coroutines.MediaPlayerStopListener;
import prefs.PrefsHelper;
import prefs.PrefsHelper2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ScoutChoiceDialogAction extends Lambda implements Function0 {
    public final ScoutFragment fragment;

    @Override
    public Object invoke() {
        Map<String, Match> matchMap = MainController.Companion.getMatchesById();
        Map userMatchMap=(Map)(new LinkedHashMap());

        // keep only the matches owned by the current user
        for (Map.Entry entry : matchMap.entrySet()) {
            String matchOwner = ((Match)entry.getValue()).getOwner();
            String id = "";
            // The user id is read again for each entry, and a null result is replaced by the empty
            // string before comparing.
            String storedId = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
            if (storedId != null) {
                id = storedId;
            }

            if (Intrinsics.areEqual(matchOwner, id)) {
                userMatchMap.put(entry.getKey(), entry.getValue());
            }
        }

        // The comparison is strictly less than: with the default limit of 60, a user owning 59
        // matches gets the choice dialog and one owning 60 gets the upgrade dialog.
        if(userMatchMap.size()<PrefsHelper.getInt("myPrefs",0,"context().getSharedPreferences(PREFS_NAME, 0)","maxMatches",60)){
            ScoutFragment fragment = this.fragment;
            MediaPlayer mediaPlayer = MediaPlayer.create(App.context(), R.raw.menu);
            // MediaPlayer.create returns null when the sound cannot be loaded; the dialog is still
            // shown, just without sound.
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.instance);
                mediaPlayer.start();
            }
            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
            // The AnimDialog style is applied through the builder; the dialog is created now and
            // shown only after both buttons are bound.
            AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext(), R.style.AnimDialog).create();
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle(fragment.getString(R.string.pickYourFavorite));
            View view = inflater.inflate(R.layout.my_textview_dialog, null);
            dialog.setView(view);
            ((TextView) view.findViewById(R.id.myTextViewText)).setText(fragment.getString(R.string.chooseScoutingTool));
            TextView freeformButton = (TextView) view.findViewById(R.id.myTaxtViewOk);
            freeformButton.setText("FREEFORM SCOUT");
            ClickBinder.bind(freeformButton, new DismissLoaderAction2(fragment, dialog));
            TextView oneClickButton = (TextView) view.findViewById(R.id.myTaxtViewAnnulla);
            oneClickButton.setText("ONE CLICK SCOUT");
            ClickBinder.bind(oneClickButton, new DismissAndLaunchAction(dialog, fragment));
            dialog.show();
        }else{
            String title=this.fragment.getString(R.string.matches);
            Intrinsics.checkNotNullExpressionValue(title,"getString(R.string.matches)");
            // getParentFragmentManager requires the fragment to be attached; the dialog is shown
            // under the tag "upgradeDialog".
            UpgradeDialog.newInstance(title).show(fragment.getParentFragmentManager(),"upgradeDialog");
        }
        return Unit.INSTANCE;
    }

    public ScoutChoiceDialogAction(ScoutFragment scoutFragment) {
        super(0);
        this.fragment = scoutFragment;
    }
}
