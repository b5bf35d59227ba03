package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import callbacks.Callback1;

import core.VoidResult;

import lambdas.LambdaBase;

/**
 * Replaces the edited point with the one returned by PointVoteDialog and redraws the buttons to
 * match.
 */
public final class PointUpdateListener extends LambdaBase implements Callback1 {
    public final EditPointDialog dialog;

    @Override
    public Object invoke(Object o) {
        Point ptspt = (Point) o;
        this.dialog.point = ptspt;
        this.dialog.refreshButtons();
        return VoidResult.INSTANCE;
    }

    public PointUpdateListener(EditPointDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
