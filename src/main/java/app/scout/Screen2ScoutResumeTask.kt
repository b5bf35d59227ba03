package app.scout

import app.firebase.MainController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Screen2ScoutResumeTask(private val screen: PointsFragment) {
    suspend operator fun invoke(): Any? {
        // The setter-first order of both line-ups, which the court's defender lookups read.
        MainController.updateRotations()
        // Cleared first so the ids reflect only the points of the active point's set.
        screen.idList.clear()
        screen.idList.addAll(MainController.getPointsForSet(MainController.activePoint.setNum).map { it.idPoint })

        // The UI resume must run on the main thread.
        return withContext(Dispatchers.Main ) {
            screen.resumeCoroutine()
        }
    }

    suspend fun run(): Any? = invoke()
}
