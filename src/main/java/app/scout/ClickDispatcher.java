/*
 * Routes clicks from views on a PointsFragment to one of its actions, chosen by the integer given
 * at construction. Action 0 opens the team position settings screen. Actions 1 and 2 undo a point
 * for one team and then record a serve point. Every other value opens the point dialog. Actions 1
 * and 2 pick the team from MainController.activePoint and activeMatch, shared static state read at
 * click time.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabevik.nsvolleyscoutpro.ScreenTeamPositionSettings;

import kotlin.jvm.internal.Intrinsics;
import app.firebase.MainController;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 and 2 falls through to the point
     * dialog.
     */
    public final int action;
    public final PointsFragment owner;
    @Override
    public final void onClick(View view){
        switch(this.action){
            case 0:{
                Fragment fragment = this.owner;
                int i = PointsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // getContext() is null once the fragment is detached, so a late click starts
                // nothing.
                if(context!=null){
                    Intent intent = new Intent(context, ScreenTeamPositionSettings.class);
                    fragment.startActivity(intent);
                }

                return;
            }
            case 1:{
                PointsFragment fragment = this.owner;
                int i = PointsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With invert 0 this picks team1 and passes true below; with invert 1 it picks
                // team2 and passes false. getInvert() is read again for each call, so the second
                // call sees any change undoPoint makes.
                fragment.undoPoint((MainController.activePoint.getInvert() == 0 ? MainController.activeMatch.getTeam1() : MainController.activeMatch.getTeam2()).getIdSquadra());
                fragment.addServePoint((boolean) (MainController.activePoint.getInvert() == 0));
                return;
            }
            case 2:{
                PointsFragment fragment = this.owner;
                int i = PointsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Mirror of action 1: invert 1 picks team1 and passes true, invert 0 picks team2
                // and passes false.
                fragment.undoPoint((MainController.activePoint.getInvert() == 1 ? MainController.activeMatch.getTeam1() : MainController.activeMatch.getTeam2()).getIdSquadra());
                fragment.addServePoint((boolean) (MainController.activePoint.getInvert() == 1));
                return;
            }
            case 3:{
                PointsFragment fragment = this.owner;
                int i = PointsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showPointDialog();
                return;
            }
            default:{
                PointsFragment fragment = this.owner;
                int i = PointsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showPointDialog();
                return;
            }
        }
    }

    public ClickDispatcher(PointsFragment pointsFragment, int action) {
        this.action = action;
        this.owner = pointsFragment;
    }

}
