/*
 * Returns the players screen to its unfiltered state. The stored listing filters are reset, the
 * adapter filter is cleared and the list is refilled with every player. The second order panel
 * then slides out, and a delayed action is given both panels and the slide distance. The role and
 * team pickers get their prompt texts back.
 */
package app.scout;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.binding.OrderPlayersBinding;
import app.firebase.MatchFormatter;
import app.firebase.SharedPreferencesKt;
import app.ui.animation.OvershootSlideViewsAction;
import utils.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowOrderPlayersTask extends Lambda
        implements Function0 {
    public final PlayersFragment screen;

    public ShowOrderPlayersTask(PlayersFragment playersFragment) {
        super(0);
        this.screen = playersFragment;
    }

    @Override
    public Object invoke() {
        PlayersFragment.resetView(this.screen, null, 1);
        // The team flag, team id and role value in preferences are all reset here, together with
        // the adapter filter cleared below.
        SharedPreferencesKt.setListingPlayerByTeam(false);
        SharedPreferencesKt.setListingPlayerTeamId("");
        SharedPreferencesKt.setListingPlayerByRole(-2);
        this.screen.getAdapter().setFilter("");
        // The list object is refilled in place rather than replaced, then the adapter is told that
        // everything changed.
        this.screen.players.clear();
        this.screen.players.addAll(MatchFormatter.getPlayerList());
        this.screen.getAdapter().notifyDataSetChanged();
        OrderPlayersBinding orderPlayersBinding = this.screen.binding;
        View view = orderPlayersBinding.orderPlayerLayout2;
        OrderPlayersBinding orderPlayersBinding2 = this.screen.binding;
        LinearLayout view2 = orderPlayersBinding2.orderPlayerLayout1;
        // The slide distance is the panel's current width. Before layout this is 0 and the
        // translation moves nothing; with a width of 400 px the panel moves 400 px right over 1000
        // ms.
        int measuredWidth = view.getWidth();
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) measuredWidth, 0.0f, 0.0f);
        translateAnimation.setDuration(1000);
        translateAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        view.startAnimation(translateAnimation);
        // Posted at 500 ms, halfway through the 1000 ms slide, with both panels and the same
        // width.
        CoroutineUtils.postDelayed(new OvershootSlideViewsAction(view, view2, measuredWidth), 500L);
        OrderPlayersBinding orderPlayersBinding3 = this.screen.binding;
        NSImageButton nSImageButton = orderPlayersBinding3.selectPlayerRole;
        String string = App.context().getString(R.string.selectRuolo);
        nSImageButton.setText(string);
        OrderPlayersBinding orderPlayersBinding4 = this.screen.binding;
        NSImageButton nSImageButton2 = orderPlayersBinding4.selectPlayerTeam;
        String string2 = App.context().getString(R.string.selectTeam);
        nSImageButton2.setText(string2);
        return Unit.INSTANCE;
    }
}
