/*
 * Takes the Point returned by the PointVoteDialog that ExtraClickAction opens, stores it as
 * EditPointDialog's point and calls refreshButtons so every button row reflects it.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class PointUpdateListener extends Lambda implements Function1 {
    public final EditPointDialog dialog;

    @Override
    public Object invoke(Object o) {
        Point ptspt = (Point) o;
        this.dialog.point = ptspt;
        this.dialog.refreshButtons();
        return Unit.INSTANCE;
    }

    public PointUpdateListener(EditPointDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
