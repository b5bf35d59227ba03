/*
 * Shows the team list in a RecyclerView together with a search bar, an add-team button and
 * championship and season selector buttons. onCreateView binds the layout by hand, and
 * onDestroyView drops the binding. In between, onViewCreated wires the list, the click actions and
 * the text watcher, labels the selectors from the stored category and season, and observes the
 * host Screen1's team list. The adapter is built lazily on first read and attaches itself to the
 * current RecyclerView, so it needs a live binding at that moment. Static helpers let the tab's
 * actions clear the row highlight or open the championship or season picker.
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen1;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ui.ClickBinder;
import kotlin.Lazy;
import kotlin.Unit;
import app.databinding.FragmentLayoutBinding;
import app.firebase.MainController;
import app.firebase.SharedPreferencesKt;
import kotlin.jvm.functions.Function0;
import callbacks.FragmentHost;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import app.observers.IndexAxisFormatter;
import app.pdf.coroutines.AnimationEndListener;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.scout.adapters.StringSelectAdapter;
import app.scout.adapters.TeamAdapter;
import app.ui.animation.SlideUpAction;
import jalvoDex.ObservableFirstScreen;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

public final class TeamsFragment extends Fragment {
    /**
     * Set to 0 by the static initializer below and never changed.
     */
    public static final int defaultIndex;
    /**
     * Recreated for every new view in onViewCreated.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Non-null only between onCreateView and onDestroyView; the checkNotNull calls throughout
     * throw if a method runs outside that window.
     */
    public FragmentLayoutBinding binding;
    /**
     * Holds the TeamAdapter until its first read. That read builds the adapter from teams and
     * attaches it, plus a ListRefreshScrollListener, to the current RecyclerView.
     */
    public final Lazy teamAdapter;
    /**
     * The list held here when the adapter is first built is the one handed to it; assigning a new
     * list afterwards does not change what the adapter was given.
     */
    public List<Team> teams;
    /**
     * View whose background clearHighlight resets to transparent; null when none is set.
     */
    public ImageView highlightedView;
    /**
     * Set in onAttach only when the host context implements FragmentHost; otherwise it keeps its
     * previous value, which is null on first attach.
     */
    public FragmentHost listener;
    /**
     * Emptied by hideSearchBar, which swaps in a new list rather than clearing this one.
     */
    public ArrayList<Team> filteredTeams;

    static {
        defaultIndex = 0;
    }

    /**
     * The first call runs the lazy initializer, so it needs binding to be set; later calls return
     * the same adapter, even across view recreation.
     */
    public final TeamAdapter getTeamAdapter(){
        return (TeamAdapter)this.teamAdapter.getValue();
    }

    /**
     * Resets the highlighted view's background to 0 (transparent) and forgets it, then runs the
     * callback, so the callback sees highlightedView as null. A null callback is skipped.
     */
    public final void clearHighlight(Function0<Unit> callback){
        if(this.highlightedView!=null) {
            ImageView imageView = this.highlightedView;
            if(imageView!=null){
                imageView.setBackgroundColor(0);
            }
        }
        this.highlightedView=(ImageView) null;
        if (callback != null) {
            callback.invoke();
        }

    }

    /**
     * Binds the screen1_teams layout by looking up each required child in turn. id is updated
     * before each lookup, so when a child is missing the exception names the first absent view.
     * For example, if searchTeamsBt is missing, id already holds R.id.searchTeamsBt and the
     * message ends with its resource name. The root must be a ConstraintLayout or the cast fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        View rootView=inflater.inflate(R.layout.screen1_teams,container,false);
        int id=R.id.addTeam;
        LinearLayout linearLayout=(LinearLayout)ViewBindings.findChildViewById(rootView,R.id.addTeam);
        if(linearLayout!=null){
            id=R.id.addTeamBt;
            NSImageButton nSImageButton = (NSImageButton)ViewBindings.findChildViewById(rootView, R.id.addTeamBt);
            if(nSImageButton!=null){
                id=R.id.recyclerViewTeam;
                RecyclerView recyclerView=(RecyclerView)ViewBindings.findChildViewById(rootView,R.id.recyclerViewTeam);
                if(recyclerView!=null){
                    id=R.id.searchTeamsBt;
                    ImageView imageView=(ImageView)ViewBindings.findChildViewById(rootView,R.id.searchTeamsBt);
                    if(imageView!=null){
                        id=R.id.searchTeamsLayout;
                        TextInputLayout textInputLayout=(TextInputLayout)ViewBindings.findChildViewById(rootView,R.id.searchTeamsLayout);
                        if(textInputLayout!=null) {
                            id = R.id.searchTeamsText;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.searchTeamsText);
                            if (textInputEditText != null) {
                                id = R.id.selectChampionship;
                                NSImageButton nSImageButton1 = (NSImageButton) ViewBindings.findChildViewById(rootView, R.id.selectChampionship);
                                if (nSImageButton1 != null) {
                                    id = R.id.selectSeason;
                                    NSImageButton nSImageButton2 = (NSImageButton) ViewBindings.findChildViewById(rootView, R.id.selectSeason);
                                    if (nSImageButton2 != null) {
                                        this.binding = new FragmentLayoutBinding((ConstraintLayout) rootView, linearLayout, nSImageButton, recyclerView, imageView, textInputLayout, textInputEditText, nSImageButton1, nSImageButton2);
                                        ConstraintLayout root = (ConstraintLayout) this.binding.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "b.root");
                                        return (View)root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still holds that view's ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost)context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLayoutBinding binding = this.binding;
        // Nothing is wired when onCreateView left no binding.
        if (binding != null) {
            // Orientation 1 is vertical, and the list is not reversed.
            this.layoutManager = new LinearLayoutManager(App.context(), 1, false);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            RecyclerView recyclerView = (RecyclerView) binding.recyclerViewTeam;
            LinearLayoutManager layoutManager = this.layoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }

            recyclerView.setLayoutManager(layoutManager);
            // On a recreated view the adapter already exists and will not attach itself again, so
            // it is set on the new RecyclerView here with a fresh scroll listener. On the first
            // view this step is skipped, and the lazy initializer attaches both when the adapter
            // is first read.
            if (this.teamAdapter.isInitialized()) {
                recyclerView.setAdapter(this.getTeamAdapter());
                recyclerView.addOnScrollListener(new ListRefreshScrollListener(this));
            }
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            NSImageButton addTeamButton = (NSImageButton) binding.addTeamBt;
            Intrinsics.checkNotNullExpressionValue(addTeamButton, "b.addTeamBt");
            ClickBinder.bind(addTeamButton, new AddTeamClickAction(this));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ImageView searchButton = (ImageView) binding.searchTeamsBt;
            Intrinsics.checkNotNullExpressionValue(searchButton, "b.searchTeamsBt");
            ClickBinder.bind(searchButton, new SearchToggleAction(this));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            TextInputEditText searchText = (TextInputEditText) binding.searchTeamsText;
            TeamSearchWatcher searchWatcher = new TeamSearchWatcher(this);
            // TeamSearchWatcher handles typing in the search field; the setText("") in
            // hideSearchBar also reaches it.
            searchText.addTextChangedListener(searchWatcher);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);

            NSImageButton button = (NSImageButton) binding.selectChampionship;
            Intrinsics.checkNotNullExpressionValue(button, "b.selectChampionship");
            ClickBinder.bind(button, new PointsLoadTask(this));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            button = (NSImageButton) binding.selectSeason;
            Intrinsics.checkNotNullExpressionValue(button, "b.selectSeason");
            ClickBinder.bind(button, new ReloadIfPendingAction(this));
            if (this.binding != null){
                // An empty stored category shows the selectChampionship prompt; any other category
                // is shown as it is. A season of 0 shows the selectSeason prompt; any other season
                // is shown as its number, so a stored 3 shows "3".
                if (Intrinsics.areEqual(SharedPreferencesKt.getCategory(), "")) {
                    binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    button = (NSImageButton) binding.selectChampionship;
                    String text = this.getString(R.string.selectChampionship);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.selectChampionship)");
                    button.setText(text);
                    if (SharedPreferencesKt.getAnno() == 0) {
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        button = (NSImageButton) binding.selectSeason;
                        text = this.getString(R.string.selectSeason);
                        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.selectSeason)");
                        button.setText(text);
                    } else {
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        button = (NSImageButton) binding.selectSeason;
                        text = String.valueOf(SharedPreferencesKt.getAnno());
                        button.setText(text);
                    }
                } else {
                    binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    ((NSImageButton) binding.selectChampionship).setText(SharedPreferencesKt.getCategory());
                    if (SharedPreferencesKt.getAnno() == 0) {
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        button = (NSImageButton) binding.selectSeason;
                        String seasonText = this.getString(R.string.selectSeason);
                        Intrinsics.checkNotNullExpressionValue(seasonText, "getString(R.string.selectSeason)");
                        button.setText(seasonText);
                    } else {
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        button = (NSImageButton) binding.selectSeason;
                        String seasonText = String.valueOf(SharedPreferencesKt.getAnno());
                        button.setText(seasonText);
                    }
                }
            }
            Screen1 screen;
            FragmentActivity activity = this.getActivity();
            // The team list is observed only when the host is a Screen1 exposing a model with a
            // teamList; any other host gets no updates from this source.
            if (activity instanceof Screen1){
                screen = (Screen1) activity;
            } else {
                screen = null;
            }
            if (screen != null) {
                ObservableFirstScreen model = screen.getFirstScreenModel();
                if (model != null) {
                    LiveData teamList = model.teamList;
                    if (teamList != null) {
                        // The observer is bound to the view lifecycle owner, so LiveData drops it
                        // when the view is destroyed, and a new one is added for the next view.
                        teamList.observe(this.getViewLifecycleOwner(), new IndexAxisFormatter(this));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views. After this, hideSearchBar returns early, while code that calls
        // checkNotNull on binding throws.
        this.binding = (FragmentLayoutBinding)null;
    }

    /**
     * Closes the search bar if it is showing and clears any active search. The bar slides up by
     * its own height over 300 ms. SlideUpAction, given the layout, the add button and that height,
     * runs when the animation ends, while the search icon is restored at once.
     */
    public final void hideSearchBar() {
        if (this.binding != null) {
            FragmentLayoutBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // A hidden add button means the search bar is currently shown.
            if (((NSImageButton) binding.addTeamBt).getVisibility() == View.GONE) {
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                View searchLayout = (TextInputLayout) binding.searchTeamsLayout;
                Intrinsics.checkNotNullExpressionValue(searchLayout, "b.searchTeamsLayout");
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                NSImageButton addTeamButton = (NSImageButton) binding.addTeamBt;
                Intrinsics.checkNotNullExpressionValue(addTeamButton, "b.addTeamBt");
                // slide the search bar up by its own height
                int height = searchLayout.getHeight();
                // For example, a layout 120 px tall moves from y 0 to y -120.
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -height);
                animation.setDuration(300L);
                searchLayout.startAnimation(animation);
                AnimationEndListener endListener = new AnimationEndListener();
                endListener.setOnEnd(new SlideUpAction(searchLayout, addTeamButton, height));
                animation.setAnimationListener(endListener);
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ((ImageView) binding.searchTeamsBt).setImageResource(R.drawable.ic_search);
            }

            // Runs whether or not the bar was showing. The filtered list is replaced before the
            // text is cleared, so the TextWatcher fired by setText("") already sees an empty
            // filteredTeams.
            if (this.filteredTeams.size() != 0) {
                this.filteredTeams = new ArrayList();
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ((TextInputEditText) binding.searchTeamsText).setText((CharSequence)"");
            }
        }

    }

    /**
     * Ignores both callback and mask: it always clears the highlight without running any callback.
     */
    public static void clearHighlight$default(TeamsFragment fragment, Function0 callback, int mask) {
        fragment.clearHighlight(null);
    }

    /** clearHighlight$default under the names the tab's actions call. */
    public static void hideKeyboard(TeamsFragment fragment, Function0 callback, int mask) {
        clearHighlight$default(fragment, callback, mask);
    }

    /**
     * Same as clearHighlight$default; the callback passed in is not run.
     */
    public static void reloadTeams$default(TeamsFragment fragment, Function0 callback, int mask) {
        clearHighlight$default(fragment, callback, mask);
    }

    public static void refreshList$default(TeamsFragment fragment, Function0 callback, int mask) {
        clearHighlight$default(fragment, callback, mask);
    }

    public static void refreshList(TeamsFragment fragment, Function0 callback, int mask) {
        clearHighlight$default(fragment, callback, mask);
    }

    /** The same under the name the scroll listener FragmentScrollListener calls. */
    public static void applyFilter(TeamsFragment fragment, Function0 callback, int mask) {
        clearHighlight$default(fragment, callback, mask);
    }

    /**
     * Opens a picker dialog for championships (i = 0) or seasons (i = 1). It plays the menu sound,
     * hides the dialog's add-team button, and binds the no-selection view to ResetSelectionLambda
     * and the cancel view to DismissDialogTask. It then fills a StringSelectAdapter whose picks go
     * to IntegerSelectionCallback with the same i. Any other i leaves the title unset and the list
     * empty.
     */
    public static void showSelectionDialog(final TeamsFragment fragment, final int i) {
        MediaPlayer mediaPlayer=MediaPlayer.create(App.context(), R.raw.menu);
        if(mediaPlayer!=null){
            mediaPlayer.setOnCompletionListener(MediaPlayerStopListener.instance);
            mediaPlayer.start();

        }
        final View inflate= LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_team_select,(ViewGroup) null);
        Context context=fragment.getContext();
        // The fragment must be attached; a null context throws here.
        Intrinsics.checkNotNull(context);
        final AlertDialog dialog=new AlertDialog.Builder(context,R.style.AnimDialog).create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(inflate);
        ((NSImageButton)inflate.findViewById(R.id.teamSelectAddTeam)).setVisibility(View.GONE);
        TextView noTeam=(TextView)inflate.findViewById(R.id.teamSelectNoTeam);
        Intrinsics.checkNotNullExpressionValue(noTeam,"noTeam");
        ClickBinder.bind(noTeam,new ResetSelectionLambda(i,fragment,dialog));
        TextView cancel=(TextView)inflate.findViewById(R.id.teamSelectCancel);
        Intrinsics.checkNotNullExpressionValue(cancel,"cancel");
        ClickBinder.bind(cancel,new DismissDialogTask(dialog));
        ArrayList items=new ArrayList();
        switch(i){
            case 0:{
                dialog.setTitle(fragment.getString(R.string.selectChampionship));
                noTeam.setText(fragment.getString(R.string.allChampionships));
                items.addAll(MainController.Companion.getCategories());
                break;
            }
            case 1:{
                dialog.setTitle(fragment.getString(R.string.selectSeason));
                noTeam.setText(fragment.getString(R.string.allSeasons));
                Iterable iterable=MainController.Companion.getSeasons();
                // collectionSizeOrDefault presizes the list to the collection's size, or to 10
                // when the iterable is not a Collection.
                ArrayList seasons=new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable,10));
                for (Number season : (Iterable<Number>) iterable) {
                    // Each season becomes the text of its integer value, so a season of 7 appears
                    // as "7" in the list.
                    seasons.add(String.valueOf(season.intValue()));
                }
                items.addAll(seasons);
                break;
            }
        }
        IntegerSelectionCallback select=new IntegerSelectionCallback(i,fragment,dialog);
        StringSelectAdapter adapterString=new StringSelectAdapter(items,select);
        RecyclerView recyclerView =(RecyclerView)inflate.findViewById(R.id.teamSelectTeamList);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.context(), 1, false));
        recyclerView.setAdapter(adapterString);
        // Starts at the top of the list each time the dialog opens.
        recyclerView.scrollToPosition(0);
        dialog.show();
    }

    /**
     * Only creates the lazy holder; the adapter itself is built on first read, using the teams
     * list current at that moment. LazyKt.lazy without a mode is synchronized, so the initializer
     * runs at most once.
     */
    public TeamsFragment(){
        super();
        final class AdapterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TeamAdapter teamAdapter=new TeamAdapter(TeamsFragment.this.teams,new TeamMenuHandler(TeamsFragment.this));
                FragmentLayoutBinding binding=TeamsFragment.this.binding;
                // Requires a live binding; a first read before onCreateView or after onDestroyView
                // throws here.
                Intrinsics.checkNotNull(binding);
                ((RecyclerView) binding.recyclerViewTeam).setAdapter(teamAdapter);
                binding=TeamsFragment.this.binding;
                Intrinsics.checkNotNull(binding);
                ((RecyclerView) binding.recyclerViewTeam).addOnScrollListener(new ListRefreshScrollListener(TeamsFragment.this));
                return teamAdapter;
            }
            AdapterInitializer() {
                super(0);
            }
        }
        this.teamAdapter= LazyKt.lazy(new AdapterInitializer());
        // Assigned after the lazy holder but before any read of it, so the initializer finds a
        // non-null teams list.
        this.teams = (List)(new ArrayList());
        this.filteredTeams = new ArrayList();
    }
}
