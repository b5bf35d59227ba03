/*
 * Shows and edits one scout setting of the active match, the one at position settingType in its
 * settings list, as six percent values from -50% to 100% in steps of 10%. onCreateView binds the
 * layout's views by hand into a ScoutBinding. onViewCreated builds the percent table and sets up
 * the pickers and click handlers, then refreshUi copies the chosen setting into the widgets and
 * slides the values row. A setting named "Default " is shown as read-only labels; any other is
 * shown as six number pickers whose positions index percentValues. saveSettings reads the pickers
 * back through that same table, writes the setting to MainController.settingsByName and to
 * Firebase, then reapplies the named settings to the active match and saves it.
 */
package app.scout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.ui.animation.ResetPickersSlideAction;
import app.binding.ScoutBinding;
import app.ui.ClickBinder;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.SettingScout;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import app.firebase.SharedPreferencesKt;
import app.firebase.ErrorLogListener;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.pdf.coroutines.AnimationEndListener;
import mehdi.sakout.fancybuttons.FancyButton;
import prefs.PrefsHelper2;
import utils.CoroutineUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class SettingScoutFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /** The name the settings' helpers read to make sure this class is initialised. */
    public static final int defaultSettingType = DEFAULT_VALUE;
    /**
     * Set by onCreateView and cleared by onDestroyView. getPickers and getLabels dereference it
     * directly, so they must only run while the view exists.
     */
    public ScoutBinding binding;
    /**
     * The setting on screen. refreshUi replaces it with the selected entry of the active match,
     * and saveSettings writes picker values into this same object before storing it.
     */
    public SettingScout settingScout;
    /**
     * Chooses the slide direction in refreshUi: true moves the values row left, false moves it
     * right.
     */
    public boolean animateForward;
    public final Animation slideInRight;
    public final Animation slideOutLeft;
    /**
     * The percent value for each picker position. Position k holds k*10-50, so picker values and
     * setting values convert through indexOf and get on this list.
     */
    public ArrayList<Integer> percentValues;
    /**
     * Index into the active match's settings list and into valueIndexes, so it must be valid for
     * both; valueIndexes has six entries, 0 to 5.
     */
    public int settingType;
    public int[] valueIndexes;

    /**
     * Reads App.context() and MainController.activeMatch during construction, so both must be
     * ready, and the match must have at least one setting, before the fragment is created.
     */
    public SettingScoutFragment() {
        this.slideInRight = AnimationUtils.loadAnimation(App.context(), R.anim.slide_in_right);
        this.slideOutLeft = AnimationUtils.loadAnimation(App.context(), R.anim.slide_out_left);
        // Entry k is the icon MatchFormatter gives for type k, so valueIndexes[settingType] picks
        // the image for the shown setting.
        this.valueIndexes = new int[]{MatchFormatter.getTypeIcon(0), MatchFormatter.getTypeIcon(1), MatchFormatter.getTypeIcon(2), MatchFormatter.getTypeIcon(3), MatchFormatter.getTypeIcon(4), MatchFormatter.getTypeIcon(5)};
        // A starting value only; refreshUi replaces it with the entry at settingType.
        Object firstSetting = MainController.activeMatch.getSettings().get(0);
        this.settingScout = (SettingScout) firstSetting;
        // Empty until onViewCreated fills it with the sixteen percent steps.
        this.percentValues = new ArrayList<>();
        this.animateForward = true;
    }

    /**
     * Built from the current binding on each access, so it must not be called before Q has set the
     * binding. The order is picker 5 down to picker 0, so list index 0 is picker 5.
     */
    public final ArrayList<NumberPicker> getPickers() {
        return (ArrayList) new ValuePickersSupplier().invoke();
    }

    /**
     * Same pattern as getPickers: a fresh list is built from the binding on each call, label 5
     * first and label 0 last, so it needs a non-null binding.
     */
    public final ArrayList<TextView> getLabels() {
        return (ArrayList) new ValueLabelsSupplier().invoke();
    }

    /**
     * A zero-argument Kotlin function object (arity 0 is passed to Lambda) that reads the binding
     * only when invoked, not when created.
     */
    private final class ValueLabelsSupplier extends Lambda implements Function0 {
        ValueLabelsSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The order, label 5 down to label 0, must match refreshUi, where list index 0
            // receives getValue5.
            TextView textViewArr[] = {SettingScoutFragment.this.binding.settingScoutTextView5, SettingScoutFragment.this.binding.settingScoutTextView4, SettingScoutFragment.this.binding.settingScoutTextView3, SettingScoutFragment.this.binding.settingScoutTextView2, SettingScoutFragment.this.binding.settingScoutTextView1, SettingScoutFragment.this.binding.settingScoutTextView0};
            return CollectionsKt.arrayListOf(textViewArr);
        }
    }

    /**
     * Like ValueLabelsSupplier but for the six pickers; the binding is read at invoke time.
     */
    private final class ValuePickersSupplier extends Lambda implements Function0 {
        ValuePickersSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Reverse order, picker 5 first, so that list position i lines up with indexes[i] in
            // refreshUi.
            NumberPicker numberPickerArr[] = {SettingScoutFragment.this.binding.settingScoutNumberPicker5, SettingScoutFragment.this.binding.settingScoutNumberPicker4, SettingScoutFragment.this.binding.settingScoutNumberPicker3, SettingScoutFragment.this.binding.settingScoutNumberPicker2, SettingScoutFragment.this.binding.settingScoutNumberPicker1, SettingScoutFragment.this.binding.settingScoutNumberPicker0};
            return CollectionsKt.arrayListOf(numberPickerArr);
        }
    }

    /**
     * Builds and shows the name dialog. isNew picks the title text here and is handed on to
     * SaveSettingAction, which is bound to the OK button.
     */
    public static final void showSettingNameDialog(SettingScoutFragment screen, boolean isNew) {
        LayoutInflater inflater = LayoutInflater.from(screen.getContext());
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while it is.
        AlertDialog dialog = new AlertDialog.Builder(screen.requireContext(), R.style.AnimDialog).create();
        dialog.setTitle(screen.getString(isNew ? R.string.enterSettingName : R.string.changeSettingsName));
        dialog.setIcon(R.mipmap.ic_launcher);
        // Inflated with a null parent because the dialog's window becomes its parent through
        // setView.
        View view = inflater.inflate(R.layout.my_edittext_dialog_setting_scout, null);
        dialog.setView(view);
        EditText nameInput = (EditText) view.findViewById(R.id.myEditText_SS);
        TextView cancelButton = (TextView) view.findViewById(R.id.settingScoutNameAnnulla);
        ClickBinder.bind(cancelButton, new DismissDialogAction(dialog));
        TextView okButton = (TextView) view.findViewById(R.id.settingScoutNameOk);
        // OK's action receives the text field, this screen, isNew and the dialog; the cancel
        // action above receives only the dialog.
        ClickBinder.bind(okButton, new SaveSettingAction(nameInput, screen, isNew, dialog));
        dialog.show();
    }

    /** The add-setting entry of the settings list: the name dialog for a new setting. */
    public static final void updateSettings(SettingScoutFragment screen, boolean isNew) {
        showSettingNameDialog(screen, isNew);
    }

    /** The edit entry of a setting's menu: the name dialog for renaming the chosen setting. */
    public static final void reloadScoutSetting(SettingScoutFragment screen, boolean isNew) {
        showSettingNameDialog(screen, isNew);
    }

    /** Shows the setting now applied to the match (after one is activated or deleted). */
    public final void refreshList() {
        // Delegates to refreshUi, so it also slides the values row in the animateForward
        // direction.
        refreshUi();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup fragmentContainerView, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.screen2_setting_scout, fragmentContainerView, false);
        // i is set to the id about to be looked up before every lookup, so when one fails the
        // exception at the end names that view.
        int i = R.id.foulTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.foulTextView);
        if (textView != null) {
            i = R.id.imageView3;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView3);
            if (imageView != null) {
                i = R.id.saveSettingsBt;
                NSImageButton nSImageButton = (NSImageButton) ViewBindings.findChildViewById(view, R.id.saveSettingsBt);
                if (nSImageButton != null) {
                    i = R.id.settingScoutImageNext;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.settingScoutImageNext);
                    if (imageView2 != null) {
                        i = R.id.settingScoutImagePrevious;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.settingScoutImagePrevious);
                        if (imageView3 != null) {
                            i = R.id.settingScoutImageSwitcher;
                            ImageSwitcher imageSwitcher = (ImageSwitcher) ViewBindings.findChildViewById(view, R.id.settingScoutImageSwitcher);
                            if (imageSwitcher != null) {
                                i = R.id.settingScoutNumberPicker0;
                                NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPicker0);
                                if (numberPicker != null) {
                                    i = R.id.settingScoutNumberPicker1;
                                    NumberPicker numberPicker2 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPicker1);
                                    if (numberPicker2 != null) {
                                        i = R.id.settingScoutNumberPicker2;
                                        NumberPicker numberPicker3 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPicker2);
                                        if (numberPicker3 != null) {
                                            i = R.id.settingScoutNumberPicker3;
                                            NumberPicker numberPicker4 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPicker3);
                                            if (numberPicker4 != null) {
                                                i = R.id.settingScoutNumberPicker4;
                                                NumberPicker numberPicker5 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPicker4);
                                                if (numberPicker5 != null) {
                                                    i = R.id.settingScoutNumberPicker5;
                                                    NumberPicker numberPicker6 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPicker5);
                                                    if (numberPicker6 != null) {
                                                        i = R.id.settingScoutNumberPickerLayout;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.settingScoutNumberPickerLayout);
                                                        if (linearLayout != null) {
                                                            i = R.id.settingScoutTextView0;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.settingScoutTextView0);
                                                            if (textView2 != null) {
                                                                i = R.id.settingScoutTextView1;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.settingScoutTextView1);
                                                                if (textView3 != null) {
                                                                    i = R.id.settingScoutTextView2;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.settingScoutTextView2);
                                                                    if (textView4 != null) {
                                                                        i = R.id.settingScoutTextView3;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.settingScoutTextView3);
                                                                        if (textView5 != null) {
                                                                            i = R.id.settingScoutTextView4;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.settingScoutTextView4);
                                                                            if (textView6 != null) {
                                                                                i = R.id.settingScoutTextView5;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.settingScoutTextView5);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.settingScoutTextViewLayout;
                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.settingScoutTextViewLayout);
                                                                                    if (linearLayout2 != null) {
                                                                                        i = R.id.settingScoutTitle;
                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.settingScoutTitle);
                                                                                        if (appCompatTextView != null) {
                                                                                            i = R.id.settingScoutValuesLayout;
                                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.settingScoutValuesLayout);
                                                                                            if (linearLayout3 != null) {
                                                                                                i = R.id.settingScoutVoto0;
                                                                                                FancyButton fancyButton = (FancyButton) ViewBindings.findChildViewById(view, R.id.settingScoutVoto0);
                                                                                                if (fancyButton != null) {
                                                                                                    i = R.id.settingScoutVoto1;
                                                                                                    FancyButton fancyButton2 = (FancyButton) ViewBindings.findChildViewById(view, R.id.settingScoutVoto1);
                                                                                                    if (fancyButton2 != null) {
                                                                                                        i = R.id.settingScoutVoto2;
                                                                                                        FancyButton fancyButton3 = (FancyButton) ViewBindings.findChildViewById(view, R.id.settingScoutVoto2);
                                                                                                        if (fancyButton3 != null) {
                                                                                                            i = R.id.settingScoutVoto3;
                                                                                                            FancyButton fancyButton4 = (FancyButton) ViewBindings.findChildViewById(view, R.id.settingScoutVoto3);
                                                                                                            if (fancyButton4 != null) {
                                                                                                                i = R.id.settingScoutVoto4;
                                                                                                                FancyButton fancyButton5 = (FancyButton) ViewBindings.findChildViewById(view, R.id.settingScoutVoto4);
                                                                                                                if (fancyButton5 != null) {
                                                                                                                    i = R.id.settingScoutVoto5;
                                                                                                                    FancyButton fancyButton6 = (FancyButton) ViewBindings.findChildViewById(view, R.id.settingScoutVoto5);
                                                                                                                    if (fancyButton6 != null) {
                                                                                                                        i = R.id.warningSetting;
                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.warningSetting);
                                                                                                                        if (textView8 != null) {
                                                                                                                            // The cast requires the layout's root to be a
                                                                                                                            // LinearLayout; any other root type throws
                                                                                                                            // ClassCastException.
                                                                                                                            LinearLayout root = (LinearLayout) view;
                                                                                                                            // Arguments follow the lookup order above, with the
                                                                                                                            // root first.
                                                                                                                            this.binding = new ScoutBinding(root, textView, imageView, nSImageButton, imageView2, imageView3, imageSwitcher, numberPicker, numberPicker2, numberPicker3, numberPicker4, numberPicker5, numberPicker6, linearLayout, textView2, textView3, textView4, textView5, textView6, textView7, linearLayout2, appCompatTextView, linearLayout3, fancyButton, fancyButton2, fancyButton3, fancyButton4, fancyButton5, fancyButton6, textView8);
                                                                                                                            return root;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means the fragment holds no views after they are destroyed, and
        // the null checks in onViewCreated, refreshUi and saveSettings return early.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (this.binding == null) {
            return;
        }
        // percent steps from -50 to 100
        int i = 0;
        do {
            // Position i maps to i*10-50: 0 gives -50, 5 gives 0, 7 gives 20 and 15 gives 100.
            // That makes sixteen entries, matching the picker range 0..15 below.
            this.percentValues.add(Integer.valueOf((i * 10) - 50));
            i++;
        } while (i <= 15);
        // The factory must be set before setImageResource, because ImageSwitcher creates its
        // ImageViews through it.
        this.binding.settingScoutImageSwitcher.setFactory(ImageViewFactory.INSTANCE);
        // A settingType outside 0..5 throws ArrayIndexOutOfBoundsException here.
        this.binding.settingScoutImageSwitcher.setImageResource(this.valueIndexes[this.settingType]);
        // Label k must equal percentValues.get(k) followed by "%". For example, a picker showing
        // "20%" has value 7, which maps back to 20.
        String[] strArr = {"-50%", "-40%", "-30%", "-20%", "-10%", "0%", "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
        for (NumberPicker numberPicker : getPickers()) {
            // Min and max are set before the labels because setDisplayedValues needs at least
            // max-min+1 strings; here 16 strings cover values 0..15.
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(15);
            numberPicker.setDisplayedValues(strArr);
        }
        // One listener class serves all four views, told apart by codes 0 to 3: title, save
        // button, next image and previous image.
        this.binding.settingScoutTitle.setOnClickListener(new SetupClickListener(this, 0));
        this.binding.saveSettingsBt.setOnClickListener(new SetupClickListener(this, 1));
        this.binding.settingScoutImageNext.setOnClickListener(new SetupClickListener(this, 2));
        this.binding.settingScoutImagePrevious.setOnClickListener(new SetupClickListener(this, 3));
        // Fills the widgets for the current settingType once the pickers have their range and
        // labels.
        refreshUi();
    }

    /**
     * Selects the setting at settingType, records its name through SharedPreferencesKt, and shows
     * it. The setting named "Default " gets read-only labels; any other gets pickers set to its
     * values, followed by a slide of the values row in the animateForward direction.
     */
    public final void refreshUi() {
        if (this.binding == null) {
            return;
        }
        // Throws IndexOutOfBoundsException if the match has no setting at settingType.
        Object selected = MainController.activeMatch.getSettings().get(this.settingType);
        SettingScout settingScout = (SettingScout) selected;
        this.settingScout = settingScout;
        // The name is written and then read back below, so the title and the default check both
        // use the stored value.
        SharedPreferencesKt.setSettingScout(settingScout.getNome());
        // The literal keeps its trailing space, so a setting named "Default" without the space is
        // treated as editable.
        if ("Default ".equals(SharedPreferencesKt.getSettingScout())) {
            // The title shows the addSetting string instead of the setting's own name.
            this.binding.settingScoutTitle.setText(getString(R.string.addSetting));
            // The default setting shows the labels and hides the pickers.
            this.binding.settingScoutVoto0.setVisibility(View.VISIBLE);
            this.binding.settingScoutTextViewLayout.setVisibility(View.VISIBLE);
            this.binding.settingScoutNumberPickerLayout.setVisibility(View.GONE);
            // Label list index 0 is label 5, so getValue5 goes there and getValue0 goes to index
            // 5. A value of 20 shows as "20%".
            getLabels().get(0).setText(this.settingScout.getValue5() + "%");
            getLabels().get(1).setText(this.settingScout.getValue4() + "%");
            getLabels().get(2).setText(this.settingScout.getValue3() + "%");
            getLabels().get(3).setText(this.settingScout.getValue2() + "%");
            getLabels().get(4).setText(this.settingScout.getValue1() + "%");
            getLabels().get(5).setText(this.settingScout.getValue0() + "%");
            // The default branch returns before the slide, so only the picker view animates.
            return;
        }
        // Editable settings show their name and the pickers, and hide the labels and
        // settingScoutVoto0.
        this.binding.settingScoutTitle.setText(SharedPreferencesKt.getSettingScout());
        this.binding.settingScoutVoto0.setVisibility(View.GONE);
        this.binding.settingScoutTextViewLayout.setVisibility(View.GONE);
        this.binding.settingScoutNumberPickerLayout.setVisibility(View.VISIBLE);
        if (this.binding == null) {
            return;
        }
        // Each value becomes its picker position through percentValues: 20 gives index 7 and -50
        // gives 0, while a value not in the table, such as 15, gives -1. The order, value 5 down
        // to value 0, matches getPickers.
        int[] indexes = {
                this.percentValues.indexOf(Integer.valueOf(this.settingScout.getValue5())),
                this.percentValues.indexOf(Integer.valueOf(this.settingScout.getValue4())),
                this.percentValues.indexOf(Integer.valueOf(this.settingScout.getValue3())),
                this.percentValues.indexOf(Integer.valueOf(this.settingScout.getValue2())),
                this.percentValues.indexOf(Integer.valueOf(this.settingScout.getValue1())),
                this.percentValues.indexOf(Integer.valueOf(this.settingScout.getValue0()))};
        int i = 0;
        // getPickers holds six pickers, so size is 5 and the loop below runs for i = 0..5.
        int size = getPickers().size() - 1;
        if (size >= 0) {
            do {
                // Picker list index i and indexes[i] refer to the same value number; index 0 is
                // picker 5, which gets getValue5's position.
                getPickers().get(i).setValue(indexes[i]);
                i++;
            } while (i <= size);
        }
        LinearLayout linearLayout = this.binding.settingScoutValuesLayout;
        boolean forward = this.animateForward;
        ArrayList<NumberPicker> arrayListPickers = getPickers();
        // getWidth is 0 before the first layout pass, so the call made from onViewCreated slides
        // by zero pixels.
        int width = linearLayout.getWidth();
        if (forward) {
            // Forward slides the row one full width to the left over 300 ms, slowing toward the
            // end.
            TranslateAnimation animation = new TranslateAnimation(0.0f, -width, 0.0f, 0.0f);
            animation.setDuration(300L);
            animation.setInterpolator(new DecelerateInterpolator());
            linearLayout.startAnimation(animation);
            AnimationEndListener animEndListener = new AnimationEndListener();
            // When the slide finishes, ResetPickersSlideAction receives the pickers, their target
            // positions, the positive width and the row.
            animEndListener.setEndAction(new ResetPickersSlideAction(arrayListPickers, indexes, width, linearLayout));
            animation.setAnimationListener(animEndListener);
            return;
        }
        // Backward slides the values out to the right; the end action gets the same data with the
        // width negated, so they come back in from the left.
        TranslateAnimation animation2 = new TranslateAnimation(0.0f, width, 0.0f, 0.0f);
        animation2.setDuration(300L);
        animation2.setInterpolator(new DecelerateInterpolator());
        linearLayout.startAnimation(animation2);
        AnimationEndListener animEndListener2 = new AnimationEndListener();
        animEndListener2.setEndAction(new ResetPickersSlideAction(arrayListPickers, indexes, -width, linearLayout));
        animation2.setAnimationListener(animEndListener2);
    }

    /**
     * Stores the edited setting unless the stored setting name is "Default ". In either case it
     * then rebuilds the active match's settings from the stored name and saves the match.
     */
    public final void saveSettings() {
        if (this.binding == null) {
            return;
        }
        // Reads the setting name under key settingScout in the myPrefs preferences, falling back
        // to "Default " when it is missing. A null result is also treated as "Default " on the
        // next line.
        String currentSetting = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "settingScout", "Default ");
        // The default setting is not written back in this method; it only goes through the match
        // update below.
        if (!"Default ".equals(currentSetting == null ? "Default " : currentSetting)) {
            // Converts each picker position back to a percent: a picker at 7 gives
            // percentValues.get(7), which is 20. This reverses the indexOf mapping in refreshUi.
            this.settingScout.setValue5(this.percentValues.get(this.binding.settingScoutNumberPicker5.getValue()).intValue());
            this.settingScout.setValue4(this.percentValues.get(this.binding.settingScoutNumberPicker4.getValue()).intValue());
            this.settingScout.setValue3(this.percentValues.get(this.binding.settingScoutNumberPicker3.getValue()).intValue());
            this.settingScout.setValue2(this.percentValues.get(this.binding.settingScoutNumberPicker2.getValue()).intValue());
            this.settingScout.setValue1(this.percentValues.get(this.binding.settingScoutNumberPicker1.getValue()).intValue());
            this.settingScout.setValue0(this.percentValues.get(this.binding.settingScoutNumberPicker0.getValue()).intValue());
            SettingScout edited = this.settingScout;
            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
            String name = edited.getNome();
            int type = edited.getType();
            // keep the local copy of the named setting in sync
            ArrayList list = MainController.settingsByName.get(name);
            // A name with no cached list starts from six new settings of types 0 to 5, so the
            // edited entry has a slot to replace.
            if (list == null) {
                list = CollectionsKt.arrayListOf(new SettingScout[]{new SettingScout(0), new SettingScout(1), new SettingScout(2),
                        new SettingScout(3), new SettingScout(4), new SettingScout(5)});
            }
            // type is the slot index, so for a new list it must be 0..5, or set throws
            // IndexOutOfBoundsException.
            list.set(type, edited);
            MainController.settingsByName.put(name, list);
            // stored under settingScout/<user id>/<setting name>/<type>
            DatabaseReference settingsRef = rootRef.child("settingScout");
            // The user id comes from the same preferences under key userid. It falls back to an
            // empty string when missing or null, and becomes the path segment under the
            // settingScout node.
            String userId = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
            DatabaseReference settingRef = settingsRef.child(userId != null ? userId : "").child(edited.getNome()).child(String.valueOf(edited.getType()));
            // The write is asynchronous; ErrorLogListener.updateScoutSettingLogger is the
            // completion listener called with its result.
            settingRef.setValue(edited, ErrorLogListener.updateScoutSettingLogger);
        }
        // MainController.INSTANCE supplies getSettings and saveMatch, while the match comes from
        // the static activeMatch field.
        MainController mainController = MainController.INSTANCE;
        Match match = MainController.activeMatch;
        String selectedSetting = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "settingScout", "Default ");
        // The name is read again with the same "Default " fallback, and getSettings turns it into
        // the settings list applied to the match.
        match.setSettings(mainController.getSettings(selectedSetting != null ? selectedSetting : "Default "));
        // The match is saved with the current time in milliseconds as the second argument.
        mainController.saveMatch(match, System.currentTimeMillis());
    }
}
