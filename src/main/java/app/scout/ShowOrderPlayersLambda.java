/*
 * Switches the players screen to listing by team and slides the ordering panel. It resets the
 * list, stores list-by-team as true with an empty team id and role -1, clears the adapter filter,
 * and reloads every player from MatchFormatter.getAllPlayers, so no earlier team or role choice
 * remains applied. It then animates orderPlayerLayout2 and resets the role and team button labels.
 * The binding is read several times, so this must run only while the fragment's view exists.
 */
package app.scout;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.binding.OrderPlayersBinding;
import app.firebase.SharedPreferencesKt;
import app.firebase.MatchFormatter;
import app.ui.animation.OvershootSlideViewsAction;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.CoroutineUtils;

public final class ShowOrderPlayersLambda extends Lambda implements Function0 {
    public final PlayersFragment screen;

    @Override
    public Object invoke() {
        OrderPlayersBinding binding;
        OrderPlayersBinding binding2;
        OrderPlayersBinding binding3;
        OrderPlayersBinding binding4;
        PlayersFragment.resetList(this.screen, null, 1);
        // Setting this flag to true is the only step that sets this lambda apart from
        // HideOrderPlayersLambda.
        SharedPreferencesKt.setListingPlayerByTeam(true);
        SharedPreferencesKt.setListingPlayerTeamId("");
        SharedPreferencesKt.setListingPlayerByRole(-1);
        this.screen.getAdapter().setFilter("");
        // Clearing and refilling the same list keeps it in place, and notifyDataSetChanged then
        // redraws it with every player.
        this.screen.players.clear();
        this.screen.players.addAll(MatchFormatter.getAllPlayers());
        this.screen.getAdapter().notifyDataSetChanged();
        binding = this.screen.binding;
        Intrinsics.checkNotNull(binding);
        View layout2 = binding.orderPlayerLayout2;
        Intrinsics.checkNotNullExpressionValue(layout2, "b.orderPlayerLayout2");
        binding2 = this.screen.binding;
        Intrinsics.checkNotNull(binding2);
        LinearLayout layout1 = binding2.orderPlayerLayout1;
        Intrinsics.checkNotNullExpressionValue(layout1, "b.orderPlayerLayout1");
        Intrinsics.checkNotNullParameter(layout2, "layout1");
        Intrinsics.checkNotNullParameter(layout1, "layout2");
        // The slide uses the panel's current width, which is 0 before layout, so nothing visibly
        // moves then. With a width of 300, the panel moves 300 pixels right over 1000 ms under the
        // anticipate-overshoot curve.
        int width = layout2.getWidth();
        TranslateAnimation animation = new TranslateAnimation(0.0f, (float) width, 0.0f, 0.0f);
        animation.setDuration(1000L);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        layout2.startAnimation(animation);
        // Runs 500 ms later, while the first animation is still playing, and receives the same
        // width so both steps work on one distance.
        CoroutineUtils.postDelayed(new OvershootSlideViewsAction(layout2, layout1, width), 500L);
        binding3 = this.screen.binding;
        Intrinsics.checkNotNull(binding3);
        NSImageButton roleButton = binding3.selectPlayerRole;
        String roleLabel = App.context().getString(R.string.selectRuolo);
        Intrinsics.checkNotNullExpressionValue(roleLabel, "App.context().getString(R.string.selectRuolo)");
        // The role and team buttons go back to their prompt texts, matching the cleared preference
        // values above.
        roleButton.setText(roleLabel);
        binding4 = this.screen.binding;
        Intrinsics.checkNotNull(binding4);
        NSImageButton teamButton = binding4.selectPlayerTeam;
        String teamLabel = App.context().getString(R.string.selectTeam);
        Intrinsics.checkNotNullExpressionValue(teamLabel, "App.context().getString(R.string.selectTeam)");
        teamButton.setText(teamLabel);
        return Unit.INSTANCE;
    }

    public ShowOrderPlayersLambda(PlayersFragment listScreen) {
        super(0);
        this.screen = listScreen;
    }
}
