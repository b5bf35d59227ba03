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

/**
 * View holder for the setup screen; stores only the interactive and text views, dropping
 * layout-only arguments.
 */
public final class SetupScreenBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final NSImageButton backButton;

    public final ConstraintLayout contentLayout;

    public final NSImageButton menuButton;

    public final FancyButton primaryButton;

    public final FancyButton secondaryButton;

    public final ImageView logoImage;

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

    public final RecyclerView playersList;

    public final RecyclerView rosterList;

    public final Button startButton;

    public final Button endButton;

    public final TextView homeScoreText;

    public final TextView awayScoreText;

    public final NSSetButton homeSetButton;

    public final NSSetButton awaySetButton;

    public final NSSetButton setOneButton;

    public final NSSetButton setTwoButton;

    public final NSSetButton setThreeButton;

    public final AppCompatTextView clockText;

    public final AppCompatTextView timerText;

    /**
     * guideline, setupHalo, menuLayout, subMenuButtons, menuButtons, setupPanel, leftContent and
     * middleContent are accepted but never stored.
     */
    public SetupScreenBinding(ConstraintLayout root, Guideline guideline, View setupHalo, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout menuLayout, NSImageButton backButton, ConstraintLayout contentLayout, NSImageButton menuButton, ConstraintLayout subMenuButtons, ConstraintLayout menuButtons, ConstraintLayout setupPanel, FancyButton primaryButton, FancyButton secondaryButton, LinearLayout leftContent, LinearLayout middleContent, ImageView logoImage, NSButton serveButton, NSButton receiveButton, NSButton blockButton, NSButton attackButton, NSButton digButton, NSButton setButton, NSButton spikeButton, NSButton freeballButton, NSButton oneButton, NSButton twoButton, NSButton threeButton, NSButton fourButton, NSButton fiveButton, NSButton sixButton, RecyclerView playersList, RecyclerView rosterList, Button startButton, Button endButton, TextView homeScoreText, TextView awayScoreText, NSSetButton homeSetButton, NSSetButton awaySetButton, NSSetButton setOneButton, NSSetButton setTwoButton, NSSetButton setThreeButton, AppCompatTextView clockText, AppCompatTextView timerText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // backButton takes the slot menuButton holds in the court binding; menuButton here is a
        // separate later argument.
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.menuButton = menuButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.logoImage = logoImage;
        // Action buttons are stored serve to freeball, then numbered buttons one to six, matching
        // CourtScreenBinding so shared handling code lines up.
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
        // Set buttons follow the home, away, then set one to three order used by the court screen.
        this.homeSetButton = homeSetButton;
        this.awaySetButton = awaySetButton;
        this.setOneButton = setOneButton;
        this.setTwoButton = setTwoButton;
        this.setThreeButton = setThreeButton;
        this.clockText = clockText;
        this.timerText = timerText;
    }

}
