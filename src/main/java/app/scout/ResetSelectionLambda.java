/*
 * Clears one filter of the teams screen and rebuilds the team list. pickerType 0 resets the
 * championship button label and stores an empty "categoria". Any other value resets the season
 * button and stores 0 for "anno". Both paths write to the "myPrefs" preferences; then the
 * activity's model, the fragment's team list and its adapter are refreshed, and the dialog is
 * dismissed.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.databinding.FragmentLayoutBinding;

import java.util.List;

public final class ResetSelectionLambda extends Lambda implements Function0 {
    public final AlertDialog dialog;
    public final int pickerType;
    public final TeamsFragment screen;

    @Override
    public Object invoke() {
        if (this.pickerType == 0) {
            FragmentLayoutBinding binding = this.screen.binding;
            Intrinsics.checkNotNull(binding);
            NSImageButton championshipButton = (NSImageButton) binding.selectChampionship;
            String label = this.screen.getString(R.string.selectChampionship);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.selectChampionship)");
            championshipButton.setText(label);
            Intrinsics.checkNotNullParameter("", "categoria");
            // commit() writes synchronously, so the cleared value is stored before the team list
            // is rebuilt below.
            SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
            editor.putString("categoria", "").commit();
        } else {
            // Any pickerType other than 0, such as 1 or 5, lands in this branch.
            FragmentLayoutBinding binding = this.screen.binding;
            Intrinsics.checkNotNull(binding);
            NSImageButton seasonButton = (NSImageButton) binding.selectSeason;
            String label2 = this.screen.getString(R.string.selectSeason);
            Intrinsics.checkNotNullExpressionValue(label2, "getString(R.string.selectSeason)");
            seasonButton.setText(label2);
            SharedPreferences.Editor editor2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(editor2, "context().getSharedPrefe\u2026ces(PREFS_NAME, 0).edit()");
            editor2.putInt("anno", 0).commit();
        }
        // The model rebuilds the filtered team list under the filter just stored.
        ((com.drabevik.nsvolleyscoutpro.Screen1) this.screen.requireActivity()).getFirstScreenModel().setTeamList(MainController.INSTANCE.getCachedTeams());
        // The fragment's list is emptied and refilled in place from MainController.teamList, and
        // notifyDataSetChanged then redraws the new content.
        this.screen.teams.clear();
        List<Team> list = this.screen.teams;
        list.addAll(MainController.teamList);
        this.screen.getTeamAdapter().notifyDataSetChanged();
        // The dialog closes only after the list is refreshed, so it stays open if any step above
        // throws.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ResetSelectionLambda(int i, TeamsFragment listAdapterScreen, AlertDialog alertDialog) {
        super(0);
        this.pickerType = i;
        this.screen = listAdapterScreen;
        this.dialog = alertDialog;
    }
}
