/*
 * Chart selection listener that maps a tapped point back to one of a team's matches and reports it
 * to a team action listener, with an empty player id.
 */
package app.pdf.coroutines;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import callbacks.TeamActionListener;
import androidx.core.util.Pair;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TeamChartSelectListener implements OnChartValueSelectedListener {

    public final Team team;
    public final TeamActionListener listener;
    public final ArrayList<Pair<Integer, String>> matches;
    public final int offset;

    public TeamChartSelectListener(int offset, TeamActionListener listener, ArrayList<Pair<Integer, String>> matches, Team team) {
        this.offset = offset;
        this.listener = listener;
        this.matches = matches;
        this.team = team;
    }

    public void onNothingSelected() {
    }

    public void onValueSelected(Entry e, Highlight h) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(h, "h");
        // offset 1 and x 4.0 give index 3, a label of the match string followed by 4, and the id
        // from matches.get(3).second; negative indexes are skipped, while one past the end of
        // matches throws.
        int index = ((int) e.getX()) - offset;
        if (index >= 0) {
            TeamActionListener actionListener = listener;
            StringBuilder sb = new StringBuilder();
            sb.append(App.context().getString(com.drabevik.nsvolleyscoutpro.R.string.match));
            sb.append(" ");
            sb.append(index + 1);
            String stringSafe = sb.toString();

            String id = matches.get(index).second;

            // A null id becomes an empty string; the team id comes from getIdSquadra.
            actionListener.onMatchSelected(stringSafe, id == null ? "" : id, "", team.getIdSquadra());
        }
    }
}
