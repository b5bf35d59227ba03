/*
 * One-argument callback that forwards a chosen Point to PointsFragment.addPointFromDialog and
 * returns Unit.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PointSelectedAction extends Lambda implements Function1 {
   public final PointsFragment fragment;

   public PointSelectedAction(PointsFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument arrives untyped; a value that is not a Point fails this cast, and a null one
      // fails the check below.
      Point point = (Point)value;
      Intrinsics.checkNotNullParameter(point, "point");
      PointsFragment.addPointFromDialog(this.fragment, point);
      return Unit.INSTANCE;
   }
}
