package app.firebase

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
