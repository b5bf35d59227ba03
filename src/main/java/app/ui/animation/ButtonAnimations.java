/*
 * Static helpers that restyle and animate rows of buttons and labels using Android view
 * animations. The selection helpers (setSelectedButton, highlightItem and toggleSelection) walk a
 * whole list. Each one gives the chosen view a larger scale, a background and sometimes elevation,
 * and shrinks and flattens the rest, so the full group must be passed on every call. slideButtons
 * moves a fixed set of six buttons apart, and styleNumberButton labels a number button and picks
 * its background. animateSwap collapses two side views and a center view horizontally and stores a
 * SwapAction on the center animation's listener; when invoked, it runs the caller's callback and
 * grows the three views back.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Iterator;

import app.pdf.coroutines.AnimationEndListener;
import app.pdf.coroutines.AppConstants;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.CoroutineUtils;

public final class ButtonAnimations {
    public static final ButtonAnimations INSTANCE = new ButtonAnimations();

    /**
     * Second phase of animateSwap: it holds the views and the pivot flag from the collapse phase
     * and grows them back when invoked. The invoke argument is ignored. The same reverse flag
     * picks the same pivots used for the collapse, so each side view re-expands from the edge it
     * collapsed toward.
     */
    public static final class SwapAction extends Lambda implements Function1 {
        public final Function0<Unit> callback;
        public final View centerView;
        public final boolean reverse;
        public final TextView startView;
        public final TextView endView;

        public SwapAction(Function0<Unit> callback,
                View centerView,
                boolean reverse,
                TextView startView,
                TextView endView) {
            super(1);
            this.callback = callback;
            this.centerView = centerView;
            this.reverse = reverse;
            this.startView = startView;
            this.endView = endView;
        }

        @Override
        public Object invoke(Object p1) {
            // The callback runs before the grow animations start, so any text or content change it
            // makes is already in place while the views widen from zero.
            this.callback.invoke();
            // Scales X from 0 to full width about the horizontal middle; Y stays at 1, so the
            // vertical pivot has no visible effect. Deceleration mirrors the accelerating collapse
            // in animateSwap.
            Animation animCenter =
                    new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
            animCenter.setInterpolator(new DecelerateInterpolator());
            animCenter.setDuration(500);
            centerView.startAnimation(animCenter);
            // With reverse true the pivot is the right edge (1.0), otherwise the left edge (0.0);
            // endView uses the opposite edge below, so the two side views grow from opposite
            // sides.
            Animation animStart =
                    new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                            reverse ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animStart.setDuration(500);
            startView.startAnimation(animStart);
            Animation animCopy2 =
                    new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                            reverse ? 0.0f : 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animCopy2.setDuration(500);
            endView.startAnimation(animCopy2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Loads a fresh instance of the button_click animation, then replaces its duration with 150 ms
     * and its interpolator with a mild anticipate-overshoot (tension 0.5), overriding whatever the
     * resource defines. The animation is returned so callers can attach a listener.
     */
    public static Animation playClickAnimation(View view) {
        Animation clickAnim = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.button_click);
        clickAnim.setDuration(150);
        clickAnim.setInterpolator(new AnticipateOvershootInterpolator(0.5f));
        view.startAnimation(clickAnim);
        return clickAnim;
    }

    /**
     * Marks one entry of a button row as selected; hashCode picks the styling mode. Mode 1 gives
     * unselected buttons a border and the selected one a pink background. Mode 2 borders only
     * index 3 and paints it pink when selected. Any other value uses transparent unselected
     * buttons and a white, raised selected one. Every unselected entry is scaled to 0.9 with zero
     * elevation, and the selected one to 1.05.
     */
    public static void setSelectedButton(int selectedButton, ArrayList<AppCompatTextView> arrayList, int hashCode) {
        // The click animation plays only for an index inside the list; a value such as -1 skips it
        // and, since no index matches below, leaves every entry styled as unselected.
        if (selectedButton >= 0 && selectedButton < arrayList.size()) {
            playClickAnimation(arrayList.get(selectedButton));
        }
        // size is the last valid index; an empty list gives -1 and the method does nothing.
        int size = arrayList.size() - 1;
        if (size >= 0) {
            int index = 0;
            // Visits each index from 0 to size once; i is computed first so the check after
            // styling can end the loop on the last entry.
            while (true) {
                int i = index + 1;
                if (index != selectedButton) {
                    // Example: with hashCode 2, unselected index 3 gets the border drawable while
                    // unselected index 0 gets a transparent background.
                    if (hashCode == 1 || (hashCode == 2 && index == 3)) {
                        arrayList.get(index).setBackgroundResource(R.drawable.ns_border_box);
                    } else {
                        arrayList.get(index).setBackgroundColor(0);
                    }
                    arrayList.get(index).setScaleX(0.9f);
                    arrayList.get(index).setScaleY(0.9f);
                    arrayList.get(index).setElevation(0.0f);
                } else if (hashCode == 1) {
                    arrayList.get(selectedButton).setScaleX(1.05f);
                    arrayList.get(selectedButton).setScaleY(1.05f);
                    arrayList.get(selectedButton).setBackgroundColor(AppConstants.pinkColor);
                } else if (hashCode != 2) {
                    arrayList.get(selectedButton).setScaleX(1.05f);
                    arrayList.get(selectedButton).setScaleY(1.05f);
                    arrayList.get(selectedButton).setBackgroundColor(
                            CoroutineUtils.getColor(R.color.colorWhite));
                    arrayList.get(selectedButton).setElevation(
                            App.getAppContext().getResources().getDimension(R.dimen.x2dp));
                } else if (selectedButton == 3) {
                    arrayList.get(selectedButton).setScaleX(1.05f);
                    arrayList.get(selectedButton).setScaleY(1.05f);
                    arrayList.get(selectedButton).setBackgroundColor(AppConstants.pinkColor);
                } else {
                    arrayList.get(selectedButton).setScaleX(1.05f);
                    arrayList.get(selectedButton).setScaleY(1.05f);
                    arrayList.get(selectedButton).setBackgroundColor(
                            CoroutineUtils.getColor(R.color.colorWhite));
                    arrayList.get(selectedButton).setElevation(
                            App.getAppContext().getResources().getDimension(R.dimen.x2dp));
                }
                if (i > size) {
                    return;
                }
                index = i;
            }
        }
    }

    /**
     * Same walk as setSelectedButton, with stronger contrast and no click animation. The selected
     * entry grows to 1.1 with a white background and x4dp elevation. Every other entry shrinks to
     * 0.7, goes transparent and loses its elevation. An out-of-range index leaves all entries
     * shrunk, and an empty list is untouched.
     */
    public static void highlightItem(int selectedButton, ArrayList<TextView> arrayList) {
        int size = arrayList.size() - 1;
        if (size >= 0) {
            int index = 0;
            while (true) {
                int i = index + 1;
                if (index == selectedButton) {
                    arrayList.get(selectedButton).setScaleX(1.1f);
                    arrayList.get(selectedButton).setScaleY(1.1f);
                    arrayList.get(selectedButton).setBackgroundColor(
                            CoroutineUtils.getColor(R.color.colorWhite));
                    arrayList.get(selectedButton).setElevation(
                            App.getAppContext().getResources().getDimension(R.dimen.x4dp));
                } else {
                    arrayList.get(index).setBackgroundColor(0);
                    arrayList.get(index).setScaleX(0.7f);
                    arrayList.get(index).setScaleY(0.7f);
                    arrayList.get(index).setElevation(0.0f);
                }
                if (i > size) {
                    return;
                }
                index = i;
            }
        }
    }

    /**
     * Toggles one image button in a group, using each button's tag as its state (Integer 1
     * selected, 0 not). Every other button in the list is reset to tag 0, transparent, 0.9 scale
     * and no elevation, so at most one button in the list stays selected. If the given button is
     * not in the list, only the others are reset and it keeps its state.
     */
    public static void toggleSelection(NSImageButton nSImageButton, ArrayList<NSImageButton> arrayList) {
        Iterator<NSImageButton> it = arrayList.iterator();
        while (it.hasNext()) {
            NSImageButton el = it.next();
            if (el == nSImageButton) {
                // areEqual compares the tag with a boxed Integer 0 by equals, so a null tag, a 1
                // or any other object takes the else branch. An untagged button is therefore
                // deselected and tagged 0 on its first tap and selected on the second.
                if (Intrinsics.areEqual(nSImageButton.getTag(), 0)) {
                    nSImageButton.setTag(1);
                    nSImageButton.setScaleX(1.05f);
                    nSImageButton.setScaleY(1.05f);
                    nSImageButton.setElevation(App.getAppContext().getResources().getDimension(R.dimen.x2dp));
                    nSImageButton.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                    nSImageButton.setElevation(App.getAppContext().getResources().getDimension(R.dimen.x2dp));
                } else {
                    nSImageButton.setTag(0);
                    nSImageButton.setBackgroundColor(0);
                    nSImageButton.setScaleX(0.9f);
                    nSImageButton.setScaleY(0.9f);
                    nSImageButton.setElevation(0.0f);
                }
            } else {
                el.setTag(0);
                el.setBackgroundColor(0);
                el.setScaleX(0.9f);
                el.setScaleY(0.9f);
                el.setElevation(0.0f);
            }
        }
    }

    /**
     * Slides each of six buttons by its own size plus an 8dp gap: index 1 moves right, 2 and 3 up,
     * 4 left, 0 and 5 down, and back reverses every direction. The list must hold at least six
     * buttons, since indexes 0 to 5 are read. Each animation runs 500 ms toward the offset, and
     * the one for index 5 is returned so the caller can attach a listener. Sizes come from
     * getWidth and getHeight, which are 0 before layout.
     */
    public static Animation slideButtons(ArrayList<NSButton> arrayList, boolean back) {
        int buttonWidth = arrayList.get(0).getWidth();
        int buttonHeight = arrayList.get(0).getHeight();
        int dx = 0;
        int dy = 0;
        // getDimension returns pixels and the cast drops any fraction, e.g. 8dp at density 2.625
        // gives 21 px. A 100 px wide button at index 1 moving forward then travels 121 px right.
        int tx = (int) App.getAppContext().getResources().getDimension(R.dimen.x8dp);
        Animation treeAnimation = new TranslateAnimation(0.0f,
                (float) buttonWidth,
                0.0f,
                (float) buttonHeight);
        int index = 0;
        while (true) {
            int i = index + 1;
            if (back) {
                if (index == 1) {
                    dx = -(arrayList.get(index).getWidth() + tx);
                } else if (index == 2) {
                    dy = arrayList.get(index).getHeight() + tx;
                } else if (index == 3) {
                    dy = arrayList.get(index).getHeight() + tx;
                } else if (index == 4) {
                    dx = arrayList.get(index).getWidth() + tx;
                } else {
                    dy = -(arrayList.get(index).getHeight() + tx);
                }
            } else if (index == 1) {
                dx = arrayList.get(index).getWidth() + tx;
            } else if (index == 2) {
                dy = -(arrayList.get(index).getHeight() + tx);
            } else if (index == 3) {
                dy = -(arrayList.get(index).getHeight() + tx);
            } else if (index == 4) {
                dx = -(arrayList.get(index).getWidth() + tx);
            } else {
                dy = arrayList.get(index).getHeight() + tx;
            }
            Animation animSlide =
                    new TranslateAnimation(0.0f, (float) dx, 0.0f, (float) dy);
            animSlide.setDuration(500);
            arrayList.get(index).startAnimation(animSlide);
            // The loop stops after index 5 whatever the list size, so entries past index 5 are
            // never animated.
            if (i > 5) {
                return animSlide;
            }
            index = i;
            // Offsets are cleared each pass so a button moves along one axis only and never
            // inherits the previous button's offset.
            dx = 0;
            dy = 0;
        }
    }

    /**
     * Labels a player-number button and picks its background from the rally shape; number 0 shows
     * a question mark, other numbers show P followed by the number. Shapes 11 and 22 map numbers 1
     * to 6 straight to p11–p16 and p21–p26. Shapes 12 and 21 rotate by three, e.g. shape 12 with
     * number 5 gives p12 and shape 21 with number 1 gives p24.
     */
    public static Button styleNumberButton(Button button, int number, int rallyShape) {
        if (number == 0) {
            button.setText("?");
            button.setTextColor(CoroutineUtils.getColor(R.color.colorBlack));
        } else {
            button.setText("P" + number);
            button.setTextColor(-16777216);
        }
        // Within a known shape, numbers outside 1 to 6 (including 0) clear the background to null;
        // any other shape leaves it untouched. The same button is returned for chaining.
        switch (rallyShape) {
            case 11:
                if (number == 1) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p11));
                } else if (number == 2) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p12));
                } else if (number == 3) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p13));
                } else if (number == 4) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p14));
                } else if (number == 5) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p15));
                } else if (number == 6) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p16));
                } else {
                    button.setBackground(null);
                }
                break;
            case 12:
                if (number == 1) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p14));
                } else if (number == 2) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p15));
                } else if (number == 3) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p16));
                } else if (number == 4) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p11));
                } else if (number == 5) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p12));
                } else if (number == 6) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p13));
                } else {
                    button.setBackground(null);
                }
                break;
            case 21:
                if (number == 1) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p24));
                } else if (number == 2) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p25));
                } else if (number == 3) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p26));
                } else if (number == 4) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p21));
                } else if (number == 5) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p22));
                } else if (number == 6) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p23));
                } else {
                    button.setBackground(null);
                }
                break;
            case 22:
                if (number == 1) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p21));
                } else if (number == 2) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p22));
                } else if (number == 3) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p23));
                } else if (number == 4) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p24));
                } else if (number == 5) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p25));
                } else if (number == 6) {
                    button.setBackground(App.getAppContext().getDrawable(R.drawable.p26));
                } else {
                    button.setBackground(null);
                }
                break;
            default:
                // Other shapes keep the current background.
                break;
        }
        return button;
    }

    /**
     * First phase of a three-view swap: every view collapses horizontally over 500 ms. The side
     * views shrink toward opposite edges and the center view toward its middle, with acceleration.
     * A SwapAction built from the same views and flag is then stored as the endAction of the
     * listener set on the center animation.
     */
    public static void animateSwap(TextView firstButton,
            TextView secondButton,
            View centerTextView,
            boolean switchOrder,
            Function0<Unit> callback) {
        // switchOrder swaps which button takes the start role and which the end role; the same
        // roles go to SwapAction, so the expansion matches the collapse.
        TextView startView = switchOrder ? firstButton : secondButton;
        TextView endView = switchOrder ? secondButton : firstButton;

        // With switchOrder true the start view shrinks toward its right edge (pivot 1.0),
        // otherwise toward its left edge; the end view below uses the opposite edge.
        Animation animStart =
                new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                        switchOrder ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animStart.setDuration(500);
        startView.startAnimation(animStart);

        Animation animEnd =
                new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                        switchOrder ? 0.0f : 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animEnd.setDuration(500);
        endView.startAnimation(animEnd);

        Animation animCenter =
                new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
        animCenter.setInterpolator(new AccelerateInterpolator());
        animCenter.setDuration(500);
        centerTextView.startAnimation(animCenter);

        // Only the center animation carries the listener; the two side animations share its 500 ms
        // duration.
        AnimationEndListener listener = new AnimationEndListener();
        listener.endAction = new SwapAction(callback,
                centerTextView,
                switchOrder,
                startView,
                endView);
        animCenter.setAnimationListener(listener);
    }

}
