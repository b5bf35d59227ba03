package app.scout;

import android.view.View;

import utils.CoroutineUtils;

public final class VideoVisibilityAction extends zc.g_2 implements yc.a_2 {
    public final StatsVideoFragment fragment;

    public VideoVisibilityAction(StatsVideoFragment f) {
        super(0);
        this.fragment = f;
    }

    @Override public Object a() {
        // The visibility is recorded first, so the delayed refresh sees the panel's current state.
        fragment.videoReady = fragment.binding.videoPanel.getVisibility() == View.VISIBLE;
        yc.a_2 action = new RefreshAction(fragment);
        // The refresh runs 10 ms later, not inline.
        CoroutineUtils.runDelayed(action, 10L);

        return qc.i_2.a;
    }

}
