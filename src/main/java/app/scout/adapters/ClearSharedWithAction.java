/*
 * A no-argument Kotlin function that calls notifyDataSetChanged on its CheckableUserAdapter to
 * redraw all rows, then returns Unit.
 */
package app.scout.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSharedWithAction extends Lambda implements Function0 {
   public final CheckableUserAdapter outer;

   public ClearSharedWithAction(CheckableUserAdapter adapter) {
      super(0);
      this.outer = adapter;
   }

   @Override
   public Object invoke() {
      this.outer.notifyDataSetChanged();
      return Unit.INSTANCE;
   }
}
