/*
 * Switches the scouting screen to another set when invoked. If the target is already the active
 * point's set it opens the manual set input instead. Otherwise it plays a page sound, slides the
 * middle court layout off-screen by its full width, and at animation end hands an AddPointAction2
 * for the target set, the width and the view to SlideOutLeftAction or SlideOutRightAction.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import app.binding.CourtScreenBinding;
import kotlin.Unit;
import app.firebase.MainController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.pdf.coroutines.AnimationEndListener;
import app.pdf.coroutines.MediaPlayerReleaseListener;
import app.ui.animation.SlideOutRightAction;
import app.ui.animation.SlideOutLeftAction;

public final class PageSwitchAction extends Lambda<Unit> implements Function0<Unit> {
    public final int targetSetNum;
    public final Screen2Teams scoutFragment;

    public PageSwitchAction(int i, Screen2Teams scoutFragment2) {
        super(0);
        this.targetSetNum = i;
        this.scoutFragment = scoutFragment2;
    }

    @Override
    public Unit invoke() {
        TranslateAnimation translateAnimation;
        AnimationEndListener animationListener;
        // The set number of MainController.activePoint is read at invoke time, not at
        // construction.
        if (this.targetSetNum == MainController.activePoint.getSetNum()) {
            int defaultValue = Screen2Teams.defaultValue;
            this.scoutFragment.showManualSetInput(this.targetSetNum);
        } else {
            // The sound is skipped when MediaPlayer.create returns null; its completion listener
            // comes from MediaPlayerReleaseListener.
            MediaPlayer player = MediaPlayer.create(App.context(), R.raw.page);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayerReleaseListener.INSTANCE);
                player.start();
            }
            CourtScreenBinding binding = this.scoutFragment.binding;
            View middleLayout = binding.scoutMiddleLayout;
            int setNum = MainController.activePoint.getSetNum();
            int i = this.targetSetNum;
            // Example: active set 2 and target 3 give true, so the layout slides left; target 1
            // would slide it right.
            boolean z = setNum < i;
            AddPointAction2 addPointAction2 = new AddPointAction2(this.scoutFragment, i);
            // getWidth is 0 before the view is laid out, in which case the translation covers no
            // distance.
            int width = middleLayout.getWidth();
            // Slide the middle layout out to the left when moving to a later set, to the right otherwise.
            if (z) {
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, (float) (-width), 0.0f, 0.0f);
                // 300 ms with an accelerating curve, so the view leaves faster toward the end.
                translateAnimation2.setDuration(300);
                translateAnimation2.setInterpolator(new AccelerateInterpolator());
                middleLayout.startAnimation(translateAnimation2);
                AnimationEndListener animationEndListener = new AnimationEndListener();
                animationEndListener.setEndAction(new SlideOutLeftAction(addPointAction2, width, middleLayout));
                translateAnimation = translateAnimation2;
                animationListener = animationEndListener;
            } else {
                TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, (float) width, 0.0f, 0.0f);
                translateAnimation3.setDuration(300);
                translateAnimation3.setInterpolator(new AccelerateInterpolator());
                middleLayout.startAnimation(translateAnimation3);
                AnimationEndListener animationEndListener2 = new AnimationEndListener();
                animationEndListener2.setEndAction(new SlideOutRightAction(addPointAction2, width, middleLayout));
                translateAnimation = translateAnimation3;
                animationListener = animationEndListener2;
            }
            // Only the branch's own animation gets a listener, so only one of the two slide-out
            // actions is wired per switch.
            translateAnimation.setAnimationListener(animationListener);
        }
        return Unit.INSTANCE;
    }
}
