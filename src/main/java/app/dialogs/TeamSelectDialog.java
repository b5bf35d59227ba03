/*
 * Builds the team picker: it plays the menu sound, labels each team in MainController.teamList and
 * wires the add, no-team and cancel entries of the shared layout. onAttach stores the host as the
 * TeamSelectListener that the row callback and both TeamSelectClickListener entries call. Picking
 * a row reports the team's id. Add and no-team go through TeamSelectClickListener with a 500 ms
 * delay, and cancel only dismisses through DismissClickListener.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import callbacks.IntegerCallback;
import app.listeners.TeamSelectListener;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class TeamSelectDialog extends DialogFragment {
    public static final int DEFAULT_ARG = 0;
    public TeamSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        MediaPlayer player;
        if ((player = MediaPlayer.create(App.context(), R.raw.menu)) != null) {
            player.setOnCompletionListener(MediaPlayerStopListener.instance);
            player.start();
        }

        // The shared list is read directly and indexed again when a row is tapped, so it must hold
        // the same teams in the same order then as when the labels were built.
        final ArrayList<Team> teams = MainController.teamList;

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        final View dialogView = inflater.inflate(R.layout.dialog_team_select, null);
        Context context = this.getContext();
        Objects.requireNonNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AnimDialog);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(this.getString(R.string.selectTeam));
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(dialogView);
        LinearLayout listLayout = dialogView.findViewById(R.id.teamSelectTeamListLayout);
        MainController.INSTANCE.setViewHeightFraction(listLayout, 2.0);
        NSImageButton addButton = (NSImageButton)dialogView.findViewById(R.id.teamSelectAddTeam);
        addButton.setVisibility(View.VISIBLE);
        String addText = this.getResources().getString(R.string.addTeam);
        addButton.setText(addText);
        // Kind 0 selects the add branch of TeamSelectClickListener.
        addButton.setOnClickListener(new TeamSelectClickListener(this, 0));
        TextView noTeam = (TextView)dialogView.findViewById(R.id.teamSelectNoTeam);
        noTeam.setText(this.getString(R.string.setNoTeam));
        // Kind 1 falls into the listener's default branch, which reports that no team is selected.
        noTeam.setOnClickListener(new TeamSelectClickListener(this, 1));
        TextView cancel = (TextView)dialogView.findViewById(R.id.teamSelectCancel);
        cancel.setOnClickListener(new DismissClickListener(dialog, 0));
        ArrayList<String> labels = new ArrayList<>();

        // Label: "name (category - season)", with a placeholder when the category is empty
        for (Team team : teams) {
            String label;
            // With an empty category, the localized unspecified text is lowercased with the
            // default locale and put in the category slot, keeping the "name (category - season)"
            // shape.
            if ("".equals(team.getCategoriaSquadra())) {
                StringBuilder labelBuilder = new StringBuilder();
                String unspecified = App.context().getString(R.string.unspecified);
                Locale locale = Locale.getDefault();
                String lowered = unspecified.toLowerCase(locale);
                label = labelBuilder.append(team.getNomeSquadra()).append(" (").append(lowered).append(" - ").append(team.getAnnoStagione()).append(')').toString();
            } else {
                label = team.getNomeSquadra() + " (" + team.getCategoriaSquadra() + " - " + team.getAnnoStagione() + ')';
            }
            labels.add(label);
        }

        IntegerCallback callback = new IntegerCallback() {
            @Override
            public void onResult(Integer value) {
                if(value != null) {
                    // Exactly one label is built per team, with no filtering, so the adapter
                    // position indexes teams directly. This callback only reports the id and does
                    // not dismiss the dialog itself.
                    listener.onTeamSelected(TeamSelectDialog.this, teams.get(value).getIdSquadra());
                }
            }
        };

        StringSelectAdapter adapter = new StringSelectAdapter(labels, callback);
        RecyclerView teamList = (RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList);
        teamList.setLayoutManager(new LinearLayoutManager(App.context()));
        teamList.setAdapter(adapter);
        ((RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList)).scrollToPosition(0);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Casts the attaching context to the listener; a host that does not implement
            // TeamSelectListener gets a ClassCastException with the host in its message.
            this.listener = (TeamSelectListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement NoticeDialogListener");
        }
    }
}
