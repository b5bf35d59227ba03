/*
 * An Activity that builds the active match's PDF report in the background as soon as it is
 * created. onCreate sorts both teams' player lists by shirt number and stores the files folder and
 * asset manager. It then launches CreatePdfContinuation with this controller on the IO dispatcher.
 * Each instance draw method passes itself to the matching companion function, which switches to
 * Dispatchers.IO and invokes one drawing or computation step. When a launched activity returns,
 * onActivityResult resets both team ids and closes this screen.
 */
package com.drabevik.nsvolleyscoutpro.myUtils

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import app.firebase.MainController
import app.pdf.coroutines.CreatePdfContinuation
import app.pdf.coroutines.DefenceStatsWriterCoroutine
import app.pdf.coroutines.DrawCourtCoroutine
import app.pdf.coroutines.PdfDataCoroutine
import app.pdf.coroutines.PdfTotDataCoroutine
import app.pdf.coroutines.PlayersDataCoroutine
import app.pdf.coroutines.StartingZoneComputation as PointDetailsCoroutine
import app.pdf.coroutines.EndingZoneComputation as PointSummaryCoroutine
import app.pdf.coroutines.TeamDataCoroutine
import app.pdf.coroutines.WriteAttackDataCoroutine
import app.pdf.coroutines.WriteTextCoroutine
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfController : Activity()  {

    /**
     * Both lateinit fields are assigned only in onCreate, so reading pdfDir or assetManager before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var filesDirectory: File
    lateinit var assetManager: AssetManager

    /**
     * These three values are read from MainController when the activity object is constructed, so
     * activeMatch must already be set by then. A match assigned later is not seen here.
     */
    val match = MainController.activeMatch
    val points = MainController.getSortedPoints()
    val settings = MainController.activeMatch.settings
    /**
     * These empty lists are placeholders that onCreate replaces with the match's own player lists.
     */
    var team1Players = arrayListOf<MatchPlayers>()
    var team2Players = arrayListOf<MatchPlayers>()

    /** The folder the report is written to (the files folder the FileProvider shares). */
    val pdfDir: File get() = filesDirectory

    /** The match's scout-rating settings, one per skill, that weigh the report's percentages. */
    val activeSettings: ArrayList<SettingScout> get() = settings

    // The report's drawing steps call the companion's helpers on the controller.
    suspend fun drawPageFrame(x: Float, y: Float, canvas: Canvas, paint: Paint) =
        drawPageFrame(this, x, y, canvas, paint)

    /** The zone (0..5) where an attack ends, or -1. */
    suspend fun drawPointSummary(point: Point): Int = drawPointSummary(this, point) as Int

    /** The zone (6..11) an attack starts from, where the block stands, or -1. */
    suspend fun drawPointDetails(point: Point): Int = drawPointDetails(this, point) as Int

    /**
     * The call inside resolves to the companion function because it takes an extra PdfController
     * argument first, so the method does not call itself. The same holds for every wrapper here.
     */
    suspend fun drawScoutSettings(values: IntArray, settings: SettingScout, x: Float, y: Float, bold: Boolean, textSize: Float, canvas: Canvas, paint: Paint) =
        drawScoutSettings(this, values, settings, x, y, bold, textSize, canvas, paint)

    suspend fun drawCourtHeatmap(heatmap: Array<Array<Array<IntArray>>>, canvas: Canvas, paint: Paint) =
        drawCourtHeatmap(this, heatmap, canvas, paint)

    suspend fun drawScoutMarks(values: IntArray, settings: SettingScout, x: Float, y: Float, bold: Boolean, textSize: Float, canvas: Canvas, paint: Paint) =
        drawScoutMarks(this, values, settings, x, y, bold, textSize, canvas, paint)

    suspend fun drawCourtStats(
        values1: IntArray, values2: IntArray, values3: IntArray, values4: IntArray, values5: IntArray, values6: IntArray,
        x: Float, y: Float, bold: Boolean, textSize: Float, canvas: Canvas, paint: Paint
    ) = drawCourtStats(this, values1, values2, values3, values4, values5, values6, x, y, bold, textSize, canvas, paint)

    suspend fun drawPointsList(pointsList: ArrayList<MatchPlayers>, x: Float, y: Float, canvas: Canvas, paint: Paint) =
        drawPointsList(this, pointsList, x, y, canvas, paint)

    suspend fun drawTeamSection(team: MatchTeam, x: Float, y: Float, canvas: Canvas, paint: Paint) =
        drawTeamSection(this, team, x, y, canvas, paint)

    suspend fun drawTextBlock(text: String, x: Float, y: Float, bold: Boolean, textSize: Float, canvas: Canvas, paint: Paint) =
        drawTextBlock(this, text, x, y, bold, textSize, canvas, paint)

    companion object {
        const val DEFAULT_VALUE = 0

        // withContext(Dispatchers.IO) suspends the caller until the step finishes off the caller's
        // thread. The as Unit cast fixes the return type and throws ClassCastException if invoke
        // returns anything else.
        suspend fun drawPageFrame(
            controller: PdfController,
            x: Float,
            y: Float,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            DrawCourtCoroutine(paint, controller, canvas, x, y).invoke() as Unit
        }

        // The result depends only on point, and it comes back untyped. The instance wrapper casts
        // it to Int, so a non-Int result fails there.
        suspend fun drawPointDetails(controller: PdfController, point: Point) : Any? {
            return withContext(Dispatchers.IO) {
                PointDetailsCoroutine(point).invoke()
            }
        }

        suspend fun drawPointSummary(controller: PdfController, point: Point) : Any? {
            return withContext(Dispatchers.IO) {
                PointSummaryCoroutine(point).invoke()
            }
        }


        suspend fun drawScoutSettings(
            controller: PdfController,
            values: IntArray,
            settings: SettingScout,
            x: Float,
            y: Float,
            bold: Boolean,
            textSize: Float,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            PdfDataCoroutine(values, settings, controller, x, y, bold, textSize, canvas, paint).invoke() as Unit
        }

        suspend fun drawCourtHeatmap(
            controller: PdfController,
            heatmap: Array<Array<Array<IntArray>>>,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            DefenceStatsWriterCoroutine(heatmap, controller, canvas, paint).invoke() as Unit
        }

        suspend fun drawScoutMarks(
            controller: PdfController,
            values: IntArray,
            settings: SettingScout,
            x: Float,
            y: Float,
            bold: Boolean,
            textSize: Float,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            WriteAttackDataCoroutine(values, settings, controller, x, y, bold, textSize, canvas, paint).invoke() as Unit
        }

        // The six arrays are passed to PdfTotDataCoroutine in the same order they arrive, so
        // callers must keep that order.
        suspend fun drawCourtStats(
            controller: PdfController,
            values1: IntArray,
            values2: IntArray,
            values3: IntArray,
            values4: IntArray,
            values5: IntArray,
            values6: IntArray,
            x: Float,
            y: Float,
            bold: Boolean,
            textSize: Float,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            PdfTotDataCoroutine(values1, values2, values3, values4, values5, values6, controller, x, y, bold, textSize, canvas, paint).invoke() as Unit
        }

        suspend fun drawPointsList(
            controller: PdfController,
            pointsList: ArrayList<MatchPlayers>,
            x: Float,
            y: Float,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            PlayersDataCoroutine(pointsList, controller, x, y, canvas, paint).invoke() as Unit
        }

        suspend fun drawTeamSection(controller: PdfController, team:MatchTeam, x: Float, y: Float, canvas: Canvas, paint: Paint) = withContext(Dispatchers.IO) {
            TeamDataCoroutine(team, controller, x, y, canvas, paint).invoke() as Unit
        }

        // Unlike the other steps, WriteTextCoroutine takes paint first and needs no controller.
        // The controller argument is accepted only to keep the same calling shape.
        suspend fun drawTextBlock(
            controller: PdfController,
            text: String,
            x: Float,
            y: Float,
            bold: Boolean,
            textSize: Float,
            canvas: Canvas,
            paint: Paint
        ) = withContext(Dispatchers.IO) {
            WriteTextCoroutine(paint, bold, textSize, canvas, text, x, y).invoke() as Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No copy is made: these fields now point at match.players1 and match.players2, so the
        // sorting below reorders the match's own lists.
        team1Players = match.players1
        team2Players = match.players2

        //Ordino per numero crescente le liste dei giocatori
        team1Players.sortBy { it.numeroMaglia }
        // sortBy orders by numeroMaglia in ascending order and is stable, so players with the same
        // number keep their previous relative order.
        team2Players.sortBy { it.numeroMaglia }

        // These fields are set before the launch below, so the report steps that receive this
        // controller find them initialized.
        filesDirectory = filesDir
        assetManager = assets

        // The scope is created fresh and is not tied to the activity's lifecycle, so the report
        // job is not cancelled when the activity finishes. The inner withContext uses the same IO
        // dispatcher and adds no thread switch.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                CreatePdfContinuation(this@PdfController, match).invoke()
            }
        }
    }

    /**
     * requestCode and resultCode are not checked. Any returning activity, even a cancelled one,
     * resets the team ids to "team1" and "team2" and then finishes this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        MainController.setTeam1Id("team1")
        MainController.setTeam2Id("team2")
        finish()
    }

}
