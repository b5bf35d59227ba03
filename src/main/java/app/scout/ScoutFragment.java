/*
 * Shows the match start screen: two team buttons, a date button, a start button, an invite image
 * and a token or trial label, all held in a FragmentLayoutBinding from onCreateView until
 * onDestroyView. onViewCreated writes today's date into MainController, wires each control to its
 * action class and refreshes the labels. Team picks come back through onActivityResult with
 * request code 1 or 2; they update MainController and animate the matching button.
 * refreshScoutLabels rereads team names, date text and the token or trial state on each call. A
 * CountDownTimer it starts is cancelled in onPause.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.ClickBinder;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.firebase.SharedPreferencesKt;
import callbacks.FragmentHost;
import app.layout.FragmentLayoutBinding;
import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.ScaleImageButtonTextAction;
import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import java.util.Calendar;
import java.util.Date;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;

public final class ScoutFragment extends Fragment {
    public static final int DEFAULT_ID;
    /**
     * day, month and year hold the date taken in onViewCreated; month is 1-based.
     */
    public int day;
    /**
     * Non-null only between onCreateView and onDestroyView. Methods that touch views either return
     * early when it is null or assert that it is present.
     */
    public FragmentLayoutBinding binding;
    /**
     * Kept so that cancelCountdown, called from onPause, can stop the countdown started by
     * refreshScoutLabels.
     */
    public CountDownTimer countDownTimer;
    public Context context;
    /**
     * Set in onAttach only when the attaching context implements FragmentHost; otherwise it stays
     * null.
     */
    public FragmentHost listener;
    /** The host again, under the name the scout actions read. */
    public FragmentHost host;
    public int month;
    public int teamSlot = 1;
    public int year;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Runs NewMatchTask on the Dispatchers.Default dispatcher. Returns the suspend marker when the task
     * suspends, otherwise the unit value.
     */
    public static final Object refreshScoutData(ScoutFragment fragment, boolean z, Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getDefault(), new NewMatchJob(z, fragment, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        ScaleImageButtonTextAction scaleImageButtonTextAction;
        ScaleAnimation scaleAnimation;
        AnimationEndListener animationEndListener;
        super.onActivityResult(i, i2, intent);
        // A result can arrive after the view is destroyed; with no views there is nothing to
        // update.
        if (this.binding == null) {
            return;
        }
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick changes nothing.
        if (i2 != -1) {
            return;
        }
        // Request code 1 picks team 1 and code 2 picks team 2. A result without a non-null
        // "teamId" extra leaves the teams unchanged.
        if (i == 1 && intent != null) {
            if (intent.hasExtra("teamId")) {
                String stringExtra = intent.getStringExtra("teamId");
                if (stringExtra != null) {
                    MainController mainController = MainController.INSTANCE;
                    mainController.setTeam1Id(stringExtra);
                    FragmentLayoutBinding fragmentLayoutBinding = this.binding;
                    Intrinsics.checkNotNull(fragmentLayoutBinding);
                    NSImageButton nSImageButton = (NSImageButton) fragmentLayoutBinding.scoutTeam1;
                    Intrinsics.checkNotNullExpressionValue(nSImageButton, "b.scoutTeam1");
                    String nomeSquadra = mainController.getTeam1().getNomeSquadra();
                    Intrinsics.checkNotNullParameter(nSImageButton, "bt");
                    Intrinsics.checkNotNullParameter(nomeSquadra, "string");
                    // Squashes the button vertically to zero height about its own centre
                    // (relative-to-self pivots at 0.5) over 200 ms. The ScaleImageButtonTextAction
                    // built with the team name becomes that animation's end action.
                    scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
                    scaleAnimation.setDuration(200L);
                    nSImageButton.startAnimation(scaleAnimation);
                    animationEndListener = new AnimationEndListener();
                    scaleImageButtonTextAction = new ScaleImageButtonTextAction(nSImageButton, nomeSquadra);
                    animationEndListener.setEndAction(scaleImageButtonTextAction);
                    scaleAnimation.setAnimationListener(animationEndListener);
                }
            }
        } else if (i == 2 && intent != null) {
            if (intent.hasExtra("teamId")) {
                String stringExtra2 = intent.getStringExtra("teamId");
                if (stringExtra2 != null) {
                    MainController mainController = MainController.INSTANCE;
                    mainController.setTeam2Id(stringExtra2);
                    FragmentLayoutBinding fragmentLayoutBinding2 = this.binding;
                    Intrinsics.checkNotNull(fragmentLayoutBinding2);
                    NSImageButton nSImageButton2 = (NSImageButton) fragmentLayoutBinding2.scoutTeam2;
                    Intrinsics.checkNotNullExpressionValue(nSImageButton2, "b.scoutTeam2");
                    String nomeSquadra2 = mainController.getTeam2().getNomeSquadra();
                    Intrinsics.checkNotNullParameter(nSImageButton2, "bt");
                    Intrinsics.checkNotNullParameter(nomeSquadra2, "string");
                    scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
                    scaleAnimation.setDuration(200L);
                    nSImageButton2.startAnimation(scaleAnimation);
                    animationEndListener = new AnimationEndListener();
                    scaleImageButtonTextAction = new ScaleImageButtonTextAction(nSImageButton2, nomeSquadra2);
                    animationEndListener.setEndAction(scaleImageButtonTextAction);
                    scaleAnimation.setAnimationListener(animationEndListener);
                }
            }
        }

        // Runs for any request code once the result is OK, so every returned team id is also
        // passed to addTeamAction with -1 and null.
        if (intent != null) {
            String teamId = intent.getStringExtra("teamId");
            if (teamId != null) {
                MainController.INSTANCE.addTeamAction(teamId, -1, null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View scoutMiddleLayout = inflater.inflate(R.layout.screen1_scout, container, false);
        // i is updated before each lookup, so when a view is missing the exception names the first
        // absent view's resource.
        int i = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.guideline);
        if (guideline != null) {
            i = R.id.scoutCalendarBt;
            NSImageButton nSImageButton = (NSImageButton) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutCalendarBt);
            if (nSImageButton != null) {
                i = R.id.scoutInvite;
                ImageView scoutInvite = (ImageView) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutInvite);
                if (scoutInvite != null) {
                    i = R.id.scoutStartBt;
                    NSImageButton nSImageButton2 = (NSImageButton) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutStartBt);
                    if (nSImageButton2 != null) {
                        i = R.id.scoutStartLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutStartLayout);
                        if (constraintLayout != null) {
                            i = R.id.scoutTeam1;
                            NSImageButton nSImageButton3 = (NSImageButton) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutTeam1);
                            if (nSImageButton3 != null) {
                                i = R.id.scoutTeam2;
                                NSImageButton nSImageButton4 = (NSImageButton) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutTeam2);
                                if (nSImageButton4 != null) {
                                    i = R.id.scoutTokens;
                                    NSImageButton tokens = (NSImageButton) ViewBindings.findChildViewById(scoutMiddleLayout, R.id.scoutTokens);
                                    if (tokens != null) {
                                        // Built only when all eight child views were found; its
                                        // root layout is the view the fragment returns.
                                        FragmentLayoutBinding fragmentLayoutBinding = new FragmentLayoutBinding((ConstraintLayout) scoutMiddleLayout, guideline, nSImageButton, scoutInvite, nSImageButton2, constraintLayout, nSImageButton3, nSImageButton4, tokens);
                                        this.binding = fragmentLayoutBinding;
                                        ConstraintLayout root = (ConstraintLayout) fragmentLayoutBinding.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "b.root");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing ID into its resource name for the message.
        String resourceName = scoutMiddleLayout.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the destroyed view hierarchy from being held;
        // onActivityResult and refreshScoutLabels then return early.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown so it does not keep ticking while the fragment is paused.
        cancelCountdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.binding == null) {
            return;
        }
        final Calendar instance = Calendar.getInstance();
        this.year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March (2) is stored as 3.
        this.month = instance.get(Calendar.MONTH) + 1;
        this.day = instance.get(Calendar.DATE);
        final MainController instance2 = MainController.INSTANCE;
        // Pushes today's date into MainController, whose getDateString gives the calendar button
        // its text.
        instance2.setDate(this.day, this.month, this.year);
        FragmentLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((NSImageButton) binding.scoutCalendarBt).setText(instance2.getDateString());
        FragmentLayoutBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        NSImageButton scoutStartBt = (NSImageButton) binding2.scoutStartBt;
        Intrinsics.checkNotNullExpressionValue(scoutStartBt, "b.scoutStartBt");
        // Each control gets its own action object that holds this fragment; the calendar button
        // also gets a long-click handler below.
        ClickBinder.bind(scoutStartBt, new ScoutChoiceDialogAction(this));
        FragmentLayoutBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        NSImageButton scoutTeam1 = (NSImageButton) binding3.scoutTeam1;
        Intrinsics.checkNotNullExpressionValue(scoutTeam1, "b.scoutTeam1");
        ClickBinder.bind(scoutTeam1, new SelectTeam1Action(this));
        FragmentLayoutBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        NSImageButton scoutTeam2 = (NSImageButton) binding4.scoutTeam2;
        Intrinsics.checkNotNullExpressionValue(scoutTeam2, "b.scoutTeam2");
        ClickBinder.bind(scoutTeam2, new SelectTeam2Action(this));
        FragmentLayoutBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        NSImageButton scoutCalendarBt = (NSImageButton) binding5.scoutCalendarBt;
        Intrinsics.checkNotNullExpressionValue(scoutCalendarBt, "b.scoutCalendarBt");
        ClickBinder.bind(scoutCalendarBt, new ShowDatePickerAction(this));
        FragmentLayoutBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        ((NSImageButton) binding6.scoutCalendarBt).setOnLongClickListener(new LongClickHandler(this));
        FragmentLayoutBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ImageView scoutInvite = (ImageView) binding7.scoutInvite;
        Intrinsics.checkNotNullExpressionValue(scoutInvite, "b.scoutInvite");
        ClickBinder.bind(scoutInvite, new RefreshScreenAction(this));
        // Only a fresh creation starts with the start button disabled; on a restore this call is
        // skipped.
        if (savedInstanceState == null) {
            setScoutButtonEnabled(false);
        }
        refreshScoutLabels();
    }

    public final void setScoutButtonEnabled(boolean enabled) {
        FragmentLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((NSImageButton) binding.scoutStartBt).setEnabled(enabled);
        FragmentLayoutBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((NSImageButton) binding2.scoutStartBt).setBackgroundColor(CoroutineUtils.getColor(enabled ? R.color.colorWhite : R.color.colorGrey));
    }

    public final void refreshScoutLabels() {
        if (this.binding == null) {
            return;
        }

        // The token value is read as a count when it is in 1–99, so 7 shows "x7". Any other value
        // is read as an expiry time in epoch milliseconds.
        long tokens = SharedPreferencesKt.getTokens();
        if (tokens >= 1 && tokens <= 99) {
            FragmentLayoutBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            NSImageButton nSImageButton = (NSImageButton) binding.scoutTokens;
            nSImageButton.setText(Intrinsics.stringPlus("x", SharedPreferencesKt.getTokens()));
        } else if (((SharedPreferencesKt.getTokens() - new Date().getTime()) < 86400000L && System.currentTimeMillis() < SharedPreferencesKt.getTokens()) || ((SharedPreferencesKt.getTrial() - new Date().getTime()) < 86400000L && System.currentTimeMillis() < SharedPreferencesKt.getTrial())) {
            // less than a day left: show a live countdown
            if (System.currentTimeMillis() < SharedPreferencesKt.getTrial()) {
                // Reached when the tokens or trial expiry is still ahead but within the next
                // 86,400,000 ms (one day), and a running trial takes precedence. A trial ending in
                // 3 hours starts TimeLeftTimer with 10,800,000 ms.
                this.countDownTimer = new TimeLeftTimer(this, (SharedPreferencesKt.getTrial() - new Date().getTime())).start();
            } else {
                this.countDownTimer = new TimeLeftTimer(this, (SharedPreferencesKt.getTokens() - new Date().getTime())).start();
            }
        } else if (System.currentTimeMillis() < SharedPreferencesKt.getTrial()) {
            // With more than a day left, the end date is shown, trial first and then tokens. When
            // no branch applies, the token label keeps its earlier text.
            FragmentLayoutBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            NSImageButton nSImageButton2 = (NSImageButton) binding.scoutTokens;
            nSImageButton2.setText(getString(R.string.endDate) + ' ' + MatchFormatter.formatDate(SharedPreferencesKt.getTrial()));
        } else if (System.currentTimeMillis() < SharedPreferencesKt.getTokens()) {
            FragmentLayoutBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            NSImageButton nSImageButton3 = (NSImageButton) binding.scoutTokens;
            nSImageButton3.setText(getString(R.string.endDate) + ' ' + MatchFormatter.formatDate(SharedPreferencesKt.getTokens()));
        }

        // The date and team labels are refreshed whichever token branch ran.
        FragmentLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        NSImageButton scoutCalendarBt = (NSImageButton) binding.scoutCalendarBt;
        MainController mainController = MainController.INSTANCE;
        scoutCalendarBt.setText(mainController.getDateString());
        FragmentLayoutBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((NSImageButton) binding2.scoutTeam1).setText(mainController.getTeam1().getNomeSquadra());
        FragmentLayoutBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((NSImageButton) binding3.scoutTeam2).setText(mainController.getTeam2().getNomeSquadra());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
        // host and listener point to the same object; a context that is not a FragmentHost leaves
        // both unchanged.
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost) context;
            this.host = this.listener;
        }
    }

    /** Refreshes the token, date and team labels. */
    public final void refresh() {
        refreshScoutLabels();
    }

    public final void setControlsEnabled(boolean enabled) {
        // Same as setScoutButtonEnabled; it asserts the binding, so call it only while the view
        // exists.
        setScoutButtonEnabled(enabled);
    }

    public final void cancelCountdown() {
        // Does nothing when no timer has been started.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
