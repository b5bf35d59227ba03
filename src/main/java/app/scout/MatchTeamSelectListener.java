/*
 * Handles a position picked in a list dialog on the archive screen. The picked name goes onto the
 * team button or the season button, and the matching value is saved to private preferences. The
 * screen's match list is then rebuilt from the filtered ids and the dialog closes. The isHome
 * flag, fixed at construction, decides which of the two filters the pick sets. The names list must
 * share its indices with the matchTeams list, and in season mode with MainController's
 * getMatchAnnoList.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import callbacks.IntegerCallback;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.ChampionshipSeasonBinding;

import java.util.ArrayList;

public final class MatchTeamSelectListener implements IntegerCallback {
    public final AlertDialog dialog;
    public final boolean isHome;
    public final ArrayList<MatchTeam> matchTeams;
    public final ArrayList<String> names;
    public final ArchiveFragment screen;

    public MatchTeamSelectListener(boolean z, ArchiveFragment screen, ArrayList<String> arrayList, ArrayList<MatchTeam> arrayList2, AlertDialog alertDialog) {
        this.isHome = z;
        this.screen = screen;
        this.names = arrayList;
        this.matchTeams = arrayList2;
        this.dialog = alertDialog;
    }

    @Override
    public void onResult(Integer num) {
        // A null position means nothing was picked, so no button, preference or list changes and
        // the dialog stays open.
        if (num != null) {
            boolean homeSelected = this.isHome;
            ArchiveFragment screen = this.screen;
            ArrayList<String> arrayList = this.names;
            ArrayList<MatchTeam> arrayList2 = this.matchTeams;
            AlertDialog alertDialog = this.dialog;
            // The position indexes names and either matchTeams or the anno list, and an index past
            // the end of any of them throws IndexOutOfBoundsException.
            int iIntValue = num.intValue();
            if (homeSelected) {
                ChampionshipSeasonBinding binding = screen.binding;
                Intrinsics.checkNotNull(binding);
                NSImageButton nSImageButton = (NSImageButton) binding.teamButton;
                String str = arrayList.get(iIntValue);
                Intrinsics.checkNotNullExpressionValue(str, "names[position]");
                nSImageButton.setText(str);
                String matchTeamId = arrayList2.get(iIntValue).getIdSquadra();
                Intrinsics.checkNotNullParameter(matchTeamId, "matchTeam");
                SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe…ces(PREFS_NAME, 0).edit()");
                // commit() writes synchronously, so the new value is already in preferences when
                // the list is rebuilt below.
                editor.putString("matchteam", matchTeamId).commit();
            } else {
                ChampionshipSeasonBinding binding2 = screen.binding;
                Intrinsics.checkNotNull(binding2);
                NSImageButton nSImageButton2 = (NSImageButton) binding2.seasonButton;
                String str2 = arrayList.get(iIntValue);
                Intrinsics.checkNotNullExpressionValue(str2, "names[position]");
                nSImageButton2.setText(str2);
                Object arrayListMatchAnno = MainController.INSTANCE.getMatchAnnoList().get(iIntValue);
                Intrinsics.checkNotNullExpressionValue(arrayListMatchAnno, "matchAnnoList[position]");
                // Each anno list entry is read as a Number and stored as an int under key
                // matchanno, for example the entry at position 2 when the third name is picked.
                int iIntValue2 = ((Number) arrayListMatchAnno).intValue();
                SharedPreferences.Editor editor2 = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor2, "context().getSharedPrefe…ces(PREFS_NAME, 0).edit()");
                editor2.putInt("matchanno", iIntValue2).commit();
            }
            // The screen's list is cleared and refilled in place rather than replaced, so an
            // adapter bound to it keeps seeing the same list; a null adapter only skips the
            // redraw.
            screen.items.clear();
            screen.items.addAll(MainController.INSTANCE.getMatchIdsFiltered(MainController.allMatches));
            RecyclerView.Adapter adapter = screen.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The dialog is dismissed only after the list and adapter are updated.
            alertDialog.dismiss();
        }
    }
}
