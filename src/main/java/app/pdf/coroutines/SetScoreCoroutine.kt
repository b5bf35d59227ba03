/*
 * Draws one set's row of the match summary: the set label, the final score read from the match
 * fields for that set, and three intermediate scores taken from the recorded points. Set is
 * zero-based, each row sits 35 units below the previous one, and the fifth set uses its own
 * shorter thresholds.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun setScoreCoroutine(
    generator: PdfController,
    set: Int,
    cv: Canvas,
    pt: Paint
) {
    // NOME SET
    generator.drawTextBlock("${set + 1}° SET:",780f, 66f + set * 35, false, 16f, cv, pt)

    // PUNTEGGI
    val data = generator.match
    // Only indexes 0 to 4 have score fields, so any other value draws no final score, though the
    // label and intermediate columns are still drawn.
    when (set) {
        0 -> generator.drawTextBlock(
            "${data.punti1Match1}-${data.punti2Match1}",
            840f, 67f + set * 35, true, 24f, cv, pt)
        1 -> generator.drawTextBlock(
            "${data.punti1Match2}-${data.punti2Match2}",
            840f, 67f + set * 35, true, 24f, cv, pt)
        2 -> generator.drawTextBlock(
            "${data.punti1Match3}-${data.punti2Match3}",
            840f, 67f + set * 35, true, 24f, cv, pt)
        3 -> generator.drawTextBlock(
            "${data.punti1Match4}-${data.punti2Match4}",
            840f, 67f + set * 35, true, 24f, cv, pt)
        4 -> generator.drawTextBlock(
            "${data.punti1Match5}-${data.punti2Match5}",
            840f, 67f + set * 35, true, 24f, cv, pt)
    }

    // FILTRO PUNTEGGI
    val filteredPoints = ArrayList<Point>()
    for (p in generator.points) {
        if (p.setNum == set)
            filteredPoints.add(p)
    }

    // VARIABILI
    val mid = if (set == 4) 5 else 8
    val bck = if (set == 4) 10 else 16
    val max = if (set == 4) 12 else 21

    // PUNTI MEDI
    var mid1 = ""
    var mid2 = ""
    var mid3 = ""

    // Points are scanned in list order, and each stage waits for the one before it. The first
    // point where either side has 8 fills mid1, a later one at 16 fills mid2, then 21 fills mid3,
    // or 5, 10 and 12 in the fifth set. A threshold never reached leaves its text, and every later
    // one, empty.
    for (p in filteredPoints) {
        if (mid1 == "") {
            if (p.puntiA == mid || p.puntiB == mid)
                mid1 = "${p.puntiA}-${p.puntiB}"
        }
        else if (mid2 == "") {
            if (p.puntiA == bck || p.puntiB == bck)
                mid2 = "${p.puntiA}-${p.puntiB}"
        }
        else if (mid3 == "") {
            if (p.puntiA == max || p.puntiB == max)
                mid3 = "${p.puntiA}-${p.puntiB}"
        }
    }

    // PUNTEGGIO MEDIO 1
    generator.drawTextBlock(
        mid1, 960f, 66f + set * 35,
        false, 16f, cv, pt)

    // PUNTEGGIO MEDIO 2
    generator.drawTextBlock(mid2, 1030f, 66f + set * 35,
        false, 16f, cv, pt)

    // PUNTEGGIO MEDIO 3
    generator.drawTextBlock(
        mid3, 1120f, 66f + set * 35,
        false, 16f, cv, pt)
}
