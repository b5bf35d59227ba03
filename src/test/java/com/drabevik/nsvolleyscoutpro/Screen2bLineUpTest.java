/*
 * Exercises the line-up tab of a freeform match that FreeformMatchFixture opens before each test:
 * bench rows, court slots, the add and edit player forms, the rotation button, the set counter and
 * the set buttons. Each action is checked in up to three places: MainController's active point or
 * match, the database under the match's path (read through stored), and the tab's own views and
 * bench lists. A court slot is filled in a fixed order, first a bench row and then the court
 * button, and a slot tapped without a prior bench pick shows an error instead.
 */
package com.drabevik.nsvolleyscoutpro;

import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.click;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.dialog;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.idle;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.longClick;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.read;
import static com.drabevik.nsvolleyscoutpro.FreeformMatchFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import app.scout.AssignPlayerScreen;

import com.google.android.material.tabs.TabLayout;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The line-up tab of Screen2b, on a freeform match just started from the new-match tab. */
@RunWith(RobolectricTestRunner.class)
public class Screen2bLineUpTest {
    private FreeformMatchFixture fixture;
    private AssignPlayerScreen tab;

    @Before
    public void openFreeformMatch() {
        fixture = new FreeformMatchFixture();
        fixture.open();
        tab = fixture.lineUpTab();
    }

    private String stored(String field) {
        // String.valueOf turns whatever the database holds into text, so numbers compare as "5",
        // lists as their printed form and a missing path as "null".
        return String.valueOf(read("matches/" + fixture.match.getIdMatch() + "/" + field));
    }

    private void tapBenchRow(RecyclerView bench, int position) {
        // Uses the holder already bound at that adapter position; the call throws if the row has
        // not been laid out.
        click(bench.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void benchPlayerReplacesTheOneOnTheTappedCourtSlot() {
        // Bench index 0 changes after each placement because the placed player leaves the bench,
        // so the second pick is read only after the first is made.
        MatchPlayers first = tab.benchPlayers1.get(0);
        tapBenchRow(tab.binding.screen2teamsPlayers1, 0);
        click(tab.binding.screen2teamsP4T1);
        MatchPlayers second = tab.benchPlayers1.get(0);
        tapBenchRow(tab.binding.screen2teamsPlayers1, 0);
        click(tab.binding.screen2teamsP4T1);

        // Slot P4 is index 3 of teamPresent1: the second pick replaces the first there and in the
        // stored point, and the first player returns to the bench.
        assertEquals(second.getIdGiocatore(), MainController.activePoint.getTeamPresent1().get(3));
        assertEquals(second.getIdGiocatore(), stored("activePoint/teamPresent1/3"));
        assertEquals(second, tab.binding.screen2teamsP4T1.getBtMatchPlayer());
        assertFalse(tab.benchPlayers1.contains(second));
        assertTrue(tab.benchPlayers1.contains(first));
    }

    @Test
    public void longPressTakesACourtPlayerOutOfTheMatch() {
        MatchPlayers picked = tab.benchPlayers1.get(0);
        tapBenchRow(tab.binding.screen2teamsPlayers1, 0);
        click(tab.binding.screen2teamsP1T1);
        // A long press on an occupied slot empties it; the empty string marks a free slot, and the
        // player goes back to the bench.
        longClick(tab.binding.screen2teamsP1T1);

        assertEquals("", MainController.activePoint.getTeamPresent1().get(0));
        assertEquals("", stored("activePoint/teamPresent1/0"));
        assertTrue(tab.benchPlayers1.contains(picked));
    }

    @Test
    public void backFromTheScoutTabACourtSlotAsksForABenchPlayerFirst() {
        // After a visit to the scout tab and a return to tab 0 there is no bench pick, so tapping
        // slot P2 opens the error dialog and index 1 stays empty.
        fixture.scoutTab();
        TabLayout tabs = fixture.screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).select();
        idle();
        click(tab.binding.screen2teamsP2T1);

        DialogFragment error = (DialogFragment) fixture.screen.getSupportFragmentManager().findFragmentByTag("errorDialog");
        TextView message = error.getDialog().findViewById(R.id.errorMessage);
        assertEquals(fixture.screen.getString(R.string.select_a_player_from_bench), message.getText().toString());
        assertEquals("", MainController.activePoint.getTeamPresent1().get(1));
    }

    @Test
    public void addedPlayerJoinsTheMatchAndItsBench() {
        click(tab.binding.screen2teamsAddPlayerBt1);
        Dialog form = dialog();
        ((EditText) form.findViewById(R.id.edit_match_numeroMaglia)).setText("12");
        ((EditText) form.findViewById(R.id.edit_match_player_name)).setText("New Libero");
        // The libero role is stored as role 5, and the typed name is stored lower-cased as "new
        // libero".
        click(form.findViewById(R.id.edit_match_player_ruoloLibero));
        click(form.findViewById(R.id.scoutEditPlayerSave));
        waitUntil(() -> !form.isShowing());

        MatchPlayers added = null;
        // Finds the new player by shirt number 12; if none has it, added stays null and the next
        // assertion throws.
        for (MatchPlayers player : MainController.activeMatch.getPlayers1()) {
            if (player.getNumeroMaglia() == 12) added = player;
        }
        assertEquals("new libero", added.getNomeGiocatore());
        assertEquals(5, added.getRuoloGiocatore());
        // The player belongs to team 1's id, is saved in the match's players1 list and also
        // appears on the upper bench.
        assertEquals(fixture.match.getTeam1().getIdSquadra(), added.getTeamGiocatore());
        assertTrue(stored("players1").contains("new libero"));
        assertTrue(tab.benchPlayers1.contains(added));
    }

    @Test
    public void editedPlayerIsSavedWithTheMatch() {
        MatchPlayers player = tab.benchPlayers2.get(1);
        // A long press on team 2's bench row 1 opens the edit form for that player.
        longClick(tab.binding.screen2teamsPlayers2.findViewHolderForAdapterPosition(1).itemView);
        Dialog form = dialog();
        ((EditText) form.findViewById(R.id.edit_match_player_name)).setText("Renamed");
        click(form.findViewById(R.id.scoutEditPlayerSave));
        waitUntil(() -> !form.isShowing());

        boolean found = false;
        for (MatchPlayers stored : MainController.activeMatch.getPlayers2()) {
            // Matches by id rather than by object, and requires the saved name lower-cased as
            // "renamed".
            if (stored.getIdGiocatore().equals(player.getIdGiocatore())) found = "renamed".equals(stored.getNomeGiocatore());
        }
        assertTrue(found);
        assertTrue(stored("players2").contains("renamed"));
    }

    @Test
    public void anEditedPlayerKeptInTheRosterIsSavedThere() {
        MatchPlayers player = tab.benchPlayers2.get(1);
        longClick(tab.binding.screen2teamsPlayers2.findViewHolderForAdapterPosition(1).itemView);
        Dialog form = dialog();
        ((EditText) form.findViewById(R.id.edit_match_player_name)).setText("Renamed");
        ((CheckBox) form.findViewById(R.id.edit_match_update_player)).setChecked(true);
        // With the update box checked, the save also writes the new name to the user's roster
        // under players/coach-uid, not only to the match.
        click(form.findViewById(R.id.scoutEditPlayerSave));
        waitUntil(() -> !form.isShowing());

        assertEquals("renamed", read("players/coach-uid/" + player.getIdGiocatore() + "/nomeGiocatore"));
    }

    @Test
    public void rotationButtonTurnsTheUpperTeam() {
        // Two taps end at rotation 5 for team A, both on the active point and in the stored point.
        click(tab.binding.screen2teamsRot1);
        click(tab.binding.screen2teamsRot1);

        assertEquals(5, MainController.activePoint.getRotA());
        assertEquals("5", stored("activePoint/rotA"));
    }

    @Test
    public void swipeUpOnTheSetCounterAddsAWonSet() {
        long now = SystemClock.uptimeMillis();
        TextView counter = tab.binding.screen2teamsSet1;
        // Down at y 200, a move to 120 and an up at 40 on the same x make an upward swipe of 160
        // pixels, which adds one won set for team 1.
        counter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 200, 0));
        counter.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 20, 120, 0));
        counter.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 20, 40, 0));
        idle();

        assertEquals(1, MainController.activeMatch.getSet1Match());
        assertEquals("1", counter.getText().toString());
    }

    @Test
    public void typedSetPointsAreSavedWithTheMatch() {
        longClick(tab.binding.screen2teamsSetBt1);
        Dialog pads = dialog();
        android.widget.LinearLayout pad1 = pads.findViewById(R.id.setPointPad1);
        android.widget.LinearLayout pad2 = pads.findViewById(R.id.setPointPad2);
        // Each pad is five rows of ten keys, 0 to 49.
        click(((android.view.ViewGroup) pad1.getChildAt(2)).getChildAt(5));
        // Row 2, key 3 of the second pad is 2 × 10 + 3 = 23, as row 2, key 5 of the first pad is
        // 25.
        click(((android.view.ViewGroup) pad2.getChildAt(2)).getChildAt(3));
        // Confirming stores both totals under set 1's fields, shows them on the set button and
        // closes the pads.
        click(pads.findViewById(R.id.setPointConfirm));

        assertEquals("25", stored("punti1Match1"));
        assertEquals("23", stored("punti2Match1"));
        assertEquals(25, tab.binding.screen2teamsSetBt1.getPunti1());
        assertFalse(pads.isShowing());
    }

    @Test
    public void tappingAnotherSetStartsThatSet() {
        // Set button 3 is set index 2; the change arrives after background work, hence waitUntil,
        // and the chosen button is marked by a 1.05 scale.
        click(tab.binding.screen2teamsSetBt3);

        waitUntil(() -> MainController.activePoint.getSetNum() == 2);
        assertEquals("2", stored("activePoint/setNum"));
        assertEquals(1.05f, tab.binding.screen2teamsSetBt3.getScaleX(), 0.001f);
    }
}
