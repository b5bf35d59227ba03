package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import callbacks.MatchCallback
import com.drabevik.nsvolleyscoutpro.myModels.Match

/**
 * The active match of a scouting screen (Screen2, Screen2b). It follows matches/<id> in the
 * database from its creation and publishes every version that arrives, so the tabs redraw after
 * each save of the match (a point selected with refresh, a substitution, a set score...).
 */
class ObservableMatch : ViewModel(), MatchCallback {
    /** The last version of the match read from the database. */
    val screenUpdate = MutableLiveData<Match>()

    /** The same updates under the names the scout tabs observe them by. */
    val liveData: LiveData<Match> get() = screenUpdate
    val matchUpdate: LiveData<Match> get() = screenUpdate

    private val matchId = MainController.activeMatch.idMatch

    init {
        FirebaseMatchController.startSingleMatchListener(matchId, this)
    }

    /** A deleted or unreadable match (null) is not published. */
    override fun onMatch(match: Match?) {
        if (match != null) screenUpdate.value = match
    }

    override fun onCleared() {
        FirebaseMatchController.stopSingleMatchListener(matchId)
    }
}
