/*
 * Holds the new-match tab's views as public final fields, copied unchecked from the constructor.
 * It shares its simple name with app.databinding.FragmentLayoutBinding, whose fields differ, so
 * the import decides which one a caller holds.
 */
package app.layout;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of layout/screen1_scout.xml that ScoutFragment (new match tab of Screen1) and its helpers
 * use.
 */
public final class FragmentLayoutBinding {
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Guideline draws nothing; it only marks a line that other views are
     * constrained to.
     */
    public final Guideline guideline;

    public final NSImageButton scoutCalendarBt;

    public final ImageView scoutInvite;

    public final NSImageButton scoutStartBt;

    public final ConstraintLayout scoutStartLayout;

    public final NSImageButton scoutTeam1;

    public final NSImageButton scoutTeam2;

    public final NSImageButton scoutTokens;

    /**
     * Five arguments are NSImageButton, so swapping two still compiles; keep the call in field
     * order.
     */
    public FragmentLayoutBinding(ConstraintLayout root, Guideline guideline,
            NSImageButton scoutCalendarBt, ImageView scoutInvite, NSImageButton scoutStartBt,
            ConstraintLayout scoutStartLayout, NSImageButton scoutTeam1, NSImageButton scoutTeam2,
            NSImageButton scoutTokens) {
        this.root = root;
        this.guideline = guideline;
        this.scoutCalendarBt = scoutCalendarBt;
        this.scoutInvite = scoutInvite;
        this.scoutStartBt = scoutStartBt;
        this.scoutStartLayout = scoutStartLayout;
        this.scoutTeam1 = scoutTeam1;
        this.scoutTeam2 = scoutTeam2;
        this.scoutTokens = scoutTokens;
    }
}
