/*
 * Handles a team index picked in a copy dialog: on an IO coroutine it asks
 * ArtificialIntelligence.copyDefence to copy using that team's idSquadra with 1, then closes the
 * dialog and refreshes the host fragment. A null index does nothing.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import app.firebase.ArtificialIntelligence
import callbacks.IntegerCallback
import com.drabevik.nsvolleyscoutpro.myModels.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyDialogCallback(
     private val teams: ArrayList<Team>,
     private val dialog: AlertDialog,
     private val host: SetupTeam1Fragment
) : IntegerCallback {
    override fun onResult(integer: Int?) {
        if (integer != null) {
           CoroutineScope(Dispatchers.IO).launch {
               // The index is used directly on teams, so it must be in range; the inner callback
               // ignores its own result value.
               ArtificialIntelligence.copyDefence(object :
                                                                 IntegerCallback {
                   override fun onResult(integer: Int?) {

                       dialog.dismiss()
                       host.updateUi()
                   }

               }, teams[integer].idSquadra, 1)

           }

        }
    }
}
