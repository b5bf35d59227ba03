/*
 * Clears either the stored match team or the stored match season for an ArchiveFragment, then
 * refreshes that fragment's list and closes the dialog. When resetTeam is true it writes an empty
 * string under "matchteam" and restores the team button's prompt label. Otherwise it writes 0
 * under "matchanno" and restores the season button's label. Both paths then rebuild
 * fragment.matchIds from MainController.allMatches through getMatchIdsFiltered and notify the
 * adapter.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.databinding.ChampionshipSeasonBinding;
import app.firebase.MainController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetTeamSeasonAction extends Lambda implements Function0 {
    /**
     * Picks which preference and which button invoke resets; fixed at construction.
     */
    public final boolean resetTeam;
    public final ArchiveFragment fragment;
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        String text;
        NSImageButton nSImageButton;
        if (this.resetTeam) {
            String matchTeam = "";
            Intrinsics.checkNotNullParameter(matchTeam, "matchTeam");
            SharedPreferences.Editor edit = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(edit, "context().getSharedPrefe…ces(PREFS_NAME, 0).edit()");
            // commit() writes synchronously, so the stored value is in place before the filtered
            // list is rebuilt below.
            edit.putString("matchteam", matchTeam).commit();
            ChampionshipSeasonBinding championshipSeasonBinding = this.fragment.binding;
            // The fragment's binding must still be set; invoking this after its view is gone
            // throws here.
            Intrinsics.checkNotNull(championshipSeasonBinding);
            nSImageButton = (NSImageButton) championshipSeasonBinding.teamButton;
            text = this.fragment.getString(R.string.selectTeam);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.selectTeam)");
        } else {
            SharedPreferences.Editor edit = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(edit, "context().getSharedPrefe…ces(PREFS_NAME, 0).edit()");
            edit.putInt("matchanno", 0).commit();
            ChampionshipSeasonBinding championshipSeasonBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(championshipSeasonBinding2);
            NSImageButton nSImageButton2 = (NSImageButton) championshipSeasonBinding2.seasonButton;
            text = this.fragment.getString(R.string.selectSeason);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.selectSeason)");
            nSImageButton = nSImageButton2;
        }
        nSImageButton.setText(text);
        // The list is cleared and refilled in place rather than replaced, so the adapter is
        // notified about the same list object the fragment holds.
        this.fragment.matchIds.clear();
        this.fragment.matchIds.addAll(MainController.Companion.getMatchIdsFiltered(MainController.allMatches));
        RecyclerView.Adapter adapter = this.fragment.adapter;
        // A missing adapter only skips the refresh; the dialog is still dismissed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ResetTeamSeasonAction(boolean resetTeam, ArchiveFragment archiveFragment, AlertDialog dialog) {
        super(0);
        this.resetTeam = resetTeam;
        this.fragment = archiveFragment;
        this.dialog = dialog;
    }
}
