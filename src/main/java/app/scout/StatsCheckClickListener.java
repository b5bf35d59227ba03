/*
 * Click handler for the stats screen that flips one of two checkboxes and recomputes the stats.
 * Mode 0 holds the set checkbox and any other mode the rotation checkbox; both paths act the same
 * way.
 */
package app.scout;

import android.view.View;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsCheckBox;
import kotlin.jvm.internal.Intrinsics;

public final class StatsCheckClickListener implements View.OnClickListener {
   public final int mode;
   public final StatsFragment statsFragment;
   public final NSStatsCheckBox checkBox;

   public StatsCheckClickListener(StatsFragment statsFragment, NSStatsCheckBox checkBox, int mode) {
      this.mode = mode;
      this.statsFragment = statsFragment;
      this.checkBox = checkBox;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            StatsFragment fragment = this.statsFragment;
            NSStatsCheckBox setButton = this.checkBox;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(setButton, "$setBt");
            // The stored checkbox is flipped, not the clicked view, and only while the fragment is
            // ready; earlier clicks change nothing.
            if (fragment.ready) {
               setButton.setChecked(!setButton.isChecked());
               // refreshStats runs after the flip, so it reads the new checked state.
               fragment.refreshStats();
            }
            return;
         }
         default: {
            StatsFragment fragment = this.statsFragment;
            NSStatsCheckBox rotationButton = this.checkBox;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(rotationButton, "$rotBt");
            if (fragment.ready) {
               rotationButton.setChecked(!rotationButton.isChecked());
               fragment.refreshStats();
            }
            return;
         }
      }
   }
}
