package app.scout

import app.firebase.FirebaseMatchController

internal object ArchiveRefreshTask {
    suspend fun run() {
        FirebaseMatchController.loadMatchList()
    }
}
