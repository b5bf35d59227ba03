package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import callbacks.MatchCallback
import com.drabevik.nsvolleyscoutpro.myModels.Match

/**
 * The active match of a scouting screen (Screen2, Screen2b): the match as the screen opens, then
 * each version saved from then on (FirebaseMatchController tells its matchCallback after every
 * save), so the tabs redraw after a point is selected with refresh, a substitution, a set score...
 */
class ObservableMatch : ViewModel(), MatchCallback {
    /**
     * This is seeded with the controller's active match at the moment the model is built.
     */
    val screenUpdate = MutableLiveData(MainController.activeMatch)

    /** The same updates under the names the scout tabs observe them by. */
    val liveData: LiveData<Match> get() = screenUpdate
    val matchUpdate: LiveData<Match> get() = screenUpdate

    /** The model itself, for the screens that read it as the value of their lazy property. */
    val value: ObservableMatch get() = this

    init {
        // The model takes the controller's single callback slot, replacing whichever model held it
        // before.
        FirebaseMatchController.matchCallback = this
    }

    /** A failed save reports null, which is not published. */
    override fun onMatch(match: Match?) {
        // setValue is used, so onMatch must run on the main thread.
        if (match != null) screenUpdate.value = match
    }

    override fun onCleared() {
        // The slot is cleared only if it still points to this model, so a newer model's
        // registration survives.
        if (FirebaseMatchController.matchCallback === this) FirebaseMatchController.matchCallback = null
    }
}
