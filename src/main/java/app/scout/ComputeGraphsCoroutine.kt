/*
 * Turns the filtered points of a ScreenDataTrajectories into chart series, per-point colours,
 * score labels and outcome counts, then hands them to the screen to draw on the main thread.
 * computeGraphs walks pointList once. For each point it picks a reference point from
 * completePointList, based on type and selectionPending. That reference decides the point's colour
 * against the active filter or the clicked point, and which rows of the screen's bottomValues,
 * midValues and topValues and of a local polar table receive the point's voto.
 * GraphComputeCoroutine.run then passes every result to drawGraphs, and a click can rewrite
 * selectedIndex along the way.
 */
package app.scout

import android.util.SparseArray
import app.pdf.coroutines.AppConstants
import utils.CoroutineUtils
import app.firebase.MainController
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Coroutine body of ScreenDataTrajectories.computingGraphs. */
object ComputeGraphsCoroutine {

    /** The computation as the coroutine body StatsFragment.drawLineChart runs on a worker thread. */
    operator fun invoke(screen: ScreenDataTrajectories, completion: Continuation<*>?): suspend CoroutineScope.() -> Job? =
        { screen.computeGraphs() }

    fun ScreenDataTrajectories.computeGraphs(): Job? {
        // Without a view binding nothing is computed or drawn and no job is returned.
        if (binding == null) return null
        /* Inizializzo vettori:
        graphSeries = serie punti
        dataSets = dataset da graficare */
        val breakSideoutPoints = ArrayList<Int>()
        val dataSets = ArrayList<ILineDataSet>()
        val graphSeries = ArrayList<Entry>()
        val teamSifras = ArrayList<Int>()
        val lastSetList = ArrayList<Int>()
        // Each row gets seven counters, so any voto from 0 to 6 can index it directly.
        val polarValues = ArrayList<IntArray>()
        val pointScores = SparseArray<String>()
        // inizializzo i vettori per ruolo / extra
        for (i in 0..4) polarValues.add(IntArray(7))
        // inizializzo i vettori totale + gesto del tocco precedente
        for (i in 0..2) bottomValues.add(IntArray(7))
        // inizializzo i vettori rotazioni
        for (i in 0..6) midValues.add(IntArray(7))
        // inizializzo i vettori set
        for (i in 0..5) topValues.add(IntArray(7))
        // One counter per voto value 0 to 5; countOther takes every other value, 6 included.
        var countOther = 0
        var count0 = 0
        var count1 = 0
        var count2 = 0
        var count3 = 0
        var count4 = 0
        var count5 = 0
        // Reference point for the current point; null means the point adds nothing to the value
        // tables and, while a filter is active, is drawn in the unselected colour.
        var currentLastPoint: Point?
        var currentSet = if (!pointList.isEmpty()) pointList[0].setNum else 0
        for (i in pointList.indices) {
            val currentPoint = pointList[i]
            val index = completePointList.indexOf(currentPoint.idPoint)
            currentLastPoint = currentPoint
            // Without selectionPending every point is its own reference.
            if (selectionPending) {
                if (type == 2) {
                    // Type 2 keeps the point itself as reference.
                    currentLastPoint = pointList[i]
                } else if (index > 0) {
                    // Other types use the preceding entry of the full history, e.g. index 7 takes
                    // completePointList[6]; index 0, or -1 when the id is not found, leaves no
                    // reference.
                    currentLastPoint =
                        MainController.getPointById(completePointList[index - 1])
                    // Type 5 accepts the previous point only with gestoTecnico 3, otherwise it
                    // looks two positions back, which must also have gestoTecnico 3.
                    if (type == 5) {
                        if (currentLastPoint.gestoTecnico != 3 && index > 1) {
                            // cerco il punto due posizioni prima
                            currentLastPoint = MainController.getPointById(
                                completePointList[index - 2]
                            )
                            // verifico il gesto tecnico
                            if (currentLastPoint.gestoTecnico != 3) currentLastPoint =
                                null
                        }
                    } else if (type == 3) {
                        // Type 3 accepts gestoTecnico 1, 2 or 5; any other type n needs
                        // gestoTecnico n - 1, e.g. type 4 needs 3.
                        if (currentLastPoint.gestoTecnico != 2 && currentLastPoint.gestoTecnico != 1 && currentLastPoint.gestoTecnico != 5)
                            currentLastPoint = null
                    } else if (currentLastPoint.gestoTecnico != type - 1) currentLastPoint =
                        null
                } else currentLastPoint = null
            }
            // aggiungo il punto alla serie
            graphSeries.add(
                if (currentPoint.voto == 6) Entry(
                    i.toFloat(),
                    0f
                ) else Entry(i.toFloat(), currentPoint.voto.toFloat())
            )
            // aggiungo il punteggio come label del grafico
            pointScores.put(i, currentPoint.puntiA.toString() + " - " + currentPoint.puntiB)
            // colore del set
            if (currentPoint.setNum != currentSet) {
                // cambio set: azzero il colore dell'ultimo punto
                lastSetList[lastSetList.size - 1] = 0
                // On a set change the last point of the old set was just set to colour 0;
                // currentSet starts at the first point's set, so the list is never empty when this
                // runs.
                lastSetList.add(CoroutineUtils.getColor(R.color.colorAccent))
                currentSet = currentPoint.setNum
            } else {
                // stesso set
                lastSetList.add(CoroutineUtils.getColor(R.color.colorAccent))
            }
            // colore del punto
            if (highlightIndex == -1) {
                // qui aggiungo solo se c'è un filtro.
                if (selectedIndex != -1) {
                    // With a filter active, points without a reference point get the unselected colour.
                    if (currentLastPoint != null) {
                        // In this mode the filter matches the player's role, with role 5 counted
                        // as 0; otherwise it matches the reference's extras.
                        if (selectionPending && type == 2) {
                            if ((currentLastPoint.player.ruoloGiocatore == selectedIndex)
                                || (currentLastPoint.player.ruoloGiocatore == 5 && selectedIndex == 0)
                            ) {
                                // Matching points are coloured by their own voto through
                                // reversedNumbers.
                                teamSifras.add(reversedNumbers[currentPoint.voto])
                            } else {
                                teamSifras.add(AppConstants.unselectedColor) // altrimenti colore non selezionato
                            }
                        } else {
                            if (currentLastPoint.extras != selectedIndex) {
                                teamSifras.add(AppConstants.unselectedColor)
                            } else {
                                teamSifras.add(reversedNumbers[currentPoint.voto])
                            }
                        }
                    } else {
                        teamSifras.add(AppConstants.unselectedColor)
                    }
                } else {
                    // With no filter and no click, every point gets its voto colour.
                    teamSifras.add(reversedNumbers[currentPoint.voto])
                }
            } else {
                // punto cliccato
                if (i == highlightIndex) {
                    // Only the clicked point keeps its colour, and its reference sets
                    // selectedIndex (role with 5 mapped to 0, or extras), so later points are not
                    // re-coloured by it but the screen's filter now follows the click.
                    teamSifras.add(reversedNumbers[currentPoint.voto])
                    // sovrascrivo la selezione con il punto cliccato
                    if (currentLastPoint != null) {
                        if (selectionPending && type == 2) selectedIndex =
                            if (currentLastPoint.player.ruoloGiocatore == 5) 0 else currentLastPoint.player.ruoloGiocatore else selectedIndex =
                            currentLastPoint.extras
                    }
                } else {
                    // altrimenti colore non selezionato
                    teamSifras.add(AppConstants.unselectedColor)
                }
            }
            // aggiorno le statistiche del punto selezionato
            if (currentLastPoint != null) {
                // totale
                bottomValues.get(0)[pointList[i].voto]++
                // per gesto del tocco precedente
                if (type == 2 || type == 3) {
                    // Steps back from the point to an earlier touch: 2 places for type 2 under
                    // selectionPending, otherwise type - 1, e.g. type 3 at index 10 reads index 8;
                    // a negative result skips this count.
                    var secondXTimes = index
                    secondXTimes -= if (selectionPending && type == 2) 2 else type - 1
                    if (secondXTimes >= 0) {
                        val secondTouch =
                            MainController.getPointById(completePointList[secondXTimes])
                        // gestoTecnico 0 or 1 counts in row 1, any other value in row 2.
                        when (secondTouch.gestoTecnico) {
                            0, 1 -> bottomValues[1][currentPoint.voto]++
                            else -> bottomValues[2][currentPoint.voto]++
                        }
                    }
                }
                // per ruolo o extra
                if (selectionPending && type == 2) {
                    // Role 5 shares row 0, matching the colouring rule.
                    var operators = currentLastPoint.player.ruoloGiocatore
                    if (operators == 5) operators = 0
                    polarValues[operators][currentPoint.voto]++
                } else if (currentLastPoint.voto == 6
                    || currentLastPoint.extras >= polarValues.size
                ) {
                    // A reference with voto 6, or extras past the five rows, counts in row 0 so
                    // the row index stays in range.
                    polarValues[0][currentPoint.voto]++
                } else polarValues[currentLastPoint.extras][currentPoint.voto]++
                // per rotazione
                val zoneIndex = if (teamSide == 1) currentLastPoint.rotA else currentLastPoint.rotB
                // The rotation comes from the side being analysed; midValues has 7 rows for it.
                midValues[zoneIndex][currentPoint.voto]++
                // per set
                topValues[currentLastPoint.setNum][currentPoint.voto]++
            }
            // Counted for every point, whether or not it has a reference.
            when (currentPoint.voto) {
                1 -> count1++
                2 -> count2++
                0 -> count0++
                3 -> count3++
                4 -> count4++
                5 -> count5++
                else -> countOther++
            }
        }
        // This order, other first and then 0 to 5, is the order drawGraphs receives.
        breakSideoutPoints.add(countOther)
        breakSideoutPoints.add(count0)
        breakSideoutPoints.add(count1)
        breakSideoutPoints.add(count2)
        breakSideoutPoints.add(count3)
        breakSideoutPoints.add(count4)
        breakSideoutPoints.add(count5)
        // elaboro il grafico sul main thread
        val job = CoroutineScope(Dispatchers.Main).launch {
            // All counting above has already finished on the calling thread; the launched job only
            // draws.
            GraphComputeCoroutine.run(
                this@computeGraphs,
                graphSeries,
                polarValues,
                teamSifras,
                lastSetList,
                pointScores,
                dataSets,
                breakSideoutPoints
            )
        }
        return job
    }

    /**
     * Holds no state; it only forwards the precomputed values to the screen.
     */
    object GraphComputeCoroutine {
        suspend fun run(
            screen: ScreenDataTrajectories,
            graphSeries: ArrayList<Entry>,
            polarValues: ArrayList<IntArray>,
            teamSifras: ArrayList<Int>,
            lastSetList: ArrayList<Int>,
            pointScores: SparseArray<String>,
            dataSets: ArrayList<ILineDataSet>,
            breakSideoutPoints: ArrayList<Int>
        ) {
            // Switching to Main keeps drawGraphs on the main thread even when run is called from
            // another dispatcher.
            withContext(Dispatchers.Main) {
                // disegno i grafici con i valori calcolati
                screen.drawGraphs(
                    graphSeries,
                    polarValues,
                    teamSifras,
                    lastSetList,
                    dataSets,
                    breakSideoutPoints,
                    pointScores
                )
            }
        }
    }
}
