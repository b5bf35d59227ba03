/*
 * Single shared completion listener, reachable as instance or INSTANCE, that stops and then
 * releases whichever player finished playing.
 */
package app.pdf.coroutines;

import android.media.MediaPlayer;

public final class MediaPlayerStopListener implements MediaPlayer.OnCompletionListener {
    public static final MediaPlayerStopListener instance = new MediaPlayerStopListener();
    public static final MediaPlayerStopListener INSTANCE = instance;

    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
