package app.scout;

import app.binding.VideoControlsBinding;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

/**
 * Play-actions handler for the video screen. It acts only when the point has a video time; -1
 * means none.
 */
public final class VideoPlayToggleAction extends zc.g_2 implements yc.a_2 {
    public final StatsVideoFragment screen;

    public VideoPlayToggleAction(StatsVideoFragment statsVideoFragment) {
        super(0);
        this.screen = statsVideoFragment;
    }

    @Override
    public Object a() {
        if (this.screen.point.getVideoMillis() != -1) {
            VideoControlsBinding videoControlsBinding = this.screen.binding;
            d3.k_2.c(videoControlsBinding);
            // The play-actions button is always switched off and tinted black before the loop
            // state flips.
            videoControlsBinding.screenVideoPlayActions.setTag("off");
            VideoControlsBinding videoControlsBinding2 = this.screen.binding;
            d3.k_2.c(videoControlsBinding2);
            NSImageButton playActionsButton = videoControlsBinding2.screenVideoPlayActions;
            d3.k_2.h(playActionsButton, "b.screenVideoPlayActions");
            playActionsButton.applyTint(R.color.colorBlack);
            VideoControlsBinding videoControlsBinding3 = this.screen.binding;
            d3.k_2.c(videoControlsBinding3);
            // Tags hold the on/off state. Loop going from off to on turns green and rewinds
            // playback. Going from on to off turns black and shows the loop options.
            if (d3.k_2.b(videoControlsBinding3.screenVideoLoopSelected.getTag(), "off")) {
                VideoControlsBinding videoControlsBinding4 = this.screen.binding;
                d3.k_2.c(videoControlsBinding4);
                videoControlsBinding4.screenVideoLoopSelected.setTag("on");
                VideoControlsBinding videoControlsBinding5 = this.screen.binding;
                d3.k_2.c(videoControlsBinding5);
                videoControlsBinding5.screenVideoLoopSelected.applyTint(R.color.androidGreen);
                StatsVideoFragment.rewindPlayback(this.screen);
            } else {
                VideoControlsBinding videoControlsBinding6 = this.screen.binding;
                d3.k_2.c(videoControlsBinding6);
                videoControlsBinding6.screenVideoLoopSelected.setTag("off");
                VideoControlsBinding videoControlsBinding7 = this.screen.binding;
                d3.k_2.c(videoControlsBinding7);
                NSImageButton loopSelectedButton = videoControlsBinding7.screenVideoLoopSelected;
                d3.k_2.h(loopSelectedButton, "b.screenVideoLoopSelected");
                loopSelectedButton.applyTint(R.color.colorBlack);
                VideoControlsBinding videoControlsBinding8 = this.screen.binding;
                d3.k_2.c(videoControlsBinding8);
                videoControlsBinding8.loopOptionsLayout.setVisibility(0);
            }
        }
        return qc.i_2.a;
    }
}
