/*
 * Writes one row of stats into the general stats screen. For the given index, it updates team 1's
 * and team 2's stat buttons with the matching int arrays and the setting at that index. Each team
 * is updated only when its array, the settings list and its button list all reach the index. If
 * the screen's binding is null, nothing is done and the result is null.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.ArrayList;

@DebugMetadata(
   c = "com.drabevik.nsvolleyscoutpro.myScreens.ScreenGeneralStats$writeData$2",
   f = "ScreenGeneralStats.kt",
   l = {},
   m = "invokeSuspend"
)
public final class WriteStatsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GeneralStatsFragment screen;
   public final int[][] statsFirst;
   // The same position is used in both stats arrays, the settings list and both button lists.
   public final int index;
   public final int[][] statsSecond;

   public WriteStatsCoroutine(GeneralStatsFragment screen, int[][] statsFirst, int index, int[][] statsSecond, Continuation<? super WriteStatsCoroutine> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
      this.statsFirst = statsFirst;
      this.index = index;
      this.statsSecond = statsSecond;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // create and invoke each build a fresh instance with the same screen, arrays and index.
      // invoke runs the body at once with Unit.
      return (Continuation<Unit>) (Continuation) new WriteStatsCoroutine(this.screen, this.statsFirst, this.index, this.statsSecond, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return new WriteStatsCoroutine(this.screen, this.statsFirst, this.index, this.statsSecond, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      GeneralStatsFragment screen = this.screen;
      Unit outcome;
      if (screen.binding == null) {
         outcome = null;
      } else {
         int[][] statsFirst = this.statsFirst;
         int index = this.index;
         int[][] statsSecond = this.statsSecond;
         // Example: index 3 needs statsFirst of length at least 4, at least 4 settings and at
         // least 4 team 1 buttons. If any is shorter, team 1 is skipped without an exception.
         if (statsFirst.length > index && GeneralStatsFragment.getSettingsList(screen).size() > index && screen.getTeam1Buttons().size() > index) {
            NSStatsButton button = (NSStatsButton) screen.getTeam1Buttons().get(index);
            int[] stats = statsFirst[index];
            // The setting is read from settings.getValue(), cast to ArrayList, and the entry is
            // cast to SettingScout for updateStats.
            Object setting = ((ArrayList) screen.settings.getValue()).get(index);
            button.updateStats(stats, (SettingScout) setting);
         }

         // Team 2 is checked on its own, so it is still updated when team 1 was skipped.
         if (statsSecond.length > index && GeneralStatsFragment.getSettingsList(screen).size() > index && screen.getTeam2Buttons().size() > index) {
            NSStatsButton button = (NSStatsButton) screen.getTeam2Buttons().get(index);
            int[] stats = statsSecond[index];
            Object setting = ((ArrayList) screen.settings.getValue()).get(index);
            button.updateStats(stats, (SettingScout) setting);
         }

         outcome = Unit.INSTANCE;
      }

      return outcome;
   }
}
