// Stand-in for the YouTube Android Player API's YouTubePlayer (the player library is not served
// here): the controls of a video player and the listener interfaces it reports to.
package com.google.android.youtube.player;

/**
 * The real interface has more controls, such as playlists, player styles and fullscreen.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    void seekToMillis(int milliseconds);

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setShowFullscreenButton(boolean show);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void release();

    /** What hosts a player: initialize reports to the listener when the player is ready. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** The life of a video in the player: loading, loaded, started, ended, or an error. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Playback events: playing, paused, stopped, buffering, and seeks. */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /**
     * The real enum lists many more reasons; only NOT_PLAYABLE here.
     */
    enum ErrorReason {
        /** The video id names no video that can be played (for example an empty id). */
        NOT_PLAYABLE
    }
}
