/*
 * Callbacks an archive row fires for its match. selectMatch also passes the row's position and
 * image view.
 */
package cb;

import android.widget.ImageView;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

/**
 * The archive row's actions on one match.
 */
public interface MatchListener {
    void onButtonPdfMatchClick(Match match);

    void selectMatch(Match match, int position, ImageView image);

    void shareMatch(Match match);

    void showSharedWith(Match sharedMatch);

    void reloadMatch(Match match);

    void navigateToPalestra(Match match);
}
