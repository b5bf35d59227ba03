package app.scout

import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class VideoResumeTask(private val screen: VideoFragment) {
    suspend operator fun invoke(): Job? {
        if(screen.binding != null){
            var dataPoints = MainController.pointList

            if(screen.videoReady){
                // With video ready only points that have a video time are kept; -1 marks none.
                dataPoints = ArrayList(dataPoints.filter { it.videoMillis != -1 })
                val index: Int = dataPoints.indexOfFirst { it.idPoint == screen.point.idPoint }
                screen.activePosition = if (index != -1) index else 0
            }

            // The history keeps the order of the drawn points, the order auto-next and the
            // video follow.
            screen.historyIdList.clear()
            screen.historyIdList.addAll(dataPoints.map { it.idPoint })
            // An empty list gives a blank point instead of indexing.
            screen.point = if (dataPoints.isEmpty()) Point() else dataPoints[screen.activePosition]

            val bgDispatcher = Dispatchers.Main
            // The launched job is returned so the caller can cancel it; null means no binding.
            return CoroutineScope(bgDispatcher).launch {
                VideoResumeTaskAction(screen, dataPoints).invoke()
            }
        }
        return null
    }
}

/** StatsVideoFragment under the name its resume jobs use. */
typealias VideoFragment = StatsVideoFragment

/** Reads the drawn points into the history strip, then shows them (VideoResumeTask). */
suspend fun StatsVideoFragment.loadPointList(): Job? = VideoResumeTask(this).invoke()
