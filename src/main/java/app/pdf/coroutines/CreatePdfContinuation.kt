/*
 * Builds a one-page PDF report for a match and then opens it. Every step draws onto the same page
 * canvas with the same two paints, in a fixed order: pictures, the controller's canvas drawing,
 * description text, team names and date, set values, five score rows, team sections, points lists
 * and rotation score. The page is finished only after all drawing, then written to the
 * controller's PDF directory and closed. The file is opened on the main thread at the end.
 * CreatePdfContinuation wraps the function so it can be invoked as a suspend call.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import app.firebase.MatchFormatter
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.createPdfContinuation(controller: PdfController, match: Match) {
    val pdfDocument = PdfDocument()
    val paint = Paint()
    val titlePaint = Paint()
    // Page is 1240 by 1748 with page number 1; every coordinate below, x from 40 to 730 and y from
    // 90 to 810, lies inside it.
    val pageInfo = PdfDocument.PageInfo.Builder(1240, 1748, 1).create()
    val page = pdfDocument.startPage(pageInfo)
    val canvas = page.canvas

    // withContext suspends until its block returns, so the steps draw one after another and later
    // ones paint over earlier ones.
    withContext(Dispatchers.IO) { drawPageCoroutine(controller, canvas, paint) }

    withContext(Dispatchers.IO) { controller.drawCanvasCoroutine(titlePaint, canvas) }

    withContext(Dispatchers.IO) { writeDescriptionText(controller, canvas, paint) }

    controller.drawTextBlock(match.team1.nomeSquadra, 170f, 90f, true, 40f, canvas, paint)
    controller.drawTextBlock(match.team2.nomeSquadra, 170f, 145f, true, 40f, canvas, paint)
    controller.drawTextBlock(MatchFormatter.formatDate(match.dataMatch), 170f, 185f, false, 22f, canvas, paint)

    val set1 = match.set1Match
    controller.drawTextBlock("$set1", 730f, 92f, false, 48f, canvas, paint)
    val set2 = match.set2Match
    controller.drawTextBlock("$set2", 730f, 147f, false, 48f, canvas, paint)

    // Runs five times, passing each index from 0 through 4 in turn.
    for (j in 0..4) {
        withContext(Dispatchers.IO) { setScoreCoroutine(controller, j, canvas, paint) }
    }

    controller.drawTeamSection(match.team1, 40f, 285f, canvas, paint)
    controller.drawTeamSection(match.team2, 40f, 790f, canvas, paint)

    // Each points list sits 20 below its team section: team 1 at 285 and 305, team 2 at 790 and
    // 810.
    controller.drawPointsList(controller.team1Players, 40f, 305f, canvas, paint)
    controller.drawPointsList(controller.team2Players, 40f, 810f, canvas, paint)

    withContext(Dispatchers.IO) { writeRotScore(controller, canvas, paint) }

    // Every draw call on the canvas must come before this, because the canvas belongs to the page
    // being finished.
    pdfDocument.finishPage(page)

    // Each run overwrites the same file name.
    val filePath = controller.pdfDir?.absolutePath + "/ScoutPdf.pdf"
    val file = File(filePath)

    try {
        // A write failure is only printed; the document is still closed and the file is still
        // opened afterwards.
        pdfDocument.writeTo(FileOutputStream(file))
    } catch (e: IOException) {
        e.printStackTrace()
    }
    pdfDocument.close()

    // Opening the file runs on the main thread, after the write has completed.
    withContext(Dispatchers.Main) { OpenPdfCoroutine(file, controller).invoke() }
}

/** The report job as PdfController starts it: builds the report and opens it. */
class CreatePdfContinuation(private val controller: PdfController, private val match: Match) {
    /**
     * coroutineScope supplies the CoroutineScope receiver the extension needs and returns only
     * when the whole build has finished.
     */
    suspend operator fun invoke() = coroutineScope { createPdfContinuation(controller, match) }
}

/** The page's pictures: the app icon and the skill icons from the assets (DrawImagesJob). */
private fun drawPageCoroutine(controller: PdfController, canvas: Canvas, paint: Paint) {
    DrawImagesJob(controller, canvas, paint).invoke()
}
