package app.observers

import androidx.lifecycle.Observer
import app.scout.PointsFragment
import com.drabevik.nsvolleyscoutpro.Screen2

/**
 * Redraws the one-click scout tab when the active match is saved, while that tab (page 1) is the
 * one shown; the tab catches up by itself when it is selected.
 */
class ScreenObserver(private val fragment: PointsFragment, private val screen: Screen2) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Page 1 is the one-click scout tab; on any other page the change is ignored.
        if (screen.currentPage == 1) fragment.refreshWarningLayout()
    }
}
