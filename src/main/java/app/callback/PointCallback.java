package app.callback;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

/**
 * Told of each point of a followed match: added or changed (true) or removed (false).
 */
public interface PointCallback {
    /**
     * A false flag marks a removal, not an edit; both cases arrive through this one method.
     */
    void onPointChanged(Point point, boolean addedOrChanged);
}
