/*
 * Toggles the players screen between its add button and a search field. Before either branch the
 * adapter's filter is called with an empty query. While the add button is visible, the button
 * slides up by its own height and the search field takes its place when the animation ends. The
 * screen's filteredPlayers is reset to all players and the search button shows the OK icon.
 * Otherwise the fragment's hideSearchBar closes the search.
 */
package app.scout;

import android.view.View;
import android.view.animation.TranslateAnimation;

import app.binding.OrderPlayersBinding;
import app.firebase.MatchFormatter;
import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.SlideUpAction;
import com.google.android.material.textfield.TextInputLayout;
import com.drabevik.nsvolleyscoutpro.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchPlayersToggleTask extends Lambda implements Function0 {
    public final PlayersFragment screen;

    public SearchPlayersToggleTask(PlayersFragment playersFragment) {
        super(0);
        this.screen = playersFragment;
    }

    @Override
    public Object invoke() {
        PlayersFragment playersFragment = this.screen;
        int defaultIndex = PlayersFragment.DEFAULT_INDEX;
        playersFragment.getAdapter().filter("");
        OrderPlayersBinding orderPlayersBinding = this.screen.binding;
        // While the add button shows, the search opens, and
        // otherwise the search bar hides.
        if (orderPlayersBinding.addPlayerBt.getVisibility() == View.VISIBLE) {
            OrderPlayersBinding orderPlayersBinding2 = this.screen.binding;
            View addPlayerBt = orderPlayersBinding2.addPlayerBt;
            OrderPlayersBinding orderPlayersBinding3 = this.screen.binding;
            TextInputLayout textInputLayout = orderPlayersBinding3.searchPlayersLayout;
            // Slide the add button up and reveal the search field in its place
            int height = addPlayerBt.getHeight();
            // Moves only on the Y axis, from 0 to minus the button height, over 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -height);
            translateAnimation.setDuration(300L);
            addPlayerBt.startAnimation(translateAnimation);
            AnimationEndListener animationEndListener = new AnimationEndListener();
            // The swap of button and search field waits for the animation to end, with the height
            // passed along for the layout change.
            animationEndListener.setEndAction(new SlideUpAction(addPlayerBt, textInputLayout, height));
            translateAnimation.setAnimationListener(animationEndListener);
            // The search starts from the complete player list.
            this.screen.filteredPlayers = MatchFormatter.getAllPlayers();
            OrderPlayersBinding orderPlayersBinding4 = this.screen.binding;
            // The search button shows the OK icon while the search field is open.
            orderPlayersBinding4.searchPlayersBt.setImageResource(R.drawable.ic_ok_icon);
        } else {
            this.screen.hideSearchBar();
        }
        return Unit.INSTANCE;
    }
}
