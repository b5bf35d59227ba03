package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Paint
import app.firebase.MainController
import app.pdf.coroutines.OpenPdfCoroutine
import app.pdf.coroutines.setScoreCoroutine
import app.pdf.coroutines.teamDataCoroutine
import app.pdf.coroutines.writeRotScore
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The match report. Robolectric's PdfDocument has no native back end (a new document is already
 * closed), so the report job stops at PdfDocument(); these tests follow its page steps on a canvas
 * and its view intent.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReportTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** What the archive's PDF button leaves in MainController: the match, its points, their stats. */
    @Before
    fun matchWithPointsLoaded() {
        val server = MatchPlayers(idGiocatore = "p1", nomeGiocatore = "ROSSI", numeroMaglia = 7, teamGiocatore = "t1")
        val match = Match().apply {
            idMatch = "m1"
            team1 = MatchTeam(idSquadra = "t1", nomeSquadra = "LIONS"); team2 = MatchTeam(idSquadra = "t2", nomeSquadra = "TIGERS")
            players1 = arrayListOf(server); punti1Match1 = 25; punti2Match1 = 20
            settings = ArrayList((0..5).map { SettingScout() })
        }
        MainController.setRotationsAndVotes(arrayListOf(0, 1, 2, 3, 4, 5, 6), arrayListOf(0, 1, 2, 3, 4), arrayListOf(0, 1, 2, 3, 4, 5, 6))
        MainController.loadMatch(match)
        MainController.pointsById = HashMap()
        // Two aces served in rotation 1 of the first set.
        val points = (1..2).map { n ->
            Point.newEmpty().apply { idPoint = "a$n"; player = server; voto = 5; gestoTecnico = 0; rotA = 1; puntiA = n; positionInList = n }
        }
        points.forEach { MainController.putPoint(it) }
        runBlocking { MainController.prepareStats(points) {} }
    }

    @Test
    fun thePageCarriesTheTeamsTheSetScoresAndTheCountsOfThePoints() {
        val report = Robolectric.buildActivity(PdfController::class.java).get()
        val page = TextCanvas()
        runBlocking {
            teamDataCoroutine(report.match.team1, report, 40f, 285f, page, Paint())
            setScoreCoroutine(report, 0, page, Paint())
            writeRotScore(report, page, Paint())
        }
        assertTrue(page.texts.toString(), "LIONS@40,285" in page.texts)
        assertTrue(page.texts.toString(), "25-20@840,67" in page.texts)
        // Team 1's rotation 1: no errors, two points.
        assertTrue(page.texts.toString(), "0@475,630" in page.texts)
        assertTrue(page.texts.toString(), "2@498,630" in page.texts)
    }

    @Test
    fun theWrittenReportIsSentToAPdfViewer() {
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.Open")
        shadowOf(context.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(context.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf"); addDataScheme("content") })
        val report = Robolectric.buildActivity(PdfController::class.java).create().get()
        val file = File(report.pdfDir, "ScoutPdf.pdf").apply { writeText("%PDF-1.4") }

        OpenPdfCoroutine(file, report).invoke()

        val sent = shadowOf(report).nextStartedActivityForResult
        assertEquals(605, sent.requestCode)
        assertEquals(Intent.ACTION_VIEW, sent.intent.action)
        assertEquals("application/pdf", sent.intent.type)
        assertEquals("content://com.drabevik.nsvolleyscoutpro.provider/reports/ScoutPdf.pdf", sent.intent.data.toString())
    }

    /** A page that keeps each text drawn on it as "text@x,y". */
    private class TextCanvas : Canvas() {
        val texts = ArrayList<String>()

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts.add("$text@${x.toInt()},${y.toInt()}")
        }
    }
}
