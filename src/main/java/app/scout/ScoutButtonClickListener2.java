/*
 * Handles clicks on the AssignPlayerScreen, with the action set at construction choosing the
 * behaviour. Actions 0 and 1 call onAddPlayerClick, and 2 and 3 call refreshPlayerGridLayout, each
 * passing team index 0 or 1. Action 4 starts the intent built by MatchFormatter for the active
 * match's id. Action 5 opens ScreenStatsAndSettings when a context is available. Any other value
 * flips the active point's invert flag, plays the page sound and animates the team labels
 * swapping, finishing with RefreshTeamListsAction.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.ScreenStatsAndSettings;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import app.binding.SetupScreenBinding;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.MediaPlayerReleaseListener;
import app.ui.animation.ButtonAnimations;

public final class ScoutButtonClickListener2 implements View.OnClickListener {
    public final int action;
    public final AssignPlayerScreen screen;

    /**
     * The switch has only a default branch, so screen is always assigned whatever the action.
     */
    public ScoutButtonClickListener2(AssignPlayerScreen assignPlayerScreen, int i) {
        this.action = i;
        switch (i) {
            default:
                this.screen = assignPlayerScreen;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        int newInvert;
        switch (this.action) {
            case 0: {
                AssignPlayerScreen screen = this.screen;
                // reading the static field keeps the screen class initialised
                int init = AssignPlayerScreen.classInit;
                screen.onAddPlayerClick(0);
                return;
            }
            case 1: {
                AssignPlayerScreen screen = this.screen;
                int init = AssignPlayerScreen.classInit;
                screen.onAddPlayerClick(1);
                return;
            }
            case 2: {
                AssignPlayerScreen screen = this.screen;
                int init = AssignPlayerScreen.classInit;
                screen.refreshPlayerGridLayout(0);
                return;
            }
            case 3: {
                AssignPlayerScreen screen = this.screen;
                int init = AssignPlayerScreen.classInit;
                screen.refreshPlayerGridLayout(1);
                return;
            }
            case 4: {
                Fragment fragment = this.screen;
                int init = AssignPlayerScreen.classInit;
                Context context = fragment.getContext();
                fragment.startActivity(MatchFormatter.buildMatchIntent(context, null, MainController.activeMatch.getIdMatch(), false));
                return;
            }
            case 5: {
                Fragment fragment = this.screen;
                int init = AssignPlayerScreen.classInit;
                Context context = fragment.getContext();
                if (context != null) {
                    ArrayList<String> items = MatchFormatter.cache;
                    // The activity starts only when the fragment has a context; otherwise the
                    // click does nothing.
                    fragment.startActivity(new Intent(context, ScreenStatsAndSettings.class));
                }
                return;
            }
            default: {
                AssignPlayerScreen screen = this.screen;
                int init = AssignPlayerScreen.classInit;
                Point point = MainController.activePoint;
                // An invert of 0 becomes 1, and any other value becomes 0; for example, 2 becomes
                // 0.
                if (point.getInvert() == 0) {
                    newInvert = 1;
                } else {
                    newInvert = 0;
                }
                point.setInvert(newInvert);
                // MediaPlayer.create returns null when the player cannot be made, so the sound is
                // skipped and the swap still runs.
                MediaPlayer pagePlayer = MediaPlayer.create(App.context(), R.raw.page);
                if (pagePlayer != null) {
                    // The completion listener is set before start, so it is in place when playback
                    // ends.
                    pagePlayer.setOnCompletionListener(MediaPlayerReleaseListener.INSTANCE);
                    pagePlayer.start();
                }
                ButtonAnimations buttonAnimations = ButtonAnimations.INSTANCE;
                SetupScreenBinding setupScreenBinding = screen.binding;
                AppCompatTextView team1View = setupScreenBinding.screen2teamsTeam1;
                SetupScreenBinding setupScreenBinding2 = screen.binding;
                AppCompatTextView team2View = setupScreenBinding2.screen2teamsTeam2;
                SetupScreenBinding setupScreenBinding3 = screen.binding;
                ConstraintLayout middleLayout = setupScreenBinding3.scoutMiddleLayout;
                // The flag is read after setInvert, so it reflects the new value and is true just
                // after switching to 0.
                buttonAnimations.animateSwap(team1View, team2View, middleLayout, MainController.activePoint.getInvert() == 0, new RefreshTeamListsAction(screen));
                return;
            }
        }
    }
}
