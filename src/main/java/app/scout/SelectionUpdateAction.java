/*
 * Applies a choice from the teams screen's picker after the delay set by IntegerSelectionCallback.
 * A which of 0 treats the index as a category and any other value as a season. The chosen value is
 * shown on its button and saved in the "myPrefs" preferences. The team list model and the
 * fragment's team list are then reloaded, the adapter redrawn and the dialog closed.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.List;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectionUpdateAction extends Lambda implements Function0 {
    public final int $which;
    public final TeamsFragment this$0;
    /**
     * Index into MainController's category or season list; it is non-null when built by
     * IntegerSelectionCallback, which drops null results.
     */
    public final Integer $select;
    public final AlertDialog $dialog;

    public SelectionUpdateAction(int which, TeamsFragment fragment, Integer select, AlertDialog dialog) {
        super(0);
        this.$which = which;
        this.this$0 = fragment;
        this.$select = select;
        this.$dialog = dialog;
    }

    @Override
    public Object invoke() {
        if (this.$which == 0) {
            NSImageButton nSImageButton = (NSImageButton) this.this$0.binding.selectChampionship;
            MainController mainController = MainController.INSTANCE;
            nSImageButton.setText(mainController.getCategories().get(this.$select));
            MainController mainController2 = MainController.INSTANCE;
            // The same lookup is repeated to get the value stored under "categoria".
            String categoria = mainController2.getCategories().get(this.$select);
            SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            // commit writes synchronously on this thread; its boolean result is ignored.
            prefs.edit().putString("categoria", categoria).commit();
        } else {
            NSImageButton nSImageButton2 = (NSImageButton) this.this$0.binding.selectSeason;
            MainController mainController3 = MainController.INSTANCE;
            // The Integer at the chosen index is shown as its decimal text.
            nSImageButton2.setText(String.valueOf(mainController3.getSeasons().get(this.$select.intValue()).intValue()));
            MainController mainController4 = MainController.INSTANCE;
            int anno = mainController4.getSeasons().get(this.$select).intValue();
            SharedPreferences prefs2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            // Stored as an int under "anno", so later reads of that key must use getInt.
            prefs2.edit().putInt("anno", anno).commit();
        }
        // The list is cleared and refilled from MainController.teamList, so it mirrors that list
        // at this moment.
        // The model rebuilds the filtered team list under the filter just stored.
        ((com.drabevik.nsvolleyscoutpro.Screen1) this.this$0.requireActivity()).getFirstScreenModel().setTeamList(MainController.INSTANCE.getCachedTeams());
        this.this$0.teams.clear();
        List<Team> teams = this.this$0.teams;
        teams.addAll(MainController.teamList);
        // notifyDataSetChanged rebinds every row, since the list contents were fully replaced.
        this.this$0.getTeamAdapter().notifyDataSetChanged();
        // The picker closes only after the new value is saved and shown.
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
