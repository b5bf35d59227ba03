/*
 * Records points on the scout tab of a freeform match whose line-ups the fixture has already set,
 * tapping team, technique, player and grade as a scout does, then dragging on the reference court
 * and pressing next point. Saving replaces MainController's active point with a new object, so
 * save waits for that swap and returns the saved point's id. Tests then check the stored point
 * under points/<match id>, the tab's list of point ids, the match's time-outs and the home
 * statistics.
 */
package com.drabevik.nsvolleyscoutpro;

import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.click;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.idle;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.read;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.waitInBackground;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.binding.StatsScreenBinding;
import app.firebase.MainController;
import app.scout.ScoutFragment3;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scout tab of Screen2b, on a freeform match whose line-ups are set. */
@RunWith(RobolectricTestRunner.class)
public class Screen2bScoutTest {
    private FreeformMatchFixture fixture;
    private ScoutFragment3 tab;
    private StatsScreenBinding views;

    @Before
    public void openScoutTab() {
        fixture = new FreeformMatchFixture();
        fixture.open();
        fixture.withLineUps();
        tab = fixture.scoutTab();
        views = tab.binding;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> storedPoint(String idPoint) {
        // The cast holds because a stored point reads back as a map of its fields; a deleted or
        // missing point reads as null.
        return (Map<String, Object>) read("points/" + fixture.match.getIdMatch() + "/" + idPoint);
    }

    /** A drag on the reference court, from one point to another. */
    private void drag(View court, float fromX, float fromY, float toX, float toY) {
        // The down at the start and both the move and the up at the end form a single drag, sent
        // in order with rising event times.
        long now = SystemClock.uptimeMillis();
        court.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        court.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        court.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** Team, technique, player (keyboard index, -1 for none) and grade, as the scout taps them. */
    private void scout(View team, View technique, int player, View grade) {
        click(team);
        click(technique);
        // Player indexes address the keyboard list the tab exposes; -1 leaves the point without a
        // player, as the warning test needs.
        if (player >= 0) click(tab.getPlayersKeyboard().getValue().get(player));
        click(grade);
    }

    /** The court drag and the next-point button: the point is saved and a new one starts. */
    private String save() {
        View court = views.campoReference;
        // The drag runs from 10, 10 near the top-left corner to the middle of the right edge; its
        // end points give the point's court coordinates, so xB is no longer 0.
        drag(court, 10, 10, court.getWidth() - 10f, court.getHeight() / 2f);
        // Captured before the click because saving replaces the active point; this object's id is
        // the one that gets stored.
        Point point = MainController.activePoint;
        views.nextPointButton.performClick();
        // Saving finishes off the main thread, so this waits until the active point is a different
        // object.
        waitInBackground(() -> MainController.activePoint != point);
        return point.getIdPoint();
    }

    @Test
    public void pointRecordedStepByStepIsStoredListedAndCounted() {
        MatchPlayers attacker = fixture.match.getPlayers1().get(1);
        click(views.team1Button);
        assertEquals(fixture.match.getTeam1().getNomeSquadra(), views.middleTeamName.getText().toString());
        click(views.attacco);
        click(views.player2t1);
        assertEquals(attacker.getIdGiocatore(), MainController.activePoint.getPlayer().getIdGiocatore());
        click(views.extraButton2);
        click(views.scoutVoto5);
        assertEquals(View.VISIBLE, views.campoReference.getVisibility());
        String idPoint = save();

        Map<String, Object> stored = storedPoint(idPoint);
        // Attack is stored as technique 3, the fifth grade as 5 and the second extra button as 2,
        // with the player kept as a nested map.
        assertEquals(3L, stored.get("gestoTecnico"));
        assertEquals(5L, stored.get("voto"));
        assertEquals(2L, stored.get("extras"));
        assertEquals(attacker.getIdGiocatore(), ((Map<?, ?>) stored.get("player")).get("idGiocatore"));
        assertNotEquals(0L, stored.get("xB"));
        assertTrue(tab.pointIds.contains(idPoint));
        // The home statistics count the attack only after further looper passes, so the test waits
        // for it.
        waitUntil(() -> views.homeStats.attaccoButton.getTot() == 1);
    }

    @Test
    public void blockRightAfterABlockedAttackIsLinkedToIt() {
        // Team 1 attacks graded 2, then team 2 blocks graded 4 on the very next point; the
        // attack's muroPoint then holds the block's id both in the database and in memory.
        scout(views.team1Button, views.attacco, 1, views.scoutVoto2);
        String attack = save();
        scout(views.team2Button, views.muro, 2, views.scoutVoto4);
        String block = save();

        assertEquals(block, storedPoint(attack).get("muroPoint"));
        assertEquals(block, MainController.INSTANCE.getPointById(attack).getMuroPoint());
    }

    @Test
    public void undoDeletesTheSelectedPoint() {
        scout(views.team1Button, views.battuta, 0, views.scoutVoto3);
        String serve = save();
        // Selecting the saved serve in the play list shows the undo button, and undo removes the
        // point from the database and from the tab's ids.
        click(views.playList.findViewHolderForAdapterPosition(tab.pointIds.indexOf(serve)).itemView);
        assertEquals(View.VISIBLE, views.storicoUndo.getVisibility());
        click(views.storicoUndo);

        assertNull(storedPoint(serve));
        assertFalse(tab.pointIds.contains(serve));
    }

    @Test
    public void timeOutButtonKeepsTheScoreItWasCalledAt() {
        // The first tap records the score at that moment, 0-0, as time-out 0; a second tap clears
        // it back to the empty string.
        click(views.titoloTimeOut11);

        assertEquals("0-0", MainController.activeMatch.getTimeOuts().get(0));
        assertEquals("0-0", read("matches/" + fixture.match.getIdMatch() + "/timeOuts/0"));
        assertEquals("0-0", views.titoloTimeOut11.getText().toString());
        click(views.titoloTimeOut11);
        assertEquals("", MainController.activeMatch.getTimeOuts().get(0));
    }

    @Test
    public void aTimeOutCalledWithTheSidesInvertedIsStoredTeamAFirst() {
        // With the sides inverted and team A ahead 3 to 1, the button shows the screen's order,
        // 1-3, while the stored time-out keeps team A first, 3-1, at index 2.
        MainController.activePoint.setInvert(1);
        MainController.activePoint.setPuntiA(3);
        MainController.activePoint.setPuntiB(1);
        click(views.titoloTimeOut11);

        assertEquals("3-1", MainController.activeMatch.getTimeOuts().get(2));
        assertEquals("1-3", views.titoloTimeOut11.getText().toString());
    }

    @Test
    public void savingWithoutAPlayerFlashesTheWarningAndSavesNothing() {
        scout(views.team1Button, views.attacco, -1, views.scoutVoto5);
        // Without a player the save is refused: the warning shows at once and is hidden again
        // after the looper runs, and no point id or stored point is left.
        views.nextPointButton.performClick();
        assertEquals(View.VISIBLE, views.warningView.getVisibility());
        idle();

        assertEquals(View.GONE, views.warningView.getVisibility());
        assertTrue(MainController.INSTANCE.getPointIds().isEmpty());
        assertNull(read("points/" + fixture.match.getIdMatch()));
    }
}
