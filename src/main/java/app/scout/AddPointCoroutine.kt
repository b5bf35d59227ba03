package app.scout

import utils.CoroutineUtils
import app.firebase.ArtificialIntelligence
import app.firebase.CompletionCallback
import app.firebase.ErrorLogListener
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import app.purchase.PointUtils
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Coroutine body of Screen2bScout.processAddPoint. */
object AddPointCoroutine {
    /** Runs the body for the screen: AddPointCoroutine(screen). */
    operator fun invoke(screen: Screen2bScout): Job? = screen.addPointCoroutine()

    /**
     * Returns null and changes nothing when the binding is gone; otherwise returns the job that
     * recomputes the match statistics in the background.
     */
    fun Screen2bScout.addPointCoroutine(): Job? {
        if (binding == null) return null
        // cerco idPoint
        var filterIndex = -1
        // Position of the active point in the history, or -1 when it is not listed; it is reused
        // at the end for the adapter.
        for (i in storicoIdList.indices) if (storicoIdList[i] == MainController.activePoint.idPoint) {
            filterIndex = i
            break
        }

        // verifico corretezza e se idPoint è vuoto lo imposto.
        if (MainController.activePoint.idPoint.isEmpty() && filterIndex >= 0 && filterIndex < storicoIdList.size) {
            // nuovo idPoint del punto attivo
            MainController.activePoint.idPoint = FirebasePlayerController.generateRandomId()
            // aggiorno lo storico
            storicoIdList[filterIndex] = MainController.activePoint.idPoint
        }
        // Captured here because setActivePoint further down replaces the active point; everything
        // from here on refers to the point just added.
        val lastPoint = MainController.activePoint

        // AGGIUNGO IL PUNTO FIREBASE CON UNA GESTIONE DELL'ERRORE ------
        addRemotePoint(lastPoint, MainController.activeMatch, NoOpCallback)
        // il punto è l'ultimo dello storico
        if (storicoIdList.indexOf(lastPoint.idPoint) == storicoIdList.size - 1) {
            // Only the newest point of the history is passed on; a point inserted earlier in the
            // history is skipped.
            ArtificialIntelligence.handleLastPoint(lastPoint)
        }
        MainController.selectPoint(lastPoint, false)
        // aggiorno il punto se era già stato inviato
        if (MainController.getSyncedPointIds().indexOf(lastPoint.idPoint) != -1) {
            // Only points already synced are overwritten remotely; new ones were just written by
            // addRemotePoint.
            updateRemotePoint(lastPoint, MainController.activeMatch.idMatch)
        }
        pointAdapter?.let { PointUtils.selectPointIndex(lastPoint, storicoIdList, it) }

        needsLoad = true
        // collego il punto al precedente
        if (MainController.activePoint.gestoTecnico == 4) {
            // cerco l'ultimo punto
            var index = -1
            for (i in storicoIdList.indices) if (storicoIdList[i] == lastPoint.idPoint) {
                index = i
                break
            }
            // If the point is missing from the history, the last history entry is taken as the
            // previous point; the first point, or an empty history, has none.
            val previousPoint = if (index != -1) {
                if (index <= 0) null else MainController.getPointById(storicoIdList[index - 1])
            } else if (storicoIdList.isEmpty()) null else MainController.getPointById(storicoIdList.last())
            if (previousPoint != null && previousPoint.gestoTecnico == 3 && previousPoint.voto == 2) {
                if (previousPoint.puntiA == MainController.activePoint.puntiA
                    && previousPoint.puntiB == MainController.activePoint.puntiB
                ) {
                    previousPoint.muroPoint = MainController.activePoint.idPoint
                    // Coordinates are mirrored on a 0..1000 grid: xA 300 gives xB 700.
                    previousPoint.xB = 1000 - MainController.activePoint.xA
                    previousPoint.yB = 1000 - MainController.activePoint.yA

                    // voto di default
                    if (MainController.activePoint.voto == 0) previousPoint.voto = 5
                    updateRemotePoint(previousPoint, MainController.activeMatch.idMatch)
                }
            }
        }


        // aggiornamento punteggio ----
        if (MainController.activePoint.voto == 5 && (MainController.activePoint.gestoTecnico == 0 || MainController.activePoint.gestoTecnico == 3 || MainController.activePoint.gestoTecnico == 4)
            || MainController.activePoint.voto == 0
        ) {
            // Launched on the main dispatcher, so it can run after the active point has already
            // been replaced below.
            CoroutineScope(Dispatchers.Main).launch {
                updateScoreboard()
            }
        }

        // prendo il punto successivo
        MainController.setActivePoint(this.newPoint())
        pointAdapter?.setSelectedPointId(MainController.activePoint.idPoint)
        // Uses the position found before idPoint could change, -1 when the point was not in the
        // history.
        pointAdapter?.notifyItemChanged(filterIndex)

        // aggiorno le statistiche della partita in background
        val job = CoroutineScope(Dispatchers.Default).launch {
            UploadPointsCoroutine.run()
        }
        return job
    }

    /** Saves a new point under points/<idMatch>/<idPoint>; an empty idPoint is only logged. */
    private fun addRemotePoint(point: Point, match: Match, callback: () -> Unit) {
        // Nothing is registered or written without an id, because it would become the path key.
        if (point.idPoint.isEmpty()) {
            CoroutineUtils.logError("addPoint error: ID POINT IS EMPTY", "FirebasePointController.addPoint")
        } else {
            val reference = FirebaseDatabase.getInstance().reference
            MainController.registerPoint(point)
            val pointReference = reference.child("points").child(match.idMatch).child(point.idPoint)
            pointReference.setValue(point, CompletionCallback(callback, 1))
        }
    }

    /** Stores a copy of the point locally and overwrites it under points/<idMatch>/<idPoint>. */
    private fun updateRemotePoint(point: Point, idMatch: String) {
        val reference = FirebaseDatabase.getInstance().reference
        MainController.savedPoints.put(point.idPoint, Point.Companion.copyOf(point))
        val pointReference = reference.child("points").child(idMatch).child(point.idPoint)
        pointReference.setValue(point, ErrorLogListener.updatePointLogger)
    }

    /** Completion callback that does nothing. */
    private object NoOpCallback : () -> Unit {
        override fun invoke() { /* Nessuna azione */ }
    }

    /**
     * Recomputes the match statistics from all points of the active match.
     */
    object UploadPointsCoroutine {
        suspend fun run() {
            val dateOfLastUploadMillis = System.currentTimeMillis()
            val matchState = MainController.activeMatch
            val allPreviousPoints = MainController.getAllPoints()

            ArtificialIntelligence.updateMatchStats(
                dateOfLastUploadMillis,
                matchState,
                allPreviousPoints,
                NoOpUploadCallback
            )
        }
        /**
         * Completion callback for updateMatchStats that does nothing.
         */
        private object NoOpUploadCallback : () -> Unit {
            override fun invoke() { /* Nessuna azione */ }
        }
    }
}
