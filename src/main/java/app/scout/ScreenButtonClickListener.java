/*
 * One click listener serves the Screen2Teams buttons, with kind picking the action. Kinds 0, 1 and
 * 2 and any unlisted value change the serve, depending on how the active point's serve compares
 * with its invert value. Kinds 3 and 4 add a player to side 0 or 1; 5 and 6 rotate one court's
 * players; 7 and 8 open the match and stats screens; and 9 swaps the sides. Most branches use the
 * shared MainController.activePoint, so it must be set before those buttons are clicked.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CourtScreenBinding;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.MediaPlayerReleaseListener;
import app.ui.animation.ButtonAnimations;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.ScreenStatsAndSettings;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ScreenButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Screen2Teams screen;

    public ScreenButtonClickListener(Screen2Teams screen, int i) {
        this.kind = i;
        // Every kind falls to the default case, so screen is set whatever the value of kind.
        switch (i) {
            default:
                this.screen = screen;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Screen2Teams fragment = this.screen;
        boolean z = false;
        switch (i) {
            case 0:
                int i2 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 0 and 1 call changeServe only when serve equals invert. With serve 1 and
                // invert 1 the serve changes; with serve 0 and invert 1 nothing happens.
                if (MainController.activePoint.getServe() == MainController.activePoint.getInvert()) {
                    fragment.changeServe();
                    return;
                }
                return;
            case 1:
                int i3 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (MainController.activePoint.getServe() == MainController.activePoint.getInvert()) {
                    fragment.changeServe();
                    return;
                }
                return;
            case 2:
                int i4 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 2 uses the opposite test: with serve 0 and invert 1 it calls changeServe,
                // and with equal values it does nothing.
                if (MainController.activePoint.getServe() != MainController.activePoint.getInvert()) {
                    fragment.changeServe();
                    return;
                }
                return;
            case 3:
                int i5 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onAddPlayerClick(0);
                return;
            case 4:
                int i6 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onAddPlayerClick(1);
                return;
            case 5:
                int i7 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList<NSButton> buttons = fragment.getPlayersInCourt1();
                // The flag passed to rotateTeam is true only when invert is 0, so it flips
                // whenever kind 9 swaps the sides.
                if (MainController.activePoint.getInvert() == 0) {
                    z = true;
                }
                fragment.rotateTeam(buttons, z);
                return;
            case 6:
                int i8 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList<NSButton> buttons2 = fragment.getPlayersInCourt2();
                // Court 2 uses the mirror test, invert 1, so the two courts get opposite flags for
                // the same invert value.
                if (MainController.activePoint.getInvert() == 1) {
                    z = true;
                }
                fragment.rotateTeam(buttons2, z);
                return;
            case 7:
                int i9 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context ctx = fragment.getContext();
                // The intent is built from the id of MainController.activeMatch, which must
                // already be set.
                fragment.startActivity(MatchFormatter.buildMatchIntent(ctx, (String) null, MainController.activeMatch.getIdMatch(), false));
                return;
            case 8:
                int i10 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // The stats screen opens only while the fragment still has a context.
                if (context != null) {
                    ArrayList<String> values = MatchFormatter.cache;
                    fragment.startActivity(new Intent(context, ScreenStatsAndSettings.class));
                    return;
                }
                return;
            case 9:
                int i11 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Flips invert between 0 and 1, and any value other than 0 becomes 0. It is
                // written first, so animateServe and animateSwap below both see the new value.
                MainController.activePoint.setInvert(MainController.activePoint.getInvert() == 0 ? 1 : 0);
                MediaPlayer mediaPlayer = MediaPlayer.create(App.context(), (int) R.raw.page);
                // MediaPlayer.create returns null when the sound cannot be prepared, and in that
                // case the swap goes on without sound.
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(MediaPlayerReleaseListener.instance);
                    mediaPlayer.start();
                }
                fragment.animateServe(MainController.activePoint.getServe(), MainController.activePoint.getInvert(), new ServeIndicatorUpdate(fragment));
                ButtonAnimations buttonAnimations = ButtonAnimations.INSTANCE;
                CourtScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                AppCompatTextView appCompatTextView = binding.clockText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "b.screen2teamsTeam1");
                CourtScreenBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                AppCompatTextView appCompatTextView2 = binding2.timerText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "b.screen2teamsTeam2");
                CourtScreenBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                ConstraintLayout constraintLayout = binding3.contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "b.scoutMiddleLayout");
                // This reads invert after the flip: going from 1 to 0 passes true to animateSwap,
                // and going from 0 to 1 passes false.
                if (MainController.activePoint.getInvert() == 0) {
                    z = true;
                }
                buttonAnimations.animateSwap(appCompatTextView, appCompatTextView2, constraintLayout, z, new ToggleInvertAction(fragment));
                return;
            default:
                int i12 = Screen2Teams.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlisted kinds behave like kind 2.
                if (MainController.activePoint.getServe() != MainController.activePoint.getInvert()) {
                    fragment.changeServe();
                    return;
                }
                return;
        }
    }
}
