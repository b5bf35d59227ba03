package app.scout

import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the set-change refresh through the screen's loading wrapper, passing it as a plain action.
 */
class SetChangeTask(private val screen: AssignPlayerScreen, private val point: Point) : suspend (CoroutineScope) -> Unit {
    /** The coroutine body when the task is launched (AddPointAction3). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        screen.withLoading(SetChangeTaskAction(screen, point))
    }
}
