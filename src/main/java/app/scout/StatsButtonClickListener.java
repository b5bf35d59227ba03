/*
 * Click handler for the general stats screen whose behaviour is picked by the mode given at
 * construction. Modes 0 and 1 scan the first or second team's stat buttons and open a stats
 * activity at the first one with a non-zero total; mode 2 and any other value, when the fragment
 * is ready, report -1 to the fragment's listener and start a background coroutine, StatsClickTask4
 * for mode 2 and StatsClickTask5 otherwise.
 */
package app.scout;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import callbacks.IntegerCallback;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class StatsButtonClickListener implements View.OnClickListener {
   public final int mode;
   public final GeneralStatsFragment fragment;

   public StatsButtonClickListener(GeneralStatsFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Integer resultCode = -1;
      int index = 0;
      switch (mode) {
         case 0: {
            GeneralStatsFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The scan walks indices 0 to last; an empty button list gives last = -1 and the click
            // does nothing.
            int last = fragment.getTeam1Buttons().size() - 1;
            if (last >= 0) {
               while(true) {
                  int next = index + 1;
                  // Example: totals 0, 0, 4 open the stats intent at index 2 for team one's squad
                  // id, with beforeNavigation run just before the activity starts.
                  if (((NSStatsButton)fragment.getTeam1Buttons().get(index)).getTot() != 0) {
                     MainController.INSTANCE.beforeNavigation();
                     // This branch builds the intent from the application context, while the team
                     // two branch uses the fragment's own context.
                     fragment.startActivity(MatchFormatter.createStatsIntent(App.getAppContext(), "", MainController.activeMatch.getTeam1().getIdSquadra(), index));
                     return;
                  }

                  // Reaching index 5 here means buttons 0 to 5 all had a zero total, so the
                  // nothing-to-show toast appears; with more than six buttons the scan then goes
                  // on.
                  if (index == 5) {
                     Toast.makeText(fragment.getContext(), fragment.getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
                  }

                  if (next > last) {
                     return;
                  }

                  index = next;
               }
            }
            return;
         }
         case 1: {
            GeneralStatsFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            int last = fragment.getTeam2Buttons().size() - 1;
            if (last >= 0) {
               while(true) {
                  int next = index + 1;
                  if (((NSStatsButton)fragment.getTeam2Buttons().get(index)).getTot() == 0) {
                     if (index == 5) {
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
                     }
                  } else {
                     MainController.INSTANCE.beforeNavigation();
                     Context context = fragment.getContext();
                     if (context != null) {
                        // If the fragment has no context, beforeNavigation has already run but no
                        // activity starts, and the scan still stops here.
                        fragment.startActivity(MatchFormatter.createStatsIntent(context, "", MainController.activeMatch.getTeam2().getIdSquadra(), index));
                     }
                     return;
                  }

                  if (next > last) {
                     return;
                  }

                  index = next;
               }
            }
            return;
         }
         case 2: {
            GeneralStatsFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Clicks that arrive before the fragment is ready are ignored: neither the listener
            // nor the task runs.
            if (fragment.ready) {
               IntegerCallback callback = fragment.listener;
               if (callback != null) {
                  // The listener is told before the coroutine is launched, always with -1.
                  callback.onResult(resultCode);
               }

               // Each click creates a new scope on the default dispatcher, so the task runs off
               // the main thread and is not tied to the fragment's lifecycle.
               BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatsClickTask4(fragment));
            }
            return;
         }
         default: {
            GeneralStatsFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (fragment.ready) {
               IntegerCallback callback = fragment.listener;
               if (callback != null) {
                  callback.onResult(resultCode);
               }

               BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatsClickTask5(fragment));
            }
            return;
         }
      }
   }
}
