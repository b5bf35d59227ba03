/*
 * Draws the fixed caption text for a scouting PDF page onto the given canvas, each string placed
 * at hard-coded page coordinates through pdfController.drawTextBlock. It draws two identical
 * caption rows and four T1/T2 labels in a larger font, then one small non-bold label. Last come
 * two sets of P6..P1 position labels. It keeps no state and calls nothing else, so call order
 * matters only where drawn text overlaps.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint

import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun writeDescriptionText(
    pdfController: PdfController,
    canvas: Canvas,
    paint: Paint
) {
    // Captions and position labels use 24; the T1/T2 labels use the larger 38.
    val fontSizeNrZones = 24f
    val fontSizeDibby = 38f
    val bold = true

    // Rows 1 and 2 sit 505 apart, and each T1/T2 pair is 110 apart (1210 to 1320, 1510 to 1620).
    val yPosRow1 = 252f
    val yPosRow2 = 757f
    val yPosAttacker1 = 1210f
    val yPosAttacker2 = 1320f
    val yPosChallenge1 = 1510f
    val yPosChallenge2 = 1620f

    // Captions start at x 460, 560, 760, 960 and 1170; the second row repeats them at yPosRow2.
    pdfController.drawTextBlock("=     #", 460f, yPosRow1, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("tot     =    #       %", 560f, yPosRow1, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("tot     =    #       %", 760f, yPosRow1, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("tot    =   !   #     %", 960f, yPosRow1, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("#", 1170f, yPosRow1, bold, fontSizeNrZones, canvas, paint)

    pdfController.drawTextBlock("=     #", 460f, yPosRow2, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("tot     =    #       %", 560f, yPosRow2, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("tot     =    #       %", 760f, yPosRow2, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("tot    =   !   #     %", 960f, yPosRow2, bold, fontSizeNrZones, canvas, paint)
    pdfController.drawTextBlock("#", 1170f, yPosRow2, bold, fontSizeNrZones, canvas, paint)

    pdfController.drawTextBlock("T1", 30f, yPosAttacker1, bold, fontSizeDibby, canvas, paint)
    pdfController.drawTextBlock("T2", 30f, yPosAttacker2, bold, fontSizeDibby, canvas, paint)
    pdfController.drawTextBlock("T1", 30f, yPosChallenge1, bold, fontSizeDibby, canvas, paint)
    pdfController.drawTextBlock("T2", 30f, yPosChallenge2, bold, fontSizeDibby, canvas, paint)

    // Sits at y 1410, just above the second set of position labels at 1412.
    pdfController.drawTextBlock("Attacker in:", 30f, yPosAttacker1 + 200f, false, 16f, canvas, paint)
    // Position labels P6..P1, drawn once per table for each position
    for (index in 0..5) {
        // index 0..5 gives P6 down to P1: the first set steps 85 from x 60 (60 to 485), the second
        // steps 190 from x 175 (175 to 1125).
        pdfController.drawTextBlock("P${6 - index}", 60f + 85f * index, 670f, bold, fontSizeNrZones, canvas, paint)
        pdfController.drawTextBlock("P${6 - index}", 175f + 190f * index, 1412f, bold, fontSizeNrZones, canvas, paint)
    }
}
