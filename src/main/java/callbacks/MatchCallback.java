package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

/**
 * Receives one match, or null when it could not be loaded or saved.
 */
public interface MatchCallback {
    /**
     * Implementations must handle null, which stands for a failed load or save.
     */
    void onMatch(Match match);
}
