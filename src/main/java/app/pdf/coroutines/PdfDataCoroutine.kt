/*
 * Draws one summary cell from seven counts: their total, the counts at indexes 0 and 5, and a
 * weighted average labelled with "%". Each count's weight comes from SettingScout. writePdfData
 * does the work, and PdfDataCoroutine stores the same arguments and forwards them when invoked.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint

import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun writePdfData(
    values: IntArray,
    settingsScout: SettingScout,
    pdfController: PdfController,
    x: Float,
    y: Float,
    bold: Boolean,
    fontSize: Float,
    canvas: Canvas,
    paint: Paint
) {
    // values needs at least seven entries or indexing throws; any extra entries are ignored.
    val aantOld = values[0]
    val aant1 = values[1]
    val aant2 = values[2]
    val aant3 = values[3]
    val aant4 = values[4]
    val aant5 = values[5]
    val aant6 = values[6]

    val tot: Int = aant1 + aant2 + aant3 + aant4 + aant5 + aantOld + aant6
    // Indexes 0 and 6 share weight value0. For example, two counts at index 1 weighted 100 and one
    // at index 3 weighted 40 give 240 / 3 = 80. A zero total shows "n.a." instead of dividing by
    // zero.
    val percentage: String = if (tot != 0) {
        ((aant3 * settingsScout.value3 + aant4 * settingsScout.value4 + aant5 * settingsScout.value5 +
                aant1 * settingsScout.value1 + aant2 * settingsScout.value2 + aantOld * settingsScout.value0 +
                aant6 * settingsScout.value0) / tot).toString() + "%"
    } else {
        "n.a."
    }

    // Offsets 0, 58, 98 and 140 from x hold the total, index 0, index 5 and the percentage.
    // Indexes 1 to 4 and 6 appear only through the total and the percentage.
    pdfController.drawTextBlock(tot.toString(), x, y, bold, fontSize, canvas, paint)
    pdfController.drawTextBlock(aantOld.toString(), x + 58f, y, bold, fontSize, canvas, paint)
    pdfController.drawTextBlock(aant5.toString(), x + 98f, y, bold, fontSize, canvas, paint)
    pdfController.drawTextBlock(percentage, x + 140f, y, bold, fontSize, canvas, paint)
}

/** writePdfData as PdfController's helpers run it: built with its arguments, then invoked. */
class PdfDataCoroutine(
    private val values: IntArray,
    private val settingsScout: SettingScout,
    private val pdfController: PdfController,
    private val x: Float,
    private val y: Float,
    private val bold: Boolean,
    private val fontSize: Float,
    private val canvas: Canvas,
    private val paint: Paint
) {
    /**
     * Nothing is drawn until invoked, and each call draws again with the stored arguments.
     */
    suspend operator fun invoke() = writePdfData(values, settingsScout, pdfController, x, y, bold, fontSize, canvas, paint)
}
