/*
 * Resolves a string and a set of colours from app resources once, when the class is first used,
 * and keeps a mutable table of animation URLs by skill key. Everything is filled in the static
 * block, so App.context() must already be usable before any field here is read, and the colours
 * are read at that moment and never refreshed. The URL table is shared with failure callbacks,
 * which overwrite an entry with null when its animation can't load.
 */
package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import java.util.HashMap;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class AppConstants {


    public static final AppConstants instance = null;


    public static final String code1;
    public static final int greenColor;
    public static final int cyanColor;
    public static final int orangeColor;
    public static final int yellowColor;
    public static final int pinkColor;
    public static final int redColor;
    public static final int lightGrayColor;
    // The colour of the chart points that a filter leaves out
    public static final int unselectedColor;


    // Lottie animation URL for each skill key
    public static final HashMap<String, String> lottieUrls;
    static {
        // The null check throws during class load if the lookup yields null, and a failed static
        // block makes every later use of the class fail too.
        String s = App.context().getString(R.string.code1);
        Intrinsics.checkNotNullExpressionValue(s, "App.context().getString(R.string.code1)");
        code1 = s;
        greenColor = App.context().getColor(R.color.androidGreen);
        cyanColor = App.context().getColor(R.color.androidCyan);
        orangeColor = App.context().getColor(R.color.androidOrange);
        yellowColor = App.context().getColor(R.color.androidYellow);
        pinkColor = App.context().getColor(R.color.androidRosa);
        redColor = App.context().getColor(R.color.androidRed);
        lightGrayColor = App.context().getColor(R.color.androidLtGray);
        unselectedColor = App.context().getColor(R.color.colorGrey);
        // A mutable HashMap with seven entries, so later put calls work; a key set to null still
        // counts as present.
        lottieUrls = MapsKt.hashMapOf(
                new Pair<>("battuta", "https://assets7.lottiefiles.com/private_files/lf30_xze7u7mz.json"),
                new Pair<>("ricezione", "https://assets10.lottiefiles.com/private_files/lf30_lruyr6fg.json"),
                new Pair<>("alzata", "https://assets8.lottiefiles.com/private_files/lf30_gc4fa98p.json"),
                new Pair<>("attacco", "https://assets7.lottiefiles.com/private_files/lf30_cw882anv.json"),
                new Pair<>("muro", "https://assets7.lottiefiles.com/private_files/lf30_7hx5vdmi.json"),
                new Pair<>("difesa", "https://assets4.lottiefiles.com/private_files/lf30_b4bazuti.json"),
                new Pair<>("wait", "https://assets10.lottiefiles.com/private_files/lf30_zwc1wizd.json")
        );

    }
}
