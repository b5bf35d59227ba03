package app.observers

import androidx.lifecycle.Observer
import app.scout.TeamsFragment
import com.drabevik.nsvolleyscoutpro.myModels.Team

/**
 * Shows the team list the Teams tab observes: the tab's list is refilled in place, as its adapter
 * holds it, and redrawn.
 */
class IndexAxisFormatter(private val fragment: TeamsFragment) : Observer<ArrayList<Team>> {
    override fun onChanged(value: ArrayList<Team>) {
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same list.
        fragment.teams.clear()
        fragment.teams.addAll(value)
        // The whole list is redrawn, since no single changed row is known.
        fragment.getTeamAdapter().notifyDataSetChanged()
    }
}
