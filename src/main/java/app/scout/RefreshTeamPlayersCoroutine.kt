/*
 * Passes a RefreshTeamPlayersAction built from sortTeam1 to the screen's withMain.
 */
package app.scout

suspend fun refreshTeamPlayersCoroutine(
    screen: Screen2Teams,
    sortTeam1: Boolean
) {
    screen.withMain(
        RefreshTeamPlayersAction(screen,sortTeam1)
    )
}
