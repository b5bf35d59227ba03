/*
 * Starts playback near the active point once the cued video loads: it seeks to the point's video
 * time minus one second, or to the start when that is not positive, and then plays. A player error
 * takes the fragment back to the field view.
 */
package app.scout;

import com.google.android.youtube.player.YouTubePlayer;

public final class VideoCueListener implements YouTubePlayer.PlayerStateChangeListener {
    public final ScoutFragment2 fragment;
    public final YouTubePlayer player;

    @Override
    public void onLoaded(String s) {
        YouTubePlayer controller;
        int position;
        // Example: videoMillis 4500 seeks to 3500, while 800 gives -200 and seeks to 0.
        if (fragment.activePoint.getVideoMillis() - 1000 > 0) {
            controller = player;
            position = fragment.activePoint.getVideoMillis() - 1000;
        } else {
            controller = player;
            position = 0;
        }

        controller.seekToMillis(position);
        player.play();
    }

    public VideoCueListener(ScoutFragment2 fragment, YouTubePlayer player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        this.fragment.resetVideoState();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoEnded() {
    }
}
