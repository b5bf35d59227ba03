/*
 * Shared stateless completion listener that stops and releases each finished player, after which
 * that player can't be used again.
 */
package app.pdf.coroutines;

import android.media.MediaPlayer;

public final class MediaPlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    public static final MediaPlayerReleaseListener instance = new MediaPlayerReleaseListener();
    public static final MediaPlayerReleaseListener INSTANCE = instance;

    public final void onCompletion(MediaPlayer player) {
        player.stop();
        player.release();
    }
}
