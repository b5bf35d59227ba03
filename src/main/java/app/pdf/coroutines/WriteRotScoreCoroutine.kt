/*
 * Builds a per-rotation score summary for both teams from pdfController.points and draws it onto
 * the given canvas. A single pass over the points fills two kinds of tally. The first is twelve
 * Pair counters, one per team and rotation. The second is countsTable, which is only touched for
 * points whose gestoTecnico is 3. After the loop, countsTable goes to drawCourtHeatmap and the
 * Pair counters are written as text, one row per team. All tallies are local, so each call starts
 * from zero.
 */
package app.pdf.coroutines

import android.graphics.Canvas
import android.graphics.Paint
import app.pdf.coroutines.IntegerAdder.sum
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController

suspend fun writeRotScore(
    pdfController: PdfController,
    canvas: Canvas,
    paint: Paint
){
    // Inizialization
    // indexed as [team][6 - rotation][row][id]
    val countsTable = Array(2) { Array(6) { Array(3) { IntArray(12) } } }
    // Each Pair holds two counts for one rotation: first, points with voto 0; second, points with
    // voto 5 whose gestoTecnico is 0, 3 or 4. The tN part of the name is the team and RN the
    // rotation number.
    var t1R1 = Pair(0,0)
    var t1R2 = Pair(0,0)
    var t1R3 = Pair(0,0)
    var t1R4 = Pair(0,0)
    var t1R5 = Pair(0,0)
    var t1R6 = Pair(0,0)
    var t2R1 = Pair(0,0)
    var t2R2 = Pair(0,0)
    var t2R3 = Pair(0,0)
    var t2R4 = Pair(0,0)
    var t2R5 = Pair(0,0)
    var t2R6 = Pair(0,0)
    for(p in pdfController.points){
        if (p.voto == 0){
            // A player whose teamGiocatore differs from team1's idSquadra is counted for team2,
            // and team2 reads rotB instead of rotA.
            if (p.player.teamGiocatore == pdfController.match.team1.idSquadra){//team1
                // Rotation values outside 1..6 match no branch, so such points add nothing to the
                // Pairs.
                when(p.rotA){
                    1 -> t1R1 = Pair(sum(t1R1.first,1), t1R1.second)
                    2 -> t1R2 = Pair(sum(t1R2.first,1), t1R2.second)
                    3 -> t1R3 = Pair(sum(t1R3.first,1), t1R3.second)
                    4 -> t1R4 = Pair(sum(t1R4.first,1), t1R4.second)
                    5 -> t1R5 = Pair(sum(t1R5.first,1), t1R5.second)
                    6 -> t1R6 = Pair(sum(t1R6.first,1), t1R6.second)
                }
            } else {//team2
                when(p.rotB){
                    1 -> t2R1 = Pair(sum(t2R1.first,1), t2R1.second)
                    2 -> t2R2 = Pair(sum(t2R2.first,1), t2R2.second)
                    3 -> t2R3 = Pair(sum(t2R3.first,1), t2R3.second)
                    4 -> t2R4 = Pair(sum(t2R4.first,1), t2R4.second)
                    5 -> t2R5 = Pair(sum(t2R5.first,1), t2R5.second)
                    6 -> t2R6 = Pair(sum(t2R6.first,1), t2R6.second)
                }
            }
        } else {
            // Any other voto, or voto 5 with a different gestoTecnico, leaves the Pairs unchanged.
            if (p.voto == 5 && (p.gestoTecnico == 0 || p.gestoTecnico == 3 || p.gestoTecnico == 4)){
                if (p.player.teamGiocatore == pdfController.match.team1.idSquadra){//team1
                    when(p.rotA){
                        1 -> t1R1 = Pair(t1R1.first, sum(t1R1.second,1))
                        2 -> t1R2 = Pair(t1R2.first, sum(t1R2.second,1))
                        3 -> t1R3 = Pair(t1R3.first, sum(t1R3.second,1))
                        4 -> t1R4 = Pair(t1R4.first, sum(t1R4.second,1))
                        5 -> t1R5 = Pair(t1R5.first, sum(t1R5.second,1))
                        6 -> t1R6 = Pair(t1R6.first, sum(t1R6.second,1))
                    }
                } else {//team2
                    when(p.rotB){
                        1 -> t2R1 = Pair(t2R1.first, sum(t2R1.second,1))
                        2 -> t2R2 = Pair(t2R2.first, sum(t2R2.second,1))
                        3 -> t2R3 = Pair(t2R3.first, sum(t2R3.second,1))
                        4 -> t2R4 = Pair(t2R4.first, sum(t2R4.second,1))
                        5 -> t2R5 = Pair(t2R5.first, sum(t2R5.second,1))
                        6 -> t2R6 = Pair(t2R6.first, sum(t2R6.second,1))
                    }
                }
            }
        }

        if (p.gestoTecnico == 3){
            // Index 0 stands for team1 and 1 for team2, matching the first dimension of
            // countsTable.
            val isTeam1 = if (p.player.teamGiocatore == pdfController.match.team1.idSquadra) 0 else 1
            val rot = if (isTeam1 == 0){
                p.rotA
            } else {
                p.rotB
            }

            // Both lookups run for every gestoTecnico 3 point, before the checks below. A result
            // of -1 is treated as no column to count.
            val pointId = pdfController.drawPointSummary(p)
            val muroId = pdfController.drawPointDetails(p)
            // 6 - rot reverses the order: rotation 1 lands at index 5 and rotation 6 at index 0.
            // Rotation 0 would give 6, which this check skips. A pointId that passes must lie
            // within 0..11, the width of each row.
            if (pointId != -1 && 6 - rot != 6){// rotation 0 is not counted
                // Row 0 counts every qualifying point, row 1 those with voto 0, and row 2 those
                // with voto 5. For example, a team2 point in rotation 2 with voto 0 adds one to
                // [1][4][0][id] and to [1][4][1][id].
                countsTable[isTeam1][6 - rot][0][pointId]++
                if(p.voto == 0){
                    countsTable[isTeam1][6 - rot][1][pointId]++
                } else {
                    if(p.voto == 5){
                        countsTable[isTeam1][6 - rot][2][pointId]++
                    }
                    // The muroId column gets its own tally only for points whose voto is neither 0
                    // nor 6. Here row 1 takes voto 5 and row 2 takes voto 1, the reverse of the
                    // pointId pairing above.
                    if(p.muroPoint == "" && muroId != -1){
                        if (p.voto != 6){
                            countsTable[isTeam1][6 - rot][0][muroId]++
                            if(p.voto == 5){
                                countsTable[isTeam1][6 - rot][1][muroId]++
                            } else if(p.voto == 1){
                                countsTable[isTeam1][6 - rot][2][muroId]++
                            }
                        }
                    }
                }
            }
        }
    }

    // Disegna la mappa con i dati raccolti
    pdfController.drawCourtHeatmap(countsTable, canvas, paint)

    // Team 1
    pdfController.drawTextBlock(t1R6.first.toString(), 50f, 630f, false, 20f, canvas, paint)
    // Each rotation shows its first count at x and its second count 33 units to the right, except
    // rotation 1, whose second count sits 23 to the right. Rotation 6 is leftmost and rotation 1
    // rightmost, the same 6 - rot order used for the heatmap.
    pdfController.drawTextBlock(t1R6.second.toString(), 83f, 630f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t1R5.first.toString(), 135f, 630f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t1R5.second.toString(), 168f, 630f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t1R4.first.toString(), 220f, 630f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t1R4.second.toString(), 253f, 630f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t1R3.first.toString(), 305f, 630f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t1R3.second.toString(), 338f, 630f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t1R2.first.toString(), 390f, 630f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t1R2.second.toString(), 423f, 630f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t1R1.first.toString(), 475f, 630f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t1R1.second.toString(), 498f, 630f, true, 20f, canvas, paint)

    // Team 2
    pdfController.drawTextBlock(t2R6.first.toString(), 50f, 705f, false, 20f, canvas, paint)
    // Team 2 repeats the same x positions 75 units lower, at y 705.
    pdfController.drawTextBlock(t2R6.second.toString(), 83f, 705f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t2R5.first.toString(), 135f, 705f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t2R5.second.toString(), 168f, 705f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t2R4.first.toString(), 220f, 705f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t2R4.second.toString(), 253f, 705f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t2R3.first.toString(), 305f, 705f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t2R3.second.toString(), 338f, 705f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t2R2.first.toString(), 390f, 705f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t2R2.second.toString(), 423f, 705f, true, 20f, canvas, paint)

    pdfController.drawTextBlock(t2R1.first.toString(), 475f, 705f, false, 20f, canvas, paint)
    pdfController.drawTextBlock(t2R1.second.toString(), 498f, 705f, true, 20f, canvas, paint)
}
