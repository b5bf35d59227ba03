/*
 * Draws the team's total line in the same columns as the player rows, but at one fixed y and with
 * larger text. Its data comes from the same MainController lookup, keyed by the team id, and the
 * class at the bottom stores the arguments so the row can be drawn later through invoke.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

// STATISTICHE SQUADRA
suspend fun teamDataCoroutine(
    teamName: MatchTeam,
    generator: PdfController,
    x: Float,
    y: Float,
    cv: Canvas,
    pt: Paint
) {
    // Without data for the team, a zeroed 6 by 7 array is used, so every column shows zeros
    // instead of the row being skipped.
    val complete = MainController.getCompleteCircleData(teamName.idSquadra) ?: Array(6) {IntArray(7)}
    // Same rule as player labels: over 30 characters becomes 25 plus an ellipsis.
    val formatted = if (teamName.nomeSquadra.length > 30)
        teamName.nomeSquadra.substring(0, 25) + "..." else teamName.nomeSquadra

    // NOME SQUADRA
    generator.drawTextBlock(formatted, x, y, true, 28f, cv, pt)

    // SCOUT RIEPILOGO
    generator.drawCourtStats(
        complete[0], complete[1], complete[2], complete[3], complete[4], complete[5],
        x + 416f, y, true, 20f, cv, pt)

    // SCOUT BATTUTA
    generator.drawScoutMarks(complete[0], generator.activeSettings[0], x + 520f, y, true, 20f, cv, pt)

    // SCOUT ATTACCO
    generator.drawScoutMarks(complete[1], generator.activeSettings[1], x + 720f, y, true, 20f, cv, pt)

    // ZONE ALZATE
    generator.drawScoutSettings(complete[3], generator.activeSettings[3], x + 920f, y, true, 20f, cv, pt)

    // CARTELLINI
    generator.drawTextBlock(
        "${complete[4][5]}", 1165f, y,
        true, 20f, cv, pt)
}

/** teamDataCoroutine as PdfController's helpers run it: built with its arguments, then invoked. */
class TeamDataCoroutine(
    private val teamName: MatchTeam,
    private val generator: PdfController,
    private val x: Float,
    private val y: Float,
    private val cv: Canvas,
    private val pt: Paint
) {
    suspend operator fun invoke() = teamDataCoroutine(teamName, generator, x, y, cv, pt)
}
