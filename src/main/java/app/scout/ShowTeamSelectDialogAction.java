/*
 * Plays a menu sound and opens a dialog for picking a team to copy defense from. The list offers
 * only the teams in MainController.teamList that are not part of the active match. Teams and their
 * labels are collected in two parallel lists. The teams go to CopyDialogCallback and the labels to
 * StringSelectAdapter, so a selected row index maps to the team at the same index.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;
import app.scout.adapters.TeamMatchUtils;
import app.ui.ClickBinder;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTeamSelectDialogAction extends Lambda implements Function0 {
    public final SetupTeam1Fragment this$0;

    public ShowTeamSelectDialogAction(SetupTeam1Fragment setupTeam1Fragment) {
        super(0);
        this.this$0 = setupTeam1Fragment;
    }

    @Override
    public Object invoke() {
        // MediaPlayer.create can return null, in which case the sound is skipped; the completion
        // listener handles the player once playback ends.
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getAppContext(), R.raw.menu);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            mediaPlayer.start();
        }
        View inflate = LayoutInflater.from(this.this$0.getContext()).inflate(R.layout.dialog_team_select, null);
        AlertDialog create = new AlertDialog.Builder(this.this$0.requireContext(), R.style.AnimDialog).create();
        create.setTitle(this.this$0.getString(R.string.copyDefenseFrom));
        create.setIcon(R.mipmap.ic_launcher);
        create.setView(inflate);
        ((NSImageButton) inflate.findViewById(R.id.teamSelectAddTeam)).setVisibility(View.GONE);
        ((TextView) inflate.findViewById(R.id.teamSelectNoTeam)).setVisibility(View.GONE);
        TextView findViewById = (TextView) inflate.findViewById(R.id.teamSelectCancel);
        // Cancel only closes the dialog.
        ClickBinder.bind(findViewById, new DismissDialogAction(create));
        // arrayList2 holds the teams and arrayList3 their labels, kept index-aligned by adding to
        // both in the same step.
        ArrayList<Team> arrayList2 = new ArrayList<>();
        ArrayList<String> arrayList3 = new ArrayList<>();
        // Offer only the teams that are not already in the active match
        for (Team next : MainController.teamList) {
            String idSquadra = next.getIdSquadra();
            if (!TeamMatchUtils.isTeamInMatch(MainController.activeMatch, idSquadra)) {
                arrayList2.add(next);
                // The label is "Name (Category - Season)"; an empty category shows the lowercase
                // "unspecified" string in its place.
                arrayList3.add(Intrinsics.areEqual(next.getCategoriaSquadra(), "") ? next.getNomeSquadra() + " (" + this.this$0.getString(R.string.unspecified).toLowerCase(Locale.getDefault()) + " - " + next.getAnnoStagione() + ')' : next.getNomeSquadra() + " (" + next.getCategoriaSquadra() + " - " + next.getAnnoStagione() + ')');
            }
        }
        // The callback gets the filtered teams, the dialog and the fragment, so a chosen row can
        // be resolved and the dialog closed.
        CopyDialogCallback copyDialogCallback = new CopyDialogCallback(arrayList2, create, this.this$0);
        StringSelectAdapter stringSelectAdapter = new StringSelectAdapter(arrayList3, copyDialogCallback);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.teamSelectTeamList);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext(), 1, false));
        recyclerView.setAdapter(stringSelectAdapter);
        recyclerView.scrollToPosition(0);
        // Shown only after the list is populated and attached.
        create.show();
        return Unit.INSTANCE;
    }
}
