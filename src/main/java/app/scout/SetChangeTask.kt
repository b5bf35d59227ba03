package app.scout

import com.drabevik.nsvolleyscoutpro.myModels.Point

/**
 * Runs the set-change refresh through the screen's loading wrapper, passing it as a plain action.
 */
class SetChangeTask(private val screen: AssignPlayerScreen, private val point: Point) {
    suspend operator fun invoke() {
        screen.withLoading(SetChangeTaskAction(screen, point))
    }
}
