package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsColumn;
import com.drabevik.nsvolleyscoutpro.myUtils.SimpleDrawingView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * View holder for the stats screen; every view it receives except detailRow, actionRow and
 * actionRow2 is stored.
 */
public final class StatsScreenBinding {
    public final ConstraintLayout root;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final SimpleDrawingView drawingView;

    public final ImageView topIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView scoreText;

    public final AppCompatTextView countText;

    public final LinearLayout leftRow;

    public final LinearLayout rightRow;

    public final NSButton cancelButton;

    public final AppCompatTextView detailText;

    public final ImageView detailIcon;

    public final RelativeLayout firstPanel;

    public final ImageView firstIcon;

    public final AppCompatTextView firstLabel;

    public final RelativeLayout secondPanel;

    public final ImageView secondIcon;

    public final RelativeLayout thirdPanel;

    public final ImageView thirdIcon;

    public final AppCompatTextView thirdLabel;

    public final FancyButton confirmButton;

    public final ImageView confirmIcon;

    public final LinearLayout buttonRow;

    public final ImageView buttonIcon;

    public final NSButton optionOneButton;

    public final NSButton optionTwoButton;

    public final NSButton optionThreeButton;

    public final NSButton optionFourButton;

    public final NSButton optionFiveButton;

    public final NSButton optionSixButton;

    public final ImageView sideIcon;

    public final LinearLayout sideRow;

    public final MyRecyclerView playList;

    public final ImageView playIcon;

    public final View divider;

    public final FancyButton actionOneButton;

    public final FancyButton actionTwoButton;

    public final FancyButton actionThreeButton;

    public final FancyButton actionFourButton;

    public final FancyButton actionFiveButton;

    public final FancyButton actionSixButton;

    public final FancyButton actionSevenButton;

    public final NSStatsColumn homeStats;

    public final NSStatsColumn awayStats;

    public final ImageView statsIcon;

    public final TextView homeLabel;

    public final AppCompatTextView homeValue;

    public final TextView awayLabel;

    public final AppCompatTextView awayValue;

    public final TextView homeTitle;

    public final TextView awayTitle;

    public final Button homeButton;

    public final Button awayButton;

    public final TextView homeCountText;

    public final TextView awayCountText;

    public final FancyButton playerButtonOne;

    public final FancyButton playerButtonTwo;

    public final FancyButton playerButtonThree;

    public final FancyButton playerButtonFour;

    public final LinearLayout footerRow;

    public final View footerDivider;

    /**
     * detailRow, actionRow and actionRow2 are taken but not kept, so nothing reachable from this
     * binding can change those rows.
     */
    public StatsScreenBinding(ConstraintLayout root, ImageView leftIcon, ImageView rightIcon, SimpleDrawingView drawingView, ImageView topIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView scoreText, AppCompatTextView countText, LinearLayout leftRow, LinearLayout rightRow, NSButton cancelButton, LinearLayout detailRow, AppCompatTextView detailText, ImageView detailIcon, RelativeLayout firstPanel, ImageView firstIcon, AppCompatTextView firstLabel, RelativeLayout secondPanel, ImageView secondIcon, RelativeLayout thirdPanel, ImageView thirdIcon, AppCompatTextView thirdLabel, FancyButton confirmButton, ImageView confirmIcon, LinearLayout buttonRow, ImageView buttonIcon, NSButton optionOneButton, NSButton optionTwoButton, NSButton optionThreeButton, NSButton optionFourButton, NSButton optionFiveButton, NSButton optionSixButton, ImageView sideIcon, LinearLayout sideRow, MyRecyclerView playList, ImageView playIcon, View divider, LinearLayout actionRow, LinearLayout actionRow2, FancyButton actionOneButton, FancyButton actionTwoButton, FancyButton actionThreeButton, FancyButton actionFourButton, FancyButton actionFiveButton, FancyButton actionSixButton, FancyButton actionSevenButton, NSStatsColumn homeStats, NSStatsColumn awayStats, ImageView statsIcon, TextView homeLabel, AppCompatTextView homeValue, TextView awayLabel, AppCompatTextView awayValue, TextView homeTitle, TextView awayTitle, Button homeButton, Button awayButton, TextView homeCountText, TextView awayCountText, FancyButton playerButtonOne, FancyButton playerButtonTwo, FancyButton playerButtonThree, FancyButton playerButtonFour, LinearLayout footerRow, View footerDivider) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.drawingView = drawingView;
        this.topIcon = topIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.countText = countText;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.cancelButton = cancelButton;
        // The detail text and icon are stored even though their enclosing row is not.
        this.detailText = detailText;
        this.detailIcon = detailIcon;
        this.firstPanel = firstPanel;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondPanel = secondPanel;
        this.secondIcon = secondIcon;
        this.thirdPanel = thirdPanel;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.confirmButton = confirmButton;
        this.confirmIcon = confirmIcon;
        this.buttonRow = buttonRow;
        this.buttonIcon = buttonIcon;
        // Six option buttons are stored one to six in argument order; the field name, not the
        // view, fixes meaning.
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.optionFourButton = optionFourButton;
        this.optionFiveButton = optionFiveButton;
        this.optionSixButton = optionSixButton;
        this.sideIcon = sideIcon;
        this.sideRow = sideRow;
        this.playList = playList;
        this.playIcon = playIcon;
        this.divider = divider;
        // Seven action buttons are stored one to seven; their two parent rows are dropped.
        this.actionOneButton = actionOneButton;
        this.actionTwoButton = actionTwoButton;
        this.actionThreeButton = actionThreeButton;
        this.actionFourButton = actionFourButton;
        this.actionFiveButton = actionFiveButton;
        this.actionSixButton = actionSixButton;
        this.actionSevenButton = actionSevenButton;
        // Home and away statistics columns are kept as a pair; code reading one usually needs the
        // matching other.
        this.homeStats = homeStats;
        this.awayStats = awayStats;
        this.statsIcon = statsIcon;
        // Each home/away label, value, title, button and count pair follows the same
        // home-then-away order as the constructor.
        this.homeLabel = homeLabel;
        this.homeValue = homeValue;
        this.awayLabel = awayLabel;
        this.awayValue = awayValue;
        this.homeTitle = homeTitle;
        this.awayTitle = awayTitle;
        this.homeButton = homeButton;
        this.awayButton = awayButton;
        this.homeCountText = homeCountText;
        this.awayCountText = awayCountText;
        // Four player buttons are stored one to four in argument order.
        this.playerButtonOne = playerButtonOne;
        this.playerButtonTwo = playerButtonTwo;
        this.playerButtonThree = playerButtonThree;
        this.playerButtonFour = playerButtonFour;
        this.footerRow = footerRow;
        this.footerDivider = footerDivider;
    }

}
