package app.runnables

import app.scout.StatsFragment

/**
 * Posted to the trajectories page's court once filterPoints has chosen the points, so it runs when
 * the court is laid out and has a size: draws the filtered points, then computes the charts and the
 * counters from them.
 */
class PostLayoutRunnable(private val fragment: StatsFragment) : Runnable {
    override fun run() {
        // The court is posted before it runs, so the view may already be destroyed by then.
        if (fragment.binding == null) return
        fragment.drawPoints(fragment.filteredPoints)
        fragment.drawLineChart(true)
    }
}
