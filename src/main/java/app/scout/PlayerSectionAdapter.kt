/*
 * Supplies section headers for a sticky-header list of players: isHeader marks where a section
 * begins, getTitle names it and getSubtitle counts its players. The grouping follows the current
 * listing mode from getListingPlayerByRole, getListingPlayerTeamId and isListingPlayerByTeam: by
 * role, a single role, a single team, grouped by team, or by the first letter of the name.
 * isHeader compares each player only with the one before it, so sections come out right only when
 * players is ordered by the grouping key.
 */
package app.scout

import androidx.recyclerview.widget.RecyclerView
import app.pdf.coroutines.StickyHeaderDecoration
import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Player
import app.firebase.getListingPlayerByRole
import app.firebase.getListingPlayerTeamId
import app.firebase.isListingPlayerByTeam
import java.util.Locale

class PlayerSectionAdapter(
    private val players: MutableList<Player>,
    private val owner: ListScreen
) :
    StickyHeaderDecoration.StickyHeaderAdapter {

    override fun isHeader(position: Int): Boolean {

        var header = false

        when {
            // With role value -2 a header opens wherever the role differs from the previous row,
            // e.g. roles [1, 1, 3] give headers at positions 0 and 2.
            getListingPlayerByRole() == -2 -> {
                // Position 0 and NO_POSITION short-circuit before players[position - 1] is read,
                // so index -1 is never touched.
                if (position == 0 ||
                    position == RecyclerView.NO_POSITION ||
                    players[position].ruoloGiocatore != players[position - 1].ruoloGiocatore
                )
                    header = true
            }
            // A single role or a single team forms one section, so only the first row is a header.
            getListingPlayerByRole() >= 0 -> {
                //search criterion is based on list of players by role
                if (position == 0 ||
                    position == RecyclerView.NO_POSITION)
                    header = true
            }
            getListingPlayerTeamId().isNotEmpty() -> {
                //search criterion is based on list of players of a team
                if (position == 0 ||
                    position == RecyclerView.NO_POSITION)
                    header = true
            }
            // Same rule as the role grouping, using the team id instead.
            isListingPlayerByTeam() -> {
                //players grouped by team
                if (position == 0 ||
                    position == RecyclerView.NO_POSITION ||
                    players[position].squadraGiocatore != players[position - 1].squadraGiocatore
                )
                    header = true
            }
            else -> {
                // By name, "Anna" after "Alba" stays in one section, "Bruno" after "Anna" opens
                // one, and all empty names share one; initials are compared case-sensitively here.
                if (position != 0) {
                    val text = players[position].nomeGiocatore
                    val prevText = players[position - 1].nomeGiocatore
                    //a new section starts unless both names are empty or share the initial letter
                    if (!(text.isEmpty() && prevText.isEmpty() || text.isNotEmpty() && prevText.isNotEmpty() && text[0] == prevText[0]))
                        header = true
                } else
                    header = true
            }
        }

        return header
    }

    override fun getTitle(position: Int): String {
        var title = ""
        if (position != RecyclerView.NO_POSITION) {
            // Both role modes title the section with the role name of its row.
            if (getListingPlayerByRole() == -2 || getListingPlayerByRole() >= 0) {
                title = getRuoloString(players[position].ruoloGiocatore)
            }
            else if (getListingPlayerTeamId().isNotEmpty()) {//search criterion is based on list of players of a team
                // In single-team mode every section gets the listed team's name, looked up once
                // per call.
                val team = MainController.getTeamById(getListingPlayerTeamId())
                title = team.nomeSquadra
            }
            else if (getListingPlayerTeamId().isEmpty()) {//search criterion is based on list of players by name
                if (isListingPlayerByTeam()) {//players grouped by team
                    // Players with no team get the "unspecified" title instead of a team lookup.
                    if (players[position].squadraGiocatore.isEmpty()) title =
                        App.a().getString(R.string.unspecified) else {
                        val team = MainController.getTeamById(players[position].squadraGiocatore)
                        title = team.nomeSquadra
                    }
                } else {
                    // Otherwise the title is the upper-cased initial, e.g. "marco" gives "M", or
                    // "unspecified" for an empty name.
                    title = if (players[position].nomeGiocatore.isEmpty()) App.a().getString(R.string.unspecified) else
                        players[position].nomeGiocatore.substring(0, 1)
                            .uppercase(Locale.getDefault())
                }
            }
        }

        return title
    }

    // This method is needed to define how many players are
    // in a given section.
    override fun getSubtitle(position: Int): String {
        var title = ""

        if (position != RecyclerView.NO_POSITION) {
            // Each call filters the whole list again, so the count covers every matching player
            // even if they are not adjacent.
            val sectionPlayers = if (getListingPlayerByRole() == -2)
                players.filter { p -> p.ruoloGiocatore == players[position].ruoloGiocatore } else
                if (getListingPlayerByRole() >= 0)
                    players.filter { p -> p.ruoloGiocatore == players[position].ruoloGiocatore } else
                    if (getListingPlayerTeamId().isNotEmpty())
                        // The single-team count matches on the row's own team id rather than on
                        // getListingPlayerTeamId.
                        players.filter { p -> p.squadraGiocatore == players[position].squadraGiocatore } else
                        {//search criterion is based on list of players by name
                            if(isListingPlayerByTeam())
                                players.filter { p -> p.squadraGiocatore == players[position].squadraGiocatore }
                                else
                            if (players[position].nomeGiocatore.isEmpty())
                                // Empty names are counted together, matching the empty-name
                                // section of isHeader.
                                players.filter { p -> p.nomeGiocatore == "" }
                            else
                                players.filter { p ->
                                    p.nomeGiocatore.isNotEmpty() && p.nomeGiocatore[0] ==
                                            players[position].nomeGiocatore[0]
                                }
                        }

            // E.g. three players whose names start with 'M' give "3".
            title = sectionPlayers.size.toString()
        }

        return title
    }
}
