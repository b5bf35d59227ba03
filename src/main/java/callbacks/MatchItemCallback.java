package callbacks;

import android.widget.CheckBox;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

/**
 * Rows of a selectable match list: a tap on the row, a tap on its check box.
 */
public interface MatchItemCallback {
    void onItemClick(Match match);

    /**
     * The row's position and its check box let the handler update that row alone.
     */
    void onCheckChanged(int position, CheckBox checkBox, Match match);
}
