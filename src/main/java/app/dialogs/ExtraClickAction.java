/*
 * Handles a tap on one of EditPointDialog's four extra buttons, with extraIndex running from 0 to
 * 3. With voto 6 the fourth button opens a PointVoteDialog. Any other tap toggles the point's
 * extras, may pass them to ArtificialIntelligence, may force voto 1, and then redraws the dialog.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;

public final class ExtraClickAction extends Lambda implements Function0 {
    public final EditPointDialog dialog;
    public final int extraIndex;

    @Override
    public Object invoke() {
        // Only index 3 opens the dialog while voto is 6; the other three buttons fall through to
        // the toggle and are stored like any extra.
        if (this.dialog.point.getVoto() == 6 && this.extraIndex == 3) {
            AppCompatActivity activity = this.dialog.activity;
            // The PointVoteDialog is given MainController.activePoint, and PointUpdateListener
            // later stores the point it returns.
            Point point = MainController.activePoint;
            PointUpdateListener pSL = new PointUpdateListener(this.dialog);
            PointVoteDialog pvd = new PointVoteDialog(activity, point, pSL);
            pvd.show(this.dialog.getParentFragmentManager(), "itemDialog");
        } else {
            // clicking the selected extra again clears it
            if (this.dialog.point.getExtras() == this.extraIndex + 1) {
                this.dialog.point.setExtras(0);
            } else {
                // Extras are one-based so that 0 can mean none: tapping index 2 stores 3, and
                // tapping index 2 again while extras is 3 resets it to 0.
                this.dialog.point.setExtras(this.extraIndex + 1);
            }

            // Only for gesto 0 outside voto 6 is the new extras value, including 0 after a clear,
            // recorded for the point's player.
            if (this.dialog.point.getGestoTecnico() == 0 && this.dialog.point.getVoto() != 6) {
                ArtificialIntelligence intelligence = ArtificialIntelligence.INSTANCE;
                String playerId = this.dialog.point.getPlayer().getIdGiocatore();
                int extras = this.dialog.point.getExtras();
                intelligence.setExtrasFor(playerId, extras);
            }

            if (this.dialog.point.getVoto() != 6) {
                int gesture = this.dialog.point.getGestoTecnico();
                // Some combinations force voto 1: gesto 1 or 2 with extras 4, and gesto 4 with any
                // extra set; clearing an extra leaves voto unchanged.
                switch (gesture) {
                    case 1:
                        if (this.dialog.point.getExtras() == 4) {
                            this.dialog.point.setVoto(1);
                        }
                        break;
                    case 2:
                        if (this.dialog.point.getExtras() == 4) {
                            this.dialog.point.setVoto(1);
                        }
                        break;
                    case 4:
                        if (this.dialog.point.getExtras() != 0) {
                            this.dialog.point.setVoto(1);
                        }
                        break;
                    default:
                        break;
                }
            }

            // Redraws after both the extras and any voto change, so the buttons show the final
            // state.
            this.dialog.refreshButtons();
        }

        return Unit.INSTANCE;
    }

    public ExtraClickAction(EditPointDialog dialog, int extraIndex) {
        super(0);
        this.dialog = dialog;
        this.extraIndex = extraIndex;
    }
}
