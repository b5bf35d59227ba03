/*
 * Toggles the team search bar, and the adapter's search text is reset on every click. When the add
 * button is showing, it slides up by its own height over 300 ms, and an end action receives the
 * button, the search layout and that height. The filtered list is then reset to the full team
 * list, and the search icon becomes the OK icon. When the add button is not visible, the screen's
 * hideSearchBar runs instead.
 */
package app.scout;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.databinding.FragmentLayoutBinding;
import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.SlideUpAction;

import com.google.android.material.textfield.TextInputLayout;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchToggleAction extends Lambda implements Function0 {
    public final TeamsFragment screen;

    public SearchToggleAction(TeamsFragment teamsFragment) {
        super(0);
        this.screen = teamsFragment;
    }

    @Override
    public Object invoke() {
        TeamsFragment teamsFragment = this.screen;
        teamsFragment.getTeamAdapter().searchText = "";
        FragmentLayoutBinding binding = this.screen.binding;
        Intrinsics.checkNotNull(binding);
        // The add button's visibility serves as the state: visible takes the opening path,
        // anything else the closing path.
        if (((NSImageButton) binding.addTeamBt).getVisibility() == View.VISIBLE) {
            FragmentLayoutBinding binding2 = this.screen.binding;
            Intrinsics.checkNotNull(binding2);
            NSImageButton addTeamButton = (NSImageButton) binding2.addTeamBt;
            Intrinsics.checkNotNullExpressionValue(addTeamButton, "b.addTeamBt");
            FragmentLayoutBinding binding3 = this.screen.binding;
            Intrinsics.checkNotNull(binding3);
            TextInputLayout textInputLayout = (TextInputLayout) binding3.searchTeamsLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "b.searchTeamsLayout");
            Intrinsics.checkNotNullParameter(textInputLayout, "view2");
            int height = addTeamButton.getHeight();
            // Moves from y 0 to minus the measured height, so a 48 px button moves 48 px up. A
            // button not yet laid out has height 0 and does not move.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -height);
            translateAnimation.setDuration(300L);
            addTeamButton.startAnimation(translateAnimation);
            AnimationEndListener animationEndListener = new AnimationEndListener();
            animationEndListener.setEndAction(new SlideUpAction(addTeamButton, textInputLayout, height));
            translateAnimation.setAnimationListener(animationEndListener);
            TeamsFragment teamsFragment2 = this.screen;
            // Assigns the controller's team list object itself, so the filtered list starts out as
            // every team.
            teamsFragment2.filteredTeams = app.firebase.MainController.teamList;
            FragmentLayoutBinding binding4 = teamsFragment2.binding;
            Intrinsics.checkNotNull(binding4);
            ((ImageView) binding4.searchTeamsBt).setImageResource(R.drawable.ic_ok_icon);
        } else {
            this.screen.hideSearchBar();
        }
        return Unit.INSTANCE;
    }
}
