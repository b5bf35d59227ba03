/*
 * Supplies the views for a ViewSwitcher. Each makeView call creates a new ImageView that fills its
 * FrameLayout parent and scales its image to fit, centred.
 */
package app.scout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.drabevik.nsvolleyscoutpro.myApp.App;

public final class ImageViewFactory implements ViewSwitcher.ViewFactory {
    public static final ImageViewFactory INSTANCE = new ImageViewFactory();

    @Override
    public final View makeView() {
        // reading the static field keeps the fragment class initialised
        int init = SettingScoutFragment.defaultSettingType;
        ImageView imageView = new ImageView(App.context());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // -1 is MATCH_PARENT, for both width and height.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }
}
