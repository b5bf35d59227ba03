/*
 * Holds the given views in public final fields, fixed once the binding is built; nothing here
 * inflates a layout, finds a view by id or checks for null, so a null passed in stays null in its
 * field.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout/screen1_stats.xml that ArchiveFragment (archive tab of Screen1) and its helpers
 * use.
 */
public final class ChampionshipSeasonBinding {
    public final ConstraintLayout root;

    public final NSImageButton buySubscription1;

    public final LinearLayout emptyLayout;

    public final TextView emptyText;

    public final TextView noMatchesTitle;

    public final RecyclerView matchList;

    public final NSImageButton seasonButton;

    public final NSImageButton teamButton;

    /**
     * Three arguments are NSImageButton and two are TextView, so swapping two of the same type
     * still compiles and binds the wrong view; keep the call in field order.
     */
    public ChampionshipSeasonBinding(ConstraintLayout root, NSImageButton buySubscription1,
            LinearLayout emptyLayout, TextView emptyText, TextView noMatchesTitle,
            RecyclerView matchList, NSImageButton seasonButton, NSImageButton teamButton) {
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
