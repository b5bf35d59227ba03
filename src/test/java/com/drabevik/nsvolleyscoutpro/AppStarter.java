/*
 * One test method drives the whole run and hands the laid-out window to a recursive walk over its
 * views. start finds the launcher activity through the package manager, builds it with the
 * resolved intent, forces its decor view to a fixed pixel size, draws it into a bitmap and writes
 * it out. printTexts then visits the view tree depth-first in child order. No state is shared
 * between the two beyond the decor view passed down. The image is named after the launcher's
 * simple class name, so each run replaces the previous file.
 */
package com.drabevik.nsvolleyscoutpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app as Android would (the application, then the activity
 * that the manifest marks MAIN/LAUNCHER), lets the main looper run, saves a PNG of the window to
 * target/screens/ and prints the texts the screen shows. Part of the test tree, not of the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStarter {
    @Test
    public void start() throws Exception {
        System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName() + " started");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first resolved entry is used; any other launcher activities the manifest
        // declares are ignored.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("[start] the manifest declares no launcher activity");
            return;
        }
        // asSubclass throws ClassCastException if the resolved name is not an Activity subclass,
        // so the run fails instead of building the wrong type.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // With the class named explicitly, the intent passed to buildActivity is the one the
        // activity reads back from getIntent.
        main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // setup() runs create, start, resume and visible. Idling the main looper afterwards runs
        // what those callbacks posted before the window is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        int w = 1080, h = 2340;
        // EXACTLY on both axes forces the decor to 1080 by 2340 pixels, whatever size its content
        // asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", launcher.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start] " + launcher.getName() + " shown, window saved to " + out.getPath());
        printTexts(decor);
    }

    /**
     * A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with its whole subtree.
     * Only non-empty texts print. Buttons and edit fields are TextView subclasses, so their labels
     * and contents are listed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("[screen] " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
