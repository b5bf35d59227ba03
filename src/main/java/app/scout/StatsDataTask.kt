/*
 * Collects the indices of the checked rotation and set boxes and stores them in MainController
 * with a fixed vote list. It then prepares stats from all points on a background coroutine and
 * shows them when done.
 */
package app.scout

import app.firebase.MainController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class StatsDataTask(private val screen: GeneralStatsFragment) {
    fun run(): Job? {
        // Nothing is launched and null is returned while the binding is absent.
        if (screen.binding == null) {
            return null
        }

        screen.ready = false

        val selectedRotations = ArrayList<Int>()
        // Positions are stored, so checking only the third box gives [2].
        for (index in screen.rotationCheckBoxes.indices) {
            if (screen.rotationCheckBoxes[index].isChecked) {
                selectedRotations.add(index)
            }
        }

        val selectedSets = ArrayList<Int>()
        for (index in screen.setCheckBoxes.indices) {
            if (screen.setCheckBoxes[index].isChecked) {
                selectedSets.add(index)
            }
        }

        MainController.setRotationsAndVotes(selectedRotations, selectedSets, arrayListOf(0, 1, 2, 3, 4, 5, 6))

        return CoroutineScope(Dispatchers.Default).launch {
            MainController.prepareStats(MainController.allPoints) {
                // The binding is checked again because the callback runs after preparation, when
                // it may be null.
                if (screen.binding != null) {
                    screen.showStats()
                }
            }
        }
    }
}
