/*
 * Holds the scout rating settings views as final fields, so callers reach each one by name instead
 * of looking it up again. Nothing here finds or checks a view: the constructor stores each
 * argument in the field of the same name, and whatever the caller passes, null included, ends up
 * in that field. One extra field, imageSwitcher, points at the very object passed as
 * settingScoutImageSwitcher, so both names always reach the same view. Because every field is
 * final, the set of views is fixed once the object is built, and a new layout needs a new
 * instance.
 */
package app.binding;

import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of layout/screen2_setting_scout.xml that MatchSetupScreen (scout rating settings) and its
 * helpers use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSImageButton as
 * LinearLayout); the layout names the real class.
 */
public final class ScoutBinding {
    /**
     * Top view of the layout as handed in; it is stored without a cast or a check.
     */
    public final LinearLayout root;

    public final TextView foulTextView;

    public final ImageView imageView3;

    /**
     * Held as LinearLayout, so only LinearLayout members are reachable through this field without
     * a cast to the class the layout names.
     */
    public final LinearLayout saveSettingsBt;

    public final ImageView settingScoutImageNext;

    public final ImageView settingScoutImagePrevious;

    public final ImageSwitcher settingScoutImageSwitcher;

    /**
     * First of six pickers numbered 0 to 5. They are separate fields, not an array, so code that
     * walks them must name each one.
     */
    public final NumberPicker settingScoutNumberPicker0;

    public final NumberPicker settingScoutNumberPicker1;

    public final NumberPicker settingScoutNumberPicker2;

    public final NumberPicker settingScoutNumberPicker3;

    public final NumberPicker settingScoutNumberPicker4;

    public final NumberPicker settingScoutNumberPicker5;

    public final LinearLayout settingScoutNumberPickerLayout;

    /**
     * Six text views numbered 0 to 5, like the pickers above and the FancyButton fields below.
     * Nothing in this class ties a text view to the picker or button with the same digit.
     */
    public final TextView settingScoutTextView0;

    public final TextView settingScoutTextView1;

    public final TextView settingScoutTextView2;

    public final TextView settingScoutTextView3;

    public final TextView settingScoutTextView4;

    public final TextView settingScoutTextView5;

    public final LinearLayout settingScoutTextViewLayout;

    public final AppCompatTextView settingScoutTitle;

    public final LinearLayout settingScoutValuesLayout;

    /**
     * Six FancyButton fields numbered 0 to 5. They are typed by the library's class, so its own
     * setters are reachable without a cast.
     */
    public final FancyButton settingScoutVoto0;

    public final FancyButton settingScoutVoto1;

    public final FancyButton settingScoutVoto2;

    public final FancyButton settingScoutVoto3;

    public final FancyButton settingScoutVoto4;

    public final FancyButton settingScoutVoto5;

    public final TextView warningSetting;

    // The same views under the names that other callers read.

    public final ImageSwitcher imageSwitcher;

    /**
     * Takes the views in field declaration order. Several neighbouring parameters share a type,
     * such as the six NumberPickers or the six TextViews, so swapping two of them still compiles
     * and silently binds the wrong view.
     */
    public ScoutBinding(LinearLayout root, TextView foulTextView, ImageView imageView3,
            LinearLayout saveSettingsBt, ImageView settingScoutImageNext,
            ImageView settingScoutImagePrevious, ImageSwitcher settingScoutImageSwitcher,
            NumberPicker settingScoutNumberPicker0, NumberPicker settingScoutNumberPicker1,
            NumberPicker settingScoutNumberPicker2, NumberPicker settingScoutNumberPicker3,
            NumberPicker settingScoutNumberPicker4, NumberPicker settingScoutNumberPicker5,
            LinearLayout settingScoutNumberPickerLayout, TextView settingScoutTextView0,
            TextView settingScoutTextView1, TextView settingScoutTextView2,
            TextView settingScoutTextView3, TextView settingScoutTextView4,
            TextView settingScoutTextView5, LinearLayout settingScoutTextViewLayout,
            AppCompatTextView settingScoutTitle, LinearLayout settingScoutValuesLayout,
            FancyButton settingScoutVoto0, FancyButton settingScoutVoto1,
            FancyButton settingScoutVoto2, FancyButton settingScoutVoto3,
            FancyButton settingScoutVoto4, FancyButton settingScoutVoto5, TextView warningSetting) {
        this.root = root;
        this.foulTextView = foulTextView;
        this.imageView3 = imageView3;
        this.saveSettingsBt = saveSettingsBt;
        this.settingScoutImageNext = settingScoutImageNext;
        this.settingScoutImagePrevious = settingScoutImagePrevious;
        this.settingScoutImageSwitcher = settingScoutImageSwitcher;
        this.settingScoutNumberPicker0 = settingScoutNumberPicker0;
        this.settingScoutNumberPicker1 = settingScoutNumberPicker1;
        this.settingScoutNumberPicker2 = settingScoutNumberPicker2;
        this.settingScoutNumberPicker3 = settingScoutNumberPicker3;
        this.settingScoutNumberPicker4 = settingScoutNumberPicker4;
        this.settingScoutNumberPicker5 = settingScoutNumberPicker5;
        this.settingScoutNumberPickerLayout = settingScoutNumberPickerLayout;
        this.settingScoutTextView0 = settingScoutTextView0;
        this.settingScoutTextView1 = settingScoutTextView1;
        this.settingScoutTextView2 = settingScoutTextView2;
        this.settingScoutTextView3 = settingScoutTextView3;
        this.settingScoutTextView4 = settingScoutTextView4;
        this.settingScoutTextView5 = settingScoutTextView5;
        this.settingScoutTextViewLayout = settingScoutTextViewLayout;
        this.settingScoutTitle = settingScoutTitle;
        this.settingScoutValuesLayout = settingScoutValuesLayout;
        this.settingScoutVoto0 = settingScoutVoto0;
        this.settingScoutVoto1 = settingScoutVoto1;
        this.settingScoutVoto2 = settingScoutVoto2;
        this.settingScoutVoto3 = settingScoutVoto3;
        this.settingScoutVoto4 = settingScoutVoto4;
        this.settingScoutVoto5 = settingScoutVoto5;
        this.warningSetting = warningSetting;
        // Alias set last from the same argument as settingScoutImageSwitcher. It is the same
        // object, not a copy, so state changed through one name shows through the other.
        this.imageSwitcher = settingScoutImageSwitcher;
    }
}
