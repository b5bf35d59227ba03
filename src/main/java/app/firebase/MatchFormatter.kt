package app.firebase

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenData
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Point
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's small formatting and default-value helpers, one member per purpose (Kotlin and Java
 * callers call them on the class).
 */
object MatchFormatter {
    /**
     * A mail as a database key: keys may not hold '.', so each becomes ','. Encoding a key again
     * leaves it as it is.
     */
    @JvmStatic
    fun encodeKey(mail: String): String = mail.replace('.', ',')

    /**
     * Opens the stats screen for one skill (0 serve, 1 reception, 2 set, 3 attack, 4 block,
     * 5 defence) of a team, or of one of its players when idPlayer is not "": ScreenData, which
     * reads these three extras.
     */
    @JvmStatic
    fun createStatsIntent(context: Context, idPlayer: String, idTeam: String, type: Int): Intent =
        Intent(context, ScreenData::class.java)
            .putExtra("extra_id_player", idPlayer)
            .putExtra("extra_id_team", idTeam)
            .putExtra("extra_type", type)

    /**
     * Opens the plan screen (PurchaseActivity), which reads what it is opened for from the
     * "main_purchese" extra: "" to choose a plan, "upgrade" to raise the limits.
     */
    @JvmStatic
    fun createIntent(context: Context, mode: String): Intent =
        Intent().setClassName(context, "com.drabevik.nsvolleyscoutpro.PurchaseActivity").putExtra("main_purchese", mode)

    /** A date as the match and date labels show it, e.g. 05/03/2024. */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(millis))

    /**
     * The defence matrix of a rotation (index) nobody has edited: rows 0..14 hold one cell per
     * court zone, each "0" (no defender stored, so ArtificialIntelligence proposes its positional
     * default); row 15 holds the libero of the receiving and serving phase ("6" = the player in
     * slot 6) and row 16 the setter of both phases (court index).
     */
    @JvmStatic
    fun defaultDefence(index: Int): ArrayList<String> {
        val rows = ArrayList<String>()
        // Rows 0..14, each twelve '0' characters.
        for (row in 0..14) rows.add("000000000000")
        // Row 15: one '6' per phase, receiving then serving.
        rows.add("66")
        // Row 16: one '0' per phase for the setter.
        rows.add("00")
        return rows
    }

    /**
     * A stand-in player for an empty court slot (0..6) of a team, with the role that slot takes in
     * MainController.fillRoster and the given shirt number.
     */
    @JvmStatic
    fun placeholderPlayer(teamId: String, slot: Int, number: Int): MatchPlayers =
        MatchPlayers(teamId + "_" + slot, "", number, SLOT_ROLES[slot], teamId)

    /**
     * Indexed by court slot 0..6, so slot 0 gets role 1 and slot 6 role 5; any other slot throws
     * ArrayIndexOutOfBoundsException. The placeholder's id is team id, '_', slot, e.g. "t1_3".
     */
    private val SLOT_ROLES = intArrayOf(1, 2, 3, 4, 2, 3, 5)

    /** Read by some screens before they start a stats screen; nothing is stored in it. */
    @JvmField
    val cache = ArrayList<String>()

    // Gestures (gestoTecnico): 0 serve, 1 reception, 2 set, 3 attack, 4 block, 5 dig.
    private val extraLabels = intArrayOf(
        R.array.extrasServe, R.array.extrasReception, R.array.extrasSet,
        R.array.extrasAttack, R.array.extrasBlock, R.array.extrasDig
    )

    /** Day/month/year from a date picker's values, whose month counts from 0. */
    @JvmStatic
    fun formatDate(day: Int, month: Int, year: Int): String =
        String.format(Locale.getDefault(), "%02d/%02d/%d", day, month + 1, year)

    /** "Team A vs Team B". */
    @JvmStatic
    fun matchTitle(match: Match): String = match.team1.nomeSquadra + " vs " + match.team2.nomeSquadra

    /** The points of each set played so far, team 1 first, e.g. "25-20 23-25 15-12". */
    @JvmStatic
    fun pointsScore(match: Match): String {
        // Sets in fixed order 1..5, team 1's points first in each pair.
        val sets = arrayOf(
            intArrayOf(match.punti1Match1, match.punti2Match1), intArrayOf(match.punti1Match2, match.punti2Match2),
            intArrayOf(match.punti1Match3, match.punti2Match3), intArrayOf(match.punti1Match4, match.punti2Match4),
            intArrayOf(match.punti1Match5, match.punti2Match5)
        )
        // A set at 0-0 counts as not played and is dropped wherever it stands, e.g. 25-20, 0-0,
        // 15-12 gives "25-20 15-12".
        return sets.filter { it[0] > 0 || it[1] > 0 }.joinToString(" ") { "${it[0]}-${it[1]}" }
    }

    /** Roles (ruoloGiocatore): 0 unspecified, 1 setter, 2 outside, 3 middle, 4 opposite, 5 libero; others read as all roles. */
    @JvmStatic
    fun roleName(role: Int): String = App.context().getString(
        when (role) {
            0 -> R.string.unspecified
            1 -> R.string.palleggio
            2 -> R.string.laterale
            3 -> R.string.centrale
            4 -> R.string.opposto
            5 -> R.string.libero
            else -> R.string.allRoles
        }
    )

    /** The icon of the skill each role stands for (the same pairs as the role animations). */
    @JvmStatic
    fun roleDrawableRes(role: Int): Int = when (role) {
        // Role 2 shares the reception icon with gesture 1, and role 3 the block icon with gesture
        // 4.
        1 -> R.drawable.light_palleggio
        2 -> R.drawable.light_rice
        3 -> R.drawable.light_muro
        4 -> R.drawable.light_attack
        5 -> R.drawable.light_difesa
        else -> R.drawable.light_wait
    }

    /** The key of a role's animation in AppConstants.lottieUrls. */
    @JvmStatic
    fun roleKey(role: Int): String = when (role) {
        // The same keys as skillKeyForGesture: role 2 shares "ricezione" with gesture 1, role 3
        // "muro" with gesture 4.
        1 -> "alzata"
        2 -> "ricezione"
        3 -> "muro"
        4 -> "attacco"
        5 -> "difesa"
        else -> "wait"
    }

    /** The icon of a gesture. */
    @JvmStatic
    fun getTypeIcon(gesture: Int): Int = when (gesture) {
        0 -> R.drawable.light_serve
        1 -> R.drawable.light_rice
        2 -> R.drawable.light_palleggio
        3 -> R.drawable.light_attack
        4 -> R.drawable.light_muro
        5 -> R.drawable.light_difesa
        else -> R.drawable.light_wait
    }

    /** The key of a gesture's animation in AppConstants.lottieUrls. */
    @JvmStatic
    fun skillKeyForGesture(gesture: Int): String = when (gesture) {
        0 -> "battuta"
        1 -> "ricezione"
        2 -> "alzata"
        3 -> "attacco"
        4 -> "muro"
        5 -> "difesa"
        else -> "wait"
    }

    /** The label of extra [index] (0..3) of a gesture, read with the view's context; empty outside the table. */
    @JvmStatic
    fun getExtraLabel(gesture: Int, index: Int, view: TextView): CharSequence {
        // An unknown gesture returns before any resource is read.
        if (gesture !in extraLabels.indices) return ""
        val labels = view.context.resources.getStringArray(extraLabels[gesture])
        // index counts from 0: callers pass extras - 1, so stored extra 1 reads label 0.
        return if (index in labels.indices) labels[index] else ""
    }

    /** "P1".."Pn", the labels of the rotation a fault (vote 6) is charged to. */
    @JvmStatic
    fun getRotationLabels(n: Int): ArrayList<String> = ArrayList((1..n).map { "P$it" })

    /**
     * The extra buttons of a fault (vote 6): they show no gesture extras; the last one shows the
     * rotation the fault is charged to, once one is chosen.
     */
    @JvmStatic
    fun showFaultExtras(point: Point, buttons: List<TextView>) {
        for (i in buttons.indices) {
            // Only the last button gets text: extras 1..6 become P1..P6, e.g. 3 gives "P3"; any
            // other value, and every other button, is blanked. With no buttons nothing happens.
            buttons[i].text = if (i == buttons.size - 1 && point.extras in 1..6) getRotationLabels(6)[point.extras - 1] else ""
        }
    }

    /** One label with the point's extra: the fault's rotation for vote 6, else the gesture's extra. */
    @JvmStatic
    fun bindScoutExtra(point: Point, view: TextView) {
        view.text = when {
            // Vote 6 is checked first, so a fault's extras are always read as a rotation, never as
            // a gesture extra.
            point.voto == 6 -> if (point.extras in 1..6) getRotationLabels(6)[point.extras - 1] else ""
            // extras 0 means no extra; extras k reads label k - 1 of the gesture.
            point.extras > 0 -> getExtraLabel(point.gestoTecnico, point.extras - 1, view)
            else -> ""
        }
    }

    /** Colour of a vote: 0 "=" red, 1 "-" pink, 2 "/" yellow, 3 "!" orange, 4 "+" cyan, 5 "#" green, 6 fault grey. */
    @JvmStatic
    fun voteColor(vote: Int): Int = when (vote) {
        0 -> R.color.androidRed
        1 -> R.color.androidRosa
        2 -> R.color.androidYellow
        3 -> R.color.androidOrange
        4 -> R.color.androidCyan
        5 -> R.color.androidGreen
        6 -> R.color.androidLtGray
        else -> R.color.colorGrey
    }

    /** A colour told apart per team of the user's list; grey for no team. */
    @JvmStatic
    fun getTeamColor(teamId: String): Int {
        // The index follows the order of cachedTeams, so reordering that list changes the teams'
        // colours.
        val index = MainController.cachedTeams.indexOfFirst { it.idSquadra == teamId }
        val colors = intArrayOf(
            R.color.giocatore1, R.color.giocatore2, R.color.giocatore3, R.color.giocatore4,
            R.color.giocatore5, R.color.giocatore6, R.color.giocatore7
        )
        // Colours repeat every seven teams: the eighth (index 7) gets giocatore1 again. An empty
        // id or one not in the list gets grey.
        return ContextCompat.getColor(App.context(), if (teamId == "" || index < 0) R.color.colorGrey else colors[index % colors.size])
    }

    /** The team's name, or "unspecified" for no team. */
    @JvmStatic
    fun getTeamLabel(teamId: String): String =
        MainController.cachedTeams.firstOrNull { teamId != "" && it.idSquadra == teamId }?.nomeSquadra
            ?: App.context().getString(R.string.unspecified)

    /** A centred label for a defence grid: [width] and [height] in layout units, weight 1, [margin] px all round. */
    @JvmStatic
    fun createPlayerLabel(text: String, id: Int, width: Int, height: Int, margin: Int, textColorRes: Int): TextView {
        val label = TextView(App.context())
        label.text = text
        label.id = id
        label.gravity = Gravity.CENTER
        label.setTextColor(ContextCompat.getColor(App.context(), textColorRes))
        label.setBackgroundResource(R.drawable.ns_border_box)
        // Weight 1 shares the row's spare room equally with the other labels.
        val params = LinearLayout.LayoutParams(width, height, 1f)
        params.setMargins(margin, margin, margin, margin)
        label.layoutParams = params
        return label
    }

    /** Every player of the user, whatever the team and role filters, in the Players tab's order. */
    @JvmStatic
    fun getAllPlayers(): ArrayList<Player> = inListingOrder(MainController.cachedPlayers, "")

    /**
     * The Players tab's list under the stored listing choices: the players of the chosen team, or
     * of the chosen role (0..5), else every player; ordered by role (-2), by team, or by name.
     */
    @JvmStatic
    fun getPlayerList(): ArrayList<Player> {
        val teamId = getListingPlayerTeamId()
        val role = getListingPlayerByRole()
        // A stored role below 0 filters nothing: -1 is no choice and -2 orders by role.
        val players = MainController.cachedPlayers.filter {
            (teamId == "" || it.squadraGiocatore == teamId) && (role < 0 || it.ruoloGiocatore == role)
        }
        // The team id goes along so that a team filter turns off grouping by team, which one team
        // does not need.
        return inListingOrder(players, teamId)
    }

    /**
     * Names compare lowercased, so case does not split them apart.
     */
    private fun inListingOrder(players: List<Player>, teamId: String): ArrayList<Player> = ArrayList(
        when {
            // Role order (-2) comes before team order, even when a team is chosen.
            getListingPlayerByRole() == -2 -> players.sortedWith(compareBy({ it.ruoloGiocatore }, { it.nomeGiocatore.lowercase() }))
            // By team only when no single team is chosen and the stored choice asks for it.
            teamId == "" && isListingPlayerByTeam() ->
                players.sortedWith(compareBy({ it.squadraGiocatore }, { it.nomeGiocatore.lowercase() }))
            else -> players.sortedBy { it.nomeGiocatore.lowercase() }
        }
    )

    /** Text to send to a friend, for a share chooser. */
    @JvmStatic
    fun inviteIntent(): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Read from resources at call time, so it follows the current locale.
        intent.putExtra(Intent.EXTRA_TEXT, App.context().getString(R.string.inviteString))
        return intent
    }

    /** The team editor (EditTeam) for the team with this id; an empty id makes a new team. */
    @JvmStatic
    fun editTeamIntent(context: Context, teamId: String): Intent =
        Intent(context, com.drabevik.nsvolleyscoutpro.myScreens.EditTeam::class.java)
            .putExtra(com.drabevik.nsvolleyscoutpro.myScreens.EditTeam.EXTRA_ID, teamId)

    /**
     * The player editor (EditPlayer): with isPlayer the id is the player to edit, otherwise it is
     * the team (empty: none) of a new player.
     */
    @JvmStatic
    fun createPlayersIntent(context: Context, id: String, isPlayer: Boolean): Intent =
        Intent(context, com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer::class.java)
            .putExtra(com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer.EXTRA_ID, id)
            .putExtra(com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer.EXTRA_IS_PLAYER, isPlayer)

    /**
     * The player editor opened from the team editor: with newPlayer, a new player of that team,
     * shown under the team name as typed (the team may not be saved yet); otherwise teamId is the
     * id of a player to edit.
     */
    @JvmStatic
    fun rosterIntent(context: Context, teamId: String, teamName: String, newPlayer: Boolean): Intent =
        createPlayersIntent(context, teamId, !newPlayer)
            .putExtra(com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer.EXTRA_TEAM_NAME, teamName)

    /**
     * The map screen (MapsActivity) of a team's seat (teamId) or of a match's gym (matchId; teamId
     * null). The last flag is false at every caller and changes nothing.
     */
    @JvmStatic
    fun buildMatchIntent(context: Context, teamId: String?, matchId: String, flag: Boolean): Intent =
        Intent(context, com.drabevik.nsvolleyscoutpro.MapsActivity::class.java)
            .putExtra(com.drabevik.nsvolleyscoutpro.MapsActivity.EXTRA_TEAM_ID, teamId ?: "")
            .putExtra(com.drabevik.nsvolleyscoutpro.MapsActivity.EXTRA_MATCH_ID, matchId)

    /** Tells the callback, on the main thread, whether the device has a connected network. */
    @JvmStatic
    fun checkConnection(callback: (Boolean) -> Unit) {
        // No active network counts as not connected.
        val manager = App.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val connected = manager.activeNetworkInfo?.isConnected == true
        // The answer is posted even when called on the main thread, so the callback never runs
        // inside this call.
        Handler(Looper.getMainLooper()).post { callback(connected) }
    }
}
