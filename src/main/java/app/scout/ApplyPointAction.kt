/*
 * Wraps point selection as a function value: invoking it selects the given point in MainController
 * with true and returns Unit.
 */
package app.scout

import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.Point

internal object ApplyPointAction : (Point) -> Any {
    override fun invoke(point: Point): Any {
        MainController.selectPoint(point, true)
        return Unit
    }
}
