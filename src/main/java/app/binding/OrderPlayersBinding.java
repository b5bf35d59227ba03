package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of layout/screen1_players.xml that PlayersFragment (players tab of Screen1) and its
 * helpers use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSImageButton as
 * LinearLayout); the layout names the real class.
 */
public final class OrderPlayersBinding {
    public final ConstraintLayout root;

    public final LinearLayout addPlayer;

    public final LinearLayout addPlayerBt;

    public final LinearLayout linearLayout4;

    public final ImageView orderPlayerBy;

    public final LinearLayout orderPlayerByName;

    public final LinearLayout orderPlayerByRole;

    public final LinearLayout orderPlayerByTeam;

    public final LinearLayout orderPlayerLayout1;

    public final LinearLayout orderPlayerLayout2;

    public final TextView playerSelectedAnno;

    public final TextView playerSelectedChampionship;

    public final RecyclerView recyclerViewPlayer;

    public final ImageView searchPlayersBt;

    public final TextInputLayout searchPlayersLayout;

    public final TextInputEditText searchPlayersText;

    public final LinearLayout selectPlayerRole;

    public final LinearLayout selectPlayerTeam;

    public OrderPlayersBinding(ConstraintLayout root, LinearLayout addPlayer,
            LinearLayout addPlayerBt, LinearLayout linearLayout4, ImageView orderPlayerBy,
            LinearLayout orderPlayerByName, LinearLayout orderPlayerByRole,
            LinearLayout orderPlayerByTeam, LinearLayout orderPlayerLayout1,
            LinearLayout orderPlayerLayout2, TextView playerSelectedAnno,
            TextView playerSelectedChampionship, RecyclerView recyclerViewPlayer,
            ImageView searchPlayersBt, TextInputLayout searchPlayersLayout,
            TextInputEditText searchPlayersText, LinearLayout selectPlayerRole,
            LinearLayout selectPlayerTeam) {
        this.root = root;
        this.addPlayer = addPlayer;
        this.addPlayerBt = addPlayerBt;
        this.linearLayout4 = linearLayout4;
        this.orderPlayerBy = orderPlayerBy;
        this.orderPlayerByName = orderPlayerByName;
        this.orderPlayerByRole = orderPlayerByRole;
        this.orderPlayerByTeam = orderPlayerByTeam;
        this.orderPlayerLayout1 = orderPlayerLayout1;
        this.orderPlayerLayout2 = orderPlayerLayout2;
        this.playerSelectedAnno = playerSelectedAnno;
        this.playerSelectedChampionship = playerSelectedChampionship;
        this.recyclerViewPlayer = recyclerViewPlayer;
        this.searchPlayersBt = searchPlayersBt;
        this.searchPlayersLayout = searchPlayersLayout;
        this.searchPlayersText = searchPlayersText;
        this.selectPlayerRole = selectPlayerRole;
        this.selectPlayerTeam = selectPlayerTeam;
    }
}
