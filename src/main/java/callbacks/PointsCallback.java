package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

/**
 * Receives the points of a match once they have been read.
 */
public interface PointsCallback {
    /**
     * All the match's points arrive in one call, not point by point.
     */
    void onPointsLoaded(ArrayList<Point> points);
}
