package app.scout

/**
 * Refreshes the scout data with false as the argument.
 */
suspend fun showScoutTypeCoroutine(screen: Screen1Scout) {
    screen.refreshScoutData(false)
}
