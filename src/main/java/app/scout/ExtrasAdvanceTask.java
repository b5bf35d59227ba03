/*
 * Toggles the "extra" choice of the active point when one of the extras buttons is pressed, then
 * refreshes the button highlight and saves the point. extrasStep is the zero-based button index
 * and the point stores it plus one, with 0 meaning no extra. Which highlight style is used depends
 * on the point's vote and technical gesture. The fragment's redrawPending flag is cleared just
 * before the save.
 */
package app.scout;

import androidx.appcompat.widget.AppCompatTextView;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.ui.animation.ButtonAnimations;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasAdvanceTask extends Lambda implements Function0 {
    /**
     * Zero-based button index; the stored value is this plus one.
     */
    public final int extrasStep;
    public final PointsFragment scoutScreen;

    public ExtrasAdvanceTask(int i, PointsFragment pointsFragment) {
        super(0);
        this.extrasStep = i;
        this.scoutScreen = pointsFragment;
    }

    @Override
    public Object invoke() {
        Point point = MainController.activePoint;
        int extras = point.getExtras();
        int i = this.extrasStep;
        // Selecting the current extra again clears it
        if (extras == i + 1) {
            point.setExtras(0);
        } else {
            // Pressing button 2 stores 3; pressing it again while extras is 3 stores 0.
            point.setExtras(i + 1);
        }
        if (point.getGestoTecnico() == 0) {
            // For gesture 0 the new extras value is also recorded against the point's player.
            ArtificialIntelligence.INSTANCE.setExtrasFor(point.getPlayer().getIdGiocatore(), point.getExtras());
        }
        // The highlight index is extras minus one, so a cleared extra gives -1. The last argument
        // picks a style: 0 for vote 6, gesture 3 and other gestures, 2 for gestures 1, 2 and 5,
        // and 1 for gesture 4.
        if (point.getVoto() == 6) {
            int unsetIndex = PointsFragment.UNSET_INDEX;
            ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.scoutScreen.getExtraTextsT1(), 0);
            // With vote 6, extras value 4 (the fourth button) opens the item dialog; any other
            // value resets that fourth label to the "more" text.
            if (point.getExtras() == 4) {
                PointsFragment.showItemDialog(this.scoutScreen);
            } else {
                AppCompatTextView appCompatTextView = this.scoutScreen.getExtraTextsT1().get(3);
                String F = this.scoutScreen.getString(R.string.more);
                appCompatTextView.setText(F);
            }
        } else if (point.getGestoTecnico() == 1 || point.getGestoTecnico() == 2 || point.getGestoTecnico() == 5) {
            int unsetIndex = PointsFragment.UNSET_INDEX;
            ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.scoutScreen.getExtraTextsT1(), 2);
        } else if (point.getGestoTecnico() == 4) {
            int unsetIndex = PointsFragment.UNSET_INDEX;
            ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.scoutScreen.getExtraTextsT1(), 1);
        } else {
            int unsetIndex = PointsFragment.UNSET_INDEX;
            ButtonAnimations.INSTANCE.setSelectedButton(point.getExtras() - 1, this.scoutScreen.getExtraTextsT1(), 0);
        }
        this.scoutScreen.redrawPending = false;
        // Saving comes last so the stored point holds the new extras value.
        this.scoutScreen.savePoint(point);
        return Unit.INSTANCE;
    }
}
