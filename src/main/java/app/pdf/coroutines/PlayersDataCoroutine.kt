/*
 * Draws one PDF line for each player that has scout data: role, shirt number and name, then
 * summary, serve, attack, set-zone and card columns, all read from one data array per player. Rows
 * are 20 units apart starting at y, and the class at the bottom stores the arguments so the
 * drawing can run later through invoke.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import app.firebase.MainController
import app.firebase.MatchFormatter
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun playersDataCoroutine(
    players: ArrayList<MatchPlayers>,
    generator: PdfController,
    x: Float,
    y: Float,
    cv: Canvas,
    pt: Paint
) {
    // Counts drawn rows, not players, so a skipped player leaves no gap: if the second of three
    // players has no data, the third is drawn at y + 20.
    var row = 0
    for (player in players) {
        val complete = MainController.getCompleteCircleData(player.idGiocatore)

        // Players without data are skipped and take no row
        if (complete != null) {
            var formatted = "${player.numeroMaglia} ${player.nomeGiocatore}"

            // Labels longer than 30 characters are cut to 25 plus an ellipsis, 28 in all, while a
            // 30-character label stays whole.
            if (formatted.length > 30)
                formatted = formatted.substring(0, 25) + "..."

            // DATI GIOCATORE
            generator.drawTextBlock(MatchFormatter.roleName(player.ruoloGiocatore), x, y + row * 20, false, 12f, cv, pt)
            // Columns are offsets from x, except the card count, which is drawn at a fixed 1165
            // whatever x is.
            generator.drawTextBlock(formatted, x + 140f, y + row * 20, false, 16f, cv, pt)

            // SCOUT RIEPILOGO
            generator.drawCourtStats(
                complete[0], complete[1], complete[2], complete[3], complete[4], complete[5],
                x + 416f, y + row * 20, false, 16f, cv, pt)

            // SCOUT BATTUTA
            generator.drawScoutMarks(complete[0], generator.activeSettings[0], x + 520f, y + row * 20, false, 16f, cv, pt)

            // SCOUT ATTACCO
            generator.drawScoutMarks(complete[1], generator.activeSettings[1], x + 720f, y + row * 20, false, 16f, cv, pt)

            // ZONE ALZATE
            generator.drawScoutSettings(complete[3], generator.activeSettings[3], x + 920f, y + row * 20, false, 16f, cv, pt)

            // CARTELLINI
            generator.drawTextBlock("${complete[4][5]}", 1165f, y + row * 20, false, 16f, cv, pt)
            row++
        }
    }
}

/** playersDataCoroutine as PdfController's helpers run it: built with its arguments, then invoked. */
class PlayersDataCoroutine(
    private val players: ArrayList<MatchPlayers>,
    private val generator: PdfController,
    private val x: Float,
    private val y: Float,
    private val cv: Canvas,
    private val pt: Paint
) {
    suspend operator fun invoke() = playersDataCoroutine(players, generator, x, y, cv, pt)
}
