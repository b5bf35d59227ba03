/*
 * Refreshes both player lists of AssignPlayerScreen and then selects the point through
 * MainController; nothing happens while the first adapter is null, and the second is refreshed
 * only if present.
 */
package app.scout

import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.Point

class SetChangeTaskAction(private val screen: AssignPlayerScreen, private val point: Point) : () -> Unit {
    override fun invoke() {
        val adapter1 = screen.playersAdapter1
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged()
            val adapter2 = screen.playersAdapter2
            adapter2?.notifyDataSetChanged()
            MainController.selectPoint(point, true)
        }
    }
}
