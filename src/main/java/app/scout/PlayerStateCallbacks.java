package app.scout;

import app.binding.VideoControlsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Player state callbacks. Only a() acts.
 */
public final class PlayerStateCallbacks implements f7.c_2.c_3 {
   public final StatsVideoFragment fragment;

   public PlayerStateCallbacks(StatsVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a() {
      VideoControlsBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      // The refresh is posted only when both auto-next and loop are off, so it never fights their
      // own handling.
      if (Intrinsics.areEqual(binding.autoNextButton.getTag(), "off")) {
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         if (Intrinsics.areEqual(binding.loopButton.getTag(), "off")) {
            StatsVideoFragment.postRefresh(this.fragment);
         }
      }

   }

   @Override
   public void b(boolean buffering) {
   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
   }

   @Override
   public void e(int position) {
   }
}
