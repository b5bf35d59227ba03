/*
 * Draws per-set defence counts as text onto a PDF page canvas. invoke walks the four-level array
 * by set, position, stat and number and hands each cell to drawCell. drawCell derives coordinates
 * from the set, position and number, and gets a per-number factor from CampoXComputation on the IO
 * dispatcher. It then passes the count to PdfController.drawTextBlock.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DefenceStatsWriterCoroutine(private val defText:Array<Array<Array<IntArray>>>,
                                  private val pdfController: PdfController,
                                  private val page:Canvas,
                                  private val iText:Paint) {
    suspend operator fun invoke() {
        for (setNum in defText.indices) {
            for (position in defText[setNum].indices) {
                for (stat in defText[setNum][position].indices) {
                    for (num in defText[setNum][position][stat].indices) {
                        // A number is skipped for every stat when its stat-0 count is zero, so
                        // stats 1 and 2 are never drawn without a stat-0 value.
                        if (defText[setNum][position][0][num] == 0) continue
                        drawCell(setNum,position,stat,num,defText[setNum][position][stat][num])
                    }
                }
            }
        }
    }

    private suspend fun drawCell(setNum:Int,position:Int,stat:Int,num:Int,count:Int) {
        // every stat except the first is shifted by 20
        val yOffset = if (stat == 0) 0f else 20f
        // relative position of the number inside its row
        val incrementPctFloat = withContext(Dispatchers.IO) { CampoXComputation(num).invoke() as Int }
        // the first set grows from its base, the other one is mirrored
        val xBase: Float
        val yBase: Float
        if (setNum == 0){
            // num/3 is integer division, so numbers come in groups of three that share a column
            // step of 68: in set 0, num 4 gives 1155+68=1223, and position 2 gives a yBase of
            // 135+380=515.
            xBase = 1155f+((num/3)*68f)
            yBase = 135f+(position*190f)
        } else {
            // Any set other than 0 steps the opposite way: num 4 gives 1656-68=1588, and its base
            // starts 95 further along.
            xBase = 1656f-((num/3)*68f)
            yBase = 230f+(position*190f)
        }
        val xOffset = xBase+yOffset
        // nudge the number depending on the stat and on its digit count
        val yOffset2 = when (stat) {
            // Counts above 9 get a different nudge, so two-digit numbers are shifted differently
            // from single digits.
            0 -> 0f-(if (count>9) 10f else 0f)
            1 -> 0f-(if (count>9) 8f else 6f)
            2 -> +(if (count > 9) 10f else 12f)
            else -> 0f
        }
        val convertedVal = if (setNum == 0){
            yBase+(47f * incrementPctFloat)+yOffset2
        } else {
            yBase-(47f * incrementPctFloat)+yOffset2
        }
        // Stat 0 is drawn at height 28 and the other stats at 14.
        val height = if (stat == 0) 28f else 14f
        pdfController.drawTextBlock("$count",convertedVal,xOffset,false, height,page,iText)
    }
}
