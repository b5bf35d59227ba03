/*
 * Carries the teams tab's views as public final fields set once by the constructor, which only
 * copies its arguments and checks none for null. A class of the same simple name in app.layout
 * holds the new-match tab's views, so the import decides which set a caller gets.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of layout/screen1_teams.xml that TeamsFragment (teams tab of Screen1) and its helpers use.
 */
public final class FragmentLayoutBinding {
    public final ConstraintLayout root;

    public final LinearLayout addTeam;

    public final NSImageButton addTeamBt;

    public final RecyclerView recyclerViewTeam;

    public final ImageView searchTeamsBt;

    public final TextInputLayout searchTeamsLayout;

    /**
     * The typed search text is read from this edit text, not from the TextInputLayout field above
     * it.
     */
    public final TextInputEditText searchTeamsText;

    public final NSImageButton selectChampionship;

    public final NSImageButton selectSeason;

    /**
     * addTeamBt, selectChampionship and selectSeason share a type, so a swapped argument still
     * compiles and binds the wrong button.
     */
    public FragmentLayoutBinding(ConstraintLayout root, LinearLayout addTeam,
            NSImageButton addTeamBt, RecyclerView recyclerViewTeam, ImageView searchTeamsBt,
            TextInputLayout searchTeamsLayout, TextInputEditText searchTeamsText,
            NSImageButton selectChampionship, NSImageButton selectSeason) {
        this.root = root;
        this.addTeam = addTeam;
        this.addTeamBt = addTeamBt;
        this.recyclerViewTeam = recyclerViewTeam;
        this.searchTeamsBt = searchTeamsBt;
        this.searchTeamsLayout = searchTeamsLayout;
        this.searchTeamsText = searchTeamsText;
        this.selectChampionship = selectChampionship;
        this.selectSeason = selectSeason;
    }
}
