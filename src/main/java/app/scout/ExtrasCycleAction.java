/*
 * Toggles the extras value of MainController.activePoint for one button index, updates the
 * highlighted extras button in the owning PointsFragment, and saves the point. Index n maps to
 * extras n + 1, and 0 means none. The style code passed to ButtonAnimations depends on the point's
 * voto and gesto tecnico.
 */
package app.scout;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.ui.animation.ButtonAnimations;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasCycleAction extends Lambda implements Function0 {

    public final int index;
    public final PointsFragment owner;

    @Override
    public Object invoke() {
        Point point = MainController.activePoint;
        // Tapping the button already chosen clears it. With index 2, extras 3 becomes 0, and any
        // other value becomes 3.
        if (point.getExtras() == index + 1) {
            point.setExtras(0);
        } else {
            point.setExtras(index + 1);
        }
        // Only when gesto tecnico is 0 is the new extras value, which may be 0, passed to
        // ArtificialIntelligence for the point's player.
        if (point.getGestoTecnico() == 0) {
            ArtificialIntelligence.instance.setExtrasFor(point.getPlayer().getIdGiocatore(), point.getExtras());
        }
        // voto 6 is checked first and wins over every gesto tecnico case. After a clear, extras -
        // 1 is -1, and that is the index passed.
        if (point.getVoto() == 6) {
            ButtonAnimations buttonAnimations = ButtonAnimations.INSTANCE;
            int extras = point.getExtras() - 1;
            PointsFragment scoutFragment4 = owner;
            int i = PointsFragment.UNSET_INDEX;
            buttonAnimations.setSelectedButton(extras, scoutFragment4.getExtraTextsT2(), 0);
            // With voto 6, choosing the fourth button opens the item dialog; otherwise the fourth
            // label is reset to the "more" string.
            if (point.getExtras() == 4) {
                PointsFragment.showItemDialog(owner);
            } else {
                ((AppCompatTextView) owner.getExtraTextsT2().get(3)).setText(owner.getString(R.string.more));
            }
        } else if (point.getGestoTecnico() == 1 || point.getGestoTecnico() == 2 || point.getGestoTecnico() == 5) {
            ButtonAnimations buttonAnimations2 = ButtonAnimations.INSTANCE;
            int extras2 = point.getExtras() - 1;
            PointsFragment scoutFragment42 = owner;
            int i2 = PointsFragment.UNSET_INDEX;
            buttonAnimations2.setSelectedButton(extras2, scoutFragment42.getExtraTextsT2(), 2);
        } else if (point.getGestoTecnico() == 4) {
            ButtonAnimations buttonAnimations3 = ButtonAnimations.INSTANCE;
            int extras3 = point.getExtras() - 1;
            PointsFragment scoutFragment43 = owner;
            int i3 = PointsFragment.UNSET_INDEX;
            buttonAnimations3.setSelectedButton(extras3, scoutFragment43.getExtraTextsT2(), 1);
        } else {
            ButtonAnimations buttonAnimations4 = ButtonAnimations.INSTANCE;
            int extras4 = point.getExtras() - 1;
            PointsFragment scoutFragment44 = owner;
            int i4 = PointsFragment.UNSET_INDEX;
            buttonAnimations4.setSelectedButton(extras4, scoutFragment44.getExtraTextsT2(), 0);
        }
        // When any extras value is chosen and gesto tecnico is 4, voto is forced to 1 before
        // saving.
        if (point.getExtras() != 0) {
            if (point.getGestoTecnico() == 4) {
                point.setVoto(1);
            }
        }
        owner.redrawPending = false;
        owner.savePoint(point);
        return Unit.INSTANCE;
    }

    public ExtrasCycleAction(final int index, final PointsFragment owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

}
