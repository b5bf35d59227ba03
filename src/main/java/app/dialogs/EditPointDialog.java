/*
 * Builds a dialog for editing one recorded point. It shows two player lists, six action buttons,
 * seven vote buttons and four extra buttons, each wired to a small listener class that changes the
 * shared Point field. The players come from MainController.activeMatch. refreshButtons maps the
 * point's voto, gesto and extras onto button colours, scales and labels, and the vote and extra
 * handlers call it to redraw. So do the listeners that swap in a new point. The edited point goes
 * to onPointChanged only when OK is tapped; Cancel just closes.
 */
package app.dialogs;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.scout.adapters.SelectionClickListener;
import app.scout.adapters.TeamPlayerAdapter;

import app.ui.animation.ButtonAnimations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import app.pdf.coroutines.MediaPlayerStopListener;

import mehdi.sakout.fancybuttons.FancyButton;

import app.firebase.MainController;
import app.firebase.MatchFormatter;

import java.util.Collections;


import app.ui.ClickBinder;

import utils.CoroutineUtils;


import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class EditPointDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public final AppCompatActivity activity;
    /**
     * Not final: PointSelectListener and PointUpdateListener replace it with a point returned from
     * PointVoteDialog.
     */
    public Point point;
    /**
     * Called with the current point only from the OK button; Cancel never calls it.
     */
    public final Function1<Point, Unit> onPointChanged;
    /**
     * Replaced in onCreateDialog by the active match's sorted team lists, which the scroll search
     * then reads.
     */
    public ArrayList<MatchPlayers> players1 = new ArrayList<>();
    public ArrayList<MatchPlayers> players2 = new ArrayList<>();
    /**
     * Kept as fields so both player select listeners can redraw the two lists after any selection.
     */
    public TeamPlayerAdapter player1Adapter;
    public TeamPlayerAdapter player2Adapter;
    /**
     * Indexed by gesto: refreshButtons enlarges the button whose index equals the point's gesto.
     */
    public ArrayList<ImageView> actionButtons = new ArrayList<>();
    /**
     * Each index is the vote value it stores, 0 to 5, plus the scoutVotoFallo button at index 6,
     * which opens PointVoteDialog instead.
     */
    public ArrayList<FancyButton> voteButtons = new ArrayList<>();
    public ArrayList<AppCompatTextView> extraButtons = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // MediaPlayer.create returns null when the sound can't be prepared, so playback is simply
        // skipped.
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getContext(), R.raw.menu);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            mediaPlayer.start();
        }

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.edit_point_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AnimDialog);
        AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.editPoint));
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(view);

        // Records the point's player as the current one while the dialog is open; OK resets it.
        MainController.INSTANCE.setCurrentPlayerId(point.getPlayer().getIdGiocatore());

        ArrayList<MatchPlayers> p1 = MainController.activeMatch.getPlayers1();
        // Collections.sort uses MatchPlayers' natural ordering, so both lists appear in that
        // order.
        Collections.sort(p1);
        players1 = p1;

        ArrayList<MatchPlayers> p2 = MainController.activeMatch.getPlayers2();
        Collections.sort(p2);
        players2 = p2;

        // set up the first player list
        RecyclerView recyclerView1 = view.findViewById(R.id.screenBench_players1);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(mLayoutManager1);
        ArrayList<MatchPlayers> list1;
        // invert swaps the teams between the lists: with invert 0 the first list shows players1
        // and its adapter gets 1, with invert 1 it shows players2 and gets 2.
        if (point.getInvert() == 0) {
            list1 = players1;
        } else
            list1 = players2;
        player1Adapter = new TeamPlayerAdapter(list1, point.getInvert() + 1);
        player1Adapter.onPlayerClick = new Player1SelectListener(EditPointDialog.this);
        recyclerView1.setAdapter(player1Adapter);

        // set up the second player list
        RecyclerView recyclerView2 = view.findViewById(R.id.screenBench_players2);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(mLayoutManager2);
        ArrayList<MatchPlayers> list2;
        if (point.getInvert() == 0) {
            list2 = players2;
        } else
            list2 = players1;
        // Mirror of the first list: invert 0 gives players2 with 2, invert 1 gives players1 with
        // 1.
        player2Adapter = new TeamPlayerAdapter(list2, 2 - point.getInvert());
        player2Adapter.onPlayerClick = new Player2SelectListener(EditPointDialog.this);
        recyclerView2.setAdapter(player2Adapter);

        // auto scroll to current selected player
        int pos = -1;
        // Searches players1 first for the id equal to MainController.filterText; pos stays -1 if
        // nothing matches.
        int index = 0;
        for (MatchPlayers v : players1) {
            if (Objects.equals(v.getIdGiocatore(), MainController.filterText)) {
                pos = index;
                break;
            }
            index++;
        }

        // Only when players1 has no match is players2 searched, and the row is scrolled in
        // whichever RecyclerView shows that team.
        if (pos == -1) {
            index = 0;
            for (MatchPlayers v : players2) {
                if (Objects.equals(v.getIdGiocatore(), MainController.filterText)) {
                    pos = index;
                    break;
                }
                index++;
            }
            // With invert 1 players2 sits in the first list, otherwise in the second; for example,
            // a match at index 3 with invert 0 scrolls recyclerView2 to row 3.
            if (pos != -1)
                if (point.getInvert() != 1)
                    recyclerView2.scrollToPosition(pos);
                else
                    recyclerView1.scrollToPosition(pos);
        } else {
            // players1 is shown in the second list whenever invert is not 0.
            if (point.getInvert() != 0)
                recyclerView2.scrollToPosition(pos);
            else
                recyclerView1.scrollToPosition(pos);
        }

        // Order matters: each button's index is passed to SelectionClickListener and compared with
        // gesto in refreshButtons.
        actionButtons = CollectionsKt.arrayListOf(
                view.findViewById(R.id.scoutBtnBattuta),
                view.findViewById(R.id.scoutBtnRicezione),
                view.findViewById(R.id.scoutBtnPalleggio),
                view.findViewById(R.id.scoutBtnAttacco),
                view.findViewById(R.id.scoutBtnMuro),
                view.findViewById(R.id.scoutBtnDifesa));

        // The scoutVotoFallo FancyButton becomes vote index 6; refreshButtons recolours it like
        // the other vote buttons.
        FancyButton fancyButton = view.findViewById(R.id.scoutVotoFallo);
        fancyButton.setBackgroundColor(CoroutineUtils.getColor(R.color.colorBlack));
        voteButtons = CollectionsKt.arrayListOf(
                view.findViewById(R.id.scoutVoto0),
                view.findViewById(R.id.scoutVoto1),
                view.findViewById(R.id.scoutVoto2),
                view.findViewById(R.id.scoutVoto3),
                view.findViewById(R.id.scoutVoto4),
                view.findViewById(R.id.scoutVoto5),
                fancyButton);

        // ExtraClickAction stores the tapped button's index plus one as the point's extras.
        extraButtons = CollectionsKt.arrayListOf(
                view.findViewById(R.id.scoutExtra1),
                view.findViewById(R.id.scoutExtra2),
                view.findViewById(R.id.scoutExtra3),
                view.findViewById(R.id.scoutExtra4));

        // define actions buttons function
        for (int i = 0, j = actionButtons.size() - 1; i <= j; i++) {
            int finalI = i;
            actionButtons.get(i).setOnClickListener(new SelectionClickListener(finalI, EditPointDialog.this));
        }

        for (int i = 0, j = voteButtons.size() - 1; i <= j; i++) {
            int finalI = i;
            ClickBinder.bind(voteButtons.get(i), new VoteClickAction(EditPointDialog.this, finalI));
        }

        for (int i = 0, j = extraButtons.size() - 1; i <= j; i++) {
            int finalI = i;
            ClickBinder.bind(extraButtons.get(i), new ExtraClickAction(EditPointDialog.this, finalI));
        }

        // define cancel action function
        TextView cancelBtn = view.findViewById(R.id.editPointCancel);
        // Cancel closes without calling onPointChanged.
        ClickBinder.bind(cancelBtn, new CancelAction(dialog));

        // OK button confirms the edited point
        TextView okBtn = view.findViewById(R.id.eidtPointOk);
        // Declared locally so invoke can reach dialog and the outer point field; point is read at
        // tap time, so a point swapped in by a listener is the one reported.
        final class OkAction extends Lambda implements Function0 {
            OkAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Undoes the setCurrentPlayerId made while building the dialog before the point is
                // reported.
                MainController.INSTANCE.setCurrentPlayerId("");
                onPointChanged.invoke(point);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }
        ClickBinder.bind(okBtn, new OkAction());

        // Runs once before returning so the buttons match the point as it was passed in.
        refreshButtons();
        return dialog;
    }

    public EditPointDialog(AppCompatActivity activity, Point point, Function1<? super Point, Unit> onPointChanged) {
        super();
        this.activity = activity;
        this.point = point;
        // The callback may take any supertype of Point; the cast only narrows its declared type,
        // and it is only ever invoked with a Point.
        this.onPointChanged = (Function1<Point, Unit>) onPointChanged;
    }

    /**
     * The fragment manager's constructor when it restores the dialog (a turned screen, a restored
     * process). The screen, point and action can't be restored, so that dialog closes.
     */
    public EditPointDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the no-argument constructor every field is null; turning off showsDialog stops
        // DialogFragment from calling onCreateDialog, which reads the activity and point.
        if (activity == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * sync the buttons with the data about current point
     */
    public final void refreshButtons() {
        // A vote button takes MatchFormatter.voteColor only when its index equals voto, and white
        // otherwise; with voto 3, button 3 is coloured and the other six white.
        for (int i = 0, j = voteButtons.size() - 1; i <= j; i++) {
            if (i == point.getVoto())
                voteButtons.get(i).setBackgroundColor(CoroutineUtils.getColor(MatchFormatter.voteColor(i)));
            else
                voteButtons.get(i).setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
        }

        int gesto = point.getGestoTecnico();

        // The button matching gesto is shown at 1.1 scale and fully opaque with a 150 ms grow; the
        // rest drop to 0.8 scale and 0.3 alpha, and a gesto outside 0 to 5 highlights none.
        for (int i = 0, j = actionButtons.size() - 1; i <= j; i++) {
            ImageView btn = actionButtons.get(i);

            if (i == gesto) {
                ScaleAnimation zoomInOut;
                // The pivot is half the width across and the full height down, both relative to
                // the view, so the button grows from its bottom centre from 0.8 to 1.0.
                zoomInOut = new ScaleAnimation((float) 0.8, (float) 1.0, (float) 0.8, (float) 1.0, 1, (float) 0.5, Animation.RELATIVE_TO_SELF, 1.0f);
                btn.setScaleX(1.1f);
                btn.setScaleY(1.1f);
                zoomInOut.setDuration(150);
                zoomInOut.setInterpolator(new DecelerateInterpolator());
                btn.setAlpha(1.0f);
                btn.startAnimation(zoomInOut);
            } else {
                btn.setScaleX(.8f);
                btn.setScaleY(.8f);
                btn.setAlpha(0.3f);
            }
        }

        // Voto 6 hands the extra labels to showFaultExtras; otherwise each label comes from the
        // gesto and the selection style from ButtonAnimations.
        if (point.getVoto() == 6) {
            MatchFormatter.showFaultExtras(point, extraButtons);
        } else {
            for (int i = 0, j = extraButtons.size() - 1; i <= j; i++) {
                extraButtons.get(i).setText(MatchFormatter.getExtraLabel(point.getGestoTecnico(), i, extraButtons.get(i)));
            }
            // Extras are one-based, so extras 2 selects button 1 and extras 0 passes -1. Gesto 1,
            // 2 and 5 use style 2, gesto 4 uses style 1, and any other gesto uses style 0.
            if (point.getGestoTecnico() == 1
                    || point.getGestoTecnico() == 2
                    || point.getGestoTecnico() == 5) {
                ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.extraButtons, 2);
            } else if (point.getGestoTecnico() == 4) {
                ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.extraButtons, 1);
            } else {
                ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.extraButtons, 0);
            }
        }
    }
}
