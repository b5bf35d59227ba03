package app.scout;

import android.view.View;

import utils.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoVisibilityAction extends Lambda implements Function0 {
    public final StatsVideoFragment fragment;

    public VideoVisibilityAction(StatsVideoFragment f) {
        super(0);
        this.fragment = f;
    }

    @Override public Object invoke() {
        // The video is wanted when its panel is hidden: the button switches between video and court.
        fragment.videoReady = fragment.binding.screenVideoYoutubeFragment.getVisibility() != View.VISIBLE;
        Function0 action = new RefreshAction(fragment);
        // The refresh runs 10 ms later, not inline.
        CoroutineUtils.postDelayed(action, 10L);

        return Unit.INSTANCE;
    }

}
