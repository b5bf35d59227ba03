/*
 * Toggles looping on the stats video screen, driven by the tag string of screenVideoLoopSelected.
 * Each call first turns the play-actions button off and tints it black, then flips the loop
 * button. Off becomes on with a green tint and a rewind through StatsVideoFragment.rewindPlayback;
 * on becomes off with a black tint, and the interval picker is shown. The binding is read again
 * and null-checked before each use, so a null binding throws instead of acting.
 */
package app.scout;

import android.view.View;
import app.binding.VideoControlsBinding;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Loop handler for the video screen. It acts only when the point has a video time; -1
 * means none.
 */
public final class VideoLoopToggleAction extends Lambda implements Function0 {
    public final StatsVideoFragment screen;

    public VideoLoopToggleAction(StatsVideoFragment statsVideoFragment) {
        super(0);
        this.screen = statsVideoFragment;
    }

    @Override
    public Object invoke() {
        // The play-actions reset sits inside this check as well, so a videoMillis of -1 leaves
        // both buttons unchanged.
        if (this.screen.point.getVideoMillis() != -1) {
            VideoControlsBinding videoControlsBinding = this.screen.binding;
            Intrinsics.checkNotNull(videoControlsBinding);
            // The play-actions button ends up off after every loop toggle, whichever way the loop
            // goes.
            videoControlsBinding.screenVideoPlayActions.setTag("off");
            VideoControlsBinding videoControlsBinding2 = this.screen.binding;
            Intrinsics.checkNotNull(videoControlsBinding2);
            NSImageButton playActionsButton = videoControlsBinding2.screenVideoPlayActions;
            Intrinsics.checkNotNullExpressionValue(playActionsButton, "b.screenVideoPlayActions");
            playActionsButton.applyTint(R.color.colorBlack);
            VideoControlsBinding videoControlsBinding3 = this.screen.binding;
            Intrinsics.checkNotNull(videoControlsBinding3);
            // Any tag other than "off", including null, is handled as on. For example, a null tag
            // is set to "off", tinted black, and the picker is made visible.
            if (Intrinsics.areEqual(videoControlsBinding3.screenVideoLoopSelected.getTag(), "off")) {
                VideoControlsBinding videoControlsBinding4 = this.screen.binding;
                Intrinsics.checkNotNull(videoControlsBinding4);
                videoControlsBinding4.screenVideoLoopSelected.setTag("on");
                VideoControlsBinding videoControlsBinding5 = this.screen.binding;
                Intrinsics.checkNotNull(videoControlsBinding5);
                videoControlsBinding5.screenVideoLoopSelected.applyTint(R.color.androidGreen);
                // Rewinding happens only when the loop is turned on; turning it off does not call
                // rewindPlayback.
                StatsVideoFragment.rewindPlayback(this.screen);
            } else {
                VideoControlsBinding videoControlsBinding6 = this.screen.binding;
                Intrinsics.checkNotNull(videoControlsBinding6);
                videoControlsBinding6.screenVideoLoopSelected.setTag("off");
                VideoControlsBinding videoControlsBinding7 = this.screen.binding;
                Intrinsics.checkNotNull(videoControlsBinding7);
                NSImageButton loopSelectedButton = videoControlsBinding7.screenVideoLoopSelected;
                Intrinsics.checkNotNullExpressionValue(loopSelectedButton, "b.screenVideoLoopSelected");
                loopSelectedButton.applyTint(R.color.colorBlack);
                VideoControlsBinding videoControlsBinding8 = this.screen.binding;
                Intrinsics.checkNotNull(videoControlsBinding8);
                // Turning the loop off makes intervalPicker visible, and this handler never hides
                // it again.
                videoControlsBinding8.intervalPicker.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
