package app.callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

/**
 * Told when a point of a history list is picked.
 */
public interface PointListener2 {
    /**
     * Only the picked point is passed, not its position in the list.
     */
    void onPointSelected(Point point);
}
