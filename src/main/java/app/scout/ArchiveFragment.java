/*
 * Shows the archive list of matches and lets the user filter it by team or by season through a
 * selection dialog. onCreateView builds the binding by hand, and onViewCreated wires the
 * subscription, team and season buttons and subscribes MatchListObserver to the host Screen1's
 * live data. onDestroyView drops the binding, so every later access checks it for null. The
 * overlay field holds one highlighted ImageView shared by two getter and setter pairs;
 * clearOverlay restores it before running an optional callback. Most static helpers only forward
 * to showSelectionDialog, navigateToScreen or clearOverlay.
 */
package app.scout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen1;
import com.drabevik.nsvolleyscoutpro.Screen2;
import com.drabevik.nsvolleyscoutpro.Screen2b;
import com.drabevik.nsvolleyscoutpro.Screen3;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import kotlin.Unit;
import app.databinding.ChampionshipSeasonBinding;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import kotlin.jvm.functions.Function0;
import callbacks.FragmentHost;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.MatchAdapter;
import app.scout.adapters.StringSelectAdapter;
import app.ui.ClickBinder;
import jalvoDex.ObservableFirstScreen;
import jalvoDex.SeasonState;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.text.StringsKt;

public final class ArchiveFragment extends Fragment {
    public static final int INITIAL_TAB = 0;
    /**
     * items is not final, so assigning a new list to it leaves matchIds pointing at the old one.
     */
    public ArrayList<String> items = new ArrayList<>();
    /** The same list as items. */
    public final ArrayList<String> matchIds = items;
    /**
     * Released in onStop; nothing in this class assigns it, so any reader must allow for null.
     */
    public MatchAdapter adapter;
    /**
     * Set in onAttach only when the hosting context implements FragmentHost; otherwise it keeps
     * its previous value, null at first.
     */
    public FragmentHost listener;
    /** The host again, under the names the archive's actions read. */
    public FragmentHost host;
    public FragmentHost fragmentHost;
    /**
     * The single highlighted ImageView, or null; clearOverlay gives it a transparent background
     * and drops the reference.
     */
    public ImageView overlay;
    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    public ChampionshipSeasonBinding binding;

    /**
     * Opens a dialog listing team labels when selectTeam is true, or season years when false. A
     * picked entry goes to MatchTeamSelectListener, the first text to ResetTeamSeasonAction, and
     * cancel to CloseDialogAction.
     */
    public static final void showSelectionDialog(ArchiveFragment archiveFragment, boolean selectTeam) {
        // The menu sound is optional: MediaPlayer.create returns null when no player can be made,
        // and the dialog still opens.
        MediaPlayer player = MediaPlayer.create(App.context(), R.raw.menu);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            player.start();
        }
        // Inflated with a null parent because setView later places it inside the dialog's own
        // window.
        View dialogView = LayoutInflater.from(archiveFragment.getContext()).inflate(R.layout.dialog_team_select, null);
        Context context = archiveFragment.requireContext();
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.AnimDialog).create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(dialogView);
        ((NSImageButton) dialogView.findViewById(R.id.teamSelectAddTeam)).setVisibility(8);
        TextView textView = (TextView) dialogView.findViewById(R.id.teamSelectNoTeam);
        ClickBinder.bind(textView, new ResetTeamSeasonAction(selectTeam, archiveFragment, dialog));
        TextView textView2 = (TextView) dialogView.findViewById(R.id.teamSelectCancel);
        ClickBinder.bind(textView2, new CloseDialogAction(dialog));
        ArrayList<String> arrayList = new ArrayList<>();
        MainController mainController = MainController.INSTANCE;
        // Teams are fetched in both modes because the listener receives them even when years are
        // listed.
        ArrayList<MatchTeam> teams = mainController.getTeamsByMatch();
        if (selectTeam) {
            dialog.setTitle(archiveFragment.getString(R.string.selectTeam));
            textView.setText(archiveFragment.getString(R.string.allTeams));
            // size is the last valid index; an empty team list gives -1, the loop is skipped, and
            // only the all-teams text and cancel remain.
            int size = teams.size() - 1;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    MatchTeam team = teams.get(index);
                    ArrayList<String> cache = MatchFormatter.cache;
                    StringBuilder builder;
                    String category;
                    // A team with an empty category shows the localised unspecified string,
                    // lower-cased in the default locale, in its place.
                    if (Objects.equals(team.getCategoriaSquadra(), "")) {
                        builder = new StringBuilder();
                        builder.append(team.getNomeSquadra());
                        builder.append(" (");
                        String string = App.context().getString(R.string.unspecified);
                        Locale locale = Locale.getDefault();
                        category = string.toLowerCase(locale);
                    } else {
                        builder = new StringBuilder();
                        builder.append(team.getNomeSquadra());
                        builder.append(" (");
                        category = team.getCategoriaSquadra();
                    }
                    // Each label reads name (category - season); a team Lions with category U18
                    // gives Lions (U18 - , then its getAnnoStagione value and a closing bracket.
                    // Labels are added in team order, so a label's position is also its team's
                    // index.
                    arrayList.add(builder.append(category).append(" - ").append(team.getAnnoStagione()).append(')').toString());
                    // Stops once index reaches size, so each team from 0 to the last gets exactly
                    // one label.
                    if (next > size) {
                        break;
                    }
                    index = next;
                }
            }
        } else {
            dialog.setTitle(archiveFragment.getString(R.string.selectSeason));
            textView.setText(archiveFragment.getString(R.string.allSeasons));
            // Each year becomes its decimal string, in the order getYears returns them.
            for (Integer num : mainController.getYears()) {
                arrayList.add(String.valueOf(num.intValue()));
            }
        }
        // The adapter and the listener share arrayList, so the listener sees the exact labels on
        // screen.
        StringSelectAdapter stringSelectAdapter = new StringSelectAdapter(arrayList, new MatchTeamSelectListener(selectTeam, archiveFragment, arrayList, teams, dialog));
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.teamSelectTeamListLayout);
        MainController mainController2 = MainController.INSTANCE;
        mainController2.setViewHeightFraction(linearLayout, 2.0);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.teamSelectTeamList);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.context(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(stringSelectAdapter);
        // The list always opens at its first entry, whatever was scrolled before.
        recyclerView.scrollToPosition(0);
        dialog.show();
    }

    /**
     * An i of 2 opens Screen2, or Screen2b when the active match's getPalestra contains "@*". Any
     * other i opens Screen3. Nothing starts when getContext() returns null.
     */
    public static final void navigateToScreen(ArchiveFragment archiveFragment, int i) {
        Intent intent;
        if (i == 2) {
            MainController mainController = MainController.INSTANCE;
            // The match is case-sensitive (ignoreCase false) and reads the active match's
            // getPalestra at call time.
            if (StringsKt.contains(MainController.activeMatch.getPalestra(), "@*", false)) {
                Context context = archiveFragment.getContext();
                if (context != null) {
                    ArrayList<String> cache = MatchFormatter.cache;
                    intent = new Intent(context, Screen2b.class);
                    archiveFragment.startActivity(intent);
                }
            } else {
                Context context = archiveFragment.getContext();
                if (context != null) {
                    ArrayList<String> cache = MatchFormatter.cache;
                    intent = new Intent(context, Screen2.class);
                    archiveFragment.startActivity(intent);
                }
            }
        } else {
            Context context = archiveFragment.getContext();
            if (context != null) {
                ArrayList<String> cache = MatchFormatter.cache;
                intent = new Intent(context, Screen3.class);
                archiveFragment.startActivity(intent);
            }
        }
        // The fade transition is set whenever getActivity() is non-null, even if no screen was started.
        Activity activity = archiveFragment.getActivity();
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.screen1_stats, viewGroup, false);
        int i = R.id.buySubscription1;
        NSImageButton buyButton = (NSImageButton) ViewBindings.findChildViewById(view, R.id.buySubscription1);
        if (buyButton != null) {
            i = R.id.noMatchesLayout;
            LinearLayout noMatchesLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.noMatchesLayout);
            if (noMatchesLayout != null) {
                i = R.id.noMatchesText;
                TextView noMatchesText = (TextView) ViewBindings.findChildViewById(view, R.id.noMatchesText);
                if (noMatchesText != null) {
                    i = R.id.noMatchesTitle;
                    TextView noMatchesTitle = (TextView) ViewBindings.findChildViewById(view, R.id.noMatchesTitle);
                    if (noMatchesTitle != null) {
                        i = R.id.recyclerViewMatch;
                        RecyclerView recyclerViewMatch = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewMatch);
                        if (recyclerViewMatch != null) {
                            i = R.id.selectMatchSeason;
                            NSImageButton selectMatchSeason = (NSImageButton) ViewBindings.findChildViewById(view, R.id.selectMatchSeason);
                            if (selectMatchSeason != null) {
                                i = R.id.selectMatchTeam;
                                NSImageButton selectMatchTeam = (NSImageButton) ViewBindings.findChildViewById(view, R.id.selectMatchTeam);
                                if (selectMatchTeam != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // view must be one.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    this.binding = new ChampionshipSeasonBinding(constraintLayout, buyButton, noMatchesLayout, noMatchesText, noMatchesTitle, recyclerViewMatch, selectMatchSeason, selectMatchTeam);
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChampionshipSeasonBinding binding = this.binding;
        if (binding != null) {
            NSImageButton buyButton = (NSImageButton) binding.buySubscription1;
            Context context = App.context();
            // 0 is View.VISIBLE and 8 is View.GONE; the button shows only when tokens is 0 or less
            // and the current time is at or past trial.
            int i = 0;
            SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", 0);
            // The subscription button stays hidden while tokens remain or the trial is running.
            if (sharedPreferences.getLong("tokens", 0L) <= 0L) {
                long now = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = App.context().getSharedPreferences("myPrefs", 0);
                // Example: with neither key stored both read 0, now is not below 0, so i stays 0
                // and the button shows.
                if (now < sharedPreferences2.getLong("trial", 0L)) {
                    i = 8;
                }
            } else {
                i = 8;
            }
            buyButton.setVisibility(i);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.adapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Screen1 screen1;
        if (this.binding != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) this.binding.matchList).setLayoutManager(linearLayoutManager);
            NSImageButton buyButton = (NSImageButton) this.binding.buySubscription1;
            SharedPreferences sharedPreferences = App.context().getSharedPreferences("myPrefs", 0);
            int i;
            // The subscription button stays hidden while tokens remain or the trial is running.
            if (sharedPreferences.getLong("tokens", 0L) <= 0L) {
                long now = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = App.context().getSharedPreferences("myPrefs", 0);
                if (now >= sharedPreferences2.getLong("trial", 0L)) {
                    i = 0;
                } else {
                    i = 8;
                }
            } else {
                i = 8;
            }
            buyButton.setVisibility(i);
            NSImageButton subscriptionButton = (NSImageButton) this.binding.buySubscription1;
            // Each button gets its own action object holding this fragment, so the actions can
            // reach its fields and helpers.
            ClickBinder.bind(subscriptionButton, new CloseAndOpenLambda(this));
            NSImageButton teamButton = (NSImageButton) this.binding.teamButton;
            ClickBinder.bind(teamButton, new ReloadTask(this));
            NSImageButton seasonButton = (NSImageButton) this.binding.seasonButton;
            ClickBinder.bind(seasonButton, new ResetAndRefreshAction(this));
            FragmentActivity activity = getActivity();
            // Observers are added only when the host activity is a Screen1; any other host leaves
            // the list without live updates.
            if (activity instanceof Screen1) {
                screen1 = (Screen1) activity;
            } else {
                screen1 = null;
            }
            if (screen1 != null) {
                ObservableFirstScreen firstScreen = screen1.getObservableFirstScreen();
                if (firstScreen != null) {
                    LiveData liveData = firstScreen.liveData;
                    if (liveData != null) {
                        // The view lifecycle owner ties the observer to this view, so it is
                        // removed when the view is destroyed and added again on the next
                        // onViewCreated; the int separates it from the season observer below.
                        liveData.observe(getViewLifecycleOwner(), new MatchListObserver(this, 0));
                    }
                }
            }
            if (screen1 != null) {
                // The season state's current value is read once here; if it is null now, no season
                // observer is attached even if a value arrives later.
                SeasonState seasonState = (SeasonState) screen1.seasonState.getValue();
                if (seasonState != null) {
                    LiveData liveData = seasonState.liveData;
                    if (liveData != null) {
                        liveData.observe(getViewLifecycleOwner(), new MatchListObserver(this, 1));
                    }
                }
            }
        }
    }

    /**
     * Clears the overlay with no callback; function0 and i are not read.
     */
    public static void clearOverlayDefault(ArchiveFragment archiveFragment, Function0 function0, int i) {
        archiveFragment.clearOverlay(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost) context;
            this.host = this.listener;
            this.fragmentHost = this.listener;
        }
    }

    public final FragmentHost getLoaderListener() {
        return this.listener;
    }

    /** The delete button armed by a first tap, if any. */
    public final ImageView getSelectedButton() {
        return this.overlay;
    }

    public final void setSelectedButton(ImageView button) {
        this.overlay = button;
    }

    /**
     * Highlighted view and selected button are one field, so setting either replaces the other.
     */
    public final ImageView getHighlightedView() {
        return this.overlay;
    }

    public final void setHighlightedView(ImageView view) {
        this.overlay = view;
    }

    /**
     * Clears the overlay with no follow-up action.
     */
    public final void resetPending() {
        clearOverlay(null);
    }

    /**
     * The callback runs after the overlay is cleared, so it sees overlay as null.
     */
    public final void resetPending(Function0<Unit> function0) {
        clearOverlay(function0);
    }

    public final void clearHighlight(Function0<Unit> function0) {
        clearOverlay(function0);
    }

    /**
     * Forwards to clearOverlayDefault, so function0 is dropped here as well.
     */
    public static void resetView(ArchiveFragment archiveFragment, Function0 function0, int i) {
        clearOverlayDefault(archiveFragment, function0, i);
    }

    /**
     * Same as resetView: clears the overlay and drops function0.
     */
    public static void hideKeyboard(ArchiveFragment archiveFragment, Function0 function0, int i) {
        clearOverlayDefault(archiveFragment, function0, i);
    }

    /**
     * Opens the team or season selection dialog for the given mode.
     */
    public static void refreshList(ArchiveFragment archiveFragment, boolean selectTeam) {
        showSelectionDialog(archiveFragment, selectTeam);
    }

    /** Opens the screen for state i, as navigateToScreen does. */
    public final void setState(int i) {
        navigateToScreen(this, i);
    }

    public static void setState(ArchiveFragment archiveFragment, int i) {
        navigateToScreen(archiveFragment, i);
    }

    /**
     * Forwards i to navigateToScreen; this method shows nothing else itself, and dispatchStatus
     * below does the same.
     */
    public static void showError(ArchiveFragment archiveFragment, int i) {
        navigateToScreen(archiveFragment, i);
    }

    public static void dispatchStatus(ArchiveFragment archiveFragment, int i) {
        navigateToScreen(archiveFragment, i);
    }

    /**
     * The background goes transparent (color 0) and the reference is cleared before function0
     * runs, so a callback that sets a new overlay is not undone.
     */
    public final void clearOverlay(Function0<Unit> function0) {
        ImageView imageView = this.overlay;
        if (imageView != null) {
            imageView.setBackgroundColor(0);
        }
        this.overlay = null;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
