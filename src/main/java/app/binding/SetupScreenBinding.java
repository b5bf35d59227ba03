/*
 * Holds typed references to the views of layout/screen2b_teams.xml. It has no inflate or bind
 * method, so a caller must pass every view into the constructor in parameter order. As in
 * CourtScreenBinding, each stored view sits under a generic field and under a layout-id field that
 * hold the same object, but the pairing differs. Here backButton is scoutMapBtn, menuButton is
 * scoutStatsBtn, and logoImage is screen2teamsInvertTeams, and there are no Battuta views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSSetButton;

import mehdi.sakout.fancybuttons.FancyButton;

public final class SetupScreenBinding {
    /**
     * The layout root, stored as given; nothing here checks its type or whether it is null.
     */
    public final ConstraintLayout root;

    /**
     * titleText and subtitleText are the same objects as nsSetBtTeam1 and nsSetBtTeam2.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * backButton is the scoutMapBtn view.
     */
    public final NSImageButton backButton;

    /**
     * contentLayout is scoutMiddleLayout, and the menuButton below is scoutStatsBtn, not
     * scoutMapBtn as in CourtScreenBinding.
     */
    public final ConstraintLayout contentLayout;

    public final NSImageButton menuButton;

    /**
     * primaryButton and secondaryButton are screen2teamsAddPlayerBt1 and screen2teamsAddPlayerBt2.
     */
    public final FancyButton primaryButton;

    public final FancyButton secondaryButton;

    /**
     * logoImage is screen2teamsInvertTeams.
     */
    public final ImageView logoImage;

    /**
     * serveButton and receiveButton are screen2teamsLibero1 and screen2teamsLibero2. blockButton
     * to sixButton alternate team 1 and team 2 for each position; for example, digButton is
     * screen2teamsP2T1 and fourButton is screen2teamsP5T2.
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
     * playersList, rosterList, startButton, endButton, homeScoreText and awayScoreText are, in
     * that order, screen2teamsPlayers1, screen2teamsPlayers2, screen2teamsRot1, screen2teamsRot2,
     * screen2teamsSet1 and screen2teamsSet2.
     */
    public final RecyclerView playersList;

    public final RecyclerView rosterList;

    public final Button startButton;

    public final Button endButton;

    public final TextView homeScoreText;

    public final TextView awayScoreText;

    /**
     * The five set buttons are screen2teamsSetBt1 to screen2teamsSetBt5 in field order. clockText
     * and timerText are screen2teamsTeam1 and screen2teamsTeam2.
     */
    public final NSSetButton homeSetButton;

    public final NSSetButton awaySetButton;

    public final NSSetButton setOneButton;

    public final NSSetButton setTwoButton;

    public final NSSetButton setThreeButton;

    public final AppCompatTextView clockText;

    public final AppCompatTextView timerText;

    // The names AssignPlayerScreen and its actions read, each the view of layout/screen2b_teams.xml
    // with that id, taken from the constructor argument in the same position.

    public final AppCompatTextView nsSetBtTeam1;

    public final AppCompatTextView nsSetBtTeam2;

    public final NSImageButton scoutMapBtn;

    public final ConstraintLayout scoutMiddleLayout;

    public final NSImageButton scoutStatsBtn;

    public final FancyButton screen2teamsAddPlayerBt1;

    public final FancyButton screen2teamsAddPlayerBt2;

    public final ImageView screen2teamsInvertTeams;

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

    public final RecyclerView screen2teamsPlayers1;

    public final RecyclerView screen2teamsPlayers2;

    public final Button screen2teamsRot1;

    public final Button screen2teamsRot2;

    public final TextView screen2teamsSet1;

    public final TextView screen2teamsSet2;

    public final NSSetButton screen2teamsSetBt1;

    public final NSSetButton screen2teamsSetBt2;

    public final NSSetButton screen2teamsSetBt3;

    public final NSSetButton screen2teamsSetBt4;

    public final NSSetButton screen2teamsSetBt5;

    public final AppCompatTextView screen2teamsTeam1;

    public final AppCompatTextView screen2teamsTeam2;

    /**
     * Keeps only the views that have fields. guideline, setupHalo, menuLayout, subMenuButtons,
     * menuButtons, setupPanel, leftContent and middleContent are accepted and dropped, so a caller
     * may pass null for them. A null passed for a kept view is stored as it is and only shows up
     * when that field is used.
     */
    public SetupScreenBinding(ConstraintLayout root, Guideline guideline, View setupHalo, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout menuLayout, NSImageButton backButton, ConstraintLayout contentLayout, NSImageButton menuButton, ConstraintLayout subMenuButtons, ConstraintLayout menuButtons, ConstraintLayout setupPanel, FancyButton primaryButton, FancyButton secondaryButton, LinearLayout leftContent, LinearLayout middleContent, ImageView logoImage, NSButton serveButton, NSButton receiveButton, NSButton blockButton, NSButton attackButton, NSButton digButton, NSButton setButton, NSButton spikeButton, NSButton freeballButton, NSButton oneButton, NSButton twoButton, NSButton threeButton, NSButton fourButton, NSButton fiveButton, NSButton sixButton, RecyclerView playersList, RecyclerView rosterList, Button startButton, Button endButton, TextView homeScoreText, TextView awayScoreText, NSSetButton homeSetButton, NSSetButton awaySetButton, NSSetButton setOneButton, NSSetButton setTwoButton, NSSetButton setThreeButton, AppCompatTextView clockText, AppCompatTextView timerText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.menuButton = menuButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.logoImage = logoImage;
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
        // The alias block assigns from the same parameters as the fields above, so changing
        // scoutStatsBtn, for example, also changes menuButton.
        this.nsSetBtTeam1 = titleText;
        this.nsSetBtTeam2 = subtitleText;
        this.scoutMapBtn = backButton;
        this.scoutMiddleLayout = contentLayout;
        this.scoutStatsBtn = menuButton;
        this.screen2teamsAddPlayerBt1 = primaryButton;
        this.screen2teamsAddPlayerBt2 = secondaryButton;
        this.screen2teamsInvertTeams = logoImage;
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
        this.screen2teamsPlayers1 = playersList;
        this.screen2teamsPlayers2 = rosterList;
        this.screen2teamsRot1 = startButton;
        this.screen2teamsRot2 = endButton;
        this.screen2teamsSet1 = homeScoreText;
        this.screen2teamsSet2 = awayScoreText;
        this.screen2teamsSetBt1 = homeSetButton;
        this.screen2teamsSetBt2 = awaySetButton;
        this.screen2teamsSetBt3 = setOneButton;
        this.screen2teamsSetBt4 = setTwoButton;
        this.screen2teamsSetBt5 = setThreeButton;
        this.screen2teamsTeam1 = clockText;
        this.screen2teamsTeam2 = timerText;
    }

}
