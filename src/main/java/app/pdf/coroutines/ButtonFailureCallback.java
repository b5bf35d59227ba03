/*
 * Lottie failure listener bound to one button and to the integer key that MatchFormatter.roleKey
 * turns into a map key.
 */
package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

import app.firebase.MatchFormatter;
import com.airbnb.lottie.LottieListener;

public final class ButtonFailureCallback implements LottieListener<Throwable> {

    public final int key;
    public final NSButton button;

    public ButtonFailureCallback(int key, NSButton button) {
        this.key = key;
        this.button = button;
    }

    // On a loading failure, forgets the animation URL and resets the button's animation.
    @Override
    public final void onResult(Throwable obj) {
        int key = this.key;
        NSButton owner = this.button;
        Throwable th = (Throwable) obj;
        // Only a non-null error acts, and the null it writes into AppConstants.lottieUrls is seen
        // by every other reader of that key.
        if (th != null) {
            AppConstants.lottieUrls.put(MatchFormatter.roleKey(key), null);
            owner.animationView.cancelAnimation();
        }
    }
}
