/*
 * Builds a championship picker dialog that plays the menu sound, lists the non-empty championship
 * names from MainController and reports the outcome to the host through
 * ChampionshipSelectListener. onAttach must run before any click, since it stores the host as the
 * listener that every click handler reads. Picking a row reports that name and dismisses. The
 * no-championship entry and the cancel entry both report onNoChampionshipSelected and dismiss. The
 * add button hands the fragment and dialog to DispatchClickListener.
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

import app.ui.ClickBinder;
import app.firebase.MainController;
import app.listeners.ChampionshipSelectListener;
import callbacks.IntegerCallback;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.purchase.DispatchClickListener;
import app.scout.adapters.StringSelectAdapter;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChampionshipSelectDialog extends DialogFragment {
    public static final int DEFAULT_ARG = 0;
    public ChampionshipSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The sound plays only when MediaPlayer.create returns a player; a null result skips it
        // and the dialog is still built.
        MediaPlayer player;
        if ((player = MediaPlayer.create(App.context(), R.raw.menu)) != null) {
            player.setOnCompletionListener(MediaPlayerStopListener.instance);
            player.start();
        }

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        final View dialogView = inflater.inflate(R.layout.dialog_team_select, null);
        Context context = this.getContext();
        // Throws a NullPointerException when the fragment has no context, before any view is
        // wired.
        Objects.requireNonNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AnimDialog);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(this.getString(R.string.selectChampionship));
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(dialogView);
        LinearLayout listLayout = dialogView.findViewById(R.id.teamSelectTeamListLayout);
        MainController.INSTANCE.setViewHeightFraction(listLayout, 2.0);
        NSImageButton addButton = (NSImageButton)dialogView.findViewById(R.id.teamSelectAddTeam);
        String addText = this.getResources().getString(R.string.addChampionship);
        addButton.setText(addText);
        addButton.setIconResource(R.drawable.ic_cup);
        addButton.setOnClickListener(new DispatchClickListener(this, dialog));
        TextView noChampionship = (TextView)dialogView.findViewById(R.id.teamSelectNoTeam);
        String noChampionshipText = this.getString(R.string.noChampionship);
        noChampionship.setText(noChampionshipText);
        ClickBinder.bind(noChampionship, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ChampionshipSelectListener listener = ChampionshipSelectDialog.this.listener;
                // The listener is read from the field at click time, so it is whatever onAttach
                // stored there.
                listener.onNoChampionshipSelected(ChampionshipSelectDialog.this);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });
        TextView cancel = (TextView)dialogView.findViewById(R.id.teamSelectCancel);
        ClickBinder.bind(cancel, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ChampionshipSelectListener listener = ChampionshipSelectDialog.this.listener;
                // Cancel reports the same outcome as the no-championship entry instead of only
                // closing the dialog.
                listener.onNoChampionshipSelected(ChampionshipSelectDialog.this);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });
        List<String> championships = MainController.INSTANCE.getCategories();
        // Adapter positions index this filtered list, not the source list, so filtering keeps
        // position and name aligned: for ["A", "", "B"] names becomes ["A", "B"] and position 1
        // picks "B".
        final ArrayList<String> names = new ArrayList<>();

        // Skip empty entries
        for (String name : championships) {
            if (!"".equals(name)) {
                names.add(name);
            }
        }

        IntegerCallback callback = new IntegerCallback() {
            @Override
            public void onResult(Integer value) {
                // A null position is ignored and the dialog stays open.
                if(value != null) {
                    listener.onChampionshipSelected(ChampionshipSelectDialog.this, names.get(value));
                    dialog.dismiss();
                }
            }
        };
        RecyclerView teamList = (RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList);
        teamList.setLayoutManager(new LinearLayoutManager(App.context()));
        StringSelectAdapter adapter = new StringSelectAdapter(names, callback);
        teamList.setAdapter(adapter);
        // Looks up the same RecyclerView again by id, so the scroll applies to the list that just
        // received the adapter.
        RecyclerView list = (RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList);
        list.scrollToPosition(0);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Casts the attaching context to the listener; a host that does not implement
            // ChampionshipSelectListener gets a ClassCastException with the host in its message.
            this.listener = (ChampionshipSelectListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement NoticeDialogListener");
        }
    }
}
