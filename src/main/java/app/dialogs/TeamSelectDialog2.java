/*
 * Lets the user pick which team fills slot 1 or slot 2 of a match, as given by the team argument.
 * It lists every team in MainController.teamList except those already set as team1Id or team2Id,
 * and writes the choice back to MainController before telling the host activity through
 * TeamSelectListener2. The host must implement that interface, and the fragment needs arguments
 * holding team. Other buttons add a team within a limit read from preferences, pick no team, or
 * cancel.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import callbacks.IntegerCallback;
import app.callbacks.TeamSelectListener2;
import app.ui.ClickBinder;
import app.firebase.MainController;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeamSelectDialog2 extends DialogFragment {

    /**
     * Set in onAttach; every click handler below calls it, so they rely on the fragment being
     * attached.
     */
    public TeamSelectListener2 mListener;

    // The host activity receives the dialog's events
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that doesn't implement the interface fails here, at attach time, instead of
            // on the first click.
            mListener = (TeamSelectListener2) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        MediaPlayer activeSound = MediaPlayer.create(App.context(), R.raw.menu);

        if (activeSound != null) {
            activeSound.setOnCompletionListener(MediaPlayerStopListener.instance);
            activeSound.start();
        }

        // Values other than 1 are treated as slot 2 by every handler below; without arguments
        // requireNonNull throws.
        final int teamNumber = Objects.requireNonNull(getArguments()).getInt("team");

        final ArrayList<Team> loopableTeamList = new ArrayList<>();

        // Teams already in either slot are left out, so one team can't fill both; with ids A, B
        // and C and team1Id B, the list shows A and C.
        for (Team team : MainController.teamList) {
            if (!Objects.equals(team.getIdSquadra(), MainController.team1Id)
                    && !Objects.equals(team.getIdSquadra(), MainController.team2Id)) {
                loopableTeamList.add(team);
            }
        }

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_team_select, null);

        final AlertDialog dialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.AnimDialog)
                .create();

        dialog.setTitle(getString(R.string.selectTeam));
        dialog.setIcon(R.mipmap.ic_launcher);

        dialog.setView(rootView);

        LinearLayout listLayout = rootView.findViewById(R.id.teamSelectTeamListLayout);

        MainController.INSTANCE.setViewHeightFraction(listLayout, 2.0);

        NSImageButton add = rootView.findViewById(R.id.teamSelectAddTeam);
        String addText = getResources().getString(R.string.addTeam);

        add.setText(addText);

        ClickBinder.bind(add, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The count of team ids is checked against maxTeams from myPrefs, 30 when unset:
                // with 30 ids and no stored limit the add is refused with a toast, with 29 it goes
                // on to onAddTeam.
                if (MainController.INSTANCE.getTeamIds().size()
                        < App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("maxTeams", 30)) {
                    mListener.onAddTeam(TeamSelectDialog2.this);
                } else {
                    Toast.makeText(getContext(), getString(R.string.maxReached, getString(R.string.teams)),
                            Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            }
        });

        TextView noTeam = rootView.findViewById(R.id.teamSelectNoTeam);

        ClickBinder.bind(noTeam, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The slot gets the fixed id team1 or team2 instead of a listed team. The dialog
                // isn't dismissed here; the listener receives the fragment to close it.
                if (teamNumber == 1) {
                    MainController.INSTANCE.setTeam1Id("team1");
                    mListener.onTeamChosen(TeamSelectDialog2.this);
                } else {
                    MainController.INSTANCE.setTeam2Id("team2");
                    mListener.onTeamChosen(TeamSelectDialog2.this);
                }
                return Unit.INSTANCE;
            }
        });

        TextView cancel = rootView.findViewById(R.id.teamSelectCancel);

        ClickBinder.bind(cancel, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });

        ArrayList<String> teamNames = new ArrayList<>();
        // teamNames is built in the same order as loopableTeamList, so an adapter position indexes
        // both lists.
        for (Team team : loopableTeamList) {
            String nomeAnno;
            // Each label reads name (category - season); a blank category shows the lowercased
            // unspecified string instead, giving name (unspecified - season).
            if (Objects.equals(team.getCategoriaSquadra(), "")) {
                nomeAnno = team.getNomeSquadra() + " (" +
                        App.context().getString(R.string.unspecified).toLowerCase(Locale.getDefault()) + " - " +
                        team.getAnnoStagione() + ")";
            } else {
                nomeAnno =
                        (team.getNomeSquadra() + " (" + team.getCategoriaSquadra() + " - " + team.getAnnoStagione() + ")");
            }
            teamNames.add(nomeAnno);
        }

        IntegerCallback onTeamSelected = new IntegerCallback() {
            @Override
            public void onResult(Integer index) {
                // A null index from the adapter selects nothing and leaves the dialog open.
                if (index != null) {
                    if (teamNumber == 1) {
                        MainController.INSTANCE.setTeam1Id(loopableTeamList.get(index).getIdSquadra());
                        mListener.onTeamChosen(TeamSelectDialog2.this);
                    } else {
                        MainController.INSTANCE.setTeam2Id(loopableTeamList.get(index).getIdSquadra());
                        mListener.onTeamChosen(TeamSelectDialog2.this);
                    }
                }
            }
        };
        StringSelectAdapter adapter = new StringSelectAdapter(teamNames, onTeamSelected);
        RecyclerView teamSelectTeamList = rootView.findViewById(R.id.teamSelectTeamList);
        teamSelectTeamList.setLayoutManager(new LinearLayoutManager(App.context(), LinearLayoutManager.VERTICAL, false));
        teamSelectTeamList.setAdapter(adapter);
        // Starts the list at its first team.
        teamSelectTeamList.scrollToPosition(0);

        return dialog;
    }
}
