package app.scout

import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Prepara il resume di una partita. */
internal object ResumeMatchTask {
    suspend fun run(screen: Screen2bScout) {
        // Segna lo schermo come pronto
        screen.ready = true

        // Carica i punti del set in corso e imposta activePoint all'ultimo
        val lastPoints: List<Point> = MainController.getPointsForSet(MainController.activePoint.setNum)
        // pointIds is rebuilt from the active set's points, and the last of them becomes the
        // active point.
        screen.pointIds.clear()
        lastPoints.mapTo(screen.pointIds) { it.idPoint }
        if (lastPoints.isNotEmpty()) {
            MainController.setActivePoint(lastPoints[lastPoints.size - 1])
        }

        // Se l'ultimo punto non è ancora stato storato nel punteggio, salvalo
        if (screen.pointIds.isNotEmpty()) {
            val m = MainController.activeMatch
            val p = MainController.activePoint
            // setNum 0..3 selects the stored score of sets 1 to 4, and any other value selects set
            // 5. For example, stored 24-20 with a last point of 25-20 needs a store.
            val needStore: Boolean = when (p.setNum) {
                0    -> m.punti1Match1 < p.puntiA || m.punti2Match1 < p.puntiB
                1    -> m.punti1Match2 < p.puntiA || m.punti2Match2 < p.puntiB
                2    -> m.punti1Match3 < p.puntiA || m.punti2Match3 < p.puntiB
                3    -> m.punti1Match4 < p.puntiA || m.punti2Match4 < p.puntiB
                else -> m.punti1Match5 < p.puntiA || m.punti2Match5 < p.puntiB
            }
            // Nothing is stored when the saved score already matches or exceeds the last point on
            // both sides.
            if (needStore) {
                ArtificialIntelligence.storeSetScore(
                    MainController.getPointById(screen.pointIds[screen.pointIds.size - 1])
                )
            }
        }

        // Torna sul thread principale per completare il resume
        withContext(Dispatchers.Main) { CompleteResumeCoroutine2(screen, null).invoke(this, null) }
    }
}
