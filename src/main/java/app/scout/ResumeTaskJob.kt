/*
 * Loads the points of set index, replaces screen.pointIdList with their ids, then launches a
 * main-thread coroutine that shows them through resumePointsJob; returns null when the view is
 * unbound.
 */
package app.scout

import app.firebase.MainController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun resumeTaskJob(screen: ScoutFragment2, index: Int): Job? {
    // nothing to do while the view is not bound
    screen.binding ?: return null

    val list = MainController.getPointsForSet(index)

    screen.pointIdList.clear()

    screen.pointIdList.addAll(list.map { it -> it.idPoint })

    return CoroutineScope(Dispatchers.Main).launch {
        resumePointsJob(screen, list, index)
    }
}
