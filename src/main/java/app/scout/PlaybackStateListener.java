package app.scout;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * Only the playing event is used. The other playback events are ignored.
 */
public final class PlaybackStateListener implements YouTubePlayer.PlaybackEventListener {
    public final ScoutFragment2 fragment;

    @Override
    public void onBuffering(boolean isBuffering) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onSeekTo(int time) {
    }

    @Override
    public void onPlaying() {
        ScoutFragment2 scoutFragment = this.fragment;
        // While the video plays, the selection follows it point by point, only when not in sync mode.
        if (!scoutFragment.isSyncing) {
            ScoutFragment2.resumeVideoDelayed(scoutFragment);
        }
    }

    public PlaybackStateListener(ScoutFragment2 fragment) {
        this.fragment = fragment;
    }
}
