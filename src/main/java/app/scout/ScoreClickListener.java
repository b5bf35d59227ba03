/*
 * Click handler for scouting buttons on ScoutFragment3, with kind deciding what value means. Kind
 * 0 sets the technical gesture, kind 1 toggles an extra, and any other kind sets the vote on
 * MainController.activePoint. Every branch first checks the stats icon, and when that icon is
 * visible the tap only opens the point dialog. Each edit ends with refreshScout.
 */
package app.scout;

import android.view.View;

import app.binding.StatsScreenBinding;
import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreClickListener implements View.OnClickListener {
    /**
     * Kind 0 means gesture, 1 means extras, and anything else means vote.
     */
    public final int kind;
    public final ScoutFragment3 host;
    /**
     * The gesture, extras button number or vote that this button applies.
     */
    public final int value;

    public ScoreClickListener(ScoutFragment3 scoutFragment3, int value, int kind) {
        this.kind = kind;
        this.host = scoutFragment3;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ScoutFragment3 fragment = this.host;
                int gesture = this.value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding statsScreenBinding = fragment.binding;
                Intrinsics.checkNotNull(statsScreenBinding);
                // While the stats icon is visible, a tap only opens the point dialog and changes
                // nothing.
                if (statsScreenBinding.statsIcon.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                    return;
                }
                MainController.activePoint.setGestoTecnico(gesture);
                fragment.refreshScout();
                return;
            }
            case 1: {
                ScoutFragment3 fragment = this.host;
                int extras = this.value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding statsScreenBinding = fragment.binding;
                Intrinsics.checkNotNull(statsScreenBinding);
                if (statsScreenBinding.statsIcon.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                    return;
                }
                // With vote 6, button 3 opens the edit dialog and leaves the extras untouched.
                if (MainController.activePoint.getVoto() == 6 && extras == 3) {
                    fragment.showEditDialog();
                    return;
                }
                // The stored extra is the button value plus one, which leaves 0 free to mean none.
                // Button 2 stores 3, and tapping it again while 3 is stored resets it to 0.
                extras++;
                // selecting the active extra again clears it
                if (MainController.activePoint.getExtras() == extras) {
                    MainController.activePoint.setExtras(0);
                } else {
                    MainController.activePoint.setExtras(extras);
                }
                // Only while no gesture is set (0) is the new extras value, including a cleared 0,
                // also recorded with ArtificialIntelligence for the point's player.
                if (MainController.activePoint.getGestoTecnico() == 0) {
                    ArtificialIntelligence.instance.setExtrasFor(MainController.activePoint.getPlayer().getIdGiocatore(), MainController.activePoint.getExtras());
                }
                fragment.refreshScout();
                return;
            }
            default: {
                ScoutFragment3 fragment = this.host;
                int vote = this.value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatsScreenBinding statsScreenBinding = fragment.binding;
                Intrinsics.checkNotNull(statsScreenBinding);
                if (statsScreenBinding.statsIcon.getVisibility() == View.VISIBLE) {
                    fragment.showPointDialog();
                    return;
                }
                MainController.activePoint.setVoto(vote);
                // Vote 6 opens the edit dialog, and refreshScout still runs after it.
                if (MainController.activePoint.getVoto() == 6) {
                    fragment.showEditDialog();
                }
                fragment.refreshScout();
                return;
            }
        }
    }
}
