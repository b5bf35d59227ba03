package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout/screen1_stats.xml that ArchiveFragment (archive tab of Screen1) and its helpers
 * use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSImageButton as
 * LinearLayout); the layout names the real class.
 */
public final class ChampionshipSeasonBinding {
    public final ConstraintLayout root;

    public final LinearLayout buySubscription1;

    public final LinearLayout emptyLayout;

    public final TextView emptyText;

    public final TextView noMatchesTitle;

    public final RecyclerView matchList;

    public final LinearLayout seasonButton;

    public final LinearLayout teamButton;

    public ChampionshipSeasonBinding(ConstraintLayout root, LinearLayout buySubscription1,
            LinearLayout emptyLayout, TextView emptyText, TextView noMatchesTitle,
            RecyclerView matchList, LinearLayout seasonButton, LinearLayout teamButton) {
        this.root = root;
        this.buySubscription1 = buySubscription1;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.noMatchesTitle = noMatchesTitle;
        this.matchList = matchList;
        this.seasonButton = seasonButton;
        this.teamButton = teamButton;
    }
}
