/*
 * Switches the scouting screen between its court canvas and the video. Cloud listening is turned
 * off first if its tag is "on"; with the canvas visible it either opens the team select dialog,
 * when the active set's video id is empty, or starts the YouTube player; with the canvas hidden it
 * resets the video state.
 */
package app.scout;

import android.view.View;
import app.binding.FragmentBindingHolder;
import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoStateAction extends Lambda implements Function0 {
   public final ScoutFragment2 screen;

   public VideoStateAction(ScoutFragment2 screen) {
      super(0);
      this.screen = screen;
   }

   @Override
   public final Object invoke() {
      FragmentBindingHolder binding = this.screen.binding;
      Intrinsics.checkNotNull(binding);
      if (Intrinsics.areEqual(binding.cloudListener.getTag(), "on")) {
         this.screen.deactivateCloud();
      }

      binding = this.screen.binding;
      Intrinsics.checkNotNull(binding);
      if (binding.campoCanvas.getVisibility() == View.VISIBLE) {
         // As in SyncToggleAction, the set number indexes the video id list directly and throws
         // when out of range.
         if (Intrinsics.areEqual(MainController.activeMatch.getVideoIdList().get(this.screen.activePoint.getSetNum()), "")) {
            this.screen.showTeamSelectDialog();
         } else {
            this.screen.startYouTubePlayer();
         }
      } else {
         this.screen.resetVideoState();
      }

      return Unit.INSTANCE;
   }
}
