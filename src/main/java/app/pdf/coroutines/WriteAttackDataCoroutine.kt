/*
 * Writes one row of attack statistics as text at (x, y). It takes seven counts in a fixed index
 * order. It sums them as the row total and computes a percentage weighted by the values in
 * SettingScout. The row shows only the total, ha, vb, dib and the percentage, at fixed offsets
 * from x. WriteAttackDataCoroutine stores these same arguments so the call can be made later
 * through invoke().
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun PdfController.writeAttackDataCoroutine(values:IntArray,settingScout: SettingScout, x:Float, y:Float, bold:Boolean, textSize:Float,canvas: Canvas,paint: Paint){
    val ha = values[0]
    val hb = values[1]
    val va = values[2]
    val vb = values[3]
    val dia = values[4]
    val dib = values[5]
    val tot = values[6]
    // t is the sum of all seven counts. It is both the printed total and the divisor for the
    // percentage.
    val t = ha+hb+va+vb+dia+dib+tot
    var strPercentage = "n.a."
    // When all counts are zero, t is zero. The division is skipped and the text stays "n.a.".
    if(t!=0){
        // Each count is multiplied by a weight from settingScout, and tot uses value0 just as ha
        // does. For example, with value0=100 and the other weights 0, the values 2,0,0,1,0,1,1
        // give t=5 and (1·100+2·100)/5=60, which prints as "60%".
        val percentage = (tot*settingScout.value0
                +ha*settingScout.value0
                +hb*settingScout.value1
                +vb*settingScout.value3
                +va*settingScout.value2
                +dia*settingScout.value4
                +dib*settingScout.value5)/t
        strPercentage = "$percentage%"
    }
    // Columns sit at x, x+52, x+80, x+108 and x+142. The counts hb, va, dia and tot are used in
    // the sums but are not printed on their own.
    drawTextBlock(t.toString(),x,y,bold, textSize,canvas,paint)
    drawTextBlock(ha.toString(),52f+x,y,bold, textSize,canvas,paint)
    drawTextBlock(vb.toString(),80f+x,y,bold, textSize,canvas,paint)
    drawTextBlock(dib.toString(),108f+x,y,bold, textSize,canvas,paint)
    drawTextBlock(strPercentage,142f+x,y,bold, textSize,canvas,paint)
}

/** writeAttackDataCoroutine as PdfController's helpers run it: built with its arguments, then invoked. */
class WriteAttackDataCoroutine(
    private val values: IntArray,
    private val settingScout: SettingScout,
    private val pdfController: PdfController,
    private val x: Float,
    private val y: Float,
    private val bold: Boolean,
    private val textSize: Float,
    private val canvas: Canvas,
    private val paint: Paint
) {
    /**
     * Forwards every stored argument unchanged, so calling the instance draws the same row as
     * calling the extension function directly.
     */
    suspend operator fun invoke() = pdfController.writeAttackDataCoroutine(values, settingScout, x, y, bold, textSize, canvas, paint)
}
