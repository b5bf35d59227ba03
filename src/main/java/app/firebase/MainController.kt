/*
 * Holds the app's in-memory scouting state in a single object: cached teams, players, matches and
 * points, the active match and point, and the set, rotation and vote filters that the statistics
 * read. Loaded data comes in through the setters, and the query methods filter, sort and group
 * those caches on each call. Writes to the remote database go through FirebaseDatabase or
 * FirebaseMatchController. Statistics need a fixed order: initDefaults or setRotationsAndVotes
 * sets the filters, prepareStats rebuilds playerStats from them, and only then does getCircleData
 * have data to sum. createMatch writes a new match, and MatchLoadCallback then makes it active and
 * starts initDefences.
 */
package app.firebase

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.util.Pair
import app.scout.adapters.TeamMatchUtils
import callbacks.IntegerCallback
import callbacks.MatchCallback
import callbacks.PointsCallback
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myModels.Team
import db.PlayerStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/** The name MatchListStarter uses for this object. */
typealias MatchController = MainController

/**
 * Every field here is one shared instance read by every caller, so a change made through any alias
 * below is seen everywhere.
 */
object MainController {

    var needsRefresh: Boolean = false

    /**
     * 0 means no date is chosen yet; getDateString replaces it with the current time on first use.
     */
    var dateMillis: Long = 0

    /**
     * "team1" and "team2" are placeholder ids. getTeamById turns them into synthetic teams named
     * from string resources, and clearTeam resets to them when the selected team is removed.
     */
    @JvmField
    var team1Id: String = "team1"
    @JvmField
    var team2Id: String = "team2"
    /**
     * getSeasons and getCategories read this list. setTeams replaces it, but getTeams returns
     * teamList, a separate list.
     */
    var cachedTeams = ArrayList<Team>()
    var cachedPlayers = ArrayList<Player>()
    /** The id of the player picked last (a second tap on the same player opens its editor). */
    @JvmField
    var filterText = ""

    /**
     * getPlayersByTeam and getPlayerCount read this map, and through getPlayersByTeam so do
     * fillRoster and clearTeam.
     */
    @JvmField
    var playersById: Map<String, Player> = emptyMap()
    /**
     * getTeamById and getTeamIds read this map. An id missing from it resolves to a blank Team,
     * never to null.
     */
    @JvmField
    var teamsById: Map<String, Team> = emptyMap()

    /** The points of the active match by id; Java reads it as pointsById. */
    @JvmField
    var pointsById = HashMap<String, Point>()
    /**
     * putPoint fills this map keyed by idPoint, and createMatch replaces it with an empty map. The
     * setter swaps the map reference rather than copying the entries.
     */
    var cachedPoints get() = pointsById; set(points) { pointsById = points }
    @JvmField
    var pointsByTeamAndRotation = HashMap<String, ArrayList<ArrayList<Point>>>()
    var cachedRotationPoints get() = pointsByTeamAndRotation; set(points) { pointsByTeamAndRotation = points }
    /**
     * These three lists are the filters read by prepareStats, getCircleData and getPointsByPlayer.
     * setRotationsAndVotes stores the caller's lists themselves, so changing those lists
     * afterwards changes the filtering.
     */
    var availableRotations = ArrayList<Int>()
    var availableSetNumbers = ArrayList<Int>()
    var availableVotes = ArrayList<Int>()
    @JvmField
    var teamPointsByTeam = HashMap<String, ArrayList<Pair<Int, String>>>()
    var cachedTeamActions get() = teamPointsByTeam; set(actions) { teamPointsByTeam = actions }
    @JvmField
    var playerMatchesById = HashMap<String, ArrayList<Pair<String, MatchPlayers>>>()
    var cachedPlayerActions get() = playerMatchesById; set(actions) { playerMatchesById = actions }
    var teamIdToRotateAfter = ""

    /** The user's named scout settings; Java reads them as settingsByName. */
    @JvmField
    var settingsByName = HashMap<String, ArrayList<SettingScout>>()
    var remoteSettings get() = settingsByName; set(settings) { settingsByName = settings }
    @JvmField
    var previousPoint: Point? = null

    @JvmField
    var playerStats = HashMap<String, PlayerStats>()

    @JvmField
    var teamList = ArrayList<Team>()
    var teamRotations = HashMap<String, Int>()

    @JvmField
    var activeMatch: Match = Match()
    @JvmField
    var activePoint = Point()
    /**
     * isMatchActive treats an id missing from this map as inactive.
     */
    var cachedMatchesActiveMap = HashMap<String,Boolean>()

    @JvmField
    var allMatches = ArrayList<Match>()
    var cachedMatches get() = allMatches; set(matches) { allMatches = matches }
    var cachedPointsList = ArrayList<Point>()

    var emptyPoint = Point()
    /**
     * Rebuilds playerStats from scratch, off the main thread. A point is kept only if its set is
     * in availableSetNumbers and its side's rotation (rotA for team 1, rotB otherwise) is in
     * availableRotations. Each kept point is added twice, under the player's id and under the team
     * id. For example, after initDefaults only points with setNum 0 are counted.
     */
    suspend fun prepareStats(players: List<Point>, callback: () -> Unit) =
        withContext(Dispatchers.Default) {
            // This assigns a new map instead of clearing the old one, so anyone holding the
            // previous map keeps the old totals.
            playerStats = HashMap()
            for (point in players) {
                val teamId = point.player.teamGiocatore
                // The team side decides which rotation field below is checked and how
                // PlayerStats.addPoint counts the point.
                val isTeam1 = TeamMatchUtils.isTeam1(activeMatch, teamId)
                if (!availableSetNumbers.contains(point.setNum)) continue
                val rotation = if (isTeam1) point.rotA else point.rotB
                if (!availableRotations.contains(rotation)) continue

                // Get-or-create, then store back, so the first point for an id starts from a fresh
                // PlayerStats.
                val stats = playerStats[point.player.idGiocatore] ?: PlayerStats()
                stats.addPoint(point, isTeam1)
                playerStats[point.player.idGiocatore] = stats
                val teamStats = playerStats[point.player.teamGiocatore] ?: PlayerStats()
                teamStats.addPoint(point, isTeam1)
                playerStats[point.player.teamGiocatore] = teamStats
            }
            // The callback is launched on the main thread and not awaited, so prepareStats can
            // return before the callback has run.
            CoroutineScope(Dispatchers.Main).launch {
                callback()
            }
        }

    /**
     * fraction is a divisor of the display height: with a height of 1920 and a fraction of 3.0,
     * the view gets 640. A fraction of 0.0 gives Infinity, which toInt turns into Int.MAX_VALUE.
     */
    fun setViewHeightFraction(view: View, fraction: Double) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        val wm = App.a().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = android.graphics.Point()
        display.getSize(size)
        val displayHeight = size.y
        params.height = (displayHeight / fraction).toInt()
        view.layoutParams = params
    }

    /**
     * Scans sets 4 down to 0 and returns the last point, in sorted order, of the highest set that
     * has any cached points. If sets 0 to 4 are all empty, it returns the match's stored active
     * point.
     */
    fun getLastPoint(): Point {
        val last = activeMatch.activePoint
        for (i in 0..4) {
            val p = getPointsForSet(4-i)
            if (p.size > 0) {
                return p[p.size - 1]
            }
        }
        return last
    }

    /**
     * Reorders each side's on-court ids so that position rotA or rotB comes first. For a rotation
     * r from 1 to 6, it reads six indices cyclically starting at r-1. For example, rotA = 3 reads
     * indices 2, 3, 4, 5, 0, 1. Index 6 of the seven slots is not read in that case. A rotation of
     * 0 passes the whole list through unchanged.
     */
    fun updateRotations() {
        val newP1: ArrayList<String>
        val newP2: ArrayList<String>
        if (activePoint.rotA != 0) {
            newP1 = ArrayList()
            for (i in 0..5) {
                // Subtracting 7 instead of 1 once r+i passes 6 wraps the index back to 0.
                val rot2 = if (activePoint.rotA + i > 6) 7 else 1
                newP1.add(activePoint.teamPresent1[activePoint.rotA + i - rot2])
            }
        } else newP1 = activePoint.teamPresent1

        if (activePoint.rotB != 0) {
            newP2 = ArrayList()
            for (i in 0..5) {
                val rot2 = if (activePoint.rotB + i > 6) 7 else 1
                newP2.add(activePoint.teamPresent2[activePoint.rotB + i - rot2])
            }
        } else newP2 = activePoint.teamPresent2

        // The reordered lists are the only output; they go to ArtificialIntelligence.
        ArtificialIntelligence.teamIdsT1 = newP1
        ArtificialIntelligence.teamIdsT2 = newP2
    }

    /**
     * Stores Point.copyOf(p) rather than p and returns the argument itself. A point with the same
     * idPoint replaces the earlier entry.
     */
    fun putPoint(p: Point): Point {
        cachedPoints[p.idPoint] = Point.copyOf(p)
        return p
    }

    fun putSettings(name: String, l: ArrayList<SettingScout>?) {
        if (l == null) remoteSettings.remove(name)
        else remoteSettings[name] = l
    }

    /**
     * Even a null name registers an empty list for the team, so the team id becomes a key.
     */
    fun addTeamAction(teamId: String, code: Int, name: String?) {
        val list = cachedTeamActions[teamId] ?: ArrayList()
        if (name != null) list.add(Pair(code, name))
        cachedTeamActions[teamId] = list
    }

    /**
     * Appends every player of the team to p1 and registers each one with ArtificialIntelligence.
     * Role codes mark court slots: role 5 takes slot 6 if it is free, otherwise a role takes slot
     * role-1. Failing that, role 2 falls back to slot 4 and role 3 to slot 5. When p1 ends with
     * fewer than seven entries, every unmarked slot from 0 to 6 gets a placeholder.
     */
    fun fillRoster(teamId: String, p1: ArrayList<MatchPlayers>) {
        val teamPlayers = getPlayersByTeam(teamId)
        val positionsOccupied = ArrayList<Int>()
        for (player in teamPlayers) {
            val matchPlayer = MatchPlayers(
                player.idGiocatore,
                player.nomeGiocatore,
                player.numeroMaglia,
                player.ruoloGiocatore,
                teamId
            )
            p1.add(matchPlayer)
            ArtificialIntelligence.addPlayer(matchPlayer)
            when {
                matchPlayer.ruoloGiocatore == 5 && !positionsOccupied.contains(6) -> positionsOccupied.add(
                    6
                )

                !positionsOccupied.contains(matchPlayer.ruoloGiocatore - 1) -> positionsOccupied.add(
                    matchPlayer.ruoloGiocatore - 1
                )

                matchPlayer.ruoloGiocatore == 2 && !positionsOccupied.contains(4) -> positionsOccupied.add(
                    4
                )

                matchPlayer.ruoloGiocatore == 3 && !positionsOccupied.contains(5) -> positionsOccupied.add(
                    5
                )
            }
        }
        // The check counts entries in p1, including any that were there before the call, and not
        // free slots. Six players all of role 1 mark only slot 0, so they get six placeholders,
        // twelve entries in all.
        if (p1.size < 7) {
            for (i in 0..6) {
                if (!positionsOccupied.contains(i)) {
                    // The third argument runs from -7 for slot 0 to -1 for slot 6.
                    val fallbackPlayer = MatchFormatter.placeholderPlayer(
                        teamId,
                        i,
                        i - 7
                    )
                    p1.add(fallbackPlayer)
                    ArtificialIntelligence.addPlayer(fallbackPlayer)
                }
            }
        }
    }

    /**
     * Builds a new match from the two teams and rosters. The first point is empty when isP is
     * true; otherwise it comes from roster1[0], so roster1 must not be empty. Scout settings come
     * from the "settingScout" preference. The point cache and stats are reset before the write.
     * The match is stored under matches/<key>, and callback is reached only through the
     * MatchLoadCallback wrapper handed to AddMatchListener.
     */
    fun createMatch(
        isP: Boolean,
        selectedDate: Long,
        team1: MatchTeam,
        team2: MatchTeam,
        roster1: ArrayList<MatchPlayers>,
        roster2: ArrayList<MatchPlayers>,
        callback: MatchCallback
    ) {
        val team = arrayListOf("", "", "", "", "")
        val side = arrayListOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
        val initial = if (isP) Point.newEmpty() else createPoint(roster1[0])
        activePoint = initial
        // The "@*" type marks matches created with isP set.
        val type = if (isP) "@*" else ""
        val prefs = App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val active = prefs.getString("settingScout", "Default ") ?: "Default "
        val combined = Match(
            team, initial, team1, team2, roster1, roster2,
            selectedDate, type, 0.0, 0.0,
            getSettings(active),
            side
        )
        val wrapper = MatchLoadCallback(callback)
        cachedPoints = HashMap()
        playerStats = HashMap()
        val dbRef = FirebaseMatchController.database.child("matchList")
        val uid = prefs.getString("userid", "") ?: ""
        // push() only generates a unique key on the client; nothing is written under matchList
        // here. If the key is null, no match is saved and the callback is never reached.
        val key = dbRef.child(uid).push().key
        if (key != null) {
            combined.idMatch = key
            combined.owner = prefs.getString("userid", "") ?: ""
            val match1 = FirebaseMatchController.database.child("matches").child(key)
            val callback1 = AddMatchListener(wrapper, key, combined, 0)
            match1.setValue(combined, callback1)
        }
    }

    /**
     * Seven blank slots per side match the seven entries that updateRotations indexes into.
     */
    fun createPoint(mp: MatchPlayers): Point {
        val newPoint = Point()
        newPoint.idPoint = FirebasePlayerController.generateRandomId()
        newPoint.player = mp
        newPoint.teamPresent1 = arrayListOf("", "", "", "", "", "", "")
        newPoint.teamPresent2 = arrayListOf("", "", "", "", "", "", "")
        return newPoint
    }

    fun clearTeam(team: Team, str: Boolean) {
        for (player in getPlayersByTeam(team.idSquadra)) {
            // When str is true, players are deleted with the team. Otherwise each is detached from
            // the team by blanking its team id.
            if (str) FirebasePlayerController.deletePlayer(player)
            else {
                val copy = Player.copyOf(player)
                copy.squadraGiocatore = ""
                FirebasePlayerController.setPlayer(copy)
            }
        }
        // If the removed team was selected, the selection falls back to the placeholder id, so
        // getTeam1 or getTeam2 keep resolving to a team. Because of the else, a team selected on
        // both sides resets only team1Id.
        if (team.idSquadra == team1Id) team1Id = "team1"
        else if (team.idSquadra == team2Id) team2Id = "team2"

        // Setting the value to null deletes the team's node under the user id. TeamWriteCallback
        // receives the result.
        FirebaseDatabase.getInstance().reference
            .child("teams")
            .child(App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "") ?: "")
            .child(team.idSquadra)
            .setValue(
                null, TeamWriteCallback(team, 1))

        // The team's defence data is deleted the same way.
        FirebaseDatabase.getInstance().reference
            .child("defence")
            .child(App.a().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "") ?: "")
            .child(team.idSquadra)
            .setValue(
                null, ErrorLogCallback.deleteDefenceLogger)
    }

    /**
     * Returns null when prepareStats has recorded nothing for this team. Otherwise it builds a 6
     * by 7 grid where each cell adds stats.counts[row][set][rotation][col] over every selected set
     * and rotation. The set and rotation values are used as indices, so they must fit the counts
     * array. With the defaults, each cell sums set 0 over rotations 0 to 6.
     */
    suspend fun getCircleData(teamId: String): Array<IntArray>? = withContext(Dispatchers.Default) {
        val stats = playerStats[teamId] ?: return@withContext null
        // These locals refer to the same lists as the fields; they are not copies.
        val rotationSnapshot = availableRotations
        val setsSnapshot = availableSetNumbers
        // sums each of the six stat rows over the selected sets and rotations
        val container = Array(6) { IntArray(7) }
        for (setNum in setsSnapshot.indices) {
            for (rot in rotationSnapshot.indices) {
                for (point in 0..6) {
                    for (rot1 in 0..5) {
                        container[rot1][point] += stats.counts[rot1][setsSnapshot[setNum]][rotationSnapshot[rot]][point]
                    }
                }
            }
        }
        container
    }

    fun getSeasons(): List<Int> = cachedTeams
        .map { it.annoStagione }
        .distinct()
        .sorted()

    /**
     * Blank categories are removed after sorting, so they never appear in the result.
     */
    fun getCategories(): List<String> = cachedTeams
        .map { it.categoriaSquadra }
        .distinct()
        .sorted()
        .filter { it != "" }

    fun setRotationsAndVotes(
        points: ArrayList<Int>,
        valutation: ArrayList<Int>,
        scope: ArrayList<Int>
    ) {
        availableRotations = points
        availableSetNumbers = valutation
        availableVotes = scope
    }

    fun isMatchActive(idMatch: String): Boolean = cachedMatchesActiveMap[idMatch] ?: false

    /**
     * The defaults are rotations 0 to 6, set 0 only, and votes 0 to 6.
     */
    fun initDefaults() {
        setRotationsAndVotes(
            arrayListOf(0, 1, 2, 3, 4, 5, 6),
            arrayListOf(0),
            arrayListOf(0, 1, 2, 3, 4, 5, 6)
        )
    }

    /**
     * The first call with no date fixes the date to now, so later calls return that same date
     * until setDate changes it.
     */
    fun getDateString(): String {
        if (dateMillis == 0L)
            dateMillis = System.currentTimeMillis()
        return MatchFormatter.formatDate(dateMillis!!)
    }

    /**
     * Actions are appended without a duplicate check.
     */
    fun addPlayerAction(playerId: String, action: Pair<String, MatchPlayers>) {
        val list = cachedPlayerActions[playerId] ?: ArrayList()
        list.add(action)
        cachedPlayerActions[playerId] = list
    }

    /**
     * Returns a new list in Point's natural order on every call, so sorting it leaves the cache
     * unchanged.
     */
    fun getSortedPoints(): ArrayList<Point> {
        val sorted = ArrayList(cachedPoints.values)
        sorted.sort()
        return sorted
    }

    fun getTeam1(): Team = getTeamById(team1Id)
    fun getTeam2(): Team = getTeamById(team2Id)

    /** The settings' actions' name for getSettings. */
    fun loadSettings(id: String): ArrayList<SettingScout> = getSettings(id)

    /**
     * The id "Default ", with its trailing space, always yields six fresh SettingScout entries
     * numbered 0 to 5. Any other id returns the stored list itself, or the same six defaults when
     * the id is unknown.
     */
    fun getSettings(id: String): ArrayList<SettingScout> {
        return when (id) {
            "Default " -> arrayListOf(
                SettingScout(0),
                SettingScout(1),
                SettingScout(2),
                SettingScout(3),
                SettingScout(4),
                SettingScout(5),
            )
            else -> remoteSettings[id] ?: arrayListOf(
                SettingScout(0),
                SettingScout(1),
                SettingScout(2),
                SettingScout(3),
                SettingScout(4),
                SettingScout(5),
            )
        }
    }

    fun getMatchById(idMatch: String): Match? = getMatchesById()[idMatch]

    /**
     * Never returns null. Each call builds a new Team for the placeholders and for unknown ids, so
     * changes to that Team are not kept.
     */
    fun getTeamById(idTeam: String): Team {
        val fallback = Team()
        return when (idTeam) {
            "team1" -> fallback.apply {
                idSquadra = "team1"
                nomeSquadra = App.a().getString(R.string.team1)
            }
            "team2" -> fallback.apply {
                idSquadra = "team2"
                nomeSquadra = App.a().getString(R.string.team2)
            }
            else -> teamsById[idTeam] ?: fallback
        }
    }

    /**
     * Lists each distinct calendar year of the cached matches once, in ascending order, with the
     * year taken in the device's default time zone.
     */
    fun getYears(): ArrayList<Int> {
        val cal = Calendar.getInstance()
        val years = ArrayList<Int>()
        for ((_, value) in getMatchesById()) {
            cal.timeInMillis = value.dataMatch
            val year = cal[Calendar.YEAR]
            if (!years.contains(year)) years.add(year)
        }
        years.sort()
        return years
    }
    /**
     * The first call for a team only creates its seven empty rotation lists and returns a separate
     * empty list. Later calls return the stored list itself, so adding to it fills the cache. An
     * rotIdx outside 0 to 6 throws.
     */
    fun getRotationPoints(idTeam: String, rotIdx: Int): ArrayList<Point> {
        if (cachedRotationPoints[idTeam] == null) {
            val rotations = ArrayList<ArrayList<Point>>()
            var i = 0
            while (i < 7) {
                rotations.add(ArrayList())
                i++
            }
            cachedRotationPoints[idTeam] = rotations
            return ArrayList()
        }
        return cachedRotationPoints[idTeam]?.get(rotIdx) ?: ArrayList()
    }
    fun getTeamIds(): ArrayList<String> = ArrayList(teamsById.keys)

    /**
     * Walks matches in their natural order and keeps an id when it passes both the year filter and
     * the team filter. A blank team filter accepts every match. Otherwise a match passes when
     * either side's idSquadra equals the filter.
     */
    fun getFilteredMatchIds(fullMatchList: ArrayList<Match>): ArrayList<String> {
        val result = ArrayList<String>()
        for (i in fullMatchList.sorted()) {
            when {
                // a year filter of 0 means every year
                getMatchAnno() == 0 -> when {
                    getMatchTeam() == "" -> {
                    }
                    i.team1.idSquadra != getMatchTeam() && i.team2.idSquadra != getMatchTeam() -> continue
                }

                // Reached only with a nonzero year; the year comes from dataMatch in the default
                // time zone.
                true -> {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = i.dataMatch
                    if (cal[Calendar.YEAR] != getMatchAnno()) continue
                    if (getMatchTeam() != "") {
                        if (i.team1.idSquadra != getMatchTeam() && i.team2.idSquadra != getMatchTeam()) continue
                    }
                }
            }
            result.add(i.idMatch)
        }
        return result
    }

    fun getPointIds(): ArrayList<String> = ArrayList(cachedPoints.keys)

    /**
     * A blank player id selects by team instead. Points must also match the set and gesture, have
     * their side's rotation (rotA when rot1T, else rotB) in availableRotations, and have their
     * vote in availableVotes. The order is that of getSortedPoints.
     */
    fun getPointsByPlayer(idPlayer: String, idTeam: String, gesture: Int, set: Int, rot1T: Boolean): List<Point> =
        (if (idPlayer == "") getSortedPoints().filter { it.player.teamGiocatore == idTeam && it.setNum == set }
        else getSortedPoints().filter { it.player.idGiocatore == idPlayer && it.setNum == set })
            .filter {
                it.gestoTecnico == gesture
                        && (if (rot1T) availableRotations.indexOf(it.rotA) else availableRotations.indexOf(it.rotB)) != -1
                        && availableVotes.indexOf(it.voto) != -1
            }
            .also { it.sorted() }

    fun getAllPoints(): ArrayList<Point> = ArrayList(cachedPoints.values)

    /**
     * Keeps players on any known team and players with a blank team. getTeamIds is rebuilt for
     * each player checked.
     */
    fun getPlayersOfMatch(): List<Player> = cachedPlayers
        .filter { getTeamIds().contains(it.squadraGiocatore) || it.squadraGiocatore == "" }
        .sorted()

    /**
     * An unknown id returns the active point instead of null.
     */
    fun getPointById(idPoint: String): Point = cachedPoints[idPoint] ?: activePoint

    fun getPointsForSet(set: Int): ArrayList<Point> {
        val sorted = ArrayList(cachedPoints.filter { it.value.setNum == set }.values)
        sorted.sort()
        return sorted
    }

    /**
     * Each distinct team id appears once, as the MatchTeam object from the first match that has
     * it, and the result is then sorted.
     */
    fun getTeamsByMatch(): ArrayList<MatchTeam> {
        val teams = ArrayList<MatchTeam>()
        val seen = ArrayList<String>()
        for ((_, match) in getMatchesById()) {
            if (!seen.contains(match.team1.idSquadra)) {
                teams.add(match.team1)
                seen.add(match.team1.idSquadra)
            }
            if (!seen.contains(match.team2.idSquadra)) {
                teams.add(match.team2)
                seen.add(match.team2.idSquadra)
            }
        }
        teams.sort()
        return teams
    }

    fun getTeamRotation(idTeam: String): Int = teamRotations[idTeam] ?: 0

    fun getPlayerCount(): Int = playersById.size

    /**
     * This counts cached points, not players.
     */
    fun allPlayersCount(): Int = cachedPoints.size

    /**
     * The month argument is 1-based and Calendar's is 0-based, so 1 becomes 0. The time of day
     * stays at the current time.
     */
    fun setDate(day: Int, month: Int, year: Int) {
        val cal = Calendar.getInstance()
        cal[year, month - 1] = day
        dateMillis = cal.time.time
    }

    fun setMatchActive(idMatch: String, active: Boolean) { cachedMatchesActiveMap[idMatch] = active }
    /**
     * Keeps the object's active point and the match's active point the same. When refresh is true,
     * the match is saved with the current time.
     */
    fun selectPoint(activePt: Point, refresh: Boolean) {
        activePoint = activePt
        activeMatch.activePoint = activePt
        if (refresh)
            FirebaseMatchController.saveMatchWithTimestamp(activeMatch, System.currentTimeMillis())
    }

    /**
     * Returns a new list. An idTeam of "" returns the players with no team.
     */
    fun getPlayersByTeam(idTeam: String): ArrayList<Player> =
        ArrayList(playersById.values.filter { it.squadraGiocatore == idTeam })

    fun getMatchesById(): Map<String, Match> = cachedMatches.associateBy { it.idMatch }

    fun setMatch(m: Match) { activeMatch = m }

    /**
     * A timestamp of -1 changes the active match without saving it.
     */
    fun setMatchAndSave(m: Match, timestamp: Long) {
        activeMatch = m
        if (timestamp != -1L)
            FirebaseMatchController.saveMatchWithTimestamp(activeMatch, timestamp)
    }

    /**
     * Team ids follow the loaded match, so getTeam1 and getTeam2 resolve its two sides. The
     * ArtificialIntelligence action map is replaced before players1 and then players2 are
     * registered.
     */
    fun loadMatch(activeM: Match) {
        activeMatch = activeM
        team1Id = activeM.team1.idSquadra
        team2Id = activeM.team2.idSquadra
        ArtificialIntelligence.playerActions = HashMap()
        for (i in 0 until activeM.players1.size) ArtificialIntelligence.addPlayer(activeM.players1[i])
        for (i in 0 until activeM.players2.size) ArtificialIntelligence.addPlayer(activeM.players2[i])
    }

    // The names other files use for the members above.

    /** Java reads the object as MainController.Companion. */
    @JvmField
    val Companion: MainController = this

    /**
     * JvmName keeps this getter from clashing with the getAllPoints() function on the JVM; the
     * same applies to pointIds below.
     */
    @get:JvmName("getAllPointsList")
    val allPoints: ArrayList<Point> get() = getAllPoints()
    @get:JvmName("getPointIdsList")
    val pointIds: ArrayList<String> get() = getPointIds()
    val savedPoints get() = pointsById
    var pointList get() = cachedPointsList; set(points) { cachedPointsList = points }
    val setNumbers get() = availableSetNumbers
    /**
     * changingPlayer, pendingText and the seven setters from setFilterText to setLiberoId all
     * write the single filterText field, so the last write wins for all of them.
     */
    var changingPlayer get() = filterText; set(playerId) { filterText = playerId }
    var pendingText get() = filterText; set(playerId) { filterText = playerId }

    /** Set by the select-all box of the share list, which ticks every user in the chosen map. */
    @JvmField
    var initialized = false

    fun getAllMatches(): ArrayList<Match> = allMatches
    fun setAllMatches(matches: ArrayList<Match>) { allMatches = matches }
    fun getTeams(): ArrayList<Team> = teamList
    /**
     * setTeams writes cachedTeams, while setTeamList writes the teamList that getTeams returns.
     */
    fun setTeams(teams: ArrayList<Team>) { cachedTeams = teams }
    fun setTeamList(teams: ArrayList<Team>) { teamList = teams }
    fun setTeamsById(teams: Map<String, Team>) { teamsById = teams }
    fun getPlayers(): ArrayList<Player> = cachedPlayers
    fun setPlayers(players: ArrayList<Player>) { cachedPlayers = players }
    fun setPlayersById(players: Map<String, Player>) { playersById = players }
    fun setTeamRotationMap(rotations: HashMap<String, Int>) { teamRotations = rotations }
    fun setTeam1Id(idTeam: String) { team1Id = idTeam }
    fun setTeam2Id(idTeam: String) { team2Id = idTeam }
    fun setActivePoint(point: Point) { activePoint = point }

    fun setFilterText(playerId: String) { filterText = playerId }
    fun selectPlayer(playerId: String) { filterText = playerId }
    fun setCurrentPlayerId(playerId: String) { filterText = playerId }
    fun setStatsFilter(playerId: String) { filterText = playerId }
    fun refreshPlayer(playerId: String) { filterText = playerId }
    fun removeFreeformPlayer(playerId: String) { filterText = playerId }
    fun setLiberoId(playerId: String) { filterText = playerId }

    fun addPoint(p: Point): Point = putPoint(p)
    fun registerPoint(p: Point): Point = putPoint(p)
    fun storePoint(p: Point): Point = putPoint(p)
    fun getSetPoints(set: Int): ArrayList<Point> = getPointsForSet(set)
    fun getPoint(idPoint: String): Point = getPointById(idPoint)
    fun getPointCount(): Int = allPlayersCount()
    fun getSyncedPointIds(): ArrayList<String> = getPointIds()
    fun getMatchPointFromList(): ArrayList<Point> = getSortedPoints()
    fun getMatchIdsFiltered(fullMatchList: ArrayList<Match>): ArrayList<String> = getFilteredMatchIds(fullMatchList)
    fun getMatchAnnoList(): ArrayList<Int> = getYears()
    fun isCloudSyncActive(idMatch: String): Boolean = isMatchActive(idMatch)
    fun saveMatch(m: Match, timestamp: Long) = setMatchAndSave(m, timestamp)
    suspend fun getCompleteCircleData(teamId: String): Array<IntArray>? = getCircleData(teamId)

    /** The stats screens start from the default sets, rotations and votes. */
    fun beforeNavigation() = initDefaults()
    /**
     * prepareStatsDetail, refresh and beforeNavigation only reset the filters; none of them
     * rebuilds playerStats.
     */
    fun prepareStatsDetail() = initDefaults()
    fun refresh() = initDefaults()

    /** Runs the block on the main thread, where views may be changed. */
    suspend fun updateUi(block: () -> Unit) = withContext(Dispatchers.Main) { block() }

    /** Reads the match's points once; MatchPointListener caches each one and then calls back. */
    fun loadPointsGenericMatch(callback: PointsCallback, match: Match) {
        // The single read uses a fresh list for the listener to gather the points.
        FirebaseDatabase.getInstance().reference.child("points").child(match.idMatch)
            .addListenerForSingleValueEvent(MatchPointListener(callback, ArrayList(), match))
    }

    /**
     * Any non-null result, whatever its value, reports the current activeMatch; a null result
     * never reaches parent.
     */
    class MatchSaveCallback(private val parent: MatchCallback) : IntegerCallback {
        override fun onResult(result: Int?) {
            result?.let { parent.onMatch(activeMatch) }
        }
    }

    /**
     * A null match is ignored. A non-null match becomes active before initDefences runs, so
     * MatchSaveCallback later reports that match.
     */
    class MatchLoadCallback(private val parent: MatchCallback) : MatchCallback {
        override fun onMatch(result: Match?) {
            result?.let {
                setMatch(it)
                ArtificialIntelligence.initDefences(MatchSaveCallback(parent))
            }
        }
    }
}
