/*
 * Reacts to YouTube player state changes on the stats video screen. An error resets the fragment's
 * video UI; a loaded video is made visible, positioned relative to the selected point and started;
 * a started video either advances to the next point or watches for the loop end, depending on the
 * tags of two controls. Loading, ads and the end of the video are ignored.
 */
package app.scout;

import android.view.View;
import com.google.android.youtube.player.YouTubePlayer;
import app.binding.VideoControlsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCallbacks implements YouTubePlayer.PlayerStateChangeListener {
   public final StatsVideoFragment fragment;

   public PlaybackCallbacks(StatsVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(YouTubePlayer.ErrorReason errorReason) {
      Intrinsics.checkNotNullParameter(errorReason, "errorReason");
      this.fragment.resetVideoUi();
   }

   @Override
   public void onLoading() {
   }

   @Override
   public void onAdStarted() {
   }

   @Override
   public void onVideoEnded() {
   }

   @Override
   public void onLoaded(String videoId) {
      Intrinsics.checkNotNullParameter(videoId, "s");
      VideoControlsBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.screenVideoYoutubeFragment.setVisibility(View.VISIBLE);
      // Start one second before the point's recorded time when possible
      if (this.fragment.point.getVideoMillis() - 1000 > 0) {
         StatsVideoFragment fragment = this.fragment;
         YouTubePlayer player = fragment.player;
         if (player != null) {
            // Example: a point recorded at 5000 ms starts at 4000 ms; one at 1000 ms or less gives
            // 0 or below, fails the test above and starts at 0.
            int millis = fragment.point.getVideoMillis() - 1000;
            player.seekToMillis(millis);
         }
      } else {
         YouTubePlayer player = this.fragment.player;
         if (player != null) {
            player.seekToMillis(0);
         }
      }

      // play() runs after the seek on both branches; while the player field is still null nothing
      // seeks or plays.
      YouTubePlayer player = this.fragment.player;
      if (player != null) {
         player.play();
      }

   }

   /**
    * When the video starts, auto-next takes priority over loop. If both are off, nothing happens.
    */
   @Override
   public void onVideoStarted() {
      VideoControlsBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      // The tag is compared with the string "on"; any other value, including null, counts as off.
      if (Intrinsics.areEqual(binding.screenVideoPlayActions.getTag(), "on")) {
         this.fragment.advanceToNextPoint();
      } else {
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         if (Intrinsics.areEqual(binding.screenVideoLoopSelected.getTag(), "on")) {
            this.fragment.watchLoopEnd();
         }
      }

   }
}
