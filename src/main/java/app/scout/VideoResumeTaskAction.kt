/*
 * Hands the point list to the fragment's resumeCoroutine on the main dispatcher, so that UI update
 * runs on the main thread whichever dispatcher calls it.
 */
package app.scout

import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class VideoResumeTaskAction(private val screen: VideoFragment, private val dataPoints: ArrayList<Point>) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main ) {
            screen.resumeCoroutine(dataPoints)
        }
    }
}
