// Part of the stand-in for the YouTube Android Player API (the player library is not served here):
// the player that YouTubePlayerSupportFragment hands out. It plays no picture: it keeps the video
// id, the position and the playing state, lets the position run on the main clock while playing,
// and reports each change to the listeners on the main thread, as the real player does.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

final class StandInPlayer implements YouTubePlayer {
    /** The stand-in's videos have no real length: each lasts three hours, longer than a match. */
    static final int VIDEO_LENGTH_MILLIS = 3 * 60 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onChange;
    private final Runnable endOfVideo = this::endVideo;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private String videoId;
    private boolean loaded;
    private boolean playWhenLoaded;
    private boolean playing;
    private boolean started;
    private boolean released;
    private boolean showFullscreenButton = true;
    private int positionMillis;
    private long playingSince;

    StandInPlayer(Runnable onChange) {
        this.onChange = onChange;
    }

    String getVideoId() {
        return videoId;
    }

    boolean isReleased() {
        return released;
    }

    @Override
    public void cueVideo(String videoId) {
        open(videoId, false);
    }

    @Override
    public void loadVideo(String videoId) {
        open(videoId, true);
    }

    private void open(String requestedId, boolean playAfterLoading) {
        checkNotReleased();
        String id = requestedId == null ? "" : requestedId;
        stopClock();
        videoId = id;
        loaded = false;
        started = false;
        positionMillis = 0;
        playWhenLoaded = playAfterLoading;
        post(() -> {
            if (stateListener != null) {
                stateListener.onLoading();
            }
        });
        post(() -> {
            if (!id.equals(videoId)) {
                return;
            }
            // Only an empty id fails here, with NOT_PLAYABLE. Any other id counts as loaded on the
            // next main-loop turn without being looked up, while the real player reports an error
            // for an id that names no playable video.
            if (id.isEmpty()) {
                if (stateListener != null) {
                    stateListener.onError(ErrorReason.NOT_PLAYABLE);
                }
                return;
            }
            loaded = true;
            if (stateListener != null) {
                stateListener.onLoaded(id);
            }
            if (playWhenLoaded) {
                play();
            }
        });
    }

    @Override
    public void play() {
        checkNotReleased();
        if (!loaded) {
            playWhenLoaded = true;
            return;
        }
        if (playing || positionMillis >= VIDEO_LENGTH_MILLIS) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(endOfVideo, VIDEO_LENGTH_MILLIS - positionMillis);
        boolean firstStart = !started;
        started = true;
        post(() -> {
            if (firstStart && stateListener != null) {
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
        });
    }

    @Override
    public void pause() {
        checkNotReleased();
        playWhenLoaded = false;
        if (!playing) {
            return;
        }
        stopClock();
        post(() -> {
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        checkNotReleased();
        return playing;
    }

    @Override
    public void seekToMillis(int milliseconds) {
        checkNotReleased();
        positionMillis = Math.max(0, Math.min(milliseconds, VIDEO_LENGTH_MILLIS));
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(endOfVideo);
            handler.postDelayed(endOfVideo, VIDEO_LENGTH_MILLIS - positionMillis);
        }
        int position = positionMillis;
        post(() -> {
            if (playbackListener != null) {
                playbackListener.onSeekTo(position);
            }
        });
    }

    @Override
    public int getCurrentTimeMillis() {
        checkNotReleased();
        if (!playing) {
            return positionMillis;
        }
        long elapsed = SystemClock.uptimeMillis() - playingSince;
        return (int) Math.min(VIDEO_LENGTH_MILLIS, positionMillis + elapsed);
    }

    @Override
    public int getDurationMillis() {
        checkNotReleased();
        // Every loaded video reports the fixed three-hour length, while the real player reports
        // the video's own length; before loading finishes, or after an empty id, this gives 0.
        return loaded ? VIDEO_LENGTH_MILLIS : 0;
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        checkNotReleased();
        showFullscreenButton = show;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        checkNotReleased();
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        checkNotReleased();
        playbackListener = listener;
    }

    /** Stops the player for good; releasing twice is harmless. */
    @Override
    public void release() {
        if (released) {
            return;
        }
        stopClock();
        released = true;
        stateListener = null;
        playbackListener = null;
        handler.removeCallbacksAndMessages(null);
        onChange.run();
    }

    private void endVideo() {
        positionMillis = VIDEO_LENGTH_MILLIS;
        playing = false;
        post(() -> {
            if (playbackListener != null) {
                playbackListener.onStopped();
            }
            if (stateListener != null) {
                stateListener.onVideoEnded();
            }
        });
    }

    private void stopClock() {
        if (playing) {
            positionMillis = getCurrentTimeMillis();
            playing = false;
        }
        handler.removeCallbacks(endOfVideo);
    }

    /** Listeners hear of each change after the call that made it, on the main thread. */
    private void post(Runnable event) {
        handler.post(() -> {
            if (!released) {
                event.run();
                onChange.run();
            }
        });
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
