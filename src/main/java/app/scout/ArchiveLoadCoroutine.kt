package app.scout

import app.firebase.FirebaseMatchController

/**
 * Suspending wrapper that starts the Firebase match list load.
 */
suspend fun loadArchive() {
    FirebaseMatchController.startMatchList()
}
