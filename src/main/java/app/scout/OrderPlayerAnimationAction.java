/*
 * Slides the first player-order panel out to the left and hands both panels to SlideViewsAction a
 * moment later. The keyboard and search bar are hidden first, and both layouts are read from the
 * fragment's binding, which must still be attached or the null check throws.
 */
package app.scout;

import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import app.binding.OrderPlayersBinding;
import app.ui.animation.SlideViewsAction;
import utils.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderPlayerAnimationAction extends Lambda implements Function0 {
   public final PlayersFragment fragment;

   public OrderPlayerAnimationAction(PlayersFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      PlayersFragment.hideKeyboard(this.fragment, null, 1);
      this.fragment.hideSearchBar();
      OrderPlayersBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      View layout1 = binding.orderPlayerLayout1;
      Intrinsics.checkNotNullExpressionValue(layout1, "b.orderPlayerLayout1");
      binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      LinearLayout layout2 = binding.orderPlayerLayout2;
      Intrinsics.checkNotNullExpressionValue(layout2, "b.orderPlayerLayout2");
      Intrinsics.checkNotNullParameter(layout1, "layout1");
      Intrinsics.checkNotNullParameter(layout2, "layout2");
      // The travel distance is the panel's current pixel width, so a panel 720 px wide moves from
      // x 0 to x -720; a panel not yet laid out has width 0 and does not move.
      int width = layout1.getWidth();
      TranslateAnimation animation = new TranslateAnimation(0.0F, (float)(-width), 0.0F, 0.0F);
      animation.setDuration(500L);
      animation.setInterpolator(new AnticipateInterpolator());
      layout1.startAnimation(animation);
      // The follow-up starts 100 ms into the 500 ms slide, so both movements overlap, and it
      // receives the same width.
      CoroutineUtils.postDelayed(new SlideViewsAction(layout1, layout2, width), 100L);
      return Unit.INSTANCE;
   }
}
