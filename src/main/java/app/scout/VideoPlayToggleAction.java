/*
 * Toggles automatic play of actions on the stats video screen. The play button's tag, "on" or
 * "off", holds the state and its tint shows it. Every click also switches the loop button off.
 */
package app.scout;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.R;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayToggleAction extends Lambda implements Function0 {
    public final StatsVideoFragment fragment;

    public VideoPlayToggleAction(StatsVideoFragment f) {
        super(0);
        this.fragment = f;
    }

    @Override public Object invoke() {
        fragment.binding.screenVideoLoopSelected.setTag("off");
        fragment.binding.screenVideoLoopSelected.applyTint(R.color.colorBlack);
        // Any tag other than "off", including null, is treated as playing, so the click stops it.
        if (Objects.equals(fragment.binding.screenVideoPlayActions.getTag(), "off")) {
            fragment.binding.screenVideoPlayActions.setTag("on");
            fragment.binding.screenVideoPlayActions.applyTint(R.color.androidGreen);
            // On the court (video panel hidden), the controls are hidden and play advances through
            // the actions. Otherwise the point's video is opened.
            if (fragment.binding.screenVideoYoutubeFragment.getVisibility() != View.VISIBLE) {
                fragment.binding.intervalPicker.setVisibility(View.GONE);
                StatsVideoFragment.scheduleAdvance(fragment);
            } else {
                fragment.binding.intervalPicker.setVisibility(View.VISIBLE);
                StatsVideoFragment.refreshPointInfo(fragment);
                // The set number indexes the match's video id list, so set 1 reads the entry at 1.
                // The player is shown for a new id only when that id differs from the one already
                // loaded; otherwise the current video is rewound.
                if (!(Objects.equals(fragment.currentVideoId, fragment.match.getVideoIdList().get(fragment.point.getSetNum())))) {
                    fragment.currentVideoId=fragment.match.getVideoIdList().get(fragment.point.getSetNum());
                    StatsVideoFragment.showYoutubePlayer(fragment);
                } else {
                    StatsVideoFragment.rewindPlayback(fragment);
                }
            }

        } else {

            // Stopping makes the interval picker visible again whichever panel is showing.
            fragment.binding.intervalPicker.setVisibility(View.VISIBLE);
            fragment.binding.screenVideoPlayActions.setTag("off");
            fragment.binding.screenVideoPlayActions.applyTint(R.color.colorBlack);

        }
        return Unit.INSTANCE;
    }
}
