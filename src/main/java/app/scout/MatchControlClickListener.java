/*
 * Dispatches clicks from the scouting screen's match controls, and the integer given at
 * construction picks which control's behaviour runs. Each branch reads or changes the active point
 * and active match held statically in MainController. It then asks the fragment to refresh, update
 * its controls or show a dialog. Several branches first check whether the overlay layout is
 * visible and, if so, only show the point dialog, so no edit happens while the overlay is up.
 * Values outside 0 to 12 fall into the default branch.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;

import app.binding.StatsScreenBinding;
import app.firebase.MainController;
import app.pdf.coroutines.AnimationEndListener;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.ui.animation.HideViewGoneAction;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class MatchControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 12 have their own cases, and any other value runs
     * the default time-out toggle.
     */
    public final int action;
    public final ScoutFragment3 screen;

    public MatchControlClickListener(ScoutFragment3 scoutFragment3, int action) {
        this.action = action;
        this.screen = scoutFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // While the overlay is visible, this check and the matching ones below only reopen
                // the point dialog and leave the point unchanged.
                if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                } else {
                    // Keeps the non-empty entries of the first team's presence list, and the
                    // second list is filtered the same way. Only whether each result is empty is
                    // used afterwards.
                    Iterable iterable = MainController.activePoint.getTeamPresent1();
                    ArrayList arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!Intrinsics.areEqual((String) next, "")) {
                            arrayList.add(next);
                        }
                    }
                    Iterable iterable2 = MainController.activePoint.getTeamPresent2();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (!Intrinsics.areEqual((String) next2, "")) {
                            arrayList2.add(next2);
                        }
                    }
                    // With no players on either side, the dialog gets an empty suffix. If only one
                    // side is empty (team 1 is checked first), the suffix names that team.
                    if (arrayList.isEmpty() && arrayList2.isEmpty()) {
                        fragment.showNoPlayersDialog("");
                    } else {
                        MatchTeam team;
                        if (arrayList.isEmpty()) {
                            team = MainController.activeMatch.getTeam1();
                        } else if (!arrayList2.isEmpty()) {
                            if (fragment.pendingVoto != -3) {
                                fragment.pendingVoto = -3;
                                fragment.selectedPlayer = null;
                                Point point = MainController.activePoint;
                                point.setPlayer(new MatchPlayers("", "", 1001, 0, point.getPlayer().getTeamGiocatore()));
                                MainController.activePoint.setVoto(-3);
                                fragment.refreshScout();
                                return;
                            }
                            // When pendingVoto is already -3, it is set from the point's vote,
                            // unless that vote is itself -3, in which case nothing changes.
                            if (MainController.activePoint.getVoto() != -3) {
                                int voto = MainController.activePoint.getVoto();
                                // A vote of -2 gives -2, and -1 gives -1. Any other vote gives -2
                                // when the point's player's team differs from team 1's id, else
                                // -1. Example: vote 3 by a team-2 player gives -2.
                                fragment.pendingVoto = voto == -2 || voto != -1 && !Intrinsics.areEqual(MainController.activePoint.getPlayer()
                                        .getTeamGiocatore(), MainController.activeMatch.getTeam1().getIdSquadra()) ? -2 : -1;
                                fragment.updateControls(false);
                            }
                            return;
                        } else {
                            team = MainController.activeMatch.getTeam2();
                        }
                        // The suffix is " (" followed by the name of the side that has no players.
                        fragment.showNoPlayersDialog(Intrinsics.stringPlus(" (", team.getNomeSquadra()));
                    }
                }
                return;
            }
            case 1: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Invert 0 sends time-out value 2, and any other value sends 0. Case 11 reverses
                // this, and case 12 and the default use 1 and 3 the same two ways, so flipping
                // invert swaps what each button sends.
                fragment.toggleTimeOut(MainController.activePoint.getInvert() != 0 ? 0 : 2);
                return;
            }
            case 2: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 2 and 3 pass vote button index 0 and 1 to the fragment.
                fragment.onVotoClicked(0);
                return;
            }
            case 3: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onVotoClicked(1);
                return;
            }
            case 4: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                } else {
                    StatsScreenBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    // Outside the overlay, this returns to the main buttons by showing them and
                    // setting the players and extras panels to GONE.
                    binding2.mainButtonsLayout.setVisibility(View.VISIBLE);
                    StatsScreenBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.playersLayout.setVisibility(View.GONE);
                    StatsScreenBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.extrasLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // 1001 is the blank player that cases 0 and 7 put on the point. Any other jersey
                // number launches the scouting task with this fragment.
                if (MainController.activePoint.getPlayer().getNumeroMaglia() != 1001) {
                    ScoutClickTask.launch(fragment);
                } else {
                    // no player selected: play a sound and flash the warning view
                    MediaPlayer mediaPlayer = MediaPlayer.create(App.context(), R.raw.menu);
                    // MediaPlayer.create returns null if the sound cannot be prepared. Playback is
                    // then skipped, but the warning flash still runs.
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.instance);
                        mediaPlayer.start();
                    }
                    StatsScreenBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View warningView = binding.warningView;
                    Intrinsics.checkNotNullExpressionValue(warningView, "b.warningView");
                    warningView.setVisibility(View.VISIBLE);
                    // Fades the warning from opacity 1 to 0 over 500 ms. The listener attached
                    // next runs HideViewGoneAction on the view when the fade ends.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(500L);
                    warningView.startAnimation(alphaAnimation);
                    AnimationEndListener animationEndListener = new AnimationEndListener();
                    animationEndListener.endAction = new HideViewGoneAction(warningView);
                    alphaAnimation.setAnimationListener(animationEndListener);
                }
                return;
            }
            case 6: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                } else if (fragment.gestoTecnico != -1) {
                    fragment.gestoTecnico = -1;
                    MainController.activePoint.setGestoTecnico(-1);
                    fragment.refreshScout();
                } else {
                    if (MainController.activePoint.getGestoTecnico() != -1) {
                        fragment.gestoTecnico = MainController.activePoint.getGestoTecnico();
                        fragment.updateControls(false);
                    }
                }
                return;
            }
            case 7: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                } else if (fragment.selectedPlayer != null) {
                    fragment.selectedPlayer = null;
                    Point point = MainController.activePoint;
                    point.setPlayer(new MatchPlayers("", "", 1001, 0, point.getPlayer().getTeamGiocatore()));
                    fragment.refreshScout();
                } else {
                    if (MainController.activePoint.getPlayer().getNumeroMaglia() != 1001) {
                        fragment.selectedPlayer = MainController.activePoint.getPlayer();
                        fragment.updateControls(false);
                    }
                }
                return;
            }
            case 8: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                } else {
                    // Only a vote of 0 or more that is not already 7 is changed to 7 and
                    // refreshed. Negative votes such as -3, and a vote of 7, are left as they are.
                    if (MainController.activePoint.getVoto() >= 0 && MainController.activePoint.getVoto() != 7) {
                        MainController.activePoint.setVoto(7);
                        fragment.refreshScout();
                    }
                }
                return;
            }
            case 9: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 9 and 10 pass rotation index 0 and 1 to cycleRotation.
                fragment.cycleRotation(0);
                return;
            }
            case 10: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.cycleRotation(1);
                return;
            }
            case 11: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.toggleTimeOut(MainController.activePoint.getInvert() == 0 ? 0 : 2);
                return;
            }
            case 12: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Invert 0 gives 1 and any other value gives 3; the default branch maps the other
                // way.
                fragment.toggleTimeOut(MainController.activePoint.getInvert() == 0 ? 1 : 3);
                return;
            }
            default: {
                ScoutFragment3 fragment = this.screen;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.toggleTimeOut(MainController.activePoint.getInvert() != 0 ? 1 : 3);
                return;
            }
        }
    }
}
