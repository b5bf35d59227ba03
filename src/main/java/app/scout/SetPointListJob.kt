package app.scout

/**
 * Suspending wrapper around the screen's point list load.
 */
suspend fun setPointList(screen: ScreenDataVideo) {
    screen.loadPointList()
}
