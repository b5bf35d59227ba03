/*
 * Handles a tap on one of EditPointDialog's seven vote buttons, with voteValue being the tapped
 * button's index.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import app.firebase.MainController;

public final class VoteClickAction extends Lambda implements Function0 {
    public final EditPointDialog dialog;
    public final int voteValue;

    @Override
    public Object invoke() {
        // Extras above 3 are cleared on any vote tap, before either branch; for example, extras 4
        // becomes 0 whether the vote tapped is 2 or 6.
        if (this.dialog.point.getExtras() > 3) {
            this.dialog.point.setExtras(0);
        }

        // Index 6 is the scoutVotoFallo button: it opens a PointVoteDialog on
        // MainController.activePoint, and PointSelectListener later swaps the chosen point into
        // the dialog.
        if (this.voteValue == 6) {
            AppCompatActivity activity = this.dialog.activity;
            Point point = MainController.activePoint;
            PointSelectListener pSL = new PointSelectListener(this.dialog);
            PointVoteDialog pvd = new PointVoteDialog(activity, point, pSL);
            pvd.show(this.dialog.getParentFragmentManager(), "itemDialog");
        } else {
            // Other indexes store the vote directly; refreshButtons then recolours the vote row
            // and rebuilds the extras.
            this.dialog.point.setVoto(this.voteValue);
            this.dialog.refreshButtons();
        }

        return Unit.INSTANCE;
    }

    public VoteClickAction(EditPointDialog dialog, int voteValue) {
        super(0);
        this.dialog = dialog;
        this.voteValue = voteValue;
    }
}
