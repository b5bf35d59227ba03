package app.scout;

import app.binding.FragmentBindingHolder;
import app.firebase.MainController;

/**
 * Runs when the video control is tapped. An active cloud toggle is switched off first so the video
 * state below is decided without it.
 */
public final class VideoStateAction extends zc.g_2 implements yc.a_2 {
   public final ScoutFragment2 screen;

   public VideoStateAction(ScoutFragment2 screen) {
      super(0);
      this.screen = screen;
   }

   @Override
   public final Object a() {
      FragmentBindingHolder binding = this.screen.binding;
      d3.k_2.c(binding);
      if (d3.k_2.b(binding.cloudToggle.getTag(), "on")) {
         this.screen.deactivateCloud();
      }

      binding = this.screen.binding;
      d3.k_2.c(binding);
      if (binding.videoLayout.getVisibility() == 0) {
         // An empty video id for the current point's set means that set has no linked video, so
         // the team dialog opens instead of the player.
         if (d3.k_2.b(MainController.activeMatch.getVideoIdList().get(this.screen.activePoint.getSetNum()), "")) {
            this.screen.showTeamSelectDialog();
         } else {
            this.screen.startYouTubePlayer();
         }
      } else {
         this.screen.resetVideoState();
      }

      return qc.i_2.a;
   }
}
