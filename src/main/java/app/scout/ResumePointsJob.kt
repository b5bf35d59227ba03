package app.scout

import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resumePointsJob(screen: ScoutFragment2, list: ArrayList<Point>, index: Int) {
    // Switches to Main because resuming the video touches the views.
    withContext(Dispatchers.Main) {
        resumeVideoDelayed(screen, list, index)
    }
}

/**
 * Shows the points of set [index] on the scout page: picks the active point, refreshes the history,
 * the scores and the video or the court (CompleteResumeCoroutine).
 */
fun resumeVideoDelayed(screen: ScoutFragment2, list: ArrayList<Point>, index: Int) {
    CompleteResumeCoroutine(screen, list, index, null).invoke(null, null)
}
