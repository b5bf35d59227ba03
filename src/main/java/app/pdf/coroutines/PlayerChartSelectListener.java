/*
 * Chart selection listener that maps a tapped point back to one of a player's matches and reports
 * it, with a numbered label, to a player action listener.
 */
package app.pdf.coroutines;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import cb.PlayerActionListener;
import androidx.core.util.Pair;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerChartSelectListener implements OnChartValueSelectedListener {

    public final int offset;
    public final PlayerActionListener listener;
    public final ArrayList<Pair<String, MatchPlayers>> matches;
    public final Player player;

    public PlayerChartSelectListener(int offset, PlayerActionListener listener, ArrayList<Pair<String, MatchPlayers>> matches, Player player) {
        this.offset = offset;
        this.listener = listener;
        this.matches = matches;
        this.player = player;
    }

    public void onValueSelected(Entry e, Highlight h) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(h, "h");
        // The x value is truncated and shifted by offset: offset 2 and x 5.0 give index 3, a label
        // of the match string followed by 4, and the id from matches.get(3).
        int index = ((int) e.getX()) - offset;
        // Points left of the offset give negative indexes and are ignored; an index past the end
        // of matches throws.
        if (index >= 0) {
            PlayerActionListener actionListener = listener;
            StringBuilder sb = new StringBuilder();
            sb.append(App.context().getString(com.drabevik.nsvolleyscoutpro.R.string.match));
            sb.append(" ");
            sb.append(index + 1);
            String stringSafe = sb.toString();
            String id = matches.get(index).first;
            // A null match id is passed on as an empty string, along with getIdGiocatore and
            // getSquadraGiocatore of the player.
            actionListener.onMatchSelected(stringSafe, id == null ? "" : id, player.getIdGiocatore(), player.getSquadraGiocatore());
        }
    }

    public void onNothingSelected() {
    }
}
