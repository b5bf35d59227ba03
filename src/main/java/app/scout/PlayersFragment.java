/*
 * Hosts the player list screen: it builds its view binding by hand, wires the list, search bar,
 * ordering controls and the team and role filter buttons, and restores the filter captions from
 * SharedPreferencesKt. The players list is shared with the lazily built PlayerAdapter and its
 * header decoration, and filter changes made through showSelectionDialog's TeamSelectCallback or
 * ListingPlayerTeamSelectionListener refill that list in place and then notify the adapter.
 * binding is non-null only between onCreateView and onDestroyView, so the methods here that use it
 * check it first, and the first getAdapter call has to fall inside that window. Player list
 * LiveData from the Screen1 model is observed on the view lifecycle.
 */
package app.scout;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen1;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.binding.OrderPlayersBinding;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.firebase.SharedPreferencesKt;
import app.pdf.coroutines.AnimationEndListener;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.pdf.coroutines.StickyHeaderDecoration;
import app.scout.adapters.PlayerAdapter;
import app.scout.adapters.StringSelectAdapter;
import app.ui.animation.SlideUpAction;
import callbacks.FragmentHost;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ClickBinder;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import observers.PlayerListObserver;
import tasks.PostLayoutRunnable;
import kotlin.LazyKt;
import jalvoDex.ObservableFirstScreen;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlayersFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; null whenever no view exists.
     */
    public OrderPlayersBinding binding;
    /**
     * The adapter and header callback are built over this instance, so it is refilled with clear
     * and addAll; assigning a new list would leave them showing the old one.
     */
    public List<Player> players = new ArrayList<>();
    /**
     * The view whose background clearHighlight resets; null when nothing is highlighted.
     */
    public ImageView highlightedView;
    public FragmentHost hostListener;
    public LinearLayoutManager layoutManager;
    public List<Player> filteredPlayers = new ArrayList<>();
    /**
     * Current sticky header decoration, kept so CreateAdapterAction can remove it before adding
     * another.
     */
    public StickyHeaderDecoration itemDecoration;
    /**
     * Created in the constructor around CreateAdapterAction and read only through getAdapter.
     */
    public final Lazy adapterLazy;

    /**
     * Create the fragment view and bind dependencies
     *
     * @param inflater layout inflater
     * @param container view container
     * @param savedInstanceState restored state bundle
     * @return root view instance
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.screen1_players, container, false);
        // viewLookup always holds the id being looked up, and each lookup is nested inside the
        // previous success, so the search stops at the first missing child and the exception below
        // names that child.
        int viewLookup = R.id.addPlayer;
        LinearLayout view1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.addPlayer);
        if (view1 != null) {
            viewLookup = R.id.addPlayerBt;
            NSImageButton addPlayerBt = (NSImageButton) ViewBindings.findChildViewById(view, R.id.addPlayerBt);
            if (addPlayerBt != null) {
                viewLookup = R.id.linearLayout4;
                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout4);
                if (linearLayout4 != null) {
                    viewLookup = R.id.orderPlayerBy;
                    ImageView view2 = (ImageView) ViewBindings.findChildViewById(view, R.id.orderPlayerBy);
                    if (view2 != null) {
                        viewLookup = R.id.orderPlayerByName;
                        NSImageButton orderPlayerByName = (NSImageButton) ViewBindings.findChildViewById(view, R.id.orderPlayerByName);
                        if (orderPlayerByName != null) {
                            viewLookup = R.id.orderPlayerByRole;
                            NSImageButton orderPlayerByRole = (NSImageButton) ViewBindings.findChildViewById(view, R.id.orderPlayerByRole);
                            if (orderPlayerByRole != null) {
                                viewLookup = R.id.orderPlayerByTeam;
                                NSImageButton orderPlayerByTeam = (NSImageButton) ViewBindings.findChildViewById(view, R.id.orderPlayerByTeam);
                                if (orderPlayerByTeam != null) {
                                    viewLookup = R.id.orderPlayerLayout1;
                                    LinearLayout orderPlayerLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.orderPlayerLayout1);
                                    if (orderPlayerLayout1 != null) {
                                        viewLookup = R.id.orderPlayerLayout2;
                                        LinearLayout orderPlayerLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.orderPlayerLayout2);
                                        if (orderPlayerLayout2 != null) {
                                            viewLookup = R.id.playerSelectedAnno;
                                            TextView playerSelectedAnno = (TextView) ViewBindings.findChildViewById(view, R.id.playerSelectedAnno);
                                            if (playerSelectedAnno != null) {
                                                viewLookup = R.id.playerSelectedChampionship;
                                                TextView playerSelectedChampionship = (TextView) ViewBindings.findChildViewById(view, R.id.playerSelectedChampionship);
                                                if (playerSelectedChampionship != null) {
                                                    viewLookup = R.id.recyclerViewPlayer;
                                                    RecyclerView recyclerViewPlayer = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewPlayer);
                                                    if (recyclerViewPlayer != null) {
                                                        viewLookup = R.id.searchPlayersBt;
                                                        ImageView view3 = (ImageView) ViewBindings.findChildViewById(view, R.id.searchPlayersBt);
                                                        if (view3 != null) {
                                                            viewLookup = R.id.searchPlayersLayout;
                                                            TextInputLayout searchPlayersLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.searchPlayersLayout);
                                                            if (searchPlayersLayout != null) {
                                                                viewLookup = R.id.searchPlayersText;
                                                                TextInputEditText searchPlayersText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.searchPlayersText);
                                                                if (searchPlayersText != null) {
                                                                    viewLookup = R.id.selectPlayerRole;
                                                                    NSImageButton selectPlayerRole = (NSImageButton) ViewBindings.findChildViewById(view, R.id.selectPlayerRole);
                                                                    if (selectPlayerRole != null) {
                                                                        viewLookup = R.id.selectPlayerTeam;
                                                                        NSImageButton selectPlayerTeam = (NSImageButton) ViewBindings.findChildViewById(view, R.id.selectPlayerTeam);
                                                                        if (selectPlayerTeam != null) {
                                                                            // The layout root has to be a ConstraintLayout or
                                                                            // this cast fails.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            // All seventeen children were found, so the binding
                                                                            // is built from the root and those views in the
                                                                            // order the OrderPlayersBinding constructor takes
                                                                            // them.
                                                                            this.binding = new OrderPlayersBinding(root, view1, addPlayerBt, linearLayout4, view2, orderPlayerByName, orderPlayerByRole, orderPlayerByTeam, orderPlayerLayout1, orderPlayerLayout2, playerSelectedAnno, playerSelectedChampionship, recyclerViewPlayer, view3, searchPlayersLayout, searchPlayersText, selectPlayerRole, selectPlayerTeam);
                                                                            Intrinsics.checkNotNull(this.binding);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some required child is missing; getResourceName turns the id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(viewLookup);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clear view references
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; the lazily built adapter and highlightedView stay, so
        // anything that runs later has to check binding for null.
        this.binding = null;
    }

    /**
     * Configure view state and lifecycle on creation
     *
     * @param view root view
     * @param savedInstanceState restored state bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Does nothing when onCreateView left no binding.
        if (this.binding != null) {
            Context context = App.getContext();
            // Orientation 1 is vertical and false keeps the normal, unreversed order.
            LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
            this.layoutManager = manager;
            OrderPlayersBinding viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.recyclerViewPlayer.setLayoutManager(this.layoutManager);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            PostLayoutRunnable postAction = new PostLayoutRunnable(this);
            // Posted rather than run now, so PostLayoutRunnable executes later on the UI thread,
            // once the view is attached and this method has returned.
            viewBinding.selectPlayerRole.post(postAction);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            NSImageButton button = viewBinding.addPlayerBt;
            Intrinsics.checkNotNullExpressionValue(button, "b.addPlayerBt");
            ClickBinder.bind(button, new AddPlayerClick(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            ImageView image = viewBinding.searchPlayersBt;
            Intrinsics.checkNotNullExpressionValue(image, "b.searchPlayersBt");
            ClickBinder.bind(image, new SearchPlayersToggleTask(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // The watcher also fires when hideSearchBar empties this field.
            viewBinding.searchPlayersText.addTextChangedListener(new PlayerSearchWatcher(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            image = viewBinding.orderPlayerBy;
            Intrinsics.checkNotNullExpressionValue(image, "b.orderPlayerBy");
            ClickBinder.bind(image, new OrderPlayerAnimationAction(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            button = viewBinding.orderPlayerByTeam;
            Intrinsics.checkNotNullExpressionValue(button, "b.orderPlayerByTeam");
            ClickBinder.bind(button, new ShowOrderPlayersLambda(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            button = viewBinding.orderPlayerByName;
            Intrinsics.checkNotNullExpressionValue(button, "b.orderPlayerByName");
            ClickBinder.bind(button, new HideOrderPlayersLambda(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            button = viewBinding.orderPlayerByRole;
            Intrinsics.checkNotNullExpressionValue(button, "b.orderPlayerByRole");
            ClickBinder.bind(button, new ShowOrderPlayersTask(this));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // The team button passes 0 and the role button passes 1, the same values
            // showSelectionDialog takes as its mode.
            viewBinding.selectPlayerTeam.setOnClickListener(new ScreenClickListener(this, 0));
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.selectPlayerRole.setOnClickListener(new ScreenClickListener(this, 1));
            // Restores the filter button labels and the championship and season captions from the
            // values saved in SharedPreferencesKt.
            if (this.binding != null) {
                // An empty saved team id means no team filter; any other id is resolved to a team
                // name through MainController.getTeamById.
                if (Intrinsics.areEqual(SharedPreferencesKt.getListingPlayerTeamId(), "")) {
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.selectPlayerTeam.setText(this.getString(R.string.selectTeam));
                } else {
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.selectPlayerTeam.setText(MainController.INSTANCE.getTeamById(SharedPreferencesKt.getListingPlayerTeamId()).getNomeSquadra());
                }

                // Roles are saved as their row position in showSelectionDialog's role list, so 0
                // and above name a role, while the -1 written when filters are cleared or a team
                // is picked shows the prompt.
                if (SharedPreferencesKt.getListingPlayerByRole() >= 0) {
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.selectPlayerRole.setText(MatchFormatter.roleName(SharedPreferencesKt.getListingPlayerByRole()));
                } else {
                    viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.selectPlayerRole.setText(App.getContext().getString(R.string.selectRuolo));
                }

                String season = null;
                String championship;
                // An empty category stands for every championship and a season of 0 for every
                // season; each caption then reads as the localised label, ": ", and that value.
                if (Intrinsics.areEqual(SharedPreferencesKt.getCategory(), "")) {
                    championship = this.getString(R.string.allChampionships);
                } else {
                    championship = SharedPreferencesKt.getCategory();
                }

                Intrinsics.checkNotNullExpressionValue(championship, "if (categoria == \"\") {\n \u2026  categoria\n            }");
                if (SharedPreferencesKt.getAnno() == 0) {
                    season = this.getString(R.string.allSeasons);
                } else {
                    season = String.valueOf(SharedPreferencesKt.getAnno());
                }

                Intrinsics.checkNotNullExpressionValue(season, "if (anno == 0) {\n       \u2026.toString()\n            }");
                OrderPlayersBinding labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                TextView label = labelBinding.playerSelectedChampionship;
                StringBuilder text = (new StringBuilder()).append(this.getString(R.string.selectChampionship)).append(": ");
                label.setText(text.append(championship).toString());
                labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                label = labelBinding.playerSelectedAnno;
                text = (new StringBuilder()).append(this.getString(R.string.selectSeason)).append(": ");
                label.setText(text.append(season).toString());
            }

            // The list observer is attached only when the host activity is a Screen1 whose model
            // and playerList are both present; otherwise this method feeds the list from no
            // LiveData.
            Object activity = this.getActivity();
            Screen1 screen;
            if (activity instanceof Screen1) {
                screen = (Screen1) activity;
            } else {
                screen = null;
            }

            if (screen != null) {
                ObservableFirstScreen model = screen.getFirstScreenModel();
                if (model != null) {
                    LiveData playerList = model.playerList;
                    if (playerList != null) {
                        Observer observer = new PlayerListObserver(this);
                        // Using the view lifecycle owner makes LiveData drop the observer when the
                        // view is destroyed, so updates stop together with binding.
                        playerList.observe(this.getViewLifecycleOwner(), observer);
                    }
                }
            }

        }
    }

    /**
     * Close the search bar and clear its filter text
     */
    public final void hideSearchBar() {
        if (this.binding != null) {
            OrderPlayersBinding viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // addPlayerBt being GONE is taken as the sign that the search bar is open, and only
            // then does the slide-out run.
            if (viewBinding.addPlayerBt.getVisibility() == View.GONE) {
                viewBinding = this.binding;
                Intrinsics.checkNotNull(viewBinding);
                View view1 = viewBinding.searchPlayersLayout;
                Intrinsics.checkNotNullExpressionValue(view1, "b.searchPlayersLayout");
                viewBinding = this.binding;
                Intrinsics.checkNotNull(viewBinding);
                NSImageButton view2 = viewBinding.addPlayerBt;
                Intrinsics.checkNotNullExpressionValue(view2, "b.addPlayerBt");
                Intrinsics.checkNotNullParameter(view1, "view1");
                Intrinsics.checkNotNullParameter(view2, "view2");
                // Slides the search layout up by exactly its own height over 300 ms; for example a
                // 120 px bar moves from offset 0 to -120, and SlideUpAction, given both views and
                // that height, runs when the animation ends.
                int height = view1.getHeight();
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-height));
                animation.setDuration(300L);
                view1.startAnimation(animation);
                AnimationEndListener endListener = new AnimationEndListener();
                endListener.setEndAction(new SlideUpAction(view1, view2, height));
                animation.setAnimationListener(endListener);
                viewBinding = this.binding;
                Intrinsics.checkNotNull(viewBinding);
                viewBinding.searchPlayersBt.setImageResource(R.drawable.ic_search);
            }

            // The filter result and the search text are reset even when the bar was already
            // closed; a new list is assigned here, so any holder of the old filteredPlayers keeps
            // its old contents.
            this.filteredPlayers = new ArrayList<>();
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // Setting empty text notifies the PlayerSearchWatcher added in onViewCreated.
            viewBinding.searchPlayersText.setText("");
        }
    }

    /**
     * Opens a dialog listing teams for mode 0 or roles for mode 1; tapping a row sends its
     * position to TeamSelectCallback, and the "no team" row clears every filter. Any other mode
     * leaves the title unset and the list empty.
     */
    public final void showSelectionDialog(int mode) {
        // MediaPlayer.create returns null when the sound cannot be prepared; the dialog then still
        // opens, just without the sound.
        MediaPlayer media = MediaPlayer.create(App.getContext(), R.raw.menu);
        if (media != null) {
            media.setOnCompletionListener(MediaPlayerStopListener.instance);
            media.start();
        }

        LayoutInflater infl = LayoutInflater.from(this.getContext());
        // Inflated with no parent because the AlertDialog supplies its own container once setView
        // is called.
        View view = infl.inflate(R.layout.dialog_team_select, null);
        Context context = this.getContext();
        // Requires the fragment to be attached, since getContext returns null otherwise.
        Intrinsics.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AnimDialog);
        AlertDialog dialog = builder.create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(view);
        ((NSImageButton) view.findViewById(R.id.teamSelectAddTeam)).setVisibility(View.GONE);
        TextView noTeam = (TextView) view.findViewById(R.id.teamSelectNoTeam);
        Intrinsics.checkNotNullExpressionValue(noTeam, "noTeam");
        Function0 onNoTeam = new ListingPlayerTeamSelectionListener(this, dialog);

        // The reset row clears both the team and the role filter, whichever mode opened the
        // dialog.
        ClickBinder.bind(noTeam, onNoTeam);
        TextView cancel = (TextView) view.findViewById(R.id.teamSelectCancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
        ClickBinder.bind(cancel, new DismissDialogAction(dialog));
        ArrayList<String> names = new ArrayList<>();
        // Row positions follow the order of MainController.teamList, and TeamSelectCallback maps a
        // position back with teams.get(position), so the two have to stay in the same order.
        ArrayList<Team> list = MainController.teamList;
        switch (mode) {
            case 0:
                dialog.setTitle(this.getString(R.string.selectTeam));
                noTeam.setText(this.getString(R.string.allTeams));
                // max is size - 1, so an empty team list gives -1 and the guard skips the do-while
                // entirely.
                int max = list.size() - 1;
                if (0 <= max) {
                    int i = 0;

                    do {
                        int index = i++;
                        String label;
                        // Rows read as name (category - season); a blank category is replaced by
                        // the localised "unspecified" string in lower case, the same label
                        // TeamSelectCallback later writes on the team button.
                        if (Intrinsics.areEqual(((Team) list.get(index)).getCategoriaSquadra(), "")) {
                            StringBuilder labelBuilder = (new StringBuilder()).append(((Team) list.get(index)).getNomeSquadra()).append(" (");
                            String unspecified = this.getString(R.string.unspecified);
                            Intrinsics.checkNotNullExpressionValue(unspecified, "getString(R.string.unspecified)");
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            // Lowercasing uses the default locale, so that language's casing rules
                            // apply.
                            unspecified = unspecified.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(unspecified, "(this as java.lang.String).toLowerCase(locale)");
                            label = labelBuilder.append(unspecified).append(" - ").append(((Team) list.get(index)).getAnnoStagione()).append(')').toString();
                        } else {
                            label = ((Team) list.get(index)).getNomeSquadra() + " (" + ((Team) list.get(index)).getCategoriaSquadra() + " - " + ((Team) list.get(index)).getAnnoStagione() + ')';
                        }

                        names.add(label);
                    } while (i <= max);
                }
                break;
            case 1:
                dialog.setTitle(this.getString(R.string.selectRuolo));
                noTeam.setText(this.getString(R.string.allRoles));
                // Six fixed rows whose positions 0 to 5 are the role codes; position 0 is
                // unspecified, and the chosen position is saved as the role filter and passed to
                // roleDrawableRes.
                names.add(App.getContext().getString(R.string.unspecified));
                names.add(App.getContext().getString(R.string.palleggio));
                names.add(App.getContext().getString(R.string.laterale));
                names.add(App.getContext().getString(R.string.centrale));
                names.add(App.getContext().getString(R.string.opposto));
                names.add(App.getContext().getString(R.string.libero));
        }

        // The callback receives both the team list and the row labels so it can serve either mode.
        TeamSelectCallback callback = new TeamSelectCallback(mode, list, this, dialog, names);
        StringSelectAdapter pax = new StringSelectAdapter(names, callback);
        RecyclerView teamSelectTeamList = (RecyclerView) view.findViewById(R.id.teamSelectTeamList);
        Context appContext = App.getContext();
        teamSelectTeamList.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
        teamSelectTeamList.setAdapter(pax);
        teamSelectTeamList.scrollToPosition(0);
        dialog.show();
    }

    /**
     * Only sets up the lazy adapter; nothing is built until getAdapter is first called.
     */
    public PlayersFragment() {
        this.adapterLazy = LazyKt.lazy(new CreateAdapterAction(this));
    }

    /**
     * Clears the current highlight without running any completion action.
     */
    public static void clearHighlightDefault(PlayersFragment fragment, Function0 onComplete, int mask) {
        fragment.clearHighlight(null);
    }

    /** clearHighlightDefault under the names the tab's actions call. */
    public static void hideKeyboard(PlayersFragment fragment, Function0 onComplete, int mask) {
        clearHighlightDefault(fragment, onComplete, mask);
    }

    public static void resetView(PlayersFragment fragment, Function0 onComplete, int mask) {
        clearHighlightDefault(fragment, onComplete, mask);
    }

    public static void resetSearch(PlayersFragment fragment, Function0 onComplete, int mask) {
        clearHighlightDefault(fragment, onComplete, mask);
    }

    public static void resetList(PlayersFragment fragment, Function0 onComplete, int mask) {
        clearHighlightDefault(fragment, onComplete, mask);
    }

    public static void refreshList$default(PlayersFragment fragment, Function0 onComplete, int mask) {
        clearHighlightDefault(fragment, onComplete, mask);
    }

    /**
     * Cache the host listener if available
     *
     * @param context attached context
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a context that implements FragmentHost is cached; otherwise hostListener keeps its
        // previous value, which is null on a first attach.
        if (context instanceof FragmentHost) {
            this.hostListener = (FragmentHost) context;
        }

    }

    /**
     * The first call runs CreateAdapterAction, which needs binding to be set; later calls return
     * that same adapter.
     */
    public final PlayerAdapter getAdapter() {
        return (PlayerAdapter) this.adapterLazy.getValue();
    }

    public final void clearHighlight(Function0<Unit> onComplete) {
        ImageView view = this.highlightedView;
        if (view != null) {
            // Colour 0 is fully transparent, which removes the highlight background.
            view.setBackgroundColor(0);
        }

        // Cleared even when nothing was highlighted, and onComplete still runs in that case.
        this.highlightedView = null;
        if (onComplete != null) {
            onComplete.invoke();
        }

    }

}
