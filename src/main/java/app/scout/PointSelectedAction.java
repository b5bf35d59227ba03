package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

/**
 * Single-argument action that adds the point chosen in the dialog to the points screen.
 */
public final class PointSelectedAction extends zc.g_2 implements yc.l_2 {
   public final PointsFragment fragment;

   public PointSelectedAction(PointsFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object c(Object value) {
      Point point = (Point)value;
      d3.k_2.i(point, "point");
      PointsFragment.addPointFromDialog(this.fragment, point);
      return qc.i_2.a;
   }
}
