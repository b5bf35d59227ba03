/*
 * Draws two totals side by side, read from six rally-zone arrays. The first sums index 0 of all
 * six arrays; the second sums index 5 of arrays 1, 4 and 5 only. PdfTotDataCoroutine holds the
 * arguments and forwards them unchanged when invoked. Arrays 1, 4 and 5 need at least six entries,
 * the others at least one.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint

import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun writePdfTotData(
    rallyZones1: IntArray,
    rallyZones2: IntArray,
    rallyZones3: IntArray,
    rallyZones4: IntArray,
    rallyZones5: IntArray,
    rallyZones6: IntArray,
    pdfController: PdfController,
    x: Float,
    y: Float,
    bold: Boolean,
    fontSize: Float,
    canvas: Canvas,
    paint: Paint
) {
    // For example, first entries 1, 0, 2, 0, 0 and 3 give 6.
    val aantOld = rallyZones1[0] + rallyZones2[0] + rallyZones3[0] + rallyZones4[0] + rallyZones5[0] + rallyZones6[0]
    // Arrays 2, 3 and 6 are not read at index 5.
    val tot = rallyZones1[5] + rallyZones4[5] + rallyZones5[5]

    pdfController.drawTextBlock(aantOld.toString(), x, y, bold, fontSize, canvas, paint)
    // The second number sits 47 to the right of the first, on the same baseline.
    pdfController.drawTextBlock(tot.toString(), x + 47f, y, bold, fontSize, canvas, paint)
}

/** writePdfTotData as PdfController's helpers run it: built with its arguments, then invoked. */
class PdfTotDataCoroutine(
    private val rallyZones1: IntArray,
    private val rallyZones2: IntArray,
    private val rallyZones3: IntArray,
    private val rallyZones4: IntArray,
    private val rallyZones5: IntArray,
    private val rallyZones6: IntArray,
    private val pdfController: PdfController,
    private val x: Float,
    private val y: Float,
    private val bold: Boolean,
    private val fontSize: Float,
    private val canvas: Canvas,
    private val paint: Paint
) {
    /**
     * Arguments pass in declaration order, so the arrays keep their 1 to 6 positions.
     */
    suspend operator fun invoke() = writePdfTotData(
        rallyZones1, rallyZones2, rallyZones3, rallyZones4, rallyZones5, rallyZones6,
        pdfController, x, y, bold, fontSize, canvas, paint
    )
}
