package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of layout/screen1_teams.xml that TeamsFragment (teams tab of Screen1) and its helpers use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSImageButton as
 * LinearLayout); the layout names the real class.
 */
public final class FragmentLayoutBinding {
    public final ConstraintLayout root;

    public final LinearLayout addTeam;

    public final LinearLayout addTeamBt;

    public final RecyclerView recyclerViewTeam;

    public final ImageView searchTeamsBt;

    public final TextInputLayout searchTeamsLayout;

    public final TextInputEditText searchTeamsText;

    public final LinearLayout selectChampionship;

    public final LinearLayout selectSeason;

    public FragmentLayoutBinding(ConstraintLayout root, LinearLayout addTeam,
            LinearLayout addTeamBt, RecyclerView recyclerViewTeam, ImageView searchTeamsBt,
            TextInputLayout searchTeamsLayout, TextInputEditText searchTeamsText,
            LinearLayout selectChampionship, LinearLayout selectSeason) {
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
