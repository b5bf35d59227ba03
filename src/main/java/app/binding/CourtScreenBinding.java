/*
 * Gives typed access to the views of layout/screen2_teams.xml. inflate creates the layout and
 * hands its root to bind. bind looks up each required id under that root and passes the views into
 * the constructor by position; the first id it cannot find stops binding with a
 * NullPointerException that names it. The constructor keeps each stored view under two public
 * names, a generic one and one matching its layout id, and both names hold the same object, so
 * code may use either. Views the constructor accepts but does not keep are passed as null by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSSetButton;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with even if the layout is inflated again.
 */
public final class CourtScreenBinding {
    /**
     * The view bind received, cast to ConstraintLayout; bind fails with ClassCastException if the
     * layout's root is some other class.
     */
    public final ConstraintLayout root;

    /**
     * titleText and subtitleText are the views bind finds under the ids nsSetBtTeam1 and
     * nsSetBtTeam2, the same objects as the nsSetBtTeam1 and nsSetBtTeam2 fields.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * The scoutMapBtn view.
     */
    public final NSImageButton menuButton;

    /**
     * The scoutMiddleLayout view.
     */
    public final ConstraintLayout contentLayout;

    /**
     * The scoutStatsBtn view.
     */
    public final NSImageButton settingsButton;

    /**
     * primaryButton and secondaryButton are screen2teamsAddPlayerBt1 and screen2teamsAddPlayerBt2.
     */
    public final FancyButton primaryButton;

    public final FancyButton secondaryButton;

    /**
     * logoImage, iconImage and badgeImage are, in that order, screen2teamsBattuta1,
     * screen2teamsBattuta2 and screen2teamsInvertTeams.
     */
    public final ImageView logoImage;

    public final ImageView iconImage;

    public final ImageView badgeImage;

    /**
     * serveButton and receiveButton are screen2teamsLibero1 and screen2teamsLibero2. The twelve
     * buttons from blockButton to sixButton then alternate team 1 and team 2 for each position:
     * blockButton is screen2teamsP1T1, attackButton is screen2teamsP1T2, digButton is
     * screen2teamsP2T1, and so on up to sixButton, which is screen2teamsP6T2.
     */
    public final NSButton serveButton;

    public final NSButton receiveButton;

    public final NSButton blockButton;

    public final NSButton attackButton;

    public final NSButton digButton;

    public final NSButton setButton;

    public final NSButton spikeButton;

    public final NSButton freeballButton;

    public final NSButton oneButton;

    public final NSButton twoButton;

    public final NSButton threeButton;

    public final NSButton fourButton;

    public final NSButton fiveButton;

    public final NSButton sixButton;

    /**
     * playersList and rosterList are screen2teamsPlayers1 and screen2teamsPlayers2.
     */
    public final RecyclerView playersList;

    public final RecyclerView rosterList;

    /**
     * startButton and endButton are screen2teamsRot1 and screen2teamsRot2.
     */
    public final Button startButton;

    public final Button endButton;

    /**
     * homeScoreText and awayScoreText are screen2teamsSet1 and screen2teamsSet2.
     */
    public final TextView homeScoreText;

    public final TextView awayScoreText;

    /**
     * The five set buttons, homeSetButton through setThreeButton, are screen2teamsSetBt1 to
     * screen2teamsSetBt5 in field order.
     */
    public final NSSetButton homeSetButton;

    public final NSSetButton awaySetButton;

    public final NSSetButton setOneButton;

    public final NSSetButton setTwoButton;

    public final NSSetButton setThreeButton;

    /**
     * clockText and timerText are screen2teamsTeam1 and screen2teamsTeam2.
     */
    public final AppCompatTextView clockText;

    public final AppCompatTextView timerText;

    // The names the Screen2Teams actions read, each the view of layout/screen2_teams.xml with that id.

    public final ConstraintLayout scoutMiddleLayout;

    public final RecyclerView screen2teamsPlayers1;

    public final RecyclerView screen2teamsPlayers2;

    public final AppCompatTextView screen2teamsTeam1;

    public final AppCompatTextView screen2teamsTeam2;

    public final AppCompatTextView nsSetBtTeam1;

    public final AppCompatTextView nsSetBtTeam2;

    public final NSImageButton scoutMapBtn;

    public final NSImageButton scoutStatsBtn;

    public final FancyButton screen2teamsAddPlayerBt1;

    public final FancyButton screen2teamsAddPlayerBt2;

    public final ImageView screen2teamsBattuta1;

    public final ImageView screen2teamsBattuta2;

    public final ImageView screen2teamsInvertTeams;

    /**
     * Changing an alias changes its generic twin as well; hiding screen2teamsLibero1, for example,
     * hides serveButton, because both hold the same NSButton.
     */
    public final NSButton screen2teamsLibero1;

    public final NSButton screen2teamsLibero2;

    public final NSButton screen2teamsP1T1;

    public final NSButton screen2teamsP1T2;

    public final NSButton screen2teamsP2T1;

    public final NSButton screen2teamsP2T2;

    public final NSButton screen2teamsP3T1;

    public final NSButton screen2teamsP3T2;

    public final NSButton screen2teamsP4T1;

    public final NSButton screen2teamsP4T2;

    public final NSButton screen2teamsP5T1;

    public final NSButton screen2teamsP5T2;

    public final NSButton screen2teamsP6T1;

    public final NSButton screen2teamsP6T2;

    public final Button screen2teamsRot1;

    public final Button screen2teamsRot2;

    public final TextView screen2teamsSet1;

    public final TextView screen2teamsSet2;

    public final NSSetButton screen2teamsSetBt1;

    public final NSSetButton screen2teamsSetBt2;

    public final NSSetButton screen2teamsSetBt3;

    public final NSSetButton screen2teamsSetBt4;

    public final NSSetButton screen2teamsSetBt5;

    /**
     * Takes one argument per view of the layout in a fixed order but keeps only those it has
     * fields for. The six guidelines, rallyText, timeText, clockHalo, both dividers, headerLayout,
     * menuButtons, setupPanel, logoPanel, both progressBars rows and scoreCourtDivider are
     * dropped, which is why bind may pass null for them.
     */
    public CourtScreenBinding(ConstraintLayout root, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, TextView rallyText, TextView timeText, View clockHalo, AppCompatTextView titleText, AppCompatTextView subtitleText, View titleDivider, View headerDivider, ConstraintLayout headerLayout, NSImageButton menuButton, ConstraintLayout contentLayout, NSImageButton settingsButton, ConstraintLayout menuButtons, ConstraintLayout setupPanel, RelativeLayout logoPanel, FancyButton primaryButton, FancyButton secondaryButton, LinearLayout progressBars, LinearLayout progressBars2, ImageView logoImage, ImageView iconImage, ImageView badgeImage, NSButton serveButton, NSButton receiveButton, NSButton blockButton, NSButton attackButton, NSButton digButton, NSButton setButton, NSButton spikeButton, NSButton freeballButton, NSButton oneButton, NSButton twoButton, NSButton threeButton, NSButton fourButton, NSButton fiveButton, NSButton sixButton, RecyclerView playersList, RecyclerView rosterList, Button startButton, Button endButton, TextView homeScoreText, TextView awayScoreText, NSSetButton homeSetButton, NSSetButton awaySetButton, NSSetButton setOneButton, NSSetButton setTwoButton, NSSetButton setThreeButton, AppCompatTextView clockText, AppCompatTextView timerText, View scoreCourtDivider) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.settingsButton = settingsButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.serveButton = serveButton;
        this.receiveButton = receiveButton;
        this.blockButton = blockButton;
        this.attackButton = attackButton;
        this.digButton = digButton;
        this.setButton = setButton;
        this.spikeButton = spikeButton;
        this.freeballButton = freeballButton;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.fiveButton = fiveButton;
        this.sixButton = sixButton;
        this.playersList = playersList;
        this.rosterList = rosterList;
        this.startButton = startButton;
        this.endButton = endButton;
        this.homeScoreText = homeScoreText;
        this.awayScoreText = awayScoreText;
        this.homeSetButton = homeSetButton;
        this.awaySetButton = awaySetButton;
        this.setOneButton = setOneButton;
        this.setTwoButton = setTwoButton;
        this.setThreeButton = setThreeButton;
        this.clockText = clockText;
        this.timerText = timerText;
        // Each alias is assigned from the same parameter as its generic field above, so the two
        // names of a pair can never refer to different views.
        this.scoutMiddleLayout = contentLayout;
        this.screen2teamsPlayers1 = playersList;
        this.screen2teamsPlayers2 = rosterList;
        this.screen2teamsTeam1 = clockText;
        this.screen2teamsTeam2 = timerText;
        this.nsSetBtTeam1 = titleText;
        this.nsSetBtTeam2 = subtitleText;
        this.scoutMapBtn = menuButton;
        this.scoutStatsBtn = settingsButton;
        this.screen2teamsAddPlayerBt1 = primaryButton;
        this.screen2teamsAddPlayerBt2 = secondaryButton;
        this.screen2teamsBattuta1 = logoImage;
        this.screen2teamsBattuta2 = iconImage;
        this.screen2teamsInvertTeams = badgeImage;
        this.screen2teamsLibero1 = serveButton;
        this.screen2teamsLibero2 = receiveButton;
        this.screen2teamsP1T1 = blockButton;
        this.screen2teamsP1T2 = attackButton;
        this.screen2teamsP2T1 = digButton;
        this.screen2teamsP2T2 = setButton;
        this.screen2teamsP3T1 = spikeButton;
        this.screen2teamsP3T2 = freeballButton;
        this.screen2teamsP4T1 = oneButton;
        this.screen2teamsP4T2 = twoButton;
        this.screen2teamsP5T1 = threeButton;
        this.screen2teamsP5T2 = fourButton;
        this.screen2teamsP6T1 = fiveButton;
        this.screen2teamsP6T2 = sixButton;
        this.screen2teamsRot1 = startButton;
        this.screen2teamsRot2 = endButton;
        this.screen2teamsSet1 = homeScoreText;
        this.screen2teamsSet2 = awayScoreText;
        this.screen2teamsSetBt1 = homeSetButton;
        this.screen2teamsSetBt2 = awaySetButton;
        this.screen2teamsSetBt3 = setOneButton;
        this.screen2teamsSetBt4 = setTwoButton;
        this.screen2teamsSetBt5 = setThreeButton;
    }

    /**
     * Inflates layout/screen2_teams.xml and binds it. When attachToParent is true, the new root is
     * also added as the last child of parent, which must then be non-null.
     */
    public static CourtScreenBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than parent, and bind needs that root. parent still supplies the layout parameters;
        // attaching is done by hand on the next lines.
        View view = inflater.inflate(R.layout.screen2_teams, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after addView, so if an id is missing the exception is thrown after the
        // view has already been added to parent.
        return bind(view);
    }

    /**
     * Finds the views of layout/screen2_teams.xml that this binding stores; the arguments it does
     * not store are passed as null. A missing view is reported by its resource name.
     */
    public static CourtScreenBinding bind(View view) {
        // The arguments must follow the constructor's parameter order exactly. The eleventh value,
        // the nsSetBtTeam1 view, becomes titleText; shifting one entry would hand every later view
        // to the wrong field or fail its cast. The nulls fill the parameters the constructor
        // discards.
        return new CourtScreenBinding(
                (ConstraintLayout) view,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                find(view, R.id.nsSetBtTeam1),
                find(view, R.id.nsSetBtTeam2),
                null,
                null,
                null,
                find(view, R.id.scoutMapBtn),
                find(view, R.id.scoutMiddleLayout),
                find(view, R.id.scoutStatsBtn),
                null,
                null,
                null,
                find(view, R.id.screen2teamsAddPlayerBt1),
                find(view, R.id.screen2teamsAddPlayerBt2),
                null,
                null,
                find(view, R.id.screen2teamsBattuta1),
                find(view, R.id.screen2teamsBattuta2),
                find(view, R.id.screen2teamsInvertTeams),
                find(view, R.id.screen2teamsLibero1),
                find(view, R.id.screen2teamsLibero2),
                find(view, R.id.screen2teamsP1T1),
                find(view, R.id.screen2teamsP1T2),
                find(view, R.id.screen2teamsP2T1),
                find(view, R.id.screen2teamsP2T2),
                find(view, R.id.screen2teamsP3T1),
                find(view, R.id.screen2teamsP3T2),
                find(view, R.id.screen2teamsP4T1),
                find(view, R.id.screen2teamsP4T2),
                find(view, R.id.screen2teamsP5T1),
                find(view, R.id.screen2teamsP5T2),
                find(view, R.id.screen2teamsP6T1),
                find(view, R.id.screen2teamsP6T2),
                find(view, R.id.screen2teamsPlayers1),
                find(view, R.id.screen2teamsPlayers2),
                find(view, R.id.screen2teamsRot1),
                find(view, R.id.screen2teamsRot2),
                find(view, R.id.screen2teamsSet1),
                find(view, R.id.screen2teamsSet2),
                find(view, R.id.screen2teamsSetBt1),
                find(view, R.id.screen2teamsSetBt2),
                find(view, R.id.screen2teamsSetBt3),
                find(view, R.id.screen2teamsSetBt4),
                find(view, R.id.screen2teamsSetBt5),
                find(view, R.id.screen2teamsTeam1),
                find(view, R.id.screen2teamsTeam2),
                null);
    }

    /**
     * Looks up id among root's descendants. The result type comes from the parameter that receives
     * it, so a view of a different class fails with ClassCastException at the call in bind rather
     * than in this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Fails at the first missing id with its full resource name, for example "Missing
            // required view with ID: <package>:id/scoutMapBtn", so each attempt reports only one
            // missing view.
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

}
