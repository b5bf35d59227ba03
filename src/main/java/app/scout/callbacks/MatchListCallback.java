package app.scout.callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import java.util.ArrayList;

/**
 * Receives the user's match archive once it has been loaded.
 */
public interface MatchListCallback {
    /**
     * Gets the whole archive in a single call.
     */
    void onMatchesLoaded(ArrayList<Match> matches);
}
