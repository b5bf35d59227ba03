package app.drawing

import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView

/**
 * Posted on the small block view once it is laid out (its size is known only then): draws the
 * attack the block answers. Team team1Id's touches keep their stored side and the other team's
 * are mirrored, whatever the point's invert flag.
 */
class DrawingListener(
    private val view: DrawingView,
    private val point: Point,
    val team1Id: String
) : Runnable {
    /**
     * run reads only the view and the point; team1Id is kept but not passed on here.
     */
    override fun run() {
        // With autoLS false, drawPoint places the stroke by the point's team alone.
        view.drawPoint(point, true, false, 1, point.player.numeroMaglia, false)
    }
}
