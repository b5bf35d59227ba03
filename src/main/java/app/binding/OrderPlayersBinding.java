/*
 * Holds the views of Screen1's players tab in final fields. This class has no lookup code: a
 * caller finds each view and passes it in. The constructor stores every argument unchanged,
 * without checks, so the object holds exactly what it was given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of layout/screen1_players.xml that PlayersFragment (players tab of Screen1) and its
 * helpers use.
 */
public final class OrderPlayersBinding {
    public final ConstraintLayout root;

    public final LinearLayout addPlayer;

    /**
     * addPlayer is a LinearLayout and addPlayerBt an NSImageButton. Each is its own field, so a
     * listener on one does not cover the other.
     */
    public final NSImageButton addPlayerBt;

    public final LinearLayout linearLayout4;

    /**
     * Typed as a plain ImageView, while the three order options below are NSImageButtons.
     */
    public final ImageView orderPlayerBy;

    public final NSImageButton orderPlayerByName;

    public final NSImageButton orderPlayerByRole;

    public final NSImageButton orderPlayerByTeam;

    public final LinearLayout orderPlayerLayout1;

    public final LinearLayout orderPlayerLayout2;

    public final TextView playerSelectedAnno;

    public final TextView playerSelectedChampionship;

    public final RecyclerView recyclerViewPlayer;

    public final ImageView searchPlayersBt;

    /**
     * The layout and its edit text are stored separately: typed text is read from
     * searchPlayersText, while hints and errors go through searchPlayersLayout.
     */
    public final TextInputLayout searchPlayersLayout;

    public final TextInputEditText searchPlayersText;

    public final NSImageButton selectPlayerRole;

    public final NSImageButton selectPlayerTeam;

    /**
     * Eighteen arguments, several of one type, so two NSImageButtons such as orderPlayerByName and
     * orderPlayerByRole can be swapped at a call site without a compile error.
     */
    public OrderPlayersBinding(ConstraintLayout root, LinearLayout addPlayer,
            NSImageButton addPlayerBt, LinearLayout linearLayout4, ImageView orderPlayerBy,
            NSImageButton orderPlayerByName, NSImageButton orderPlayerByRole,
            NSImageButton orderPlayerByTeam, LinearLayout orderPlayerLayout1,
            LinearLayout orderPlayerLayout2, TextView playerSelectedAnno,
            TextView playerSelectedChampionship, RecyclerView recyclerViewPlayer,
            ImageView searchPlayersBt, TextInputLayout searchPlayersLayout,
            TextInputEditText searchPlayersText, NSImageButton selectPlayerRole,
            NSImageButton selectPlayerTeam) {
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
