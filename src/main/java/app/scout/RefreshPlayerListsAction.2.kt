/*
 * Rebinds both player lists of Screen2bTeams to the bench lists, with invert choosing which bench
 * goes into which view, then stops the loader.
 */
package app.scout

import callbacks.LoaderCommand

class RefreshPlayerListsAction(
    private val screen: Screen2bTeams,
    private val invert: Boolean
) : () -> Unit {
    override fun invoke() {
        // Without a binding nothing is rebound and the loader is not stopped.
        screen.binding?.let { b ->
            screen.setupAdapter(
                b.screen2teamsPlayers1,
                if (invert) screen.benchPlayers1 else screen.benchPlayers2,
                invert
            )
            screen.setupAdapter(
                b.screen2teamsPlayers2,
                if (invert) screen.benchPlayers2 else screen.benchPlayers1,
                !invert
            )

            screen.callbacks?.sendCommand(LoaderCommand.STOP_LOADER)
        }
    }
}
