package callbacks

import androidx.lifecycle.Observer
import app.scout.ScoutFragment3
import com.drabevik.nsvolleyscoutpro.Screen2b
import com.drabevik.nsvolleyscoutpro.myModels.Match

/** Redraws the scout tab of Screen2b with each new version of the match (line-ups, sets, time-outs). */
class MatchDataObserver(private val fragment: ScoutFragment3, private val screen: Screen2b) : Observer<Match> {
    override fun onChanged(value: Match) {
        // Nothing is redrawn while the screen closes.
        if (screen.isFinishing) return
        // The whole scout tab is redrawn on every change, however small, so refreshScout must stay
        // cheap.
        fragment.refreshScout()
    }
}
