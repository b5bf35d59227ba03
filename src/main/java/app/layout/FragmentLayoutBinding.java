package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of layout/screen1_scout.xml that ScoutFragment (new match tab of Screen1) and its helpers
 * use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSImageButton as
 * LinearLayout); the layout names the real class.
 */
public final class FragmentLayoutBinding {
    public final ConstraintLayout root;

    public final Guideline guideline;

    public final LinearLayout scoutCalendarBt;

    public final ImageView scoutInvite;

    public final LinearLayout scoutStartBt;

    public final ConstraintLayout scoutStartLayout;

    public final LinearLayout scoutTeam1;

    public final LinearLayout scoutTeam2;

    public final LinearLayout scoutTokens;

    public FragmentLayoutBinding(ConstraintLayout root, Guideline guideline,
            LinearLayout scoutCalendarBt, ImageView scoutInvite, LinearLayout scoutStartBt,
            ConstraintLayout scoutStartLayout, LinearLayout scoutTeam1, LinearLayout scoutTeam2,
            LinearLayout scoutTokens) {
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
