/*
 * Listens for playback events on the stats video player and, when playback begins while both
 * auto-next and loop are off, asks the fragment to post its refresh.
 */
package app.scout;

import app.binding.VideoControlsBinding;
import com.google.android.youtube.player.YouTubePlayer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Playback event callbacks. Only onPlaying() acts.
 */
public final class PlayerStateCallbacks implements YouTubePlayer.PlaybackEventListener {
   public final StatsVideoFragment fragment;

   public PlayerStateCallbacks(StatsVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPlaying() {
      VideoControlsBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      // Both tags must equal "off" exactly; a null or any other tag skips the refresh, so these
      // checks are not simply the opposite of the "on" checks in PlaybackCallbacks.
      if (Intrinsics.areEqual(binding.screenVideoPlayActions.getTag(), "off")) {
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         if (Intrinsics.areEqual(binding.screenVideoLoopSelected.getTag(), "off")) {
            StatsVideoFragment.postRefresh(this.fragment);
         }
      }

   }

   @Override
   public void onBuffering(boolean buffering) {
   }

   @Override
   public void onPaused() {
   }

   @Override
   public void onStopped() {
   }

   @Override
   public void onSeekTo(int position) {
   }
}
