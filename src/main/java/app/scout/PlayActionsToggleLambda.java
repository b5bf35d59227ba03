/*
 * Toggles the play-actions mode of the scouting screen and stores its state as the string tag "on"
 * or "off" on playActionsButton. Turning it on tints the button green. When the court canvas is
 * visible, it also stops video syncing, expands the history adapter, selects the active point in
 * it, and posts PlayStoricoAction one second later. Turning it off tints the button black,
 * collapses the adapter and reselects the active point. In both cases, an active cloud listener
 * (tag "on") is switched off first.
 */
package app.scout;

import android.view.View;
import app.binding.FragmentBindingHolder;
import app.purchase.PointUtils;
import app.scout.adapters.PointAdapter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.CoroutineUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayActionsToggleLambda extends Lambda implements Function0 {
    public final ScoutFragment2 screen;

    @Override
    public Object invoke() {
        FragmentBindingHolder binding;
        FragmentBindingHolder binding2;
        FragmentBindingHolder binding3;
        FragmentBindingHolder binding4;
        FragmentBindingHolder binding6;
        FragmentBindingHolder binding7;
        FragmentBindingHolder binding8;
        binding = this.screen.binding;
        Intrinsics.checkNotNull(binding);
        // The cloud listener also keeps its state in its view tag, and deactivateCloud runs before
        // either branch, whichever way the toggle goes.
        if (Intrinsics.areEqual(binding.cloudListener.getTag(), "on")) {
            this.screen.deactivateCloud();
        }
        binding2 = this.screen.binding;
        Intrinsics.checkNotNull(binding2);
        // Only the exact tag "off" turns the mode on. A null or any other tag takes the else
        // branch and sets "off", so a button that has no tag yet is first switched off.
        if (Intrinsics.areEqual(binding2.playActionsButton.getTag(), "off")) {
            binding6 = this.screen.binding;
            Intrinsics.checkNotNull(binding6);
            binding6.playActionsButton.setTag("on");
            binding7 = this.screen.binding;
            Intrinsics.checkNotNull(binding7);
            binding7.playActionsButton.applyTint(R.color.androidGreen);
            binding8 = this.screen.binding;
            Intrinsics.checkNotNull(binding8);
            // Playback starts only while the court is shown, not the video;
            // otherwise only the button state and tint change.
            if (binding8.campoCanvas.getVisibility() == View.VISIBLE) {
                ScoutFragment2 screen = this.screen;
                // Video syncing is turned off and its button tinted black before playback starts,
                // so the sync flag is false while the history plays.
                if (screen.isSyncing) {
                    screen.isSyncing = false;
                    FragmentBindingHolder binding9 = screen.binding;
                    Intrinsics.checkNotNull(binding9);
                    NSImageButton syncVideoButton = binding9.syncVideo;
                    Intrinsics.checkNotNullExpressionValue(syncVideoButton, "b.syncVideo");
                    syncVideoButton.applyTint(R.color.colorBlack);
                }
                ScoutFragment2 screen2 = this.screen;
                PointAdapter historyAdapter = screen2.historyAdapter;
                // historyAdapter is a late-initialised property. Reading it before it is set
                // throws UninitializedPropertyAccessException rather than a null pointer error.
                if (historyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                    throw null;
                }
                // expanded is set before selectPointIndex, so the active point is selected with
                // the adapter already in its expanded state.
                historyAdapter.expanded = true;
                ArrayList<String> pointIds = screen2.pointIdList;
                PointUtils.selectPointIndex(screen2.activePoint, pointIds, historyAdapter);
                ScoutFragment2 screen3 = this.screen;
                Objects.requireNonNull(screen3);
                // PlayStoricoAction runs 1000 ms later through the posted queue, after the
                // selection above has been made.
                CoroutineUtils.postDelayed(new PlayStoricoAction(screen3), 1000L);
            }
        } else {
            binding3 = this.screen.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.playActionsButton.setTag("off");
            binding4 = this.screen.binding;
            Intrinsics.checkNotNull(binding4);
            NSImageButton playActions = binding4.playActionsButton;
            Intrinsics.checkNotNullExpressionValue(playActions, "b.playActions");
            playActions.applyTint(R.color.colorBlack);
            ScoutFragment2 screen4 = this.screen;
            PointAdapter historyAdapter2 = screen4.historyAdapter;
            if (historyAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                throw null;
            }
            // Off mode collapses the adapter but still reselects the active point, so the list
            // stays positioned on it.
            historyAdapter2.expanded = false;
            ArrayList<String> pointIds2 = screen4.pointIdList;
            PointUtils.selectPointIndex(screen4.activePoint, pointIds2, historyAdapter2);
        }
        return Unit.INSTANCE;
    }

    public PlayActionsToggleLambda(ScoutFragment2 screen) {
        super(0);
        this.screen = screen;
    }
}
