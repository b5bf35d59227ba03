/*
 * Receives the Point picked in the PointVoteDialog that VoteClickAction opens, makes it
 * EditPointDialog's current point and redraws the buttons to match.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class PointSelectListener extends Lambda implements Function1 {
    public final EditPointDialog dialog;

    @Override
    public Object invoke(Object o) {
        Point pt = (Point) o;
        this.dialog.point = pt;
        this.dialog.refreshButtons();
        return Unit.INSTANCE;
    }

    public PointSelectListener(EditPointDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
