package com.drabevik.nsvolleyscoutpro.myUtils

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.pdf.coroutines.OpenPdfCoroutine
import app.pdf.coroutines.setScoreCoroutine
import app.pdf.coroutines.teamDataCoroutine
import app.pdf.coroutines.writeRotScore
import com.drabevik.nsvolleyscoutpro.MainScreenTestBase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The match report. Robolectric's PdfDocument has no native back end (a new document is
 * already closed), so the report job stops at PdfDocument(); the tests follow the report from the
 * archive's PDF button as far as that, then its page steps on a canvas and its view intent.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReportTest : MainScreenTestBase() {

    @Test
    fun theArchivePdfButtonOpensTheReportOfTheMatchAndItsPoints() {
        val report = openFromArchive()
        assertEquals("Lions", report.match.team1.nomeSquadra)
        assertEquals(2, report.points.size)
        // Reports are written to filesDir.
        assertEquals(report.filesDir, report.pdfDir)

        // The page steps of the report, on a canvas that keeps what is written.
        val page = TextCanvas()
        // runBlocking runs the suspend page steps to the end before the texts are checked.
        runBlocking {
            teamDataCoroutine(report.match.team1, report, 40f, 285f, page, Paint())
            setScoreCoroutine(report, 0, page, Paint())
            writeRotScore(report, page, Paint())
        }
        assertTrue(page.texts.toString(), "Lions@40,285" in page.texts)
        // The first set's score is 25-20.
        assertTrue(page.texts.toString(), "25-20@840,67" in page.texts)
        // Team 1 in rotation 1: no errors, two points.
        assertTrue(page.texts.toString(), "0@475,630" in page.texts)
        assertTrue(page.texts.toString(), "2@498,630" in page.texts)
    }

    @Test
    fun theWrittenReportIsSentToAPdfViewer() {
        // A viewer with a matching filter makes the view intent resolve in Robolectric's package
        // manager.
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.Open")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf"); addDataScheme("content")
        })
        val report = openFromArchive()
        val file = File(report.pdfDir, "ScoutPdf.pdf").apply { writeText("%PDF-1.4") }

        OpenPdfCoroutine(file, report).invoke()

        val sent = shadowOf(report).nextStartedActivityForResult
        assertEquals(605, sent.requestCode)
        assertEquals(Intent.ACTION_VIEW, sent.intent.action)
        assertEquals("application/pdf", sent.intent.type)
        // A file: URI cannot be handed to another app. The file in filesDir goes out as a content
        // URI under the "reports" path of the app's provider.
        assertEquals("content://com.drabevik.nsvolleyscoutpro.provider/reports/ScoutPdf.pdf", sent.intent.data.toString())
    }

    /** A match of the user with two aces served in rotation 1 of a 25-20 first set; its PDF button and the report it opens. */
    private fun openFromArchive(): PdfController {
        val match = match("m1", uid, "Lions", "Tigers", year(2024)).apply {
            punti1Match1 = 25; punti2Match1 = 20
            settings = ArrayList((0..5).map { SettingScout() })
        }
        store(match)
        for (n in 1..2) {
            val ace = Point.newEmpty().apply { idPoint = "a$n"; player = match.players1[0]; voto = 5; gestoTecnico = 0; rotA = 1; puntiA = n; positionInList = n }
            root.child("points").child("m1").child("a$n").setValue(ace)
        }
        val pdf = row(archiveList(startScreen1(), 1), 0).findViewById<View>(R.id.recycler_match_item_button_pdf_match)
        tap(pdf)
        val intent = nextStarted(pdf)
        assertEquals(PdfController::class.java.name, intent.component!!.className)
        // create() runs only onCreate; the test reads what that sets.
        return Robolectric.buildActivity(PdfController::class.java, intent).create().get()
    }

    /** A page that keeps each text drawn on it as "text@x,y". */
    private class TextCanvas : Canvas() {
        val texts = ArrayList<String>()

        /**
         * Only this drawText overload is recorded. Text drawn through the other overloads is not
         * kept.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // Coordinates are truncated, so 40.9f is recorded as 40.
            texts.add("$text@${x.toInt()},${y.toInt()}")
        }
    }
}
