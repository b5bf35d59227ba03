package app.pdf.coroutines

import androidx.lifecycle.Observer
import app.firebase.MainController
import app.scout.AssignPlayerScreen
import app.scout.RefreshPlayerListsAction
import com.drabevik.nsvolleyscoutpro.Screen2b
import com.drabevik.nsvolleyscoutpro.myModels.Match
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Redraws the line-up tab of Screen2b with each new version of the match: names, scores and court,
 * then the two benches, rebuilt from the match's players and bound again to their lists.
 */
class ScreenObserver(private val fragment: AssignPlayerScreen, private val screen: Screen2b) : Observer<Match> {
    /**
     * Runs on each new Match value. updateScreen redraws at once; the two benches are rebuilt
     * later in a separate main-thread coroutine.
     */
    override fun onChanged(value: Match) {
        // Nothing is redrawn while the screen closes.
        if (screen.isFinishing) return
        fragment.updateScreen()
        CoroutineScope(Dispatchers.Main).launch {
            // invert 0 means team1 is shown first. The flag is read when the coroutine runs, not
            // when the match changed.
            fragment.preparePlayerLists(RefreshPlayerListsAction(fragment, MainController.activePoint.invert == 0))
        }
    }
}
