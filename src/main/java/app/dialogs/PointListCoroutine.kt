/*
 * Tallies points into six rows of seven counters, with the row chosen by gestoTecnico and the
 * column by voto. It then hands the table and the stat buttons to WriteItemsContinuation on the
 * main thread and returns that job.
 */
package app.dialogs

import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ItemListDialog.processPointList(points: List<Point>, itemButtons: Array<NSStatsButton>): Job {
    val pointArrays = arrayListOf(
        intArrayOf(0, 0, 0, 0, 0, 0, 0),
        intArrayOf(0, 0, 0, 0, 0, 0, 0),
        intArrayOf(0, 0, 0, 0, 0, 0, 0),
        intArrayOf(0, 0, 0, 0, 0, 0, 0),
        intArrayOf(0, 0, 0, 0, 0, 0, 0),
        intArrayOf(0, 0, 0, 0, 0, 0, 0),
    )

    points.forEach { point ->
        val pointStats = pointArrays[point.gestoTecnico] // gesto tecnico is 0-indexed
        // gestoTecnico must be 0 to 5 and voto 0 to 6, otherwise indexing throws. A point with
        // gestoTecnico 2 and voto 4 adds one to pointArrays[2][4].
        pointStats[point.voto]++
    }

    val job: Job = CoroutineScope(Dispatchers.Main).launch {
        withContext(Dispatchers.Main) {
            WriteItemsContinuation(this@processPointList, itemButtons, pointArrays, null).invoke(this, null)
        }
    }

    return job
}
