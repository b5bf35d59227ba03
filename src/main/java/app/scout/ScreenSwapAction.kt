package app.scout

import app.firebase.MainController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs halfway through the team-swap animation of the line-up tab: binds the benches to the lists
 * of their new sides and reselects the active point, whose invert flag has just changed.
 */
class ScreenSwapAction(private val screen: AssignPlayerScreen) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            screen.withLoading(RefreshPlayerListsAction(screen, MainController.activePoint.invert == 0))
        }
        MainController.selectPoint(MainController.activePoint, true)
    }
}
