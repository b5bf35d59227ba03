/*
 * Holds typed references to the views of layout/screen2b_scout.xml, given one per constructor
 * parameter in a fixed order. Each kept view is stored first under a generic field and then again
 * under a layout-id field that holds the same object. Four views get a third name, so one view can
 * be reached as statsIcon, storicoUndo or overlayLayout. There is no inflate or bind method here,
 * so the mapping is only correct if the caller passes each view in the position the constructor
 * expects.
 */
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

public final class StatsScreenBinding {
    /**
     * The layout root, stored as given without any type or null check.
     */
    public final ConstraintLayout root;

    /**
     * leftIcon, rightIcon and topIcon are the attacco, battuta and difesa views.
     */
    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * drawingView is campoReference.
     */
    public final SimpleDrawingView drawingView;

    public final ImageView topIcon;

    /**
     * titleText, subtitleText, scoreText and countText are extraButton1 to extraButton4, in that
     * order.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView scoreText;

    public final AppCompatTextView countText;

    /**
     * leftRow is extraLayout and also extrasLayout; rightRow is gestoTecnicoLayout and also
     * mainButtonsLayout.
     */
    public final LinearLayout leftRow;

    public final LinearLayout rightRow;

    /**
     * cancelButton is libero1.
     */
    public final NSButton cancelButton;

    /**
     * detailText is middleExtra and detailIcon is middleGestoTecnico.
     */
    public final AppCompatTextView detailText;

    public final ImageView detailIcon;

    /**
     * firstPanel, firstIcon and firstLabel are middleGestoTecnicoButton, middleGestoTecnicoLock
     * and middlePlayerNumber.
     */
    public final RelativeLayout firstPanel;

    public final ImageView firstIcon;

    public final AppCompatTextView firstLabel;

    /**
     * secondPanel and secondIcon are middlePlayerNumberButton and middlePlayerNumberLock; there is
     * no second label field.
     */
    public final RelativeLayout secondPanel;

    public final ImageView secondIcon;

    /**
     * thirdPanel, thirdIcon and thirdLabel are middleTeamButton, middleTeamLock and
     * middleTeamName.
     */
    public final RelativeLayout thirdPanel;

    public final ImageView thirdIcon;

    public final AppCompatTextView thirdLabel;

    /**
     * confirmButton is middleVoto and confirmIcon is muro.
     */
    public final FancyButton confirmButton;

    public final ImageView confirmIcon;

    /**
     * buttonRow is nextPointButton, which is a LinearLayout, and buttonIcon is palleggio.
     */
    public final LinearLayout buttonRow;

    public final ImageView buttonIcon;

    /**
     * optionOneButton to optionSixButton are player1t1 to player6t1, in that order.
     */
    public final NSButton optionOneButton;

    public final NSButton optionTwoButton;

    public final NSButton optionThreeButton;

    public final NSButton optionFourButton;

    public final NSButton optionFiveButton;

    public final NSButton optionSixButton;

    /**
     * sideIcon is playersBackButton, sideRow is playersLayout, playList is recycleStorico and
     * playIcon is ricezione.
     */
    public final ImageView sideIcon;

    public final LinearLayout sideRow;

    public final MyRecyclerView playList;

    public final ImageView playIcon;

    /**
     * divider is scoreboardWarning, typed as a plain View.
     */
    public final View divider;

    /**
     * The seven action buttons are, in order, scoutVoto0 to scoutVoto5 and then scoutVotoFallo.
     */
    public final FancyButton actionOneButton;

    public final FancyButton actionTwoButton;

    public final FancyButton actionThreeButton;

    public final FancyButton actionFourButton;

    public final FancyButton actionFiveButton;

    public final FancyButton actionSixButton;

    public final FancyButton actionSevenButton;

    /**
     * homeStats and awayStats have no layout-id alias.
     */
    public final NSStatsColumn homeStats;

    public final NSStatsColumn awayStats;

    /**
     * statsIcon is both storicoUndo and overlayLayout.
     */
    public final ImageView statsIcon;

    /**
     * homeLabel and awayLabel are team1Button and team2Button; homeValue and awayValue are
     * team1Name and team2Name.
     */
    public final TextView homeLabel;

    public final AppCompatTextView homeValue;

    public final TextView awayLabel;

    public final AppCompatTextView awayValue;

    /**
     * homeTitle and awayTitle are titoloPunti1 and titoloPunti2. homeButton and awayButton are
     * titoloRot1 and titoloRot2, and homeCountText and awayCountText are titoloSet1 and
     * titoloSet2.
     */
    public final TextView homeTitle;

    public final TextView awayTitle;

    public final Button homeButton;

    public final Button awayButton;

    public final TextView homeCountText;

    public final TextView awayCountText;

    /**
     * playerButtonOne to playerButtonFour are titoloTimeOut11, titoloTimeOut12, titoloTimeOut21
     * and titoloTimeOut22, in that order.
     */
    public final FancyButton playerButtonOne;

    public final FancyButton playerButtonTwo;

    public final FancyButton playerButtonThree;

    public final FancyButton playerButtonFour;

    /**
     * footerRow is votoLayout; footerDivider is both warningView and playerOverlay.
     */
    public final LinearLayout footerRow;

    public final View footerDivider;

    // The names ScoutFragment3 and its actions read, each the view of layout/screen2b_scout.xml with
    // that id, taken from the constructor argument in the same position. overlayLayout is storicoUndo
    // (shown once the point exists), mainButtonsLayout is gestoTecnicoLayout, extrasLayout is
    // extraLayout and playerOverlay is warningView (the no-player warning laid over the screen).

    public final ImageView attacco;

    public final ImageView battuta;

    public final SimpleDrawingView campoReference;

    public final ImageView difesa;

    public final AppCompatTextView extraButton1;

    public final AppCompatTextView extraButton2;

    public final AppCompatTextView extraButton3;

    public final AppCompatTextView extraButton4;

    public final LinearLayout extraLayout;

    public final LinearLayout gestoTecnicoLayout;

    public final NSButton libero1;

    public final AppCompatTextView middleExtra;

    public final ImageView middleGestoTecnico;

    public final RelativeLayout middleGestoTecnicoButton;

    public final ImageView middleGestoTecnicoLock;

    public final AppCompatTextView middlePlayerNumber;

    public final RelativeLayout middlePlayerNumberButton;

    public final ImageView middlePlayerNumberLock;

    public final RelativeLayout middleTeamButton;

    public final ImageView middleTeamLock;

    public final AppCompatTextView middleTeamName;

    public final FancyButton middleVoto;

    public final ImageView muro;

    public final LinearLayout nextPointButton;

    public final ImageView palleggio;

    public final NSButton player1t1;

    public final NSButton player2t1;

    public final NSButton player3t1;

    public final NSButton player4t1;

    public final NSButton player5t1;

    public final NSButton player6t1;

    public final ImageView playersBackButton;

    public final LinearLayout playersLayout;

    public final MyRecyclerView recycleStorico;

    public final ImageView ricezione;

    public final View scoreboardWarning;

    public final FancyButton scoutVoto0;

    public final FancyButton scoutVoto1;

    public final FancyButton scoutVoto2;

    public final FancyButton scoutVoto3;

    public final FancyButton scoutVoto4;

    public final FancyButton scoutVoto5;

    public final FancyButton scoutVotoFallo;

    public final ImageView storicoUndo;

    public final TextView team1Button;

    public final AppCompatTextView team1Name;

    public final TextView team2Button;

    public final AppCompatTextView team2Name;

    public final TextView titoloPunti1;

    public final TextView titoloPunti2;

    public final Button titoloRot1;

    public final Button titoloRot2;

    public final TextView titoloSet1;

    public final TextView titoloSet2;

    public final FancyButton titoloTimeOut11;

    public final FancyButton titoloTimeOut12;

    public final FancyButton titoloTimeOut21;

    public final FancyButton titoloTimeOut22;

    public final LinearLayout votoLayout;

    public final View warningView;

    public final ImageView overlayLayout;

    public final LinearLayout mainButtonsLayout;

    public final LinearLayout extrasLayout;

    public final View playerOverlay;

    /**
     * Keeps every parameter except detailRow, actionRow and actionRow2, which are accepted and
     * dropped. A null passed for a kept view is stored as it is.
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
        this.actionOneButton = actionOneButton;
        this.actionTwoButton = actionTwoButton;
        this.actionThreeButton = actionThreeButton;
        this.actionFourButton = actionFourButton;
        this.actionFiveButton = actionFiveButton;
        this.actionSixButton = actionSixButton;
        this.actionSevenButton = actionSevenButton;
        this.homeStats = homeStats;
        this.awayStats = awayStats;
        this.statsIcon = statsIcon;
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
        this.playerButtonOne = playerButtonOne;
        this.playerButtonTwo = playerButtonTwo;
        this.playerButtonThree = playerButtonThree;
        this.playerButtonFour = playerButtonFour;
        this.footerRow = footerRow;
        this.footerDivider = footerDivider;
        // The layout-id fields are set from the same parameters as the generic ones, so reading or
        // changing either name reaches the same view.
        this.attacco = leftIcon;
        this.battuta = rightIcon;
        this.campoReference = drawingView;
        this.difesa = topIcon;
        this.extraButton1 = titleText;
        this.extraButton2 = subtitleText;
        this.extraButton3 = scoreText;
        this.extraButton4 = countText;
        this.extraLayout = leftRow;
        this.gestoTecnicoLayout = rightRow;
        this.libero1 = cancelButton;
        this.middleExtra = detailText;
        this.middleGestoTecnico = detailIcon;
        this.middleGestoTecnicoButton = firstPanel;
        this.middleGestoTecnicoLock = firstIcon;
        this.middlePlayerNumber = firstLabel;
        this.middlePlayerNumberButton = secondPanel;
        this.middlePlayerNumberLock = secondIcon;
        this.middleTeamButton = thirdPanel;
        this.middleTeamLock = thirdIcon;
        this.middleTeamName = thirdLabel;
        this.middleVoto = confirmButton;
        this.muro = confirmIcon;
        this.nextPointButton = buttonRow;
        this.palleggio = buttonIcon;
        this.player1t1 = optionOneButton;
        this.player2t1 = optionTwoButton;
        this.player3t1 = optionThreeButton;
        this.player4t1 = optionFourButton;
        this.player5t1 = optionFiveButton;
        this.player6t1 = optionSixButton;
        this.playersBackButton = sideIcon;
        this.playersLayout = sideRow;
        this.recycleStorico = playList;
        this.ricezione = playIcon;
        this.scoreboardWarning = divider;
        this.scoutVoto0 = actionOneButton;
        this.scoutVoto1 = actionTwoButton;
        this.scoutVoto2 = actionThreeButton;
        this.scoutVoto3 = actionFourButton;
        this.scoutVoto4 = actionFiveButton;
        this.scoutVoto5 = actionSixButton;
        this.scoutVotoFallo = actionSevenButton;
        this.storicoUndo = statsIcon;
        this.team1Button = homeLabel;
        this.team1Name = homeValue;
        this.team2Button = awayLabel;
        this.team2Name = awayValue;
        this.titoloPunti1 = homeTitle;
        this.titoloPunti2 = awayTitle;
        this.titoloRot1 = homeButton;
        this.titoloRot2 = awayButton;
        this.titoloSet1 = homeCountText;
        this.titoloSet2 = awayCountText;
        this.titoloTimeOut11 = playerButtonOne;
        this.titoloTimeOut12 = playerButtonTwo;
        this.titoloTimeOut21 = playerButtonThree;
        this.titoloTimeOut22 = playerButtonFour;
        this.votoLayout = footerRow;
        this.warningView = footerDivider;
        // These four give a third name to statsIcon, rightRow, leftRow and footerDivider. Hiding
        // overlayLayout, for example, also hides storicoUndo, because both are statsIcon.
        this.overlayLayout = statsIcon;
        this.mainButtonsLayout = rightRow;
        this.extrasLayout = leftRow;
        this.playerOverlay = footerDivider;
    }

}
