/*
 * Shows a one-tap picker over rotation labels from MatchFormatter, reusing the team-select layout
 * with its add and no-team entries hidden. The calling activity, the Point to edit and the
 * completion action arrive through the constructor and stay in fields, so the views are built from
 * host rather than from getContext. A tap writes a vote and an extras value onto the point, then
 * after 200 ms hands the point to onPointSelected and dismisses. Cancel only dismisses, without
 * calling the action. A dialog rebuilt through the no-argument constructor has no host and is
 * closed in onCreate.
 */
package app.dialogs;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ClickBinder;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.IntegerCallback;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;
import utils.CoroutineUtils;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointVoteDialog extends DialogFragment {
    public final AppCompatActivity host;
    public final Function1<Point, Unit> onPointSelected;
    public Point point;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A null player from MediaPlayer.create just skips the sound.
        MediaPlayer player = MediaPlayer.create(App.context(), R.raw.menu);
        if(player != null) {
            player.setOnCompletionListener(MediaPlayerStopListener.instance);
            player.start();
        }

        // host must be non-null here; only the no-argument constructor leaves it null, and
        // onCreate handles that case.
        LayoutInflater inflater = LayoutInflater.from(this.host);
        final View dialogView = inflater.inflate(R.layout.dialog_team_select, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host, R.style.AnimDialog);
        final AlertDialog dialog = builder.create();
        String title = this.getString(R.string.selectUser);
        dialog.setTitle(title);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(dialogView);
        NSImageButton addButton = dialogView.findViewById(R.id.teamSelectAddTeam);
        // The add button and the no-team entry of the shared team-select layout have no use here.
        addButton.setVisibility(View.GONE);
        LinearLayout teamList = dialogView.findViewById(R.id.teamSelectTeamListLayout);
        MainController.INSTANCE.setViewHeightFraction(teamList, 2.0);
        ((TextView)dialogView.findViewById(R.id.teamSelectNoTeam)).setVisibility(View.GONE);
        TextView dismissButton = (TextView)dialogView.findViewById(R.id.teamSelectCancel);
        ClickBinder.bind(dismissButton, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });
        ArrayList<String> rotations = MatchFormatter.getRotationLabels(6);
        final IntegerCallback callback = new IntegerCallback() {
            @Override
            public void onResult(Integer value) {
                if(value != null) {
                    int i = (int)value;
                    // The tapped position is stored as extras offset by one, so position 0 gives
                    // extras 1 and position 3 gives extras 4; the vote is set to 6 whichever row
                    // is tapped.
                    point.setVoto(6);
                    point.setExtras(1 + i);
                    // Report the chosen point shortly after the selection, then close the dialog
                    CoroutineUtils.postDelayed(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The point field is read when the delayed block runs; it is the same
                            // object the tap just changed.
                            onPointSelected.invoke(point);
                            dialog.dismiss();
                            return Unit.INSTANCE;
                        }
                    }, 200L);
                }

            }
        };
        ((RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList)).setLayoutManager(new LinearLayoutManager(App.context()));
        ((RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList)).setAdapter(new StringSelectAdapter(rotations, callback));
        ((RecyclerView)dialogView.findViewById(R.id.teamSelectTeamList)).scrollToPosition(0);
        return dialog;
    }

    public PointVoteDialog(AppCompatActivity caller, Point point, Function1<? super Point, Unit> onPointSelected) {
        super();
        this.host = caller;
        this.point = point;
        // The unchecked cast narrows the wildcard action type so it can be invoked with the Point
        // field.
        this.onPointSelected = (Function1<Point, Unit>) onPointSelected;
    }

    /**
     * The fragment manager's constructor when it restores the dialog (a turned screen, a restored
     * process). The screen, point and action can't be restored, so that dialog closes.
     */
    public PointVoteDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (host == null) {
            // Turning off dialog mode before dismissing keeps the fragment from building a dialog
            // window that would need the null host.
            setShowsDialog(false);
            dismiss();
        }
    }
}
