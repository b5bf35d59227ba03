/*
 * Receives the index picked from the team list and, when it is not null, starts copyTeamJob in a
 * new coroutine on the Default dispatcher and returns at once; a null result does nothing.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import callbacks.IntegerCallback
import com.drabevik.nsvolleyscoutpro.myModels.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class CopyTeamListener(
    private val teams: ArrayList<Team>,
    private val dialog: AlertDialog,
    private val adapter: TeamTwoSettingsFragment
) : IntegerCallback {
    override fun onResult(value: Int?) {
        if (value != null) {
            CoroutineScope(Dispatchers.Default).launch {
                copyTeamJob(teams, value, dialog, adapter)
            }
        }
    }
}
