package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import callbacks.Callback1;

import core.VoidResult;

import lambdas.LambdaBase;

/**
 * Takes the point returned by PointVoteDialog, makes it the edited point and redraws the buttons.
 */
public final class PointSelectListener extends LambdaBase implements Callback1 {
    public final EditPointDialog dialog;

    @Override
    public Object invoke(Object o) {
        Point pt = (Point) o;
        this.dialog.point = pt;
        this.dialog.refreshButtons();
        return VoidResult.INSTANCE;
    }

    public PointSelectListener(EditPointDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
