/*
 * Switches the AssignPlayerScreen to another set. Picking the set the active point already belongs
 * to opens manual set input instead. Any other set plays a page sound and slides the content
 * layout out sideways, passing an AddPointAction3 for the target set to the slide's end action.
 */
package app.scout;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import app.binding.SetupScreenBinding;
import app.firebase.MainController;
import app.pdf.coroutines.AnimationEndListener;
import app.pdf.coroutines.MediaPlayerReleaseListener;
import app.ui.animation.SlideOutLeftAction;
import app.ui.animation.SlideOutRightAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SlideToSetAction extends Lambda implements Function0 {


    public final int setNum;
    public final AssignPlayerScreen owner;


    @Override
    public Object invoke() {
        int setNum = this.setNum;
        if (setNum == MainController.activePoint.getSetNum()) {
            AssignPlayerScreen owner = this.owner;
            int targetSet = this.setNum;
            int i = AssignPlayerScreen.UNSET_INDEX;
            owner.showManualSetInput(targetSet);
        } else {
            MediaPlayer mediaPlayer = MediaPlayer.create(App.context(), R.raw.page);
            // MediaPlayer.create returns null when no player can be made; the sound is then
            // skipped, but the slide still runs.
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayerReleaseListener.instance);
                mediaPlayer.start();
            }
            SetupScreenBinding binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            View view = binding.contentLayout;
            Intrinsics.checkNotNullExpressionValue(view, "b.scoutMiddleLayout");
            int targetSet = this.setNum;
            // Moving to a later set slides left: with active set 2 and target 3, forward is true
            // and the layout translates to -width. Going back to set 1 slides right to +width.
            boolean forward = MainController.activePoint.getSetNum() < targetSet;
            AddPointAction3 listener = new AddPointAction3(owner, targetSet);
            Intrinsics.checkNotNullParameter(view, "layout1");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Read when the action runs, so the slide covers the layout's current full width; at
            // width 0 the view would not move.
            int width = view.getWidth();
            TranslateAnimation animation;
            AnimationEndListener endListener;
            Function1<Animation, Unit> endAction;
            if (forward) {
                animation = new TranslateAnimation(0.0F, -width, 0.0F, 0.0F);
                animation.setDuration(300L);
                animation.setInterpolator(new AccelerateInterpolator());
                view.startAnimation(animation);
                endListener = new AnimationEndListener();
                endAction = new SlideOutLeftAction(listener, width, view);
            } else {
                animation = new TranslateAnimation(0.0F, width, 0.0F, 0.0F);
                animation.setDuration(300L);
                animation.setInterpolator(new AccelerateInterpolator());
                view.startAnimation(animation);
                endListener = new AnimationEndListener();
                endAction = new SlideOutRightAction(listener, width, view);
            }
            endListener.setEndAction(endAction);
            animation.setAnimationListener(endListener);
        }
        return Unit.INSTANCE;
    }


    public SlideToSetAction(final int setNum, final AssignPlayerScreen owner) {
        super(0);
        this.setNum = setNum;
        this.owner = owner;
    }

}
