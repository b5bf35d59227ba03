/*
 * Toggles video sync mode on the scouting screen. Cloud listening is switched off first whenever
 * its tag is "on". The active point's set number picks an entry in the match's video id list: an
 * empty entry opens the team select dialog and leaves sync untouched; otherwise isSyncing flips
 * and the sync button tint shows the new state.
 */
package app.scout;

import app.binding.FragmentBindingHolder;
import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import com.google.android.youtube.player.YouTubePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncToggleAction extends Lambda implements Function0 {
   public final ScoutFragment2 screen;

   public SyncToggleAction(ScoutFragment2 screen) {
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

      // getSetNum() is used directly as a list index, so a set number outside the list throws.
      if (Intrinsics.areEqual(MainController.activeMatch.getVideoIdList().get(this.screen.activePoint.getSetNum()), "")) {
         this.screen.showTeamSelectDialog();
      } else if (this.screen.isSyncing) {
         this.screen.isSyncing = false;
         binding = this.screen.binding;
         Intrinsics.checkNotNull(binding);
         NSImageButton syncButton = binding.syncVideo;
         Intrinsics.checkNotNullExpressionValue(syncButton, "b.syncVideo");
         syncButton.applyTint(R.color.colorBlack);
         YouTubePlayer player = this.screen.youTubePlayer;
         boolean playing;
         // Playback is resumed only when a player exists and reports that it is playing at the
         // moment sync is turned off.
         if (player != null && player.isPlaying()) {
            playing = true;
         } else {
            playing = false;
         }

         if (playing) {
            ScoutFragment2.resumeVideoDelayed(this.screen);
         }
      } else {
         this.screen.isSyncing = true;
         binding = this.screen.binding;
         Intrinsics.checkNotNull(binding);
         binding.syncVideo.applyTint(R.color.androidGreen);
         // Turning sync on starts a player only when none exists yet; an existing one is kept as
         // it is.
         if (this.screen.youTubePlayer == null) {
            this.screen.startYouTubePlayer();
         }
      }

      return Unit.INSTANCE;
   }
}
