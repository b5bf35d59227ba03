package app.scout;

import android.os.RemoteException;
import app.binding.VideoControlsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Playback callbacks for the stats video. Only error and the two used events act.
 */
public final class PlaybackCallbacks implements f7.c_2.d_2 {
   public final StatsVideoFragment fragment;

   public PlaybackCallbacks(StatsVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(f7.c_2.a_2 errorReason) {
      Intrinsics.checkNotNullParameter(errorReason, "errorReason");
      // Any playback error brings the video UI back to its idle state.
      this.fragment.resetVideoUi();
   }

   @Override
   public void b() {
   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
   }

   /**
    * Called when the video is loaded. It shows the player, seeks and starts playback.
    */
   @Override
   public void e(String videoId) {
      Intrinsics.checkNotNullParameter(videoId, "s");
      VideoControlsBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.playerContainer.setVisibility(0);
      // Start one second before the point's recorded time when possible
      if (this.fragment.point.getVideoMillis() - 1000 > 0) {
         StatsVideoFragment fragment = this.fragment;
         f7.c_2 player = fragment.player;
         if (player != null) {
            int millis = fragment.point.getVideoMillis() - 1000;
            ((g7.o_2)player).e(millis);
         }
      } else {
         f7.c_2 player = this.fragment.player;
         if (player != null) {
            ((g7.o_2)player).e(0);
         }
      }

      f7.c_2 player = this.fragment.player;
      if (player != null) {
         g7.o_2 impl = (g7.o_2)player;
         try {
            impl.b.f();
         } catch (RemoteException e) {
            throw new n5.r7_2(e);
         }
      }

   }

   /**
    * On video end, auto-next takes priority over loop. If both are off, nothing happens.
    */
   @Override
   public void f() {
      VideoControlsBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      if (Intrinsics.areEqual(binding.autoNextButton.getTag(), "on")) {
         this.fragment.advanceToNextPoint();
      } else {
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         if (Intrinsics.areEqual(binding.loopButton.getTag(), "on")) {
            this.fragment.watchLoopEnd();
         }
      }

   }
}
