package jalvoDex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.firebase.FirebaseMatchController
import app.scout.callbacks.PendingCallback

/** Screen1 holds this model as ObservableLiveMatches, the archive reads it as SeasonState. */
typealias ObservableLiveMatches = SeasonState

/**
 * Republishes the live archive's changes (FirebaseMatchController's pending callback) as pairs of
 * match id and state: 1 the match turned live or was loaded, 0 it changed, -1 it was removed.
 */
class SeasonState : ViewModel(), PendingCallback {
    @JvmField
    val liveData = MutableLiveData<Pair<String, Int>>()

    init {
        // The controller holds a single pending callback, so the model built last receives every
        // change.
        FirebaseMatchController.pendingCallback = this
    }

    override fun onPendingChanged(matchId: String, state: Int) {
        // postValue is used because the callback may arrive off the main thread. Pairs posted
        // before delivery collapse into the last one.
        liveData.postValue(Pair(matchId, state))
    }
}
