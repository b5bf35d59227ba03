/*
 * Holds the shared scouting state of the active match in one singleton and uses it to propose the
 * next point, the server and the defenders. Defence matrices hold one Defence per rotation index,
 * 0 to 6, for each team. They are loaded through DefenceController by initDefences or copyDefence
 * and must be filled before any defender lookup. Lookups index them by the active point's rotA or
 * rotB, parse the stored digits into positions in playerIdsTeam1 or playerIdsTeam2, and resolve
 * those ids through playersById. Touch coordinates are scaled to thousandths of the court and
 * mapped to zones; computeZone writes the shared zone field that findBestDefender reads and may
 * shift. Set scores and match totals are written back to MainController.activeMatch, and
 * updateMatchStats either processes a given list of points or keeps a listener on the match's
 * points node that reruns processing on each change.
 */
package app.firebase

import callbacks.DefenceCallback
import callbacks.IntegerCallback
import callbacks.PointsCallback
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.drabevik.nsvolleyscoutpro.myModels.Defence
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scout.adapters.TeamMatchUtils
import kotlin.math.ceil

object ArtificialIntelligence {
    /**
     * Every player lookup in this object goes through this map from idGiocatore to player; an id
     * missing from it makes a lookup fall back to getDefaultPlayer or keep the point's current
     * player.
     */
    @JvmField
    var playersById = HashMap<String, MatchPlayers>()
    /**
     * Cache of each player's proposed extra. getMostFrequentExtra fills it lazily and
     * setExtraForPlayer overwrites it; an entry that is present is never recomputed.
     */
    var extrasByPlayer = HashMap<String, Int>()
    /** The id of the player the court drawing proposes for the next touch. */
    @JvmField
    var liberoId = ""
    /**
     * Zone of the last touch, written by computeZone and read by findBestDefender.
     * findBestDefender adds 7 to values below 7 for the serving team and stores the result back,
     * so the value may already be shifted when it is read again.
     */
    var zone = 0
    var lastPoint: Point? = null
    var pointCounter = 0
    /**
     * The node and listener registered by the last updateMatchStats call made without a list, kept
     * so the next such call can detach the old listener before adding its own.
     */
    private var pointsRef: DatabaseReference? = null
    private var pointsListener: ValueEventListener? = null
    /**
     * Defence matrices indexed by rotation, 0 to 6. initDefences and copyDefence refill them with
     * seven entries each, and lookups read entry activePoint.rotA here, or rotB for the second
     * team.
     */
    @JvmField
    var defenceListTeam1 = ArrayList<Defence>()
    @JvmField
    var defenceListTeam2 = ArrayList<Defence>()
    /**
     * First team's player ids in court order. Digits read from the defence matrices are indices
     * into this list, and getDefaultPlayer reads its first six entries, so it needs at least six.
     */
    @JvmField
    var playerIdsTeam1 = ArrayList<String>()
    /** The second team's court order; Java reads it as fixedTeam2. */
    @JvmField
    var fixedTeam2 = ArrayList<String>()
    /**
     * Alias of fixedTeam2, so both names always refer to the same list.
     */
    var playerIdsTeam2 get() = fixedTeam2; set(ids) { fixedTeam2 = ids }

    // The names other files use for members of this object.
    @JvmField
    val instance: ArtificialIntelligence = this
    var teamIdsT1 get() = playerIdsTeam1; set(ids) { playerIdsTeam1 = ids }
    var teamIdsT2 get() = playerIdsTeam2; set(ids) { playerIdsTeam2 = ids }
    var playerActions get() = playersById; set(players) { playersById = players }
    val nextPlayerId get() = liberoId
    /** 0 when the drawn touch stays on the side it started from, 1 when it crosses the net. */
    val side get() = pointCounter
    /**
     * saveDefence and saveSetter both store into the second team's matrices through
     * setDefenceTeam2; the first team's matrices are written only by setDefenceTeam1.
     */
    fun setPlayersById(players: HashMap<String, MatchPlayers>) { playersById = players }
    fun setLiberoId(playerId: String) { liberoId = playerId }
    fun defaultPlayer(team: Int, position: Int): MatchPlayers = getDefaultPlayer(team, position)
    fun nextServePoint(point: Point): Point = createNextPoint(point)
    fun handleLastPoint(point: Point) = storeSetScore(point)
    fun setExtrasFor(idPlayer: String, extra: Int) = setExtraForPlayer(idPlayer, extra)
    fun generateId(): String = FirebasePlayerController.generateRandomId()
    fun saveDefence(defence: Defence, index: Int) = setDefenceTeam2(defence, index)
    fun saveSetter(defence: Defence, index: Int) = setDefenceTeam2(defence, index)

    /**
     * Builds a MatchPointProcessor from the match, the point list, the set in progress and the
     * callback on the Default dispatcher, and returns it, so any work its constructor does runs
     * off the main thread.
     */
    private suspend fun runMatchUpdate(
        setInProgress: Long,
        match: Match,
        list: java.util.ArrayList<Point>,
        callback: () -> Unit
    ): Any? {
        return withContext(Dispatchers.Default) {
            MatchPointProcessor(match, list, setInProgress, callback)
        }
    }

    //Fills the defence matrix with information read from the database.
    suspend fun  copyDefence(callback: IntegerCallback, teamId: String, teamNumber: Int) {

        // Reads the seven matrices for rotations 0 to 6 from teamId and writes each one back under
        // the active match's team id for the chosen side. The callback is posted to the main
        // thread once seven responses have been counted.
        withContext(Dispatchers.Default) {
            var done=0
            var i = 0
            if (teamNumber == 1) {
                defenceListTeam1 = ArrayList()
                // Each pass appends a placeholder first, so every response can be assigned at its
                // own index whatever order responses arrive in. The do-while tests i before
                // incrementing, so the body runs for i from 0 through 6, seven requests to match
                // the count of 7.
                do {
                    defenceListTeam1.add(Defence())
                    val setCallback: DefenceCallback = object : DefenceCallback {
                        override fun onDefence(i: Int, defence: Defence) {
                            defenceListTeam1[i] = defence
                            DefenceController.updateDefence(MainController.activeMatch.team1.idSquadra, i, defence)
                            done+=1
                            if (done==7)
                            {
                                CoroutineScope(Dispatchers.Main).launch {callback.onResult(0)} }

                        }
                    }
                    DefenceController.getDefenceList(teamId, i, setCallback)
                } while (i++ <= 5)
            } else {
                // Same sequence for the second team, written back under the active match's second
                // team id.
                defenceListTeam2 = ArrayList()
                do {
                    defenceListTeam2.add(Defence())
                    val setCallback: DefenceCallback = object : DefenceCallback {
                        override fun onDefence(i: Int, defence: Defence) {
                            defenceListTeam2[i] = defence
                            DefenceController.updateDefence(MainController.activeMatch.team2.idSquadra, i, defence)
                            done+=1
                            if (done==7)
                            {
                                CoroutineScope(Dispatchers.Main).launch {callback.onResult(0)} }
                        }
                    }
                    DefenceController.getDefenceList(teamId, i, setCallback)
                } while (i++ <= 5)
            }

        }
    }
    //This method stores the last set's partial score in the corresponding match data field.
    fun storeSetScore(pt: Point) {
        // setNum 0 to 4 selects which of the five set score pairs receives puntiA and puntiB. Any
        // other value changes no score, but the match is still saved below.
        when (pt.setNum) {
            0 -> {
                MainController.activeMatch.punti1Match1 = pt.puntiA
                MainController.activeMatch.punti2Match1 = pt.puntiB
            }
            1 -> {
                MainController.activeMatch.punti1Match2 = pt.puntiA
                MainController.activeMatch.punti2Match2 = pt.puntiB
            }
            2 -> {
                MainController.activeMatch.punti1Match3 = pt.puntiA
                MainController.activeMatch.punti2Match3 = pt.puntiB
            }
            3 -> {
                MainController.activeMatch.punti1Match4 = pt.puntiA
                MainController.activeMatch.punti2Match4 = pt.puntiB
            }
            4 -> {
                MainController.activeMatch.punti1Match5 = pt.puntiA
                MainController.activeMatch.punti2Match5 = pt.puntiB
            }
        }
        MainController.saveMatch(MainController.activeMatch, -1L)
    }

    //This method prepares the next activePoint (by copying information from the last recorded activePoint), rotates players when necessary,
    //and proposes the most frequently recorded extra of the serving player.
    fun createNextPoint(point: Point): Point {
        // Starts from a copy of the last point and clears the technical gesture, the coordinates
        // and the block field, with voto reset to 4. Only the lineups, rotations, scores and
        // serving side carry over.
        val nextPoint = Point.copyOf(point)
        nextPoint.gestoTecnico = 0
        nextPoint.voto = 4
        nextPoint.xA = 0
        nextPoint.xB = 0
        nextPoint.yA = 0
        nextPoint.yB = 0
        nextPoint.muroPoint = ""
        val team = nextPoint.player.teamGiocatore
        lateinit var firstPlayerId: String
        // When TeamMatchUtils.matchesTeam accepts the copied player's team, the second team scores
        // and serves. If it was not already serving (serve 0), its lineup rotates first, and its
        // server is the first court id. For example, 10 to 12 with serve 0 becomes 10 to 13 with
        // serve 1 and the second team rotated once.
        if (TeamMatchUtils.matchesTeam(MainController.activeMatch, team)) {
            if (nextPoint.serve == 0) {
                rotatePlayers(2, nextPoint)
            }
            nextPoint.serve = 1
            firstPlayerId = nextPoint.teamPresent2[0]
            // The server becomes the point's player only if its id is in playersById; otherwise
            // the copied player stays, and that player's extra is the one proposed.
            ArtificialIntelligence.getPlayerById(firstPlayerId)?.let { nextPoint.player = it }
            nextPoint.extras = getMostFrequentExtra(nextPoint.player.idGiocatore)
            nextPoint.puntiA = nextPoint.puntiA
            nextPoint.puntiB = nextPoint.puntiB + 1
        } else {
            if (nextPoint.serve == 1) {
                rotatePlayers(1, nextPoint)
            }
            nextPoint.serve = 0
            firstPlayerId = nextPoint.teamPresent1[0]
            ArtificialIntelligence.getPlayerById(firstPlayerId)?.let { nextPoint.player = it }
            nextPoint.extras = getMostFrequentExtra(nextPoint.player.idGiocatore)
            nextPoint.puntiA = nextPoint.puntiA + 1
            nextPoint.puntiB = nextPoint.puntiB
        }
        return nextPoint
    }

    //This function proposes the defender most suitable in a given zone.
    fun findDefenderTeam1(team: Int, position: Int): MatchPlayers {
        return if (team == 1) {
            // Row 13 is read while the first team serves (serve 0) and row 6 otherwise; the
            // second-team branch swaps these by testing serve 1. A stored digit of 0 gives
            // dataIndex -1, which skips the map lookup and uses getDefaultPlayer.
            val zoneIndex=if (MainController.activePoint.serve == 0) 13 else 6
            val dataIndex=zoneDefenceIndex1(zoneIndex, position)
            val player = if (dataIndex >= 0) playersById[playerIdsTeam1[dataIndex]] else null
            val p2 = if (player != null) player else ArtificialIntelligence.getDefaultPlayer(team, position)
            // A libero proposal is replaced by teamPresent1[6] unless that player made the active
            // touch. In that case the fallback is the player at column 10 (position 11), or the
            // player at column 0 (position 1) when position 5 is asked for.
            if (p2.idGiocatore == ArtificialIntelligence.getLiberoIdTeam1()) {
                val p6 = playersById[MainController.activePoint.teamPresent1[6]]
                val p6Or = if (p6 != null) p6 else getDefaultPlayer(team, position)
                return if (p6Or.idGiocatore != MainController.activePoint.player.idGiocatore) p6Or else if (position != 5) {
                    if (dataIndex >= 0) {
                        val player2 =
                            playersById[playerIdsTeam1[defenceIndex1(zoneIndex, 10)]]
                        if (player2 != null) player2 else getDefaultPlayer(
                            team,
                            11
                        )
                    } else {
                        getDefaultPlayer(team, 11)
                    }
                } else if (dataIndex >= 0) {
                    val player3 = playersById[playerIdsTeam1[defenceIndex1(zoneIndex, 0)]]
                    if (player3 != null) player3 else getDefaultPlayer(
                        team,
                        1
                    )
                } else {
                    getDefaultPlayer(team, 1)
                }
            }
            // A non-libero proposal is kept unless it is the player who made the active touch.
            // Otherwise position 2 falls back to column 0 (position 1) and any other position to
            // column 7 (position 8), matching the positions given to getDefaultPlayer.
            if (p2.idGiocatore != MainController.activePoint.player.idGiocatore) return p2
            if (position == 2) {
                if (dataIndex >= 0) {
                    val player4 = playersById[playerIdsTeam1[defenceIndex1(zoneIndex, 0)]]
                    if (player4 != null) player4 else getDefaultPlayer(
                        team,
                        1
                    )
                } else {
                    getDefaultPlayer(team, 1)
                }
            } else if (dataIndex >= 0) {
                val player5 = playersById[playerIdsTeam1[defenceIndex1(zoneIndex, 7)]]
                if (player5 != null) player5 else getDefaultPlayer(
                    team,
                    8
                )
            } else {
                getDefaultPlayer(team, 8)
            }
        } else {
            // Same selection for the second team, using rotB, playerIdsTeam2, teamPresent2 and
            // getLiberoIdTeam2.
            val zoneIndex2 = if (MainController.activePoint.serve == 1) 13 else 6
            val dataIndex2 = zoneDefenceIndex2(zoneIndex2, position)
            val player2 = if (dataIndex2 >= 0) playersById.get(playerIdsTeam2[dataIndex2]) else null
            val defender2 = if (player2 != null) player2 else getDefaultPlayer(team, position)
            if (defender2.idGiocatore == getLiberoIdTeam2()) {
                val p6Away = playersById[MainController.activePoint.teamPresent2[6]]
                val p6Or2 = if (p6Away != null) p6Away else ArtificialIntelligence.getDefaultPlayer(team, position)
                if (p6Or2.idGiocatore != MainController.activePoint.player.idGiocatore){
                    return p6Or2}
                return if (position != 5) {
                    if (dataIndex2 >= 0) {
                        val player6 =
                            playersById[playerIdsTeam2[defenceIndex2(zoneIndex2, 10)]]
                        if (player6 != null) player6 else getDefaultPlayer(
                            team,
                            11
                        )
                    } else {
                        getDefaultPlayer(team, 11)
                    }
                } else if (dataIndex2 >= 0) {
                    val player7 = playersById[playerIdsTeam2[defenceIndex2(zoneIndex2, 0)]]
                    if (player7 != null) player7 else getDefaultPlayer(
                        team,
                        1
                    )
                } else {
                    getDefaultPlayer(team, 1)
                }
            }
            if (defender2.idGiocatore != MainController.activePoint.player.idGiocatore) return defender2
            return if (position == 2) {
                if (dataIndex2 >= 0) {
                    val player8 = playersById[playerIdsTeam2[defenceIndex2(zoneIndex2, 0)]]
                    if (player8 != null) player8 else getDefaultPlayer(
                        team,
                        1
                    )
                } else {
                    getDefaultPlayer(team, 1)
                }
            } else if (dataIndex2 >= 0) {
                val player9 = playersById[playerIdsTeam2[defenceIndex2(zoneIndex2, 7)]]
                if (player9 != null) player9 else getDefaultPlayer(
                    team,
                    8
                )
            } else {
                getDefaultPlayer(team, 8)
            }
        }
    }

    // Index of the player stored in the first team's defence matrix for the given row and 1-based position.
    private fun zoneDefenceIndex1(row: Int, position: Int): Int {
        // Matrix entries are digit strings counted from 1, so subtracting 1 gives an index into
        // playerIdsTeam1, and a stored 0 yields -1, which callers treat as no player. Entries must
        // be numeric, since Integer.parseInt throws otherwise.
        return Integer.parseInt(
            defenceListTeam1[MainController.activePoint.rotA].getDefencePlayer(
                row,
                position - 1
            )
        ) - 1
    }

    //Questa funzione trova la seconda proposta del difensore in una determinata zona.
    fun findBackupDefenderTeam1(team: Int, position: Int): MatchPlayers {
        // Reads rows 12 and 5 instead of the 13 and 6 used by findDefenderTeam1. A libero proposal
        // is swapped for teamPresent1[6], or teamPresent2[6] for the second team, without checking
        // who made the active touch.
        return if (team == 1) {
            val zoneIndex=if (MainController.activePoint.serve == 0) 12 else 5
            val dataIndex = zoneDefenceIndex1(zoneIndex,position)
            val p3 = if (dataIndex>= 0) playersById[playerIdsTeam1[dataIndex]] else null
            val p2 = if (p3 != null) p3 else getDefaultPlayer(team, position)
            val dataEnd = if (p2.idGiocatore == getLiberoIdTeam1()) (
                    playersById[MainController.activePoint.teamPresent1[6]] ?: getDefaultPlayer(
                        team,
                        position
                    )
                    ) else p2
            dataEnd
        } else {
            val zoneIndex2 = if (MainController.activePoint.serve == 1) 12 else 5
            val dataIndex2 = zoneDefenceIndex2(zoneIndex2, position)
            val player2 = if (dataIndex2 >= 0) playersById[playerIdsTeam2[dataIndex2]] else null
            val p3 = if (player2 != null) player2 else getDefaultPlayer(team, position)
            val dataEnd = if (p3.idGiocatore == getLiberoIdTeam2()) playersById.get(MainController.activePoint.teamPresent2[6]) ?: getDefaultPlayer(
                team,
                position
            ) else p3
            dataEnd

        }
    }

    //Questa funzione ritorna l'ID del libero della prima squadra.
    fun getLiberoIdTeam1(): String {
        // An empty teamPresent1[6] means no libero and yields an empty id. Otherwise entry 15 of
        // the current rotation's matrix holds two digits: the first is used while this team serves
        // (serve 0), the second while it receives. Digit 6 selects teamPresent1[6] and any other
        // digit indexes playerIdsTeam1, so "36" gives playerIdsTeam1[3] when serving and
        // teamPresent1[6] when receiving.
        return if (MainController.activePoint.teamPresent1[6] != "") {
            lateinit var data:String
            if (MainController.activePoint.serve == 0) {

            val teamDataRotation= defenceListTeam1[MainController.activePoint.rotA]
                data =
                    (getDefenceAt(teamDataRotation,15,"defenceList1[activePoint.rotA].defenceList[15]") as String).substring(0, 1)
            } else {
                data=
                    (getDefenceAt(defenceListTeam1[MainController.activePoint.rotA],15,"defenceList1[activePoint.rotA].defenceList[15]") as String).substring(1, 2)
            }
            if (data == "6") {
                MainController.activePoint.teamPresent1[6]
            } else playerIdsTeam1[data.toInt()]
        } else {
            ""
        }
    }

    //Questa funzione trova il difensore migliore per una determinata zona.
    fun findBestDefender(team: Int, position: Int): MatchPlayers {
        return if (team == 1) {
            // For the serving team, a zone below 7 is shifted by 7 into the serving rows, and the
            // shifted value is written back to the shared zone field. For example, zone 2 becomes
            // 9, and a repeat call leaves 9 as it is.
            if (MainController.activePoint.serve == 0 && zone < 7) {
                zone += 7
            }
            val index = zoneDefenceIndex1(zone, position)
            val player = if (index >= 0) playersById[playerIdsTeam1[index]] else null
            val p3 = if (player != null) player else getDefaultPlayer(team, position)

            // A libero proposal is kept only when the active point has gestoTecnico 0, this team
            // serves and the libero is the first court id. Otherwise teamPresent1[6] takes its
            // place, or the default player if that id is unknown.
            val dataIndex= if ((p3.idGiocatore != getLiberoIdTeam1())) p3 else
                if (MainController.activePoint.gestoTecnico == 0 && MainController.activePoint.serve == 0 &&
                    getLiberoIdTeam1() == MainController.activePoint.teamPresent1[0] ) p3 else
                    playersById[MainController.activePoint.teamPresent1[6]] ?: getDefaultPlayer(team, position)
            dataIndex
        } else {
            // Second team: it serves when serve is 1, and its matrices are read at rotB.
            if (MainController.activePoint.serve == 1 && zone < 7) {
                zone += 7
            }
            val index = zoneDefenceIndex2(zone, position)
            val player2 = if (index >= 0) playersById.get(playerIdsTeam2[index]) else null
            val p3 = if (player2 != null) player2 else getDefaultPlayer(team, position)

            val dataEnd= if ((p3.idGiocatore != getLiberoIdTeam2())) p3 else
                if (MainController.activePoint.gestoTecnico == 0 && MainController.activePoint.serve == 1 &&
                    getLiberoIdTeam2() == MainController.activePoint.teamPresent2[0] ) p3 else
                    playersById.get(MainController.activePoint.teamPresent2.get(6)) ?: getDefaultPlayer(team, position)
            dataEnd
        }
    }

    /**
     * Unlike zoneDefenceIndex1, the column is passed 0-based, so column 10 here is position 11;
     * the result is still the stored digit minus 1.
     */
    private fun defenceIndex1(row: Int, column: Int): Int {
        return Integer.parseInt(defenceListTeam1[MainController.activePoint.rotA].getDefencePlayer(row,column ))-1
    }

    /**
     * Second-team counterpart, reading the matrix of rotation rotB.
     */
    private fun defenceIndex2(row: Int, column: Int): Int {
        return Integer.parseInt(defenceListTeam2[MainController.activePoint.rotB].getDefencePlayer(row,column ))-1
    }

    //Inizializza le matrici di difesa di entrambe le squadre.
    fun initDefences(callback: IntegerCallback)  {
        // Issues seven requests per team, for rotations 0 to 6, using the active match's team ids.
        // Placeholders are added first so each response lands at its own index. responses counts
        // down from 14, so the callback fires once, when the last answer from either team arrives.
        // Unlike copyDefence, nothing is written back to the database.
        val nextMatch = MainController.activeMatch
        var responses=14
        defenceListTeam1 = ArrayList()
        defenceListTeam2 = ArrayList()
        var i = 0
        do {
                defenceListTeam1.add(Defence())

                DefenceController.getDefenceList(
                    nextMatch.team1.idSquadra, i,
                    object : DefenceCallback {
                        override fun onDefence(i: Int, defence: Defence) {
                            defenceListTeam1[i] = defence
                            if (--responses==0){callback.onResult(0)}

                        }
                    }
                )
                defenceListTeam2.add(Defence())

                DefenceController.getDefenceList(
                    nextMatch.team2.idSquadra, i,
                    object : DefenceCallback {
                        override fun onDefence(i: Int, defence: Defence) {
                            defenceListTeam2[i] = defence
                            if (--responses==0){callback.onResult(0)}

                        }
                    }
                )

            } while (i++ <= 5)
        }

    //Questa funzione aggiorna la matrice di posizionamento della prima squadra.
    fun setDefenceTeam1(defence: Defence, index: Int) {
        // Replaces the matrix at index locally and persists it under the first team's id. The
        // index must already exist in the list, so the matrices have to be loaded first.
        defenceListTeam1[index] = defence
        DefenceController.updateDefence(MainController.activeMatch.team1.idSquadra, index, defence)
    }

    //Questa funzione aggiorna la matrice di posizionamento della seconda squadra.
    fun setDefenceTeam2(defence: Defence, index: Int) {
        // Same for the second team, persisted under the active match's second team id.
        defenceListTeam2[index] = defence
        DefenceController.updateDefence(MainController.activeMatch.team2.idSquadra, index, defence)
    }

    // Returns the court side (1 or 2) of the given x coordinate, taking the invert flag into account.
    fun getSideForX(x: Float, width: Int): Int {
        // With invert 0, a touch right of the middle is side 2 and any other touch is side 1; a
        // nonzero invert swaps the sides. The middle is width / 2 in integer division, so for
        // width 1001 it is 500 and x = 500.5 counts as right.
        val invert = MainController.activePoint.invert
        val half = width / 2
        return if ((if (invert == 0) !(x <= half) else x <= half)) 2 else 1
    }

    suspend fun updateMatchStats(
        setInProgress: Long,
        match: Match,
        list: ArrayList<Point>?,
        callback: () -> Unit
    ): Any {
        return withContext(Dispatchers.Default) {
            // The first team is credited with a set when it scored more than 24 points (more than
            // 14 in the fifth set) with a lead of at least two. For example, 25 to 23 counts,
            // while 25 to 24 and 24 to 22 do not.
            val punti1 = match.punti1Match1
            var matchSetCounter = 0
            if (punti1 > 24 && match.punti1Match1 > match.punti2Match1 + 1) {
                matchSetCounter = 0 + 1
            }
            if (match.punti1Match2 > 24 && match.punti1Match2 > match.punti2Match2 + 1) {
                matchSetCounter++
            }
            if (match.punti1Match3 > 24 && match.punti1Match3 > match.punti2Match3 + 1) {
                matchSetCounter++
            }
            if (match.punti1Match4 > 24 && match.punti1Match4 > match.punti2Match4 + 1) {
                matchSetCounter++
            }
            if (match.punti1Match5 > 14 && match.punti1Match5 > match.punti2Match5 + 1) {
                matchSetCounter++
            }
            var secondSetCounter = 0
            if (match.punti2Match1 > 24 && match.punti2Match1 > match.punti1Match1 + 1) {
                secondSetCounter = 0 + 1
            }
            if (match.punti2Match2 > 24 && match.punti2Match2 > match.punti1Match2 + 1) {
                secondSetCounter++
            }
            if (match.punti2Match3 > 24 && match.punti2Match3 > match.punti1Match3 + 1) {
                secondSetCounter++
            }
            if (match.punti2Match4 > 24 && match.punti2Match4 > match.punti1Match4 + 1) {
                secondSetCounter++
            }
            if (match.punti2Match5 > 14 && match.punti2Match5 > match.punti1Match5 + 1) {
                secondSetCounter++
            }
            // These counts can only raise the stored set totals, never lower them.
            if (match.set1Match < matchSetCounter) {
                match.set1Match = matchSetCounter
            }
            if (match.set2Match < secondSetCounter) {
                match.set2Match = secondSetCounter
            }
            // With no list supplied, points are read from the points node for this match through a
            // persistent listener, so every later change reruns the update; any listener left from
            // an earlier call is removed first.
            if (list == null) {
                // MainController.pointsById and playerStats are replaced by empty maps before the
                // listener is attached.
                val pointList = ArrayList<Point>()
                MainController.pointsById = HashMap()
                val hashMap: HashMap<String, Any> = HashMap<String, Any>()
                MainController.playerStats = HashMap()
                val ref =
                    FirebaseDatabase.getInstance().reference.child("points")
                        .child(match.idMatch)
                val listener = MatchPointListener(object : PointsCallback {
                    override fun onPointsLoaded(pointList: ArrayList<Point>) {
                        // The listener only forwards: each delivered list is processed in its own
                        // coroutine on the Default dispatcher.
                        CoroutineScope(Dispatchers.Default).launch {
                            runMatchUpdate(
                                setInProgress,
                                match,
                                pointList,
                                callback
                            )
                        }
                    }
                }, pointList, match)
                pointsListener?.let { pointsRef?.removeEventListener(it) }
                ref.addValueEventListener(listener)
                pointsRef = ref
                pointsListener = listener
                Unit
            } else {
                // With a list supplied, no listener is touched and processing is launched without
                // waiting, so updateMatchStats returns before it finishes.
                CoroutineScope(Dispatchers.Default).launch {
                    runMatchUpdate(setInProgress, match, list, callback)
                }
            }
        }
    }

    fun addPlayer(p: MatchPlayers) {
        // Adds or replaces a player under its idGiocatore, making it visible to every lookup in
        // this object.
        playersById[p.idGiocatore] = p
    }

    // Computes the zone of a touch from its coordinates, scaled to thousandths of the court size.
    // When serve is 0 the zone is always 14.
    fun computeZone(serve: Int, touchX:Float, touchY: Float, width: Int, height: Int) {
        if (serve == 0) {
            zone = 14
        } else {
            // Coordinates are scaled with ceil, so touchX 450.2 on width 1000 gives x 451. The
            // middle band, x 375 to 624, is split into left and right halves with three rows whose
            // zones mirror each other. For example, x 450, y 200 gives zone 2 while x 550, y 200
            // gives zone 0, and y 335 to 664 gives zone 1 on both halves.
            val x = ceil(touchX.toDouble() / width * 1000).toInt()
            val y = ceil(touchY.toDouble() / height * 1000).toInt()
            if ((375 <= x && x <= 499) && y < 335) {
                zone = 2
            } else if ((500 <= x && x <= 624) && y >= 665) {
                zone = 2
            } else if ((375 <= x && x <= 499) && (y >= 335 && y < 665)) {
                zone = 1
            } else if ((500 <= x && x <= 624) && (y >= 335 && y < 665)){
                zone = 1
            } else if ((375 <= x && x <= 499) && y >= 665) {
                zone = 0
            } else if ((500 <= x && x <= 624) && y < 335) {
                zone = 0
            } else {
                // Outside the middle band, zone 3 covers x below 375 with y from 600 and x from
                // 625 with y below 400; everything else is zone 4, so x 100, y 100 gives 4.
                zone = if ((x < 375 && y >= 600) || (x >= 625 && y < 400)) 3 else 4
            }
        }
    }

    // Maps the touch coordinates to one of the 12 court panels, 0 outside them.
    fun getFineZone(touchX: Float, touchY: Float, width: Int, height: Int): Int {
        // Each panel is 125 thousandths wide and 165 tall, over y 170 to 829. The right half
        // repeats the left half's layout turned half a turn, so x 200, y 700 and x 800, y 200 both
        // give 12. Touches outside x 125 to 874 or outside that y range fall through to 0.
        val x = ceil(touchX.toDouble() / width * 1000).toInt()
        val y = ceil(touchY.toDouble() / height * 1000).toInt()
        if (x in 125..249 && y >= 665 && y < 830 || x in 750..874 && y >= 170 && y < 335) {
            return 12
        } else if (x in 125..249 && y >= 500 && y < 665 || x in 750..874 && y >= 335 && y < 500) {
            return 11
        } else if (x in 125..249 && y >= 335 && y < 500 || x in 750..874 && y >= 500 && y < 665) {
            return 10
        } else if (x in 125..249 && y >= 170 && y < 335 || x in 750..874 && y >= 665 && y < 830) {
            return 9
        } else if (x in 250..374 && y >= 665 && y < 830 || x in 625..749 && y >= 170 && y < 335) {
            return 8
        } else if (x in 250..374 && y >= 500 && y < 665 || x in 625..749 && y >= 335 && y < 500) {
            return 7
        } else if (x in 250..374 && y >= 335 && y < 500 || x in 625..749 && y >= 500 && y < 665) {
            return 6
        } else if (x in 250..374 && y >= 170 && y < 335 || x in 625..749 && y >= 665 && y < 830) {
            return 5
        } else if (x in 375..499 && y >= 665 && y < 830 || x in 500..624 && y >= 170 && y < 335) {
            return 4
        } else if (x in 375..499 && y >= 500 && y < 665 || x in 500..624 && y >= 335 && y < 500) {
            return 3
        } else if (x in 375..499 && y >= 335 && y < 500 || x in 500..624 && y >= 500 && y < 665) {
            return 2
        } else if (x in 375..499 && y >= 170 && y < 335 || x in 500..624 && y >= 665 && y < 830) {
            return 1
        } else {
            return 0
        }
    }

    // Like getFineZone, but the outer panels extend to the edges of the court.
    fun getCoarseZone(touchX: Float, touchY: Float, width: Int, height: Int): Int {
        val x = ceil(touchX.toDouble() / width * 1000).toInt()
        val y = ceil(touchY.toDouble() / height * 1000).toInt()
        // Same numbering, but the outer columns and the top and bottom rows are open-ended, so x
        // 50, y 950 gives 12 here while getFineZone gives 0. Any x falls in one of the six column
        // ranges, so each touch gets a panel from 1 to 12.
        return if (x < 250 && (y >= 665) || x >= 750 && (y < 335)) {
            12
        } else if (x < 250 && (y >= 500) && (y < 665) || x >= 750 && (y >= 335) && (y < 500)) {
            11
        } else if (x < 250 && (y >= 335) && (y < 500) || x >= 750 && (y >= 500) && (y < 665)) {
            10
        } else if (x < 250 && (y < 335) || x >= 750 && (y >= 665)) {
            9
        } else if (x in 250..374 && (y >= 665) || x in 625..749 && (y < 335)) {
            8
        } else if (x in 250..374 && (y >= 500) && (y < 665) || x in 625..749 && (y >= 335) && (y < 500)) {
            7
        } else if (x in 250..374 && (y >= 335) && (y < 500) || x in 625..749 && (y >= 500) && (y < 665)) {
            6
        } else if (x in 250..374 && (y < 335) || x in 625..749 && (y >= 665)) {
            5
        } else if (x in 375..499 && (y >= 665) || x in 500..624 && (y < 335)) {
            4
        } else if (x in 375..499 && (y >= 500) && (y < 665) || x in 500..624 && (y >= 335) && (y < 500)) {
            3
        } else if (x in 375..499 && (y >= 335) && (y < 500) || x in 500..624 && (y >= 500) && (y < 665)) {
            2
        } else if (x in 375..499 && (y < 335) || x in 500..624 && (y >= 665)) {
            1
        } else {0}

    }


    fun getDefaultPlayer(team: Int, position: Int): MatchPlayers {
        // The position picks an index in the team's order: 0 and 1 use index 3, 2 and 3 index 2, 4
        // index 1, 5, 6, 9 and 10 index 4, 7 and 11 index 5, and any other position (8, for
        // example) index 0. An id missing from playersById gives an empty MatchPlayers rather than
        // null.
        val idStopNonZero = if (team == 1) {
            playerIdsTeam1
        } else playerIdsTeam2
        val p = when  (position) {
            0, 1 -> playersById[idStopNonZero[3]]
            2, 3 -> playersById[idStopNonZero[2]]
            4 -> playersById[idStopNonZero[1]]
            5, 6, 9, 10 -> playersById[idStopNonZero[4]]
            7, 11 -> playersById[idStopNonZero[5]]
            else -> playersById[idStopNonZero[0]]
        }
        return p ?: MatchPlayers()
    }



    // Index of the player stored in the second team's defence matrix for the given row and 1-based position.
    private fun zoneDefenceIndex2(row: Int, position: Int): Int {
        return Integer.parseInt(defenceListTeam2[MainController.activePoint.rotB].getDefencePlayer(row,position -1))-1
    }

    //Questa funzione ritorna il player dato l'ID
    fun getPlayerById(idPlayer: String): MatchPlayers? {
        // Returns null for unknown ids; createNextPoint then keeps the copied player.
        return playersById[idPlayer]
    }

    //Questa funzione ritorna l'extra più usato da parte di un giocatore.

    fun getMostFrequentExtra(idPlayer: String): Int {
        // On a cache miss, counts the extras of this player's points in MainController.allPoints
        // that have gestoTecnico 0 and a voto other than 6; extras must lie in 0 to 4, the counter
        // indices. The strict comparison keeps the lowest index on ties and 0 when nothing was
        // counted, so counts 1, 3, 3, 0, 0 give 1. The result is cached, so later points leave it
        // unchanged until setExtraForPlayer overwrites it.
        val extraFrequency = extrasByPlayer[idPlayer] ?: run {
            val allPoints = MainController.allPoints
            var extraCount = ArrayList<Int>(listOf(0, 0, 0, 0, 0) )
                    for (allPoint in allPoints) {
                        if (allPoint.gestoTecnico==0 && allPoint.player.idGiocatore == idPlayer && allPoint.voto != 6) {
                            extraCount[allPoint.extras]=extraCount[allPoint.extras]+1
                        }
                    }

            var extraFrequency = 0
                    var max = 0
                    for (k in extraCount.indices) if (extraCount[k] > max) {
                        max = extraCount[k]
                        extraFrequency = k
                    }
                    extrasByPlayer[idPlayer] = extraFrequency
                    extraFrequency
        }
        return  extraFrequency
    }

    //Questa funzione memorizza l'extra di un giocatore.
    fun setExtraForPlayer(idPlayer: String, extra: Int) {
        extrasByPlayer[idPlayer] = extra
    }

    //Questa funzione ricalcola la rotazione quando cambia il serve e lascia inalterata la variabile invert.
    fun rotatePlayers(team: Int, point: Point): Point {
        // The rotation counts down 6, 5, and so on to 1, then wraps from 1 back to 6; a rotation
        // of 0 stays 0.
        if (team == 1) {
            if (point.rotA != 0) {
                if (point.rotA == 1) {
                    point.rotA = 6
                } else {
                    point.rotA = point.rotA - 1
                }
            }
            // Inserting the first id at index 6 and then removing index 0 moves it to the end of
            // the first six slots, while entries from index 6 on keep their place: [a,b,c,d,e,f,L]
            // becomes [b,c,d,e,f,a,L]. The list is changed in place, so the point passed in is
            // modified and also returned.
            val arrayList = point.teamPresent1
            val first = arrayList[0]
            arrayList.add(6, first)
            arrayList.removeAt(0)
            point.teamPresent1 = arrayList
        } else {
            if (point.rotB != 0) {
                if (point.rotB == 1) {
                    point.rotB = 6
                } else {
                    point.rotB = point.rotB - 1
                }
            }
            // Same shift for the second team's lineup, which likewise needs at least six entries.
            val arrayList2: ArrayList<String> = point.teamPresent2
            arrayList2.add(6, arrayList2[0])
            arrayList2.removeAt(0)
            point.teamPresent2 = (arrayList2)
        }
        return point
    }


    //Questa funzione ritorna l'ID del libero della seconda squadra.
    fun getLiberoIdTeam2(): String {
        // Same as getLiberoIdTeam1 for the second team, which serves when serve is 1. The first
        // digit of entry 15 in the rotB matrix is used then, and the second digit otherwise.
        if (MainController.activePoint.teamPresent2[6] != "") {
            lateinit var data:String
            if (MainController.activePoint.serve == 1) {
                data = (getDefenceAt(defenceListTeam2[MainController.activePoint.rotB],15,"defenceList2[activePoint.rotB].defenceList[15]") as String).substring(0, 1)
            } else {
                data = (getDefenceAt(defenceListTeam2[MainController.activePoint.rotB],15,"defenceList2[activePoint.rotB].defenceList[15]") as String).substring(1, 2)
            }
            return if (data == "6") {
                MainController.activePoint.teamPresent2[6]
            } else playerIdsTeam2[data.toInt()]
        } else {
            return ""
        }
    }
}
