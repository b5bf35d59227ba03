/*
 * Runs AddPointCoroutine with the screen on the Default dispatcher, suspending the caller until it
 * returns.
 */
package app.scout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditPointDialogTask(private val screen: ScoutFragment3) {
    suspend fun invoke() {
        withContext(Dispatchers.Default) {
            AddPointCoroutine(screen)
        }
    }
}
