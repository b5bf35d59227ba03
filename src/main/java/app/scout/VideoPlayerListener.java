/*
 * Receives the outcome of initializing the YouTube player for the stats video screen. On success
 * it stores the player in the fragment, cues the current video and attaches PlaybackCallbacks and
 * PlayerStateCallbacks, which then drive seeking, playback and refreshes. On failure it shows
 * either the YouTube API's recovery dialog or a toast with the error.
 */
package app.scout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import com.drabevik.nsvolleyscoutpro.R;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerListener implements YouTubePlayer.OnInitializedListener {
   public final StatsVideoFragment fragment;

   public VideoPlayerListener(StatsVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
      Intrinsics.checkNotNullParameter(provider, "arg0");
      Intrinsics.checkNotNullParameter(errorReason, "errorReason");
      // Recoverable errors get the library's own dialog with request code 1, and only while the
      // fragment is attached to an activity.
      if (errorReason.isUserRecoverableError()) {
         FragmentActivity activity = this.fragment.getActivity();
         if (activity != null) {
            errorReason.getErrorDialog(activity, 1).show();
         }
      } else {
         String format = this.fragment.getString(R.string.videoPlayer_error);
         Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.videoPlayer_error)");
         // The error's string form fills the placeholder in the videoPlayer_error text.
         String message = String.format(format, errorReason.toString());
         Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
      Intrinsics.checkNotNullParameter(provider, "arg0");
      Intrinsics.checkNotNullParameter(youTubePlayer, "youTubeP");
      StatsVideoFragment fragment = this.fragment;
      // A restored player, or a fragment whose binding is gone, is ignored, so fragment.player
      // keeps its previous value.
      if (fragment.binding != null && !restored) {
         fragment.player = youTubePlayer;
         youTubePlayer.setShowFullscreenButton(false);

         YouTubePlayer player = fragment.player;
         if (player != null) {
            // cueVideo loads the video without playing it; playback starts in
            // PlaybackCallbacks.onLoaded after the seek.
            player.cueVideo(fragment.currentVideoId);
         }

         player = fragment.player;
         if (player != null) {
            PlaybackCallbacks playbackCallbacks = new PlaybackCallbacks(fragment);
            player.setPlayerStateChangeListener(playbackCallbacks);
         }

         player = fragment.player;
         if (player != null) {
            PlayerStateCallbacks stateCallbacks = new PlayerStateCallbacks(fragment);
            player.setPlaybackEventListener(stateCallbacks);
         }
      }

   }
}
