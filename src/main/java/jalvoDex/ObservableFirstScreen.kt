/*
 * Holds the first screen's match, team and player lists as LiveData, filled by the match, team and
 * player callbacks that it registers for on creation. Creation fetches the player list.
 * setPlayerList stores the players in MainController and counts them per team in the background,
 * which then loads the teams. setTeamList filters the teams by the saved categoria and anno, sorts
 * them and publishes all three lists. Loaded matches and any team or player change go through
 * persistMatches, which rebuilds the chart series on the main thread and sends the lists again.
 */
package jalvoDex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.firebase.FirebaseMatchController
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import app.firebase.PlayerListFetcher
import app.firebase.TeamListHolder
import app.scout.callbacks.MatchListCallback
import callbacks.PlayerCallback
import callbacks.TeamCallback
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Team
import prefs.PrefsHelper
import prefs.PrefsHelper2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lists it publishes are read back from MainController, which these callbacks fill.
 */
class ObservableFirstScreen : ViewModel(),
    MatchListCallback, TeamCallback,
    PlayerCallback {
    @JvmField
    val matchList = MutableLiveData<ArrayList<Match>>()
    @JvmField
    val teamList = MutableLiveData<ArrayList<Team>>()
    @JvmField
    val playerList = MutableLiveData<ArrayList<Player>>()
    /** The match list under the name the archive reads it by. */
    @JvmField
    val liveData: MutableLiveData<ArrayList<Match>> = matchList

    init {
        // The listeners are set before the fetch below, so the callbacks that the fetch leads to
        // reach this instance.
        FirebaseMatchController.setListener(this)
        TeamListHolder.setListener(this)
        FirebasePlayerController.setListener(this)
        // The player list starts the chain: counting the players per team then loads the teams.
        PlayerListFetcher.getPlayerList()
    }

    /**
     * Runs for onMatchesLoaded and for every team or player change. The outer Default context only
     * wraps the switch to Main and the final postValue.
     */
    private suspend fun persistMatches(matches: ArrayList<Match>) = withContext(
        Dispatchers.Default
    ) {
        // The tabs' rows read the charts' series on the main thread, where they are rebuilt and redrawn.
        withContext(Dispatchers.Main) {
            addMatchSeries(matches)
            // Assigning the current value again makes LiveData notify its observers, so the tabs
            // redraw with the rebuilt series. A null list is left as it is.
            teamList.value?.let { teamList.value = it }
            playerList.value?.let { playerList.value = it }
        }
        // This line runs on Dispatchers.Default again, so postValue hands the list over to the
        // main thread.
        matchList.postValue(matches)
    }

    /**
     * The Teams and Players tabs' charts, match by match from the oldest: each team's share of the
     * points played (points %, match id) and each player's line of the match (match id, player).
     */
    private fun addMatchSeries(matches: ArrayList<Match>) {
        // Both maps are replaced with empty ones on each call, so the series come only from the
        // given matches.
        MainController.teamPointsByTeam = HashMap()
        MainController.playerMatchesById = HashMap()
        for (match in matches.sortedBy { it.dataMatch }) {
            val points1 = match.punti1Match1 + match.punti1Match2 + match.punti1Match3 + match.punti1Match4 + match.punti1Match5
            val points2 = match.punti2Match1 + match.punti2Match2 + match.punti2Match3 + match.punti2Match4 + match.punti2Match5
            // A match with no points adds no team entry, which also prevents a division by zero.
            // Its players are still added.
            if (points1 + points2 > 0) {
                // These are integer percentages: 70 to 56 points give 100*70/126 = 55 and
                // 100*56/126 = 44, so the two can sum to less than 100.
                MainController.addTeamAction(match.team1.idSquadra, 100 * points1 / (points1 + points2), match.idMatch)
                MainController.addTeamAction(match.team2.idSquadra, 100 * points2 / (points1 + points2), match.idMatch)
            }
            // Each player of either side gets one entry per match, keyed by idGiocatore.
            for (player in match.players1 + match.players2) {
                MainController.addPlayerAction(player.idGiocatore, androidx.core.util.Pair(match.idMatch, player))
            }
        }
    }

    /**
     * Stores the matches in MainController first, then publishes them off the calling thread.
     */
    override fun onMatchesLoaded(matchList: ArrayList<Match>) {
        MainController.setAllMatches(matchList)
        CoroutineScope(Dispatchers.Default).launch {
            persistMatches(matchList)
        }
    }

    override fun setTeamList(teamList: ArrayList<Team>) {
        // If idSquadra repeats, toMap keeps the last team with that id.
        MainController.setTeamsById(teamList.map { it.idSquadra to it }.toMap())
        MainController.setTeams(teamList)

        //FILTRO LA LISTA DELLE SQUADRE PER CATEGORIA E PER ANNO STAGIONE
        val myPrefs = "myPrefs"
        // There are four cases. The outer check chooses the branches without a categoria filter,
        // and an anno of 0 means no annoStagione filter.
        val filteredTeamList =
            if (PrefsHelper2.getString(
                    myPrefs,
                    0,
                    "context().getSharedPreferences(PREFS_NAME, 0)",
                    "categoria",
                    "",
                ) ?: "" == ""
            ) {
                if (PrefsHelper.getInt(
                        myPrefs,
                        0,
                        "context().getSharedPreferences(PREFS_NAME, 0)",
                        "anno",
                        0,
                    ) != 0
                ) {
                    ArrayList(teamList.filter {
                        it.annoStagione == PrefsHelper
                            .getInt(
                                myPrefs,
                                0,
                                "context().getSharedPreferences(PREFS_NAME, 0)",
                                "anno",
                                0,
                            )
                    })
                } else {
                    teamList
                }
            } else {
                if (PrefsHelper.getInt(
                        myPrefs,
                        0,
                        "context().getSharedPreferences(PREFS_NAME, 0)",
                        "anno",
                        0,
                    ) == 0
                ) {
                    ArrayList(teamList.filter {
                        it.categoriaSquadra ==
                                (PrefsHelper2.getString(
                                    myPrefs,
                                    0,
                                    "context().getSharedPreferences(PREFS_NAME, 0)",
                                    "categoria",
                                    "",
                                ) ?: "")
                    })
                } else {
                    // Here a team must match the saved categoria, and its annoStagione must equal
                    // the saved anno.
                    ArrayList(teamList.filter {
                        it.categoriaSquadra ==
                                (PrefsHelper2.getString(
                                    myPrefs,
                                    0,
                                    "context().getSharedPreferences(PREFS_NAME, 0)",
                                    "categoria", "",
                                ) ?: "") &&
                                it.annoStagione ==
                                PrefsHelper.getInt(
                                    myPrefs,
                                    0,
                                    "context().getSharedPreferences(PREFS_NAME, 0)",
                                    "anno",
                                    0,
                                )
                    })
                }
            }

        // Sorts in place, using Team's own compareTo.
        filteredTeamList.sort()

        MainController.setTeamList(filteredTeamList)

        // setValue needs the main thread, so this callback must arrive there. The lists are read
        // back from MainController rather than taken from the variables above.
        this.teamList.value = MainController.getTeams()
        this.playerList.value = MainController.getPlayers()
        this.matchList.value = MainController.getAllMatches()
    }


    override fun setPlayerList(playerList: ArrayList<Player>) {
        // If idGiocatore repeats, toMap keeps the last player with that id.
        MainController.setPlayersById(playerList.map { it.idGiocatore to it }.toMap())
        MainController.setPlayers(playerList)

        // Counting players per team runs on Dispatchers.Default, outside the callback thread.
        // It counts a copy, as the main thread rebuilds the list on the next change.
        val players = ArrayList(playerList)
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Default) {
                getNumbersOfPlayers(players)
            }
        }
    }

    /**
     * A player change rebuilds the series from all matches stored in MainController and sends all
     * three lists again.
     */
    override fun changePlayerList(player: Player) {
        CoroutineScope(Dispatchers.Default).launch {
            persistMatches(MainController.getAllMatches())
        }
    }

    /**
     * A deleted player triggers the same rebuild.
     */
    override fun deletePlayerList(player: Player) {
        CoroutineScope(Dispatchers.Default).launch {
            persistMatches(MainController.getAllMatches())
        }
    }

    /**
     * Team deletions and changes trigger the same rebuild.
     */
    override fun deleteTeamList(team: Team) {
        CoroutineScope(Dispatchers.Default).launch {
            persistMatches(MainController.getAllMatches())
        }
    }

    override fun changeTeamList(team: Team) {
        CoroutineScope(Dispatchers.Default).launch {
            persistMatches(MainController.getAllMatches())
        }
    }
}
