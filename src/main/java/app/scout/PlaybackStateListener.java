package app.scout;

import youtube.VideoController;

/**
 * Only the end-of-video event is used. The other playback events are ignored.
 */
public final class PlaybackStateListener implements VideoController.PlaybackCallback {
    public final ScoutFragment2 fragment;

    @Override
    public void onPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onSeek(int time) {
    }

    @Override
    public void onVideoEnded() {
        ScoutFragment2 scoutFragment = this.fragment;
        // When a video ends, playback moves on to the next point only when not in sync mode.
        if (!scoutFragment.isSyncing) {
            ScoutFragment2.resumeVideoDelayed(scoutFragment);
        }
    }

    public PlaybackStateListener(ScoutFragment2 fragment) {
        this.fragment = fragment;
    }
}
