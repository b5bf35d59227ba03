package app.scout;

import android.os.RemoteException;

import errors.PlayerException;
import playback.VideoPlayer;
import youtube.VideoController;

/**
 * Once the video is cued, it seeks and plays. A player error returns the screen to the drawing
 * view.
 */
public final class VideoCueListener implements VideoController.CueCallback {
    public final ScoutFragment2 fragment;
    public final VideoController player;

    @Override
    public void onVideoReady(String s) {
        VideoController controller;
        int position;
        // Playback starts one second before the point's timestamp, and never before 0. For
        // example, 1500 ms seeks to 500 and 800 ms seeks to 0.
        if (fragment.activePoint.getVideoMillis() - 1000 > 0) {
            controller = player;
            position = fragment.activePoint.getVideoMillis() - 1000;
        } else {
            controller = player;
            position = 0;
        }

        ((VideoPlayer) controller).seekTo(position);
        VideoPlayer videoPlayer = (VideoPlayer) player;
        try {
            videoPlayer.service.play();
        } catch (RemoteException e) {
            throw new PlayerException(e);
        }
    }

    public VideoCueListener(ScoutFragment2 fragment, VideoController player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void onError(VideoController.PlayerError errorReason) {
        this.fragment.resetVideoState();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onPaused() {
    }
}
