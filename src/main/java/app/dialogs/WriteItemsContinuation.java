/*
 * Runs as a coroutine body that fills six stats buttons from the match selected in the owning
 * ItemListDialog. It scans owner.matches for the first match whose id equals the first entry of
 * selectedMatchIds. It then calls updateStats on buttons 0 through 5, each with the value array
 * and SettingScout at the same index. create copies the captured dialog, buttons and values into a
 * fresh instance, and invoke creates one and runs it at once. The body returns Unit when a match
 * is found and null otherwise.
 */
package app.dialogs;

import kotlin.ResultKt;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.drabevik.nsvolleyscoutpro.myDialogs.ItemListDialog$writeData$2",
   f = "ItemListDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class WriteItemsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final ItemListDialog dialog;
   public final NSStatsButton[] buttons;
   public final ArrayList<int[]> values;

   public WriteItemsContinuation(ItemListDialog dialog, NSStatsButton[] buttons, ArrayList<int[]> values, Continuation<? super WriteItemsContinuation> completion) {
      super(2, (Continuation) completion);
      this.dialog = dialog;
      this.buttons = buttons;
      this.values = values;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before any match is read or any button
      // is touched.
      ResultKt.throwOnFailure(result);
      ItemListDialog owner = this.dialog;
      Iterator<Match> iterator = owner.matches.iterator();

      Match found;
      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }

         found = iterator.next();
      } while(!Objects.equals(found.getIdMatch(), owner.selectedMatchIds.get(0)));

      Object outcome = null;
      if (found != null) {
         // Fill the six stat buttons from the settings of the selected match
         NSStatsButton[] statButtons = this.buttons;
         ArrayList<int[]> statValues = this.values;
         int index = 0;

         int next;
         // The do-while runs for index 0 through 5, six calls in all, so buttons and values must
         // each hold at least six entries.
         do {
            next = index + 1;
            statButtons[index].updateStats(statValues.get(index), (SettingScout)found.getSettings().get(index));
            index = next;
         } while(next <= 5);

         outcome = Unit.INSTANCE;
      }

      return outcome;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new WriteItemsContinuation(this.dialog, this.buttons, this.values, (Continuation) completion));
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((WriteItemsContinuation)(Continuation)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
