package listeners;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

/**
 * Told when the court drawing changes the active point; null when the touch made no point.
 */
public interface PointListener {
    /**
     * The point may be null, so implementations must handle a touch that made no point.
     */
    void onPointChanged(Point point);
}
