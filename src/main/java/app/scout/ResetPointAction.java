/*
 * Action that starts StatsVideoFragment's loading routine, but only while the fragment's binding
 * is non-null; otherwise it does nothing and returns Unit.
 */
package app.scout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetPointAction extends Lambda implements Function0 {
  public final StatsVideoFragment this$0;

  public ResetPointAction(StatsVideoFragment statsVideoFragment) {
    super(0);
    this.this$0 = statsVideoFragment;
  }

  @Override
  public final Object invoke() {
    if (this.this$0.binding != null) {
      StatsVideoFragment.startLoading(this.this$0);
    }
    return Unit.INSTANCE;
  }
}
