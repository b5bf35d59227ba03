package com.drabevik.nsvolleyscoutpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.scout.AssignPlayerScreen;
import app.scout.ScoutFragment;
import app.scout.ScoutFragment3;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A coach on a running 7-day trial, with two teams of eight players, picks them on the New match
 * tab of Screen1 and starts a freeform match; Screen2b opens with the intent the tab starts.
 */
final class FreeformMatchFixture {
    Screen2b screen;
    Match match;

    /** The prefs and users/ record a started trial leaves; MainController as a fresh start leaves it. */
    FreeformMatchFixture() {
        FirebaseDatabase.getInstance().resetForTests();
        // Every media file reports 50 ms and no preparation delay, so sounds the screens play end
        // within one idle step.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        Context context = RuntimeEnvironment.getApplication();
        String mail = "coach@example.com";
        context.getSharedPreferences("myPrefs", 0).edit().clear()
                .putString("usermail", mail).putString("userid", "coach-uid").putString("username", "Coach")
                .putLong("trial", System.currentTimeMillis() + Duration.ofDays(6).toMillis()).putLong("tokens", 0L).commit();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Keyed by the mail as MatchFormatter encodes it, the same key the app uses to read
        // users/.
        root.child("users").child(MatchFormatter.encodeKey(mail)).setValue(new Users("Coach", "coach-uid", mail, "", 0L, 30, 500, 60));
        root.child("userIDs").child("coach-uid").setValue(mail);
        for (String name : new String[] {"Lions", "Tigers"}) {
            Team team = new Team();
            team.setIdSquadra(name.toLowerCase());
            team.setNomeSquadra(name);
            root.child("teams").child("coach-uid").child(team.getIdSquadra()).setValue(team);
            // Eight per team gives 16 players in all, the count open() waits for in playersById.
            for (int i = 0; i < 8; i++) {
                Player player = new Player();
                player.setIdGiocatore(team.getIdSquadra() + "-p" + i);
                player.setNomeGiocatore(name.toLowerCase() + " " + i);
                player.setNumeroMaglia(i + 1);
                // Roles 1..5: setter, outside, middle, opposite, libero.
                player.setRuoloGiocatore(i % 5 + 1);
                player.setSquadraGiocatore(team.getIdSquadra());
                root.child("players").child("coach-uid").child(player.getIdGiocatore()).setValue(player);
            }
        }
        // These MainController fields are static and can outlive a test. Resetting them keeps an
        // earlier test's teams, matches or filter out.
        MainController.teamList = new ArrayList<>();
        MainController.playersById = new HashMap<>();
        // Neither id names a stored team ("lions", "tigers"), so both teams have to come from the
        // pickers.
        MainController.INSTANCE.setTeam1Id("team1");
        MainController.INSTANCE.setTeam2Id("team2");
        MainController.allMatches = new ArrayList<>();
        MainController.filterText = "";
    }

    /** New match tab, the two teams, start button, the freeform choice; then Screen2b from the started intent. */
    Screen2b open() {
        Screen1 home = Robolectric.buildActivity(Screen1.class, new Intent(RuntimeEnvironment.getApplication(), Screen1.class)).setup().get();
        // Teams and players load in the background. The pickers stay empty until both lists are
        // full.
        waitUntil(() -> MainController.teamList.size() == 2 && MainController.playersById.size() == 16);
        // Tab 1 is New match. ViewPager2 tags its fragments "f" plus the position, hence "f1".
        home.getB().tabLayout.getTabAt(1).select();
        idle();
        ScoutFragment newMatch = (ScoutFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        click(newMatch.binding.scoutTeam1);
        pick("Lions");
        click(newMatch.binding.scoutTeam2);
        pick("Tigers");
        click(newMatch.binding.scoutStartBt);
        // Start asks how to scout. Ok takes the freeform path; the other button starts a one click
        // match.
        waitUntil(() -> dialog() != null && dialog().isShowing());
        click(dialog().findViewById(R.id.myTaxtViewOk));
        Intent[] started = new Intent[1];
        // Robolectric records started activities instead of launching them, so the intent is taken
        // and Screen2b is built from it.
        waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(Screen2b.class, started[0]).setup().get();
        // Read once here. Later changes to MainController.activeMatch are not reflected in this
        // field.
        match = MainController.activeMatch;
        // The line-up tab has no players to place until both benches are filled.
        waitUntil(() -> !lineUpTab().benchPlayers1.isEmpty() && !lineUpTab().benchPlayers2.isEmpty());
        return screen;
    }

    /** The six first players of each roster on court, as the line-up tab leaves the point once they are placed. */
    FreeformMatchFixture withLineUps() {
        Point point = MainController.activePoint;
        // Slots 0..5 are the six places on court, so each roster needs at least six players; here
        // it has eight.
        for (int slot = 0; slot < 6; slot++) {
            point.getTeamPresent1().set(slot, match.getPlayers1().get(slot).getIdGiocatore());
            point.getTeamPresent2().set(slot, match.getPlayers2().get(slot).getIdGiocatore());
        }
        MainController.INSTANCE.selectPoint(point, true);
        idle();
        return this;
    }

    /** Taps the row of the open team picker that shows the name. */
    private static void pick(String name) {
        RecyclerView rows = dialog().findViewById(R.id.teamSelectTeamList);
        // RecyclerView makes no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            TextView row = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.stringSelectTextView);
            // There is no break: every row whose text begins with the name gets tapped.
            if (row.getText().toString().startsWith(name)) click(row);
        }
    }

    AssignPlayerScreen lineUpTab() {
        return (AssignPlayerScreen) screen.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** The scout tab, reached by its tab as a user reaches it, once it has loaded the set's points. */
    ScoutFragment3 scoutTab() {
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        ScoutFragment3 tab = (ScoutFragment3) screen.getSupportFragmentManager().findFragmentByTag("f1");
        waitUntil(() -> tab.pointAdapter != null && !tab.ready);
        return tab;
    }

    /** A tap on the view as a user makes it, and its click animation. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void longClick(View view) {
        view.performLongClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void idle() {
        // One second of looper time lets click animations and short delayed posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds: the screen's background work posts its results to it. */
    static void waitUntil(BooleanSupplier condition) {
        // The limit uses the wall clock, because idleFor only advances the looper's clock. Work
        // that never delivers fails after a real minute.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Waits with the main looper parked until the background save of the scout tab has replaced
     * the active point (it updates the history's list, which the main thread would be laying out),
     * then runs what it posted.
     */
    static void waitInBackground(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The main looper is not run while waiting, so the main thread does not lay out the
            // list the background save is changing.
            Thread.yield();
        }
        idle();
    }

    /** The stored value at a database path, read the way the app reads it. */
    static Object read(String path) {
        Object[] value = new Object[1];
        // One-slot arrays let the anonymous listener hand back results that the method reads after
        // the wait.
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                fail(error.getMessage());
            }
        });
        // Firebase delivers listener callbacks on the main thread, so the wait must run the main
        // looper.
        waitUntil(() -> done[0]);
        return value[0];
    }
}
