/*
 * Click listener for a team's stat buttons in GeneralStatsFragment. Kind 0 uses team 1's buttons
 * and id, and any other kind uses team 2's. A button with a zero total shows a toast; otherwise
 * the MainController defaults are reset and the stats screen opens for that team and button index.
 */
package app.scout;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import kotlin.jvm.internal.Intrinsics;

public final class StatsButtonClickListener2 implements View.OnClickListener {
    public final GeneralStatsFragment screen;
    public final int index;
    public final int kind;

    public StatsButtonClickListener2(GeneralStatsFragment screen, int index, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GeneralStatsFragment fragment = this.screen;
                int i = this.index;
                GeneralStatsFragment.Companion companion = GeneralStatsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // index must be a valid position in getTeam1Buttons(), and the element must be an
                // NSStatsButton for the cast to succeed.
                if (((NSStatsButton) fragment.getTeam1Buttons().get(i)).getTot() == 0) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
                    return;
                }
                // initDefaults runs before the intent is built, and only when there is something
                // to show.
                MainController.INSTANCE.initDefaults();
                Context context = fragment.getContext();
                if (context != null) {
                    // The intent carries an empty string, team 1's id from
                    // MainController.activeMatch, and the same button index i, for example 3 for
                    // the fourth button.
                    fragment.startActivity(MatchFormatter.createStatsIntent(context, "", MainController.activeMatch.getTeam1().getIdSquadra(), i));
                    return;
                }
                return;
            default:
                GeneralStatsFragment fragment2 = this.screen;
                int i2 = this.index;
                GeneralStatsFragment.Companion companion2 = GeneralStatsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Same zero-total test on team 2's buttons; any kind other than 0 lands here.
                if (((NSStatsButton) fragment2.getTeam2Buttons().get(i2)).getTot() == 0) {
                    Toast.makeText(fragment2.getContext(), fragment2.getString(R.string.nothingToShow), Toast.LENGTH_LONG).show();
                    return;
                }
                MainController.INSTANCE.initDefaults();
                Context context2 = fragment2.getContext();
                if (context2 != null) {
                    fragment2.startActivity(MatchFormatter.createStatsIntent(context2, "", MainController.activeMatch.getTeam2().getIdSquadra(), i2));
                    return;
                }
                return;
        }
    }
}
