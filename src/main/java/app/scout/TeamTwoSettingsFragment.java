/*
 * Drives a screen for editing team two's defence layout one rotation at a time: a grid of 96
 * tappable cells spread over eight field layouts, six player buttons with matching libero labels,
 * a setter button, and copy, previous, next and serve controls. The constructor captures the
 * rotation, the serve flag and that rotation's Defence from the static MainController.activePoint
 * and ArtificialIntelligence.defenceListTeam2. onCreateView binds every required child view, and
 * onViewCreated builds the cells, binds the players and attaches click listeners that receive the
 * fragment itself, then calls updateRotationView, which redraws everything from rotation,
 * isServing and the Defence table. onDestroyView drops the binding, the view-backed lazy lists and
 * the cells, so a later view is built from scratch.
 */
package app.scout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.DefenceViewBinding2;
import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.ui.ClickBinder;
import kotlin.LazyKt;
import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * rotation, isServing and defence outlive any one view, while binding, the three lazy view lists
 * and cellViews belong to the current view and live between onCreateView and onDestroyView; code
 * that touches the view fields must check binding first, as onViewCreated and updateRotationView
 * do.
 */
public final class TeamTwoSettingsFragment extends Fragment {
    public static final int START_INDEX = 0;
    /** The name the defence listeners read to make sure this class is initialised. */
    public static final int defaultValue = START_INDEX;

    public int currentIndex;
    /**
     * Holds the views found in onCreateView; it is null before that call and after onDestroyView,
     * and both onViewCreated and updateRotationView do nothing while it is null.
     */
    public DefenceViewBinding2 binding;

    /**
     * Each lazy list reads binding when its value is first requested, so getValue must not be
     * called before onCreateView has set binding or the initializer throws a NullPointerException;
     * once built, a list keeps that view's widgets, which is why onDestroyView replaces each Lazy
     * with a fresh one.
     */
    public Lazy<ArrayList<NSButton>> playerButtons = LazyKt.lazy(new PlayerButtonsInitializer());
    /**
     * Index i of this list pairs with button i of playerButtons; updateRotationView sets both from
     * the same index and uses that index to pick the colour in playerColors.
     */
    public Lazy<ArrayList<AppCompatTextView>> playerLabels = LazyKt.lazy(new PlayerLabelsInitializer());
    /**
     * Index k is the field layout whose 12 cells read row k of the Defence table (k 0 to 6, plus 7
     * when serving) or row 14 (k 7), because cells are created layout by layout and
     * updateRotationView turns the cell index back into a row.
     */
    public Lazy<LinearLayout[]> campoLayouts = LazyKt.lazy(new CampoLayoutsInitializer());
    /**
     * Colour resource ids, not colour values; CoroutineUtils.getColor turns them into colours.
     * Indexes 0 to 5 are the six players' colours, and index 6 is the shared colour used for every
     * "Lib" cell, for each label that is not the libero slot, and for the button of the libero
     * slot.
     */
    public Integer[] playerColors = new Integer[]{R.color.giocatore1,
            R.color.giocatore2,
            R.color.giocatore3,
            R.color.giocatore4,
            R.color.giocatore5,
            R.color.giocatore6,
            R.color.giocatore7};
    /**
     * Every defence cell in creation order: 8 layouts times 3 columns times 4 cells gives 96
     * entries, so the cell at layout k, column j, step i (1 to 4) has index k*12 + j*4 + (i - 1).
     * onViewCreated only appends to it and onDestroyView clears it.
     */
    public ArrayList<TextView> cellViews = new ArrayList<>();
    /**
     * Index into ArtificialIntelligence.defenceListTeam2, shown as "P" plus this value. 0 is a
     * special case in updateRotationView (the setter shows "?" and empty cells are disabled), and
     * any value outside 1 to 6 takes the default label-visibility branch.
     */
    public int rotation;
    /**
     * True only when activePoint.getServe() returned 1. It picks column 0 (serving) or 1
     * (receiving) of rows 15 and 16 in the Defence, shifts rows 0 to 6 up to 7 to 13, and greys
     * out the last layout's cells.
     */
    public boolean isServing;
    /**
     * Defence for the current rotation; updateRotationView reloads it from defenceListTeam2 on
     * each call, so it follows any change to rotation made before that call.
     */
    public Defence defence;

    /**
     * Reads static match state, so MainController.activePoint must be set before the fragment is
     * created and defenceListTeam2 must hold an entry at that point's getRotB() index. rotation
     * and isServing are copied once here; later changes to activePoint do not reach them.
     */
    public TeamTwoSettingsFragment() {
        this.rotation = MainController.activePoint.getRotB();
        // Any serve value other than 1 counts as receiving.
        this.isServing = MainController.activePoint.getServe() == 1;
        // The same getRotB() value used for rotation picks the Defence, so rotation and defence
        // start in step.
        Object defenceList2Item = ArtificialIntelligence.defenceListTeam2.get(MainController.activePoint.getRotB());
        this.defence = (Defence) defenceList2Item;
    }


    /**
     * Returns the inflated root only after every required child has been found; if any lookup
     * returns null the nested ifs are left and the method throws instead, so a layout that lacks
     * one of these ids fails here, when the view is created, rather than later when a field is
     * used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.screen2_setting_team2, container, false);
        // x is set just before each lookup, so after a failed lookup it holds exactly the id of
        // the missing view for the exception at the end.
        int x = R.id.campiLayuout2;
        {
            // Each lookup is nested inside the previous one's success in a fixed order, and the
            // first null stops the chain.
            LinearLayout campiLayout = (LinearLayout) ViewBindings.findChildViewById(view, x);
            if (campiLayout != null) {
                x = R.id.setting2serve;
                {
                    ImageView serve = (ImageView) ViewBindings.findChildViewById(view, x);
                    if (serve != null) {
                        x = R.id.settingCampo1Team2;
                        {
                            LinearLayout campo1 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                            if (campo1 != null) {
                                x = R.id.settingCampo2Team2;
                                {
                                    LinearLayout campo2 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                    if (campo2 != null) {
                                        x = R.id.settingCampo3Team2;
                                        {
                                            LinearLayout campo3 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                            if (campo3 != null) {
                                                x = R.id.settingCampo4Team2;
                                                {
                                                    LinearLayout campo4 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                                    if (campo4 != null) {
                                                        x = R.id.settingCampo5Team2;
                                                        {
                                                            LinearLayout campo5 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                                            if (campo5 != null) {
                                                                x = R.id.settingCampo6Team2;
                                                                {
                                                                    LinearLayout campo6 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                                                    if (campo6 != null) {
                                                                        x = R.id.settingCampo7Team2;
                                                                        {
                                                                            LinearLayout campo7 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                                                            if (campo7 != null) {
                                                                                x = R.id.settingCampo8Team2;
                                                                                {
                                                                                    LinearLayout campo8 = (LinearLayout) ViewBindings.findChildViewById(view, x);
                                                                                    if (campo8 != null) {
                                                                                        x = R.id.settingPlayer12;
                                                                                        {
                                                                                            NSButton player1 = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                            if (player1 != null) {
                                                                                                x = R.id.settingPlayer12Lib;
                                                                                                {
                                                                                                    AppCompatTextView player1Lib = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                    if (player1Lib != null) {
                                                                                                        x = R.id.settingPlayer22;
                                                                                                        {
                                                                                                            NSButton player2 = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                                            if (player2 != null) {
                                                                                                                x = R.id.settingPlayer22Lib;
                                                                                                                {
                                                                                                                    AppCompatTextView player2Lib = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                                    if (player2Lib != null) {
                                                                                                                        x = R.id.settingPlayer32;
                                                                                                                        {
                                                                                                                            NSButton player3 = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                                                            if (player3 != null) {
                                                                                                                                x = R.id.settingPlayer32Lib;
                                                                                                                                {
                                                                                                                                    AppCompatTextView player3Lib = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                                                    if (player3Lib != null) {
                                                                                                                                        x = R.id.settingPlayer42;
                                                                                                                                        {
                                                                                                                                            NSButton player4 = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                                                                            if (player4 != null) {
                                                                                                                                                x = R.id.settingPlayer42Lib;
                                                                                                                                                {
                                                                                                                                                    AppCompatTextView player4Lib = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                    if (player4Lib != null) {
                                                                                                                                                        x = R.id.settingPlayer52;
                                                                                                                                                        {
                                                                                                                                                            NSButton player5 = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                                                                                            if (player5 != null) {
                                                                                                                                                                x = R.id.settingPlayer52Lib;
                                                                                                                                                                {
                                                                                                                                                                    AppCompatTextView player5Lib = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                    if (player5Lib != null) {
                                                                                                                                                                        x = R.id.settingPlayer62;
                                                                                                                                                                        {
                                                                                                                                                                            NSButton player6 = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                            if (player6 != null) {
                                                                                                                                                                                x = R.id.settingPlayer62Lib;
                                                                                                                                                                                {
                                                                                                                                                                                    AppCompatTextView player6Lib = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                    if (player6Lib != null) {
                                                                                                                                                                                        x = R.id.settingScoutCopy2;
                                                                                                                                                                                        {
                                                                                                                                                                                            ImageView scoutCopy = (ImageView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                            if (scoutCopy != null) {
                                                                                                                                                                                                x = R.id.settingScoutImageNext2;
                                                                                                                                                                                                {
                                                                                                                                                                                                    ImageView scoutNext = (ImageView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                                    if (scoutNext != null) {
                                                                                                                                                                                                        x = R.id.settingScoutImagePrevious2;
                                                                                                                                                                                                        {
                                                                                                                                                                                                            ImageView scoutPrevious = (ImageView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                                            if (scoutPrevious != null) {
                                                                                                                                                                                                                x = R.id.team2PositionName;
                                                                                                                                                                                                                {
                                                                                                                                                                                                                    AppCompatTextView positionName = (AppCompatTextView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                                                    if (positionName != null) {
                                                                                                                                                                                                                        x = R.id.team2PositionRot;
                                                                                                                                                                                                                        {
                                                                                                                                                                                                                            TextView positionRot = (TextView) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                                                            if (positionRot != null) {
                                                                                                                                                                                                                                x = R.id.team2Setter;
                                                                                                                                                                                                                                {
                                                                                                                                                                                                                                    NSButton setter = (NSButton) ViewBindings.findChildViewById(view, x);
                                                                                                                                                                                                                                    if (setter != null) {
                                                                                                                                                                                                                                        // The root is cast to LinearLayout, so the layout's
                                                                                                                                                                                                                                        // top-level element must be a LinearLayout or the
                                                                                                                                                                                                                                        // cast throws a ClassCastException.
                                                                                                                                                                                                                                        DefenceViewBinding2 viewBinding = new DefenceViewBinding2((LinearLayout) view,
                                                                                                                                                                                                                                                campiLayout, serve, campo1, campo2,
                                                                                                                                                                                                                                                campo3, campo4, campo5, campo6,
                                                                                                                                                                                                                                                campo7, campo8, player1, player1Lib,
                                                                                                                                                                                                                                                player2, player2Lib, player3, player3Lib, player4,
                                                                                                                                                                                                                                                player4Lib, player5, player5Lib, player6, player6Lib,
                                                                                                                                                                                                                                                scoutCopy, scoutNext, scoutPrevious, positionName, positionRot,
                                                                                                                                                                                                                                                setter, 1);
                                                                                                                                                                                                                                        binding = viewBinding;
                                                                                                                                                                                                                                        LinearLayout root;
                                                                                                                                                                                                                                        // Both branches return the same root, so the
                                                                                                                                                                                                                                        // inflated view is returned whatever layoutType
                                                                                                                                                                                                                                        // holds.
                                                                                                                                                                                                                                        switch (viewBinding.layoutType) {
                                                                                                                                                                                                                                            case 0:
                                                                                                                                                                                                                                                root = viewBinding.root;
                                                                                                                                                                                                                                                break;
                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                root = viewBinding.root;
                                                                                                                                                                                                                                                break;
                                                                                                                                                                                                                                        }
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
        // Reached only when a lookup returned null; getResourceName turns the id left in x into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(x)));
    }

    /**
     * Runs when the view is torn down while the fragment itself may stay; the steps here let the
     * next onCreateView and onViewCreated start from a clean state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // A Lazy caches its first value, so without fresh instances the lists would keep pointing
        // at the destroyed view's buttons, labels and layouts instead of reading the new binding.
        playerButtons = LazyKt.lazy(new PlayerButtonsInitializer());
        playerLabels = LazyKt.lazy(new PlayerLabelsInitializer());
        campoLayouts = LazyKt.lazy(new CampoLayoutsInitializer());
        // onViewCreated appends 96 new cells on each call; without clearing, the old cells would
        // stay at the front, the new ones would get indexes past 95 in both their listeners and
        // updateRotationView, and the index-to-row mapping there would send them all to column 0
        // of row 0 (row 7 when serving).
        cellViews.clear();
    }

    /**
     * Order matters: the cells must exist and the buttons must be bound before updateRotationView
     * runs at the end, because it reads cellViews and each button's number.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (binding != null) {
            binding.serve.setImageResource(isServing
                    ? R.drawable.serve
                    : R.drawable.rice);
            TextView teamName2 = binding.positionName;
            // Shows the name of team two of the active match.
            teamName2.setText(MainController.activeMatch.getTeam2().getNomeSquadra());
            // l is the last layout index, 7 for the eight layouts; the check keeps an empty array
            // out of the do-while loop, which would otherwise run once and index past it.
            int l = this.campoLayouts.getValue().length - 1;

            // Fill every field layout with 3 columns of 4 defence cells each
            if (0 <= l) {
                int k = 0;
                int k1;
                do {
                    // k1 is the next layout index; k stays the index for this pass and only
                    // advances at the end, after the k == l check.
                    k1 = k + 1;
                    int j = 0;

                    int j1;
                    do {
                        j1 = j + 1;
                        LinearLayout layout = new LinearLayout(getContext());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // Width 0 with weight 1 and height -1 (MATCH_PARENT) makes the three
                        // column layouts share the field layout's width equally and fill its
                        // height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
                        params.weight = 1.0F;
                        layout.setLayoutParams(params);
                        int i = 0;

                        // i is incremented before use, so the body runs with i = 1, 2, 3 and 4 and
                        // stops once i has reached 4.
                        do {
                            ++i;
                            // slotId = j*10 + i, so column 0 gives 1 to 4, column 1 gives 11 to 14
                            // and column 2 gives 21 to 24; the label text is slotId minus 1, e.g.
                            // column 1 with i = 3 gives slotId 13 and text "P12".
                            int slotId = j * 10 + i;
                            String str = "P" + (slotId - 1);
                            // The second argument is k*100 + slotId, which cannot repeat across
                            // the 96 cells since slotId stays below 100; for layout 2, column 1, i
                            // = 3 it is 213. The padding-like size comes from the x2dp dimension,
                            // the same value used for the elevation.
                            TextView defenceCell = MatchFormatter.createPlayerLabel(str, k * 100 + slotId, -1, 0,
                                    (int) this.getResources().getDimension(R.dimen.x2dp),
                                    android.R.color.black);
                            defenceCell.setElevation(this.getResources().getDimension(R.dimen.x2dp));
                            // Adding at index 0 puts each new cell on top, so within a column the
                            // cell created first (i = 1) ends up at the bottom, while cellViews
                            // keeps creation order.
                            layout.addView(defenceCell, 0);
                            this.cellViews.add(defenceCell);
                        } while (i <= 3);

                        // The column joins field layout k only after its four cells are in it.
                        this.campoLayouts.getValue()[k].addView(layout);
                        j = j1;
                    } while (j1 <= 2);

                    // Leaving here after the last layout makes the loop cover k = 0 to l inclusive
                    // without computing an index past the array.
                    if (k == l) {
                        break;
                    }

                    k = k1;
                } while (true);
            }

            // l1 is the last button index, 5 for six buttons; the same bounds pattern is reused
            // for the listener loops below.
            int l1 = this.getPlayerButtons().size() - 1;
            if (0 <= l1) {
                int k = 0;
                int k1;
                do {
                    // k1 keeps the 0-based index for the list lookups and k becomes the 1-based
                    // number passed to bindPlayer, e.g. the first button gets teamPresent2 entry 0
                    // and number 1.
                    k1 = k;
                    ++k;
                    NSButton button = this.getPlayerButtons().get(k1);
                    ArtificialIntelligence ai = ArtificialIntelligence.INSTANCE;
                    // getTeamPresent2() needs an entry for each button index; each entry is cast
                    // to String and looked up as a player id.
                    Object playerId = MainController.activePoint.getTeamPresent2().get(k1);
                    // updateRotationView, called at the end of this method, calls bindPlayer on
                    // every button again, with players from fixedTeam2 or with null.
                    button.bindPlayer(ai.getPlayerById((String) playerId), k);
                } while (k <= l1);
            }

            ImageView v = binding.scoutCopy;
            // The copy image uses ClickBinder with a TeamSelectAction bound to this fragment; the
            // other controls use DefenceActionListener.
            ClickBinder.bind(v, new TeamSelectAction(this));
            v = binding.scoutPrevious;
            // The second argument distinguishes the controls sharing DefenceActionListener: 0
            // previous, 1 next, 2 serve and 3 setter.
            v.setOnClickListener(new DefenceActionListener(this, 0));
            v = binding.scoutNext;
            v.setOnClickListener(new DefenceActionListener(this, 1));
            v = binding.serve;
            v.setOnClickListener(new DefenceActionListener(this, 2));

            NSButton setterButton = binding.setter;
            setterButton.setOnClickListener(new DefenceActionListener(this, 3));

            l1 = this.getPlayerButtons().size() - 1;
            if (0 <= l1) {
                int j = 0;
                int k1;
                do {
                    k1 = j;
                    ++j;
                    NSButton button = this.getPlayerButtons().get(k1);
                    // Buttons register with their 0-based index and 0 as the last argument; the
                    // cells below use the same listener type with their cellViews index and 1, so
                    // one class handles both kinds of tap.
                    DefenceCellListener onClickListener = new DefenceCellListener(this, k1, 0);
                    button.setOnClickListener(onClickListener);
                } while (j <= l1);
            }

            int p = 0;
            l1 = this.cellViews.size() - 1;
            if (p <= l1) {
                do {
                    // p++ hands the current index to this cell, so cells 0 to 95 get listeners
                    // numbered as in cellViews, matching the index-to-row mapping in
                    // updateRotationView.
                    int cell = p++;
                    this.cellViews.get(cell).setOnClickListener(new DefenceCellListener(this, cell, 1));
                } while (p <= l1);
            }

            // Draws the starting state for the rotation and serve flag captured in the
            // constructor.
            this.updateRotationView();
        }
    }

    /** The cell listener's name for updateRotationView. */
    public void refreshViews() {
        // Has no logic of its own; anything that must happen after a change of rotation or serve
        // belongs in updateRotationView.
        updateRotationView();
    }

    /**
     * Redraws the whole screen from rotation and isServing in steps: the rotation label, the
     * visibility of the six libero labels, the setter button, each label/button pair, then each
     * cell from the Defence table. Rows 15 and 16 of the table hold the libero index and the
     * setter slot rather than cells, and column 0 is read when serving, column 1 when receiving.
     * Does nothing while the view is not bound.
     */
    public void updateRotationView() {
        if (binding != null) {
            TextView positionRot = binding.positionRot;
            positionRot.setText("P" + rotation);

            // Show or hide the libero labels for the current rotation
            visibilitySet:
            {
                if (binding != null) {
                    // The labelled blocks below decide which
                    // of labels 5 and 6 (indexes 4 and 5) end up visible.
                    int visibility = View.GONE;
                    // Breaking out of showFifthAndSixth runs both lines after the blocks (indexes
                    // 4 and 5 VISIBLE), breaking out of showSixth runs only the last one (index 5
                    // VISIBLE), and breaking out of visibilitySet skips both.
                    showSixth:
                    {
                        showFifthAndSixth:
                        {
                            TextView label;
                            // Rotation 1 and any value outside 1 to 6 (including 0) end with
                            // indexes 4 and 5 visible, rotation 6 shows index 5 only, and
                            // rotations 2 to 5 set one label through label and skip the rest.
                            switch (rotation) {
                                // Each nested LabelVisibility.apply takes the result of the call
                                // inside it, a visibility (0 is View.VISIBLE, 8 is View.GONE),
                                // this fragment and a step number counting up from 1; its result
                                // is cast back to AppCompatTextView so the next call, or the final
                                // setVisibility, can use it. Here the first value is GONE when
                                // serving and VISIBLE when receiving.
                                case 1:
                                    ((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), isServing ? 8 : 0, this, 1), 8, this, 2), 8, this, 3))
                                            .setVisibility(View.GONE);
                                    // Rotation 1 leaves through showFifthAndSixth, so both lines
                                    // after the blocks run.
                                    break showFifthAndSixth;
                                case 2:
                                    // This chain runs up to step 5 and its result is kept in
                                    // label, whose visibility is set after the switch: GONE when
                                    // serving, VISIBLE when receiving.
                                    label = (AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), 8, this, 1), 8, this, 2), 8, this, 3), 0, this, 4), 0, this, 5);
                                    // break leaves the switch only, so label.setVisibility below
                                    // still runs, with the GONE default.
                                    if (isServing) {
                                        break;
                                    }
                                    visibility = View.VISIBLE;
                                    break;
                                case 3:
                                    ((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), 8, this, 1), 8, this, 2), 0, this, 3), 0, this, 4))
                                            .setVisibility(isServing ? View.GONE : View.VISIBLE);
                                    // Rotations 3 to 5 hide label 5 (index 5) through the default
                                    // visibility, GONE.
                                    label = getPlayerLabels().get(5);
                                    break;
                                case 4:
                                    ((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), 8, this, 1), 0, this, 2), 0, this, 3))
                                            .setVisibility(isServing ? View.GONE : View.VISIBLE);
                                    // Rotations 4 and 5 hide index 4 directly, and index 5 through
                                    // label below.
                                    getPlayerLabels().get(4).setVisibility(View.GONE);
                                    label = getPlayerLabels().get(5);
                                    break;
                                case 5:
                                    ((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), 0, this, 1), 0, this, 2), isServing ? 8 : 0, this, 3))
                                            .setVisibility(View.GONE);
                                    getPlayerLabels().get(4).setVisibility(View.GONE);
                                    label = getPlayerLabels().get(5);
                                    break;
                                // Ends by breaking out of showSixth, so only index 5 is made
                                // visible afterwards; index 4 gets no direct call in this case.
                                case 6:
                                    ((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), 0, this, 1), isServing ? 8 : 0, this, 2), 8, this, 3), 8, this, 4))
                                            .setVisibility(View.GONE);
                                    break showSixth;
                                // Covers rotation 0 and any value outside 1 to 6, with every
                                // visibility in the chain VISIBLE.
                                default:
                                    ((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply((AppCompatTextView) LabelVisibility.apply(getPlayerLabels()
                                            .get(0), 0, this, 1), 0, this, 2), 0, this, 3)).setVisibility(View.VISIBLE);
                                    break showFifthAndSixth;
                            }
                            // Applies the visibility chosen in cases 2 to 5: the case 2 chain
                            // result, or index 5 for cases 3 to 5.
                            label.setVisibility(visibility);
                            // Skips the two lines after the blocks, so cases 2 to 5 never turn
                            // indexes 4 and 5 back on.
                            break visibilitySet;
                        }
                        // Reached only by breaking out of showFifthAndSixth: rotation 1 and the
                        // default case.
                        getPlayerLabels().get(4).setVisibility(View.VISIBLE);
                    }
                    // Reached by both the showFifthAndSixth and showSixth exits: rotation 1,
                    // rotation 6 and the default case.
                    getPlayerLabels().get(5).setVisibility(View.VISIBLE);
                }
            }
            MatchPlayers player;
            ArtificialIntelligence ai = ArtificialIntelligence.INSTANCE;
            // Reloading the Defence here keeps this.defence in step with rotation whenever
            // rotation changed since the last draw; defenceListTeam2 must hold an entry for every
            // rotation value that reaches this method, 0 included.
            Object defenceListTeam2Item = ArtificialIntelligence.defenceListTeam2.get(rotation);
            Defence defence = (Defence) defenceListTeam2Item;
            this.defence = defence;
            // Rotation 0 gets "?" on the setter button and row 16 is not read.
            if (rotation == 0) {
                binding.setter.setNumero("?");
            } else {
                if (isServing) {
                    // Row 16 holds the setter slot, column 0 when serving; the value "6" shows
                    // "Lib", and any other value goes through Integer.parseInt, so it must be
                    // numeric, and is used as an index into fixedTeam2, e.g. "2" shows the shirt
                    // number of fixedTeam2 entry 2.
                    if (!"6".equals(defence.getDefencePlayer(16, 0))) {
                        NSButton setterButton = binding.setter;
                        Object idOfPlayerItem = ArtificialIntelligence.fixedTeam2.get(Integer.parseInt(this.defence.getDefencePlayer(16, 0)));
                        player = ai.getPlayerById((String) idOfPlayerItem);
                        // When no player matches the id, shirtNumber is null and String.valueOf
                        // puts the text "null" on the button.
                        Integer shirtNumber = player == null ? null : player.getNumeroMaglia();
                        setterButton.setNumero(String.valueOf(shirtNumber));
                    } else {
                        binding.setter.setNumero("Lib");
                    }
                } else {
                    // Receiving side of the same rule, reading column 1 of row 16.
                    if (!"6".equals(defence.getDefencePlayer(16, 1))) {
                        NSButton setterButton = binding.setter;
                        Object idOfPlayerItem = ArtificialIntelligence.fixedTeam2.get(Integer.parseInt(this.defence.getDefencePlayer(16, 1)));
                        player = ai.getPlayerById((String) idOfPlayerItem);
                        Integer shirtNumber = player == null ? null : player.getNumeroMaglia();
                        setterButton.setNumero(String.valueOf(shirtNumber));
                    } else {
                        binding.setter.setNumero("Lib");
                    }
                }
            }

            // Walks the six label/button pairs by index; the libero index comes from row 15
            // (column 0 serving, 1 receiving) and is 0-based, unlike the 1-based positions stored
            // in the cells.
            int k = this.getPlayerLabels().size() - 1;
            if (0 <= k) {
                int index = 0;
                int next;
                do {
                    next = index + 1;
                    // The pair whose index equals the libero index is swapped: the label takes
                    // that player's colour and shirt number, and the button takes the shared
                    // colour 6 and is bound to null with 7. Example: serving with row 15, column 0
                    // holding "2" swaps pair 2 and draws the other five as usual.
                    if (isServing && index == Integer.parseInt(this.defence.getDefencePlayer(15, 0)) || !isServing && index == Integer.parseInt(this.defence.getDefencePlayer(15, 1))) {
                        this.getPlayerLabels().get(index).setBackgroundColor(CoroutineUtils.getColor(this.playerColors[index]));
                        this.getPlayerButtons().get(index).setBackgroundColor(CoroutineUtils.getColor(this.playerColors[6]));
                        TextView labelView = this.getPlayerLabels().get(index);
                        Object idOfPlayerItem = ArtificialIntelligence.fixedTeam2.get(index);
                        MatchPlayers labelPlayer = ai.getPlayerById((String) idOfPlayerItem);
                        labelView.setText(String.valueOf(labelPlayer == null ? null : labelPlayer.getNumeroMaglia()));
                        // bindPlayer gets null and 7 here, where other buttons get a player and
                        // their 1-based number; the tag set next carries the id of the player at
                        // this index.
                        this.getPlayerButtons().get(index).bindPlayer((MatchPlayers) null, 7);
                        NSButton playerButton = this.getPlayerButtons().get(index);
                        idOfPlayerItem = ArtificialIntelligence.fixedTeam2.get(index);
                        MatchPlayers tagPlayer = ai.getPlayerById((String) idOfPlayerItem);
                        // The tag is null when no player matches the id.
                        playerButton.setTag(tagPlayer == null ? null : tagPlayer.getIdGiocatore());
                    } else {
                        // Every other pair: the label gets colour 6 and the text "Lib", and the
                        // button shows its fixedTeam2 player in its own colour with number index +
                        // 1, e.g. index 0 gets number 1.
                        this.getPlayerLabels().get(index).setBackgroundColor(CoroutineUtils.getColor(this.playerColors[6]));
                        this.getPlayerButtons().get(index).setBackgroundColor(CoroutineUtils.getColor(this.playerColors[index]));
                        this.getPlayerLabels().get(index).setText("Lib");
                        NSButton playerButton = this.getPlayerButtons().get(index);
                        Object idOfPlayerItem = ArtificialIntelligence.fixedTeam2.get(index);
                        playerButton.bindPlayer(ai.getPlayerById((String) idOfPlayerItem), next);
                    }
                    index = next;
                } while (index <= k);
            }

            // Maps each cell back to a table position and fills it from the Defence, except the
            // last layout's cells while serving, which are greyed out.
            int lastCell = this.cellViews.size() - 1;
            if (0 <= lastCell) {
                int cell = 0;
                int nextCell;
                do {
                    nextCell = cell + 1;
                    int column;
                    int row;
                    // Map the cell index to the row and column of the defence grid
                    if (cell < 12) {
                        // Each block of 12 cells is one field layout, so the column is the cell's
                        // place within its layout (j*4 + i - 1 from onViewCreated) and the row is
                        // the layout index; e.g. cell 30 is layout 2, column 6, row 2.
                        column = cell;
                        row = 0;
                    } else if (12 <= cell && cell <= 23) {
                        column = cell - 12;
                        row = 1;
                    } else if (24 <= cell && cell <= 35) {
                        column = cell - 24;
                        row = 2;
                    } else if (36 <= cell && cell <= 47) {
                        column = cell - 36;
                        row = 3;
                    } else if (48 <= cell && cell <= 59) {
                        column = cell - 48;
                        row = 4;
                    } else if (60 <= cell && cell <= 71) {
                        column = cell - 60;
                        row = 5;
                    } else if (72 <= cell && cell <= 83) {
                        column = cell - 72;
                        row = 6;
                    } else if (84 <= cell && cell <= 95) {
                        column = cell - 84;
                        // The last layout (cells 84 to 95) reads row 14 rather than 7.
                        row = 14;
                    } else {
                        // Only reached for indexes past 95, which exist only if cellViews holds
                        // more than the 96 cells built by one onViewCreated call.
                        column = 0;
                        row = 0;
                    }

                    // Serving uses rows 7 to 13 for the first seven layouts, so cell 30 reads row
                    // 9, column 6; row 14 is the same in both states.
                    if (isServing && row != 14) {
                        row += 7;
                    }

                    // While serving, the last layout's cells are blanked, greyed and disabled
                    // whatever the Defence table holds.
                    if (isServing && cell >= 84) {
                        this.cellViews.get(cell).setText("");
                        this.cellViews.get(cell).setBackgroundColor(CoroutineUtils.getColor(R.color.androidLtGray));
                        this.cellViews.get(cell).setEnabled(false);
                    } else if ("0".equals(this.defence.getDefencePlayer(row, column))) {
                        this.cellViews.get(cell).setText("");
                        this.cellViews.get(cell).setBackgroundColor(CoroutineUtils.getColor(R.color.giallo));
                        this.cellViews.get(cell).setEnabled(rotation != 0);
                    } else {
                        this.cellViews.get(cell).setEnabled(true);
                        // Any other value is parsed as a 1-based player position and must be
                        // numeric; the cell is enabled however it is drawn below.
                        int playerPosition = Integer.parseInt(this.defence.getDefencePlayer(row, column));
                        // A position one above the libero index draws "Lib" in colour 6, e.g.
                        // libero index 2 with a stored "3".
                        if (isServing && Integer.parseInt(this.defence.getDefencePlayer(15, 0)) == playerPosition - 1
                                || !isServing && Integer.parseInt(this.defence.getDefencePlayer(15, 1)) == playerPosition - 1) {
                            this.cellViews.get(cell).setText("Lib");
                            this.cellViews.get(cell).setBackgroundColor(CoroutineUtils.getColor(this.playerColors[6]));
                        } else if (this.getPlayerButtons().size() >= playerPosition && playerPosition > 0 && this.playerColors.length >= playerPosition) {
                            playerPosition--;
                            // The text comes from the button, so the button bindings made earlier
                            // in this method must come before this loop.
                            this.cellViews.get(cell).setText(this.getPlayerButtons().get(playerPosition).getNumero());
                            this.cellViews.get(cell).setBackgroundColor(CoroutineUtils.getColor(this.playerColors[playerPosition]));
                        }
                    }
                    cell = nextCell;
                } while (cell <= lastCell);
            }

        }
    }

    /**
     * Forces the lazy list on first call, so binding must already be set.
     */
    public final ArrayList<NSButton> getPlayerButtons() {
        return this.playerButtons.getValue();
    }

    /**
     * Same lazy rule as getPlayerButtons: the first call reads binding.
     */
    public final ArrayList<AppCompatTextView> getPlayerLabels() {
        return this.playerLabels.getValue();
    }

    /**
     * Zero-argument function backing campoLayouts; as an inner class it reads the enclosing
     * fragment's binding when invoke runs, not when it is constructed.
     */
    public final class CampoLayoutsInitializer extends Lambda<LinearLayout[]> implements Function0<LinearLayout[]> {
        CampoLayoutsInitializer() {
            super(0);
        }

        @Override
        public LinearLayout[] invoke() {
            // The order campo1 to campo8 fixes the layout index k used in onViewCreated, and with
            // it the row each block of 12 cells reads.
            return new LinearLayout[]{binding.campo1, binding.campo2,
                    binding.campo3, binding.campo4,
                    binding.campo5, binding.campo6,
                    binding.campo7, binding.campo8};
        }
    }

    /**
     * Backs playerLabels the same way, reading binding when first invoked.
     */
    public final class PlayerLabelsInitializer extends Lambda<ArrayList<AppCompatTextView>> implements Function0<ArrayList<AppCompatTextView>> {
        PlayerLabelsInitializer() {
            super(0);
        }

        @Override
        public ArrayList<AppCompatTextView> invoke() {
            // The order player1Lib to player6Lib makes list index i the label paired with button
            // i.
            return CollectionsKt.arrayListOf(new AppCompatTextView[]{binding.player1Lib, binding.player2Lib,
                    binding.player3Lib, binding.player4Lib,
                    binding.player5Lib, binding.player6Lib});
        }
    }

    /**
     * Backs playerButtons, reading binding when first invoked.
     */
    public final class PlayerButtonsInitializer extends Lambda<ArrayList<NSButton>> implements Function0<ArrayList<NSButton>> {
        PlayerButtonsInitializer() {
            super(0);
        }

        @Override
        public ArrayList<NSButton> invoke() {
            // The order player1 to player6 sets the 0-based index used for teamPresent2,
            // fixedTeam2, playerColors and the listeners' indexes.
            return CollectionsKt.arrayListOf(new NSButton[]{binding.player1, binding.player2,
                    binding.player3, binding.player4,
                    binding.player5, binding.player6});
        }
    }
}
