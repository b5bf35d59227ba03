/*
 * Refreshes the adapter row at the position of the point's id in the list; an absent id yields -1,
 * which is passed on unchanged.
 */
package app.purchase;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import app.scout.adapters.PointAdapter;

public final class PointUtils {
    public static void selectPointIndex(Point selectedPoint, ArrayList pointIds, PointAdapter pointAdapter) {
        pointAdapter.notifyItemChanged(pointIds.indexOf(selectedPoint.getIdPoint()));
    }
}
