package app.firebase

import android.content.Context
import android.content.Intent
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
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

    /** [encodeKey] under the names the login and sharing code call it by. */
    @JvmStatic
    fun encodeMail(mail: String): String = encodeKey(mail)

    @JvmStatic
    fun encodeEmail(mail: String): String = encodeKey(mail)

    /** [encodeKey] under the name the match screens use for a user's key under sharedWith/. */
    @JvmStatic
    fun mailKey(mail: String): String = encodeKey(mail)

    /**
     * Opens the stats screen for one skill (0 serve, 1 reception, 2 set, 3 attack, 4 block,
     * 5 defence) of a team, or of one of its players when idPlayer is not "". The screen reads
     * these three extras; it comes with the stats job, which names its class here.
     */
    @JvmStatic
    fun createStatsIntent(context: Context, idPlayer: String, idTeam: String, type: Int): Intent =
        Intent().setPackage(context.packageName)
            .putExtra("extra_id_player", idPlayer)
            .putExtra("extra_id_team", idTeam)
            .putExtra("extra_type", type)

    /** [createStatsIntent] under the name the team-name buttons of the stats tab call. */
    @JvmStatic
    fun buildStatsIntent(context: Context, idPlayer: String, idTeam: String, type: Int): Intent =
        createStatsIntent(context, idPlayer, idTeam, type)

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
        for (row in 0..14) rows.add("000000000000")
        rows.add("66")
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

    private val SLOT_ROLES = intArrayOf(1, 2, 3, 4, 2, 3, 5)
}
