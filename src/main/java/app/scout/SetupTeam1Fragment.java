/*
 * Builds and refreshes a screen for editing team 1's defensive layout for the active point's
 * rotation. The constructor copies the rotation, serving side and Defence entry from
 * MainController and ArtificialIntelligence. onCreateView binds the required views, and
 * onViewCreated adds 96 position labels across eight court layouts, binds six player buttons, and
 * attaches click listeners that receive this fragment. updateUi then repaints everything from the
 * public rotation and isServing fields and from currentDefence's grid, read through
 * getDefencePlayer(column, cell). A caller that changes rotation or isServing must call updateUi
 * again to see the change, and updateUi does nothing while binding is null.
 */
package app.scout;

import kotlin.LazyKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.binding.DefenceViewBinding;
import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.firebase.MatchFormatter;

import app.ui.ClickBinder;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Defence;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import utils.CoroutineUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Objects;

public final class SetupTeam1Fragment extends Fragment {
    /**
     * Shared zero used as the first loop index, as action code 0 for the previous button, as slot
     * kind 0 for court buttons, and as the serve value that means team 1 is serving.
     */
    public static final int ZERO_VALUE = 0;
    /** The name the defence listeners read to make sure this class is initialised. */
    public static final int DEFAULT_VALUE = ZERO_VALUE;

    /**
     * Set by onCreateView and cleared in onDestroyView; onViewCreated and updateUi check it and do
     * nothing while it is null.
     */
    public DefenceViewBinding binding;
    /**
     * These lazies read the binding on every getValue() call, so they must not be touched
     * before onCreateView has assigned binding.
     */
    public final Lazy courtLayouts = fromBinding(() -> {
        // Eight court layouts in screen order; onViewCreated puts 12 labels in each, so this
        // length fixes the 96 labels that updateUi's index ranges expect.
        LinearLayout[] layouts = new LinearLayout[8];
        layouts[0] = binding.courtLayout1;
        layouts[1] = binding.courtLayout2;
        layouts[2] = binding.courtLayout3;
        layouts[3] = binding.courtLayout4;
        layouts[4] = binding.courtLayout5;
        layouts[5] = binding.courtLayout6;
        layouts[6] = binding.courtLayout7;
        layouts[7] = binding.courtLayout8;
        return layouts;
    });
    public final Lazy courtButtons = fromBinding(() -> {
        // Index i holds the button for court slot i+1; updateUi reads index p-1 when a defence
        // cell holds slot number p.
        NSButton[] buttons = new NSButton[6];
        buttons[0] = binding.playerButton1;
        buttons[1] = binding.playerButton2;
        buttons[2] = binding.playerButton3;
        buttons[3] = binding.playerButton4;
        buttons[4] = binding.playerButton5;
        buttons[5] = binding.playerButton6;
        return CollectionsKt.arrayListOf(buttons);
    });
    public final Lazy courtLabels = fromBinding(() -> {
        // Label i pairs with button i; updateUi writes a jersey number or "Lib" on it and shows or
        // hides it by rotation.
        AppCompatTextView[] labels = new AppCompatTextView[6];
        labels[0] = binding.liberoLabel1;
        labels[1] = binding.liberoLabel2;
        labels[2] = binding.liberoLabel3;
        labels[3] = binding.liberoLabel4;
        labels[4] = binding.liberoLabel5;
        labels[5] = binding.liberoLabel6;
        return CollectionsKt.arrayListOf(labels);
    });
    /**
     * Indices 0 to 5 colour court slots 1 to 6, and index 6 is the contrast colour used for the
     * libero's button, for the other slots' labels, and for position labels that hold the libero.
     */
    public Integer[] teamColors = new Integer[] {
            R.color.giocatore1,
            R.color.giocatore2,
            R.color.giocatore3,
            R.color.giocatore4,
            R.color.giocatore5,
            R.color.giocatore6,
            R.color.giocatore7
    };

    /**
     * Index into defenceListTeam1, shown as "P" plus the value; 0 shows "?" on the setter button
     * and leaves empty position labels disabled.
     */
    public int rotation;
    /**
     * Selects cell 0 or 1 in defence columns 15 and 16, and moves defence columns 0 to 6 up by 7
     * when true.
     */
    public boolean isServing;
    /**
     * Replaced by updateUi with the entry for the current rotation on every refresh.
     */
    public Defence currentDefence;
    /**
     * The 96 labels in creation order, so index = court * 12 + column * 4 + (row - 1); the index
     * goes to each label's slot listener and tells updateUi which defence column and cell to show.
     */
    public ArrayList<TextView> playerViews;
    public int tmpIndex;

    public SetupTeam1Fragment() {
        // Reads MainController.activePoint when the fragment is constructed, so the active point
        // must already be set; later changes to it reach this screen only through the fields.
        rotation = MainController.activePoint.getRotA();
        // Serving is true only when getServe() returns 0.
        isServing = MainController.activePoint.getServe() == ZERO_VALUE;
        ArtificialIntelligence ai = ArtificialIntelligence.instance;
        // defenceListTeam1 needs an entry at the getRotA() index, and the cast needs that entry to
        // be a Defence.
        Object defenceEntry = ArtificialIntelligence.defenceListTeam1.get(MainController.activePoint.getRotA());
        currentDefence = (Defence) defenceEntry;
        playerViews = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with attachToRoot false; the root is handed back to the fragment from the bound
        // view.
        View view = inflater.inflate(R.layout.screen2_setting_team1, container, false);
        int id;
        // Each lookup stores its id before searching, so a break leaves id on the view that was
        // not found; the block returns only when every required view exists.
        missingId: {
            id = R.id.campiLayuout;
            LinearLayout courtsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtsContainer == null) {
                break missingId;
            }
            id = R.id.setting1serve;
            ImageView serveIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (serveIcon == null) {
                break missingId;
            }
            id = R.id.settingCampo1Team1;
            LinearLayout courtLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout1 == null) {
                break missingId;
            }
            id = R.id.settingCampo2Team1;
            LinearLayout courtLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout2 == null) {
                break missingId;
            }
            id = R.id.settingCampo3Team1;
            LinearLayout courtLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout3 == null) {
                break missingId;
            }
            id = R.id.settingCampo4Team1;
            LinearLayout courtLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout4 == null) {
                break missingId;
            }
            id = R.id.settingCampo5Team1;
            LinearLayout courtLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout5 == null) {
                break missingId;
            }
            id = R.id.settingCampo6Team1;
            LinearLayout courtLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout6 == null) {
                break missingId;
            }
            id = R.id.settingCampo7Team1;
            LinearLayout courtLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout7 == null) {
                break missingId;
            }
            id = R.id.setting_campo8_team1;
            LinearLayout courtLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (courtLayout8 == null) {
                break missingId;
            }
            id = R.id.settingPlayer1;
            NSButton playerButton1 = (NSButton) ViewBindings.findChildViewById(view, id);
            if (playerButton1 == null) {
                break missingId;
            }
            id = R.id.settingPlayer1Lib;
            AppCompatTextView liberoLabel1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (liberoLabel1 == null) {
                break missingId;
            }
            id = R.id.settingPlayer2;
            NSButton playerButton2 = (NSButton) ViewBindings.findChildViewById(view, id);
            if (playerButton2 == null) {
                break missingId;
            }
            id = R.id.settingPlayer2Lib;
            AppCompatTextView liberoLabel2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (liberoLabel2 == null) {
                break missingId;
            }
            id = R.id.settingPlayer3;
            NSButton playerButton3 = (NSButton) ViewBindings.findChildViewById(view, id);
            if (playerButton3 == null) {
                break missingId;
            }
            id = R.id.settingPlayer3Lib;
            AppCompatTextView liberoLabel3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (liberoLabel3 == null) {
                break missingId;
            }
            id = R.id.settingPlayer4;
            NSButton playerButton4 = (NSButton) ViewBindings.findChildViewById(view, id);
            if (playerButton4 == null) {
                break missingId;
            }
            id = R.id.settingPlayer4Lib;
            AppCompatTextView liberoLabel4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (liberoLabel4 == null) {
                break missingId;
            }
            id = R.id.settingPlayer5;
            NSButton playerButton5 = (NSButton) ViewBindings.findChildViewById(view, id);
            if (playerButton5 == null) {
                break missingId;
            }
            id = R.id.settingPlayer5Lib;
            AppCompatTextView liberoLabel5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (liberoLabel5 == null) {
                break missingId;
            }
            id = R.id.settingPlayer6;
            NSButton playerButton6 = (NSButton) ViewBindings.findChildViewById(view, id);
            if (playerButton6 == null) {
                break missingId;
            }
            id = R.id.settingPlayer6Lib;
            AppCompatTextView liberoLabel6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (liberoLabel6 == null) {
                break missingId;
            }
            id = R.id.settingScoutCopy1;
            ImageView scoutCopyIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (scoutCopyIcon == null) {
                break missingId;
            }
            id = R.id.settingScoutImageNext;
            ImageView scoutNextIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (scoutNextIcon == null) {
                break missingId;
            }
            id = R.id.settingScoutImagePrevious;
            ImageView scoutPreviousIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (scoutPreviousIcon == null) {
                break missingId;
            }
            id = R.id.team1PositionName;
            AppCompatTextView positionName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (positionName == null) {
                break missingId;
            }
            id = R.id.team1PositionRot;
            TextView positionRotText = (TextView) ViewBindings.findChildViewById(view, id);
            if (positionRotText == null) {
                break missingId;
            }
            id = R.id.team1Setter;
            NSButton setterButton = (NSButton) ViewBindings.findChildViewById(view, id);
            if (setterButton == null) {
                break missingId;
            }
            // The binding takes the inflated root as a LinearLayout, so the layout's root must be
            // one.
            DefenceViewBinding defenceViewBinding = new DefenceViewBinding((LinearLayout) view,
                    courtsContainer, serveIcon, courtLayout1, courtLayout2,
                    courtLayout3, courtLayout4, courtLayout5, courtLayout6,
                    courtLayout7, courtLayout8, playerButton1, liberoLabel1,
                    playerButton2, liberoLabel2, playerButton3, liberoLabel3, playerButton4,
                    liberoLabel4, playerButton5, liberoLabel5, playerButton6, liberoLabel6,
                    scoutCopyIcon, scoutNextIcon, scoutPreviousIcon, positionName, positionRotText,
                    setterButton, 0);
            // Stored before returning so the lazies and onViewCreated can read it.
            binding = defenceViewBinding;
            LinearLayout linearLayout;
            // Both branches return the same root view.
            switch (defenceViewBinding.layoutVariant) {
                case 0:
                    linearLayout = defenceViewBinding.root;
                    break;
                default:
                    linearLayout = defenceViewBinding.root;
                    break;
            }
            return linearLayout;
        }
        // Reached only through a break, so the exception names the first required view that is
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this runs, updateUi returns early, and reading the lazies or getCourtButtons would
        // dereference a null binding.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Skips all work when onCreateView has not bound the views.
        if (binding != null) {
            // The serve icon shows R.drawable.serve when team 1 serves and R.drawable.rice
            // otherwise.
            binding.serveIcon.setImageResource(isServing ? R.drawable.serve : R.drawable.rice);
            TextView textView = binding.positionName;
            textView.setText(MainController.activeMatch.getTeam1().getNomeSquadra());
            // playerViews lives on the fragment, so it is emptied before labels are rebuilt;
            // otherwise a recreated view would add 96 more labels and indices past 95 would hold
            // stale views.
            playerViews.clear();
            int court = ZERO_VALUE;
            // Runs court from 0 through lastCourt inclusive, which is 0 to 7 for eight layouts.
            int lastCourt = ((LinearLayout[]) courtLayouts.getValue()).length - 1;
            if (lastCourt >= 0) {
                while (true) {
                    int nextCourt = court + 1;
                    // Each court gets 3 columns of 4 position labels
                    for (int column = 0; column < 3; column++) {
                        // Each column is inserted at index 0 of its court layout, so the third
                        // column built appears first on screen while playerViews keeps creation
                        // order.
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        linearLayout.setOrientation(1);
                        // Width 0 with weight 1 splits each court's width equally among its three
                        // columns, and -1 is MATCH_PARENT for the height.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
                        layoutParams.weight = 1.0f;
                        linearLayout.setLayoutParams(layoutParams);
                        for (int row = 1; row <= 4; row++) {
                            // position runs 1 to 4, 11 to 14 and 21 to 24; for court 2, column 1,
                            // row 3 it is 13, giving text "P12" and view id 213.
                            int position = column * 10 + row;
                            TextView createPlayerLabel = MatchFormatter.createPlayerLabel("P" + (position - 1), (court * 100) + position, -1, ZERO_VALUE, (int) getResources().getDimension(R.dimen.x2dp), android.R.color.black);
                            createPlayerLabel.setElevation(getResources().getDimension(R.dimen.x2dp));
                            linearLayout.addView(createPlayerLabel);
                            playerViews.add(createPlayerLabel);
                        }
                        ((LinearLayout[]) courtLayouts.getValue())[court].addView(linearLayout, ZERO_VALUE);
                    }
                    // The loop stops only after the court at lastCourt has been filled.
                    if (nextCourt > lastCourt) {
                        break;
                    }
                    court = nextCourt;
                }
            }
            // Each of the six buttons gets the player whose id is at the same index of
            // getTeamPresent1(), numbered index + 1, so that list needs at least six entries.
            int lastButton = getCourtButtons().size() - 1;
            if (lastButton >= 0) {
                int buttonIndex = ZERO_VALUE;
                while (true) {
                    int nextButton = buttonIndex + 1;
                    NSButton nSButton = (NSButton) getCourtButtons().get(buttonIndex);
                    ArtificialIntelligence ai = ArtificialIntelligence.instance;
                    Object obj = MainController.activePoint.getTeamPresent1().get(buttonIndex);
                    nSButton.bindPlayer(ai.getPlayerById((String) obj), nextButton);
                    if (nextButton > lastButton) {
                        break;
                    }
                    buttonIndex = nextButton;
                }
            }
            ImageView imageView = binding.scoutCopyIcon;
            // The copy icon is wired through ClickBinder; the next four views get
            // DefenceActionClickListener with codes 0 previous, 1 next, 2 serve and 3 setter.
            ClickBinder.bind(imageView, new ShowTeamSelectDialogAction(this));
            binding.scoutPreviousIcon.setOnClickListener(new DefenceActionClickListener(this, ZERO_VALUE));
            binding.scoutNextIcon.setOnClickListener(new DefenceActionClickListener(this, 1));
            binding.serveIcon.setOnClickListener(new DefenceActionClickListener(this, 2));
            binding.setterButton.setOnClickListener(new DefenceActionClickListener(this, 3));
            // Each court button gets a slot listener with its own index and kind 0.
            int lastClickButton = getCourtButtons().size() - 1;
            if (lastClickButton >= 0) {
                int clickIndex = ZERO_VALUE;
                while (true) {
                    int nextClick = clickIndex + 1;
                    ((NSButton) getCourtButtons().get(clickIndex)).setOnClickListener(new DefenceSlotClickListener(this, clickIndex, ZERO_VALUE));
                    if (nextClick > lastClickButton) {
                        break;
                    }
                    clickIndex = nextClick;
                }
            }
            // Each position label gets a slot listener with its playerViews index and kind 1, so
            // that index must match the order updateUi decodes.
            int lastView = playerViews.size() - 1;
            if (lastView >= 0) {
                int viewIndex = ZERO_VALUE;
                while (true) {
                    int nextView = viewIndex + 1;
                    ((TextView) playerViews.get(viewIndex)).setOnClickListener(new DefenceSlotClickListener(this, viewIndex, 1));
                    if (nextView > lastView) {
                        break;
                    }
                    viewIndex = nextView;
                }
            }
            // Fills in rotation text, setter, slot colours and label contents only after every
            // label and listener exists.
            updateUi();
        }
    }

    /**
     * Repaints the screen from rotation, isServing and the Defence entry for rotation: libero
     * label visibility first, then the setter button, then the six court slots, then the 96
     * position labels. It sets currentDefence as a side effect and returns at once while binding
     * is null.
     */
    public void updateUi() {
        if (binding != null) {
            // The rotation label is updated before anything else, even for rotation 0.
            binding.positionRotText.setText("P" + rotation);
            // Libero label visibility for the current rotation
            labelsDone: {
                if (binding != null) {
                    // Stays View.GONE except in case 2 when receiving, and is applied through
                    // label only in cases 2 to 5.
                    int visibility = View.GONE;
                    showLastLabel: {
                        showLastTwoLabels: {
                            TextView label;
                            // Cases 1 and default leave showLastTwoLabels, so labels 4 and 5
                            // become visible; case 6 leaves showLastLabel, so only label 5 becomes
                            // visible; cases 2 to 5 end the switch, apply visibility to label and
                            // skip both.
                            switch (rotation) {
                                // In every case the chain starts at label 0 and passes a
                                // visibility (8 is View.GONE, 0 is View.VISIBLE) with the next
                                // index 1, 2, 3 and so on, and the last setVisibility acts on the
                                // chain's result.
                                case 1:
                                    ((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), isServing ? 8 : 0, this, 1), 8, this, 2), 8, this, 3)).setVisibility(View.GONE);
                                    break showLastTwoLabels;
                                case 2:
                                    // The result is kept in label, which is set to GONE below when
                                    // serving and to VISIBLE when receiving.
                                    label = (AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), 8, this, 1), 8, this, 2), 8, this, 3), 0, this, 4), 0, this, 5);
                                    if (isServing) {
                                        break;
                                    }
                                    visibility = View.VISIBLE;
                                    break;
                                case 3:
                                    ((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), 8, this, 1), 8, this, 2), 0, this, 3), 0, this, 4)).setVisibility(isServing ? View.GONE : View.VISIBLE);
                                    // Label 5 receives visibility below, which is still GONE in
                                    // this case.
                                    label = (AppCompatTextView) getCourtTexts().get(5);
                                    break;
                                case 4:
                                    ((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), 8, this, 1), 0, this, 2), 0, this, 3)).setVisibility(isServing ? View.GONE : View.VISIBLE);
                                    // Label 4 is hidden here, and label 5 is hidden below.
                                    getCourtTexts().get(4).setVisibility(View.GONE);
                                    label = (AppCompatTextView) getCourtTexts().get(5);
                                    break;
                                case 5:
                                    ((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), 0, this, 1), 0, this, 2), isServing ? 8 : 0, this, 3)).setVisibility(View.GONE);
                                    // Label 4 is hidden here, and label 5 is hidden below, as in
                                    // rotation 4.
                                    getCourtTexts().get(4).setVisibility(View.GONE);
                                    label = (AppCompatTextView) getCourtTexts().get(5);
                                    break;
                                case 6:
                                    ((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), 0, this, 1), isServing ? 8 : 0, this, 2), 8, this, 3), 8, this, 4)).setVisibility(View.GONE);
                                    // Jumps past the label 4 step, so only label 5 is made
                                    // visible.
                                    break showLastLabel;
                                // Taken for rotation 0 and any value outside 1 to 6.
                                default:
                                    ((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) DefenceViewUtils.setVisibilityAndGet((AppCompatTextView) getCourtTexts().get(0), 0, this, 1), 0, this, 2), 0, this, 3)).setVisibility(View.VISIBLE);
                                    break showLastTwoLabels;
                            }
                            // Used only by cases 2 to 5.
                            label.setVisibility(visibility);
                            break labelsDone;
                        }
                        // Reached from case 1 and the default branch.
                        getCourtTexts().get(4).setVisibility(View.VISIBLE);
                    }
                    // Reached from case 1, case 6 and the default branch.
                    getCourtTexts().get(5).setVisibility(View.VISIBLE);
                }
            }
            ArtificialIntelligence ai = ArtificialIntelligence.instance;
            // Reloaded on each refresh so a changed rotation also changes the Defence used below.
            Object defenceEntry = ArtificialIntelligence.defenceListTeam1.get(rotation);
            Defence defence = (Defence) defenceEntry;
            currentDefence = defence;
            // Rotation 0 has no setter to show, so the button reads "?".
            if (rotation == 0) {
                binding.setterButton.setNumero("?");
            } else {
                NSButton setterButton;
                MatchPlayers setter;
                Integer numeroMaglia;
                if (isServing) {
                    // Column 16 holds the setter's slot, in cell 0 when serving and cell 1 when
                    // receiving; "6" shows "Lib", and any other value must parse as an int to
                    // index playerIdsTeam1.
                    if (!Objects.equals(defence.getDefencePlayer(16, 0), "6")) {
                        setterButton = binding.setterButton;
                        Object setterId = ArtificialIntelligence.playerIdsTeam1.get(Integer.parseInt(currentDefence.getDefencePlayer(16, 0)));
                        setter = ai.getPlayerById((String) setterId);
                        if (setter == null) {
                            // An unknown player id leaves numeroMaglia null, and String.valueOf
                            // then writes the text "null".
                            numeroMaglia = null;
                        } else {
                            numeroMaglia = setter.getNumeroMaglia();
                        }
                        setterButton.setNumero(String.valueOf(numeroMaglia));
                    } else {
                        binding.setterButton.setNumero("Lib");
                    }
                } else if (!Objects.equals(defence.getDefencePlayer(16, 1), "6")) {
                    // Same lookup as the serving branch, using cell 1 of column 16.
                    setterButton = binding.setterButton;
                    Object setterId = ArtificialIntelligence.playerIdsTeam1.get(Integer.parseInt(currentDefence.getDefencePlayer(16, 1)));
                    setter = ai.getPlayerById((String) setterId);
                    if (setter == null) {
                        numeroMaglia = null;
                    } else {
                        numeroMaglia = setter.getNumeroMaglia();
                    }
                    setterButton.setNumero(String.valueOf(numeroMaglia));
                } else {
                    binding.setterButton.setNumero("Lib");
                }
            }
            // Column 15 holds the libero's slot index, in cell 0 when serving and cell 1 when
            // receiving, and each of the six slots is compared with it.
            int lastText = getCourtTexts().size() - 1;
            if (lastText >= 0) {
                int index = ZERO_VALUE;
                while (true) {
                    int next = index + 1;
                    // The cell is parsed on each pass, so a non-numeric value throws
                    // NumberFormatException.
                    if ((isServing && index == Integer.parseInt(currentDefence.getDefencePlayer(15, ZERO_VALUE)))
                            || (!isServing && index == Integer.parseInt(currentDefence.getDefencePlayer(15, 1)))) {
                        ((AppCompatTextView) getCourtTexts().get(index)).setBackgroundColor(CoroutineUtils.getColor(teamColors[index]));
                        ((NSButton) getCourtButtons().get(index)).setBackgroundColor(CoroutineUtils.getColor(teamColors[6]));
                        // For the libero's slot the label takes the slot colour and the button
                        // takes the contrast colour, the reverse of the other slots.
                        TextView liberoLabel = (AppCompatTextView) getCourtTexts().get(index);
                        Object obj = ArtificialIntelligence.playerIdsTeam1.get(index);
                        MatchPlayers playerById = ai.getPlayerById((String) obj);
                        // The label shows the jersey number of playerIdsTeam1 at this slot, or
                        // "null" if the id has no player.
                        liberoLabel.setText(String.valueOf(playerById == null ? null : Integer.valueOf(playerById.getNumeroMaglia())));
                        ((NSButton) getCourtButtons().get(index)).bindPlayer(null, 7);
                        // The button is bound with no player and number 7, and its tag holds the
                        // slot player's id, or null if none is found.
                        NSButton nSButton = (NSButton) getCourtButtons().get(index);
                        Object obj2 = ArtificialIntelligence.playerIdsTeam1.get(index);
                        MatchPlayers taggedPlayer = ai.getPlayerById((String) obj2);
                        nSButton.setTag(taggedPlayer == null ? null : taggedPlayer.getIdGiocatore());
                    } else {
                        ((AppCompatTextView) getCourtTexts().get(index)).setBackgroundColor(CoroutineUtils.getColor(teamColors[6]));
                        ((NSButton) getCourtButtons().get(index)).setBackgroundColor(CoroutineUtils.getColor(teamColors[index]));
                        ((AppCompatTextView) getCourtTexts().get(index)).setText("Lib");
                        // Other slots show "Lib" on their label and bind the button to
                        // playerIdsTeam1 at this index, numbered index + 1.
                        NSButton playerButton = (NSButton) getCourtButtons().get(index);
                        Object obj3 = ArtificialIntelligence.playerIdsTeam1.get(index);
                        playerButton.bindPlayer(ai.getPlayerById((String) obj3), next);
                    }
                    if (next > lastText) {
                        break;
                    }
                    index = next;
                }
            }
            // Each of the 96 labels is mapped to a defence column and cell, then painted from that
            // cell's value.
            int lastView = playerViews.size() - 1;
            if (lastView >= 0) {
                int viewIndex = ZERO_VALUE;
                while (true) {
                    int nextView = viewIndex + 1;
                    // Map the label index to a defence column and a cell within it
                    int defenceColumn;
                    int cell;
                    // Each block of 12 indices is one court, and cell is column * 4 + row - 1
                    // within it; index 30 gives court 2 and cell 6, so defence column 2 when
                    // receiving and 9 when serving.
                    if (viewIndex < 12) {
                        defenceColumn = 0;
                        cell = viewIndex;
                    } else if (12 <= viewIndex && viewIndex <= 23) {
                        cell = viewIndex - 12;
                        defenceColumn = 1;
                    } else if (24 <= viewIndex && viewIndex <= 35) {
                        cell = viewIndex - 24;
                        defenceColumn = 2;
                    } else if (36 <= viewIndex && viewIndex <= 47) {
                        cell = viewIndex - 36;
                        defenceColumn = 3;
                    } else if (48 <= viewIndex && viewIndex <= 59) {
                        cell = viewIndex - 48;
                        defenceColumn = 4;
                    } else if (60 <= viewIndex && viewIndex <= 71) {
                        cell = viewIndex - 60;
                        defenceColumn = 5;
                    } else if (72 <= viewIndex && viewIndex <= 83) {
                        cell = viewIndex - 72;
                        defenceColumn = 6;
                    } else if (84 <= viewIndex && viewIndex <= 95) {
                        cell = viewIndex - 84;
                        // The eighth court reads defence column 14, which the serving shift leaves
                        // alone.
                        defenceColumn = 14;
                    } else {
                        cell = 0;
                        defenceColumn = 0;
                    }
                    boolean serving = isServing;
                    // Serving moves columns 0 to 6 to 7 to 13, so the serving and receiving
                    // layouts use separate columns.
                    if (serving && defenceColumn != 14) {
                        defenceColumn += 7;
                    }
                    // While serving, the eighth court's labels are blanked, greyed and disabled,
                    // so column 14 is shown only when receiving.
                    if (serving && viewIndex >= 84) {
                        playerViews.get(viewIndex).setText("");
                        playerViews.get(viewIndex).setBackgroundColor(CoroutineUtils.getColor(R.color.androidLtGray));
                        playerViews.get(viewIndex).setEnabled(false);
                    } else if (Objects.equals(currentDefence.getDefencePlayer(defenceColumn, cell), "0")) {
                        // "0" marks an empty cell: blank and yellow, and clickable only when
                        // rotation is not 0.
                        playerViews.get(viewIndex).setText("");
                        playerViews.get(viewIndex).setBackgroundColor(CoroutineUtils.getColor(R.color.giallo));
                        playerViews.get(viewIndex).setEnabled(rotation != 0);
                    } else {
                        // Any other value must parse as an int: a 1-based slot number p.
                        playerViews.get(viewIndex).setEnabled(true);
                        int parseInt = Integer.parseInt(currentDefence.getDefencePlayer(defenceColumn, cell));
                        TextView colorView;
                        Integer color;
                        // If the libero's slot index equals p - 1 the label shows "Lib" in the
                        // contrast colour; with libero index 4, p = 5 shows "Lib".
                        if ((isServing && Integer.parseInt(currentDefence.getDefencePlayer(15, ZERO_VALUE)) == parseInt - 1) || (!isServing && Integer.parseInt(currentDefence.getDefencePlayer(15, 1)) == parseInt - 1)) {
                            playerViews.get(viewIndex).setText("Lib");
                            colorView = playerViews.get(viewIndex);
                            color = teamColors[6];
                            colorView.setBackgroundColor(CoroutineUtils.getColor(color));
                        } else if (getCourtButtons().size() >= parseInt && parseInt > ZERO_VALUE && teamColors.length >= parseInt) {
                            // Reached for 1 <= p <= 6, which fits the six buttons and seven
                            // colours: the label copies button p - 1's number and takes
                            // teamColors[p - 1]; other values leave the label's text and colour as
                            // they were.
                            TextView numberView = playerViews.get(viewIndex);
                            ArrayList<NSButton> buttons = getCourtButtons();
                            // Converts the 1-based slot number to the 0-based button and colour
                            // index.
                            parseInt--;
                            numberView.setText(buttons.get(parseInt).getNumero());
                            colorView = playerViews.get(viewIndex);
                            color = teamColors[parseInt];
                            colorView.setBackgroundColor(CoroutineUtils.getColor(color));
                        }
                    }
                    // Returns after the last label, which also ends updateUi.
                    if (nextView > lastView) {
                        return;
                    }
                    viewIndex = nextView;
                }
            }
        }
    }

    /**
     * Built on each read, so it holds the six buttons from the current binding.
     */
    public final ArrayList<NSButton> getCourtButtons() {
        return (ArrayList) courtButtons.getValue();
    }

    /**
     * Like getCourtButtons, each call builds a new list of the six libero labels from binding, so
     * it fails once binding is null.
     */
    public final ArrayList<AppCompatTextView> getCourtTexts() {
        return (ArrayList) courtLabels.getValue();
    }

    /**
     * The returned Lazy keeps nothing: getValue runs builder on every call, so each read reflects
     * the binding at that moment.
     */
    private static Lazy fromBinding(Function0<?> builder) {
        return new Lazy<Object>() {
            @Override
            public Object getValue() {
                return builder.invoke();
            }

            @Override
            public boolean isInitialized() {
                // Reports true even before the first read, since no value is ever cached.
                return true;
            }
        };
    }
}
