/*
 * Exercises the match reader, Screen3, under Robolectric with a Firebase Realtime Database reset
 * before each test. setUp writes a running trial, and a match with four points, three in set index
 * 0 and one in set index 1, the last of which is the match's active point. openFromArchive then
 * loads the match and its points into MainController, loads the defences, and starts Screen3,
 * returning its scout fragment once the history list has rows. The tests drive the history,
 * playback, point editing, live following, video ids and sync, and the stats tab with its filters.
 * Helpers turn the main looper, sleeping briefly as they go, because some loads finish on
 * background threads.
 */
package com.drabevik.nsvolleyscoutpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import app.firebase.MatchFormatter;
import app.firebase.MatchPointListener;
import app.scout.GeneralStatsFragment;
import app.scout.ScoutFragment2;
import app.scout.adapters.StatsAdapter;

/**
 * Screen3 (reading a match) opened the way the archive opens it: the user is in a running trial,
 * the match and its points are in the database, MainController holds the loaded match and points,
 * and Screen3 starts with no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen3Test {
    /**
     * The mail is the users node key after encodeKey; the user id owns the match and keys its
     * matchList entry.
     */
    private static final String MAIL = "reader@mail.example";
    private static final String USER_ID = "uid-reader";
    private static final String MATCH_ID = "match1";

    private DatabaseReference root;
    private Match match;

    @Before
    public void setUp() {
        // Cleared before root is taken, so the points and match written below are the only data
        // present.
        FirebaseDatabase.getInstance().resetForTests();
        root = FirebaseDatabase.getInstance().getReference();
        Context context = RuntimeEnvironment.getApplication();
        // A running 7-day trial, as the trial button leaves it.
        context.getSharedPreferences("myPrefs", 0).edit()
                .putString("usermail", MAIL)
                .putString("userid", USER_ID)
                .putLong("tokens", 0L)
                .putLong("trial", System.currentTimeMillis() + 6L * 24 * 3600 * 1000)
                .commit();
        // Token 0 alongside the trial prefs above gives the running-trial state this test relies
        // on.
        root.child("users").child(MatchFormatter.encodeKey(MAIL)).child("userToken").setValue(0L);

        // One player per team, so each team's stats list has a single row.
        MatchPlayers home = new MatchPlayers("p1", "rossi", 7, 1, "t1");
        MatchPlayers away = new MatchPlayers("p2", "bianchi", 9, 1, "t2");
        match = new Match();
        match.setIdMatch(MATCH_ID);
        match.setOwner(USER_ID);
        match.setTeam1(new MatchTeam("t1", "Home", "", 2026));
        match.setTeam2(new MatchTeam("t2", "Away", "", 2026));
        match.setPlayers1(new ArrayList<>(java.util.List.of(home)));
        match.setPlayers2(new ArrayList<>(java.util.List.of(away)));
        // The same "Default " settings key, trailing space included, that the scouting test puts
        // in the prefs.
        match.setSettings(MainController.INSTANCE.getSettings("Default "));
        ArrayList<String> timeOuts = new ArrayList<>();
        // Twenty empty time-out slots; an empty string is a slot with no time-out recorded.
        for (int i = 0; i < 20; i++) {
            timeOuts.add("");
        }
        match.setTimeOuts(timeOuts);
        // Set 1 (index 0) has three points, set 2 one.
        writePoint("a", 0, 1, 1, 0, home, 1, 5000);
        writePoint("b", 0, 2, 1, 0, away, 1, 9000);
        writePoint("c", 0, 3, 2, 0, home, 2, 14000);
        // Point d has video time -1 and becomes the active point, so Screen3 opens on set index 1.
        Point last = writePoint("d", 1, 1, 0, 1, away, 1, -1);
        match.setActivePoint(last);
        root.child("matches").child(MATCH_ID).setValue(match);
        // A matchList value of 0 marks a match that isn't being scouted live.
        root.child("matchList").child(USER_ID).child(MATCH_ID).setValue(0L);
        idle();
    }

    /**
     * Writes one point under points/match1 and returns it. positionInList is set * 10000 +
     * position, so c gets 3 and d gets 10001, and set 0 sorts before set 1. Every point has
     * gesture 3 and voto 5.
     */
    private Point writePoint(String id, int set, int position, int scoreA, int scoreB, MatchPlayers player,
            int rotation, int videoMillis) {
        Point point = new Point();
        point.setIdPoint(id);
        point.setSetNum(set);
        point.setPositionInList(set * 10000 + position);
        point.setPuntiA(scoreA);
        point.setPuntiB(scoreB);
        point.setPlayer(player);
        point.setGestoTecnico(3);
        point.setVoto(5);
        point.setVideoMillis(videoMillis);
        point.setRotA(rotation);
        point.setRotB(rotation);
        root.child("points").child(MATCH_ID).child(id).setValue(point);
        return point;
    }

    /** What the archive does before it starts Screen3: load the match and read its points. */
    private ScoutFragment2 openFromArchive() {
        // The archive's match list marks which matches are live; this one is not.
        MainController.INSTANCE.setMatchActive(MATCH_ID, false);
        MainController.INSTANCE.loadMatch(match);
        MainController.pointsById = new HashMap<>();
        MainController.playerStats = new HashMap<>();
        // One-element arrays let the lambdas set a flag, since Java lambdas can't assign to local
        // variables.
        boolean[] loaded = {false};
        root.child("points").child(MATCH_ID).addListenerForSingleValueEvent(
                new MatchPointListener(points -> loaded[0] = true, new ArrayList<>(), match));
        waitUntil(() -> loaded[0]);
        // The owner picks "Read (free)": the defences are loaded, then the archive opens Screen3.
        boolean[] ready = {false};
        ArtificialIntelligence.INSTANCE.initDefences(result -> ready[0] = true);
        waitUntil(() -> ready[0]);
        // setup() drives the activity to resumed; the field screen is set here and used by every
        // helper after.
        ActivityController<Screen3> controller = Robolectric.buildActivity(Screen3.class,
                new Intent(RuntimeEnvironment.getApplication(), Screen3.class)).setup();
        screen = controller.get();
        ScoutFragment2 fragment = screen.getScoutFragment();
        assertNotNull(fragment);
        // Waits until the history shows the active point's set, which happens off the main thread.
        waitUntil(() -> history().getAdapter() != null && history().getAdapter().getItemCount() > 0);
        return fragment;
    }

    /**
     * Taps set 1: its ids reach the history off the main thread, then its first point ("a")
     * becomes active on the main thread.
     */
    private void showSet1(ScoutFragment2 fragment) {
        tap(screen.findViewById(R.id.set1Layout));
        // Set index 0 has three points, and a is its first.
        waitUntil(() -> history().getAdapter().getItemCount() == 3 && "a".equals(fragment.activePoint.getIdPoint()));
    }

    private Screen3 screen;

    private RecyclerView history() {
        return screen.findViewById(R.id.recycleStorico);
    }

    private String scoreA() {
        return ((TextView) screen.findViewById(R.id.titoloPunti1)).getText().toString();
    }

    /**
     * Lays the list out at 1080 by 300 px by hand, since it has no window, so the view holder for
     * the requested row exists.
     */
    private View historyRow(int position) {
        RecyclerView list = history();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        // Runs every task already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; jobs also run on Default. */
    private static void waitUntil(BooleanSupplier condition) {
        // At most 200 rounds, each 20 ms of looper time plus a 5 ms real sleep that lets
        // background jobs finish, for about 4 s of looper time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A tap: views bound with ClickBinder run their action when the click animation ends. */
    private static void tap(View view) {
        // performClick returns true only if a click listener handled the tap; the 400 ms idle
        // covers the click animation.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The value stored at a database path, read the way the app reads it. */
    private Object read(String... path) {
        // Path segments are chained one child at a time, so read("points", MATCH_ID, "d", "voto")
        // reads points/match1/d/voto.
        DatabaseReference reference = root;
        for (String key : path) {
            reference = reference.child(key);
        }
        Object[] value = {null};
        reference.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // The value is read once the main looper has been idled, and stays null for a path that
        // holds nothing.
        idle();
        return value[0];
    }

    @Test
    public void historyListsTheSetAndTheScoreFollowsTheSelectedPoint() {
        ScoutFragment2 fragment = openFromArchive();
        // The match's active point is in set 2 (index 1): its history is shown.
        assertEquals(1, history().getAdapter().getItemCount());
        showSet1(fragment);
        // The set column is one-based: set index 0 shows as "1".
        assertEquals("1", ((TextView) historyRow(0).findViewById(R.id.storicoSetNum)).getText().toString());
        // Row 2 is c, at score 2-0, so team A's score shows 2.
        historyRow(2).performClick();
        idle();
        assertEquals("c", fragment.activePoint.getIdPoint());
        assertEquals("2", scoreA());
    }

    @Test
    public void playingTheHistoryStepsThroughItsPoints() {
        ScoutFragment2 fragment = openFromArchive();
        showSet1(fragment);
        tap(screen.findViewById(R.id.playActions));
        // Playback moves on about once a second: after 1.1 s it is on b, one second later on c.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("b", fragment.activePoint.getIdPoint());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("c", fragment.activePoint.getIdPoint());
        assertEquals("2", scoreA());
    }

    @Test
    public void theOwnerEditsAPointAndItIsSaved() {
        ScoutFragment2 fragment = openFromArchive();
        // A second tap on the active point opens the point editor for the match's owner.
        historyRow(0).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.findViewById(R.id.scoutVoto1));
        tap(dialog.findViewById(R.id.eidtPointOk));
        // Vote button 1 saves voto 1 to d in the database and in the fragment's active point.
        assertEquals(1L, read("points", MATCH_ID, "d", "voto"));
        assertEquals(1, fragment.activePoint.getVoto());
    }

    @Test
    public void liveFollowShowsAPointAnotherUserWrites() {
        ScoutFragment2 fragment = openFromArchive();
        // The owner is scouting right now: the match list holds a fresh live time.
        root.child("matchList").child(USER_ID).child(MATCH_ID).setValue(System.currentTimeMillis());
        idle();
        View cloud = screen.findViewById(R.id.cloudListener);
        cloud.performClick();
        // The button's tag turns "on" once following has started.
        waitUntil(() -> "on".equals(cloud.getTag()));
        Point next = writePoint("e", 1, 2, 0, 2, match.getPlayers2().get(0), 1, -1);
        match.setActivePoint(next);
        // Rewriting the match with e as the active point is what the followed screen picks up,
        // adding e to set index 1's history.
        root.child("matches").child(MATCH_ID).setValue(match);
        waitUntil(() -> history().getAdapter().getItemCount() == 2);
        assertEquals("e", fragment.activePoint.getIdPoint());
        // Point e's score of 0-2 appears on team B's score.
        assertEquals("2", ((TextView) screen.findViewById(R.id.titoloPunti2)).getText().toString());
    }

    @Test
    public void aVideoIdIsAddedToTheChosenSetsAndSavedWithTheMatch() {
        openFromArchive();
        screen.findViewById(R.id.videoTuggle).performLongClick();
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView optionList = options.findViewById(R.id.teamSelectTeamList);
        // Measure specs of 0 are UNSPECIFIED; the layout gives the rows view holders without a
        // window.
        optionList.measure(0, 0);
        optionList.layout(0, 0, 1000, 1000);
        // Option 2: type the id of a video.
        tap(optionList.findViewHolderForAdapterPosition(2).itemView);
        AlertDialog idDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) idDialog.findViewById(R.id.myEditText_Video)).setText("https://youtu.be/abcdefghijk");
        tap(idDialog.findViewById(R.id.videoIdOk));
        AlertDialog setsDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView sets = setsDialog.findViewById(R.id.userListSelect);
        sets.measure(0, 0);
        sets.layout(0, 0, 1000, 1000);
        // The row at position 1 is the second set, so the id lands in videoIdList index 1.
        CheckBox secondSet = sets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBoxItem);
        secondSet.performClick();
        tap(setsDialog.findViewById(R.id.userListSelectOk));
        idle();
        assertEquals("abcdefghijk", MainController.activeMatch.getVideoIdList().get(1));
        assertEquals("abcdefghijk", read("matches", MATCH_ID, "videoIdList", "1"));
    }

    @Test
    public void theVideoPlaysFromThePointSyncStampsAPointWithTheVideoTimeAndClosesBackToTheCourt() {
        // Set index 0 gets a video id before opening, so the video button has something to play
        // for set 1.
        match.getVideoIdList().set(0, "abcdefghijk");
        ScoutFragment2 fragment = openFromArchive();
        showSet1(fragment);
        // The video button shows the set's video in place of the court.
        tap(screen.findViewById(R.id.videoTuggle));
        waitUntil(() -> fragment.youTubePlayer != null);
        // While the video is shown, the court is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.campoCanvas).getVisibility());
        // The player is cued one second before the active point ("a", at 5 s).
        int cued = fragment.youTubePlayer.getCurrentTimeMillis();
        // Point a is at 5,000 ms, and the player is cued one second earlier, so between 4,000 and
        // 4,500 ms.
        assertTrue(cued >= 4000 && cued < 4500);
        // Sync: each tapped point takes the video time.
        tap(screen.findViewById(R.id.syncVideo));
        assertTrue(fragment.isSyncing);
        // Three seconds of playing move the video time on before point b is stamped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        int videoTime = fragment.youTubePlayer.getCurrentTimeMillis();
        historyRow(1).performClick();
        idle();
        // During sync, tapping b stamps it with the current video time, both in memory and in the
        // database.
        assertEquals((long) fragment.activePoint.getVideoMillis(), ((Number) read("points", MATCH_ID, "b", "videoMillis")).longValue());
        assertTrue(fragment.activePoint.getVideoMillis() >= videoTime);
        // The video button again closes the played video and shows the court.
        tap(screen.findViewById(R.id.videoTuggle));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.campoCanvas).getVisibility());
    }

    @Test
    public void statsShowTeamRingsAndPlayerRowsAndTheRingsOpenTheStatsScreen() {
        openStatsTab();
        RecyclerView team1Rows = screen.findViewById(R.id.recycleStatsT1);
        // Team 1 has one player, hence one stats row.
        assertEquals(1, team1Rows.getAdapter().getItemCount());
        assertTrue(team1Rows.getAdapter() instanceof StatsAdapter);
        // Team 1's attacks (gesture 3) are counted in its attack ring.
        NSStatsButton attack = screen.findViewById(R.id.statsTeam1attacco);
        // The attack ring counts gesture 3; the count fills in asynchronously.
        waitUntil(() -> attack.getTot() > 0);
        tap(attack);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("t1", started.getStringExtra("extra_id_team"));
        // The ring opens the stats screen with team t1 and gesture type 3 as extras.
        assertEquals(3, started.getIntExtra("extra_type", -1));
        // A ring with nothing counted shows the nothingToShow toast instead.
        tap(screen.findViewById(R.id.statsTeam1muro));
        assertEquals(screen.getString(R.string.nothingToShow), ShadowToast.getTextOfLatestToast());
    }

    private GeneralStatsFragment openStatsTab() {
        openFromArchive();
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        GeneralStatsFragment stats = screen.getStatsFragment();
        assertNotNull(stats);
        RecyclerView team1Rows = screen.findViewById(R.id.recycleStatsT1);
        // stats.ready is checked along with the adapter, so the counts have been loaded.
        waitUntil(() -> team1Rows.getAdapter() != null && stats.ready);
        return stats;
    }

    @Test
    public void rotationAndSetFiltersRecomputeTheStats() {
        GeneralStatsFragment stats = openStatsTab();
        NSStatsButton attack = screen.findViewById(R.id.statsTeam1attacco);
        // The home player attacked twice, in point a (rotation 1) and point c (rotation 2).
        waitUntil(() -> attack.getTot() == 2);
        // Home attacked in rotations 1 and 2: leaving out rotation 2 leaves one attack.
        screen.findViewById(R.id.statsRotationCheckBoxP2).performClick();
        waitUntil(() -> attack.getTot() == 1);
        // The pane button swaps the rotation boxes for the set boxes.
        tap(screen.findViewById(R.id.statsRotSetToggleBt));
        // Waits for the pane-swap animation before checking visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.statsSetCheckBoxLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.statsRotationCheckBoxLayout).getVisibility());
        // Leaving out set 1 leaves no home attack at all.
        screen.findViewById(R.id.statsSetCheckBox1).performClick();
        waitUntil(() -> attack.getTot() == 0 && stats.ready);
    }

    @Test
    public void aStatsViewRecreatedDuringItsLoadShowsTheTeamsAndItsFiltersRecompute() throws InterruptedException {
        GeneralStatsFragment stats = openStatsTab();
        androidx.fragment.app.FragmentManager fragments = screen.getSupportFragmentManager();
        // Detach, attach and detach in a row destroy the new view while its load is still running.
        fragments.beginTransaction().detach(stats).commitNow();
        // The next view starts a load and goes before the load ends
        fragments.beginTransaction().attach(stats).commitNow();
        fragments.beginTransaction().detach(stats).commitNow();
        // A real sleep lets the background load end with no view to show it in.
        Thread.sleep(500);
        idle();
        fragments.beginTransaction().attach(stats).commitNow();
        View view = stats.requireView();
        NSStatsButton attack = view.findViewById(R.id.statsTeam1attacco);
        // The view from the last attach still gets both attacks and the team name, and its filters
        // still recompute.
        waitUntil(() -> attack.getTot() == 2 && stats.ready);
        assertEquals("Home", ((TextView) view.findViewById(R.id.statsTeam1Nome)).getText().toString());
        view.findViewById(R.id.statsRotationCheckBoxP2).performClick();
        waitUntil(() -> attack.getTot() == 1);
    }

    @Test
    public void theOwnersStatsAreRecomputedOnBack() {
        // A 25-20 first set in the stored match is counted as won by team 1 when the owner leaves.
        match.setPunti1Match1(25);
        match.setPunti2Match1(20);
        openFromArchive();
        screen.onBackPressed();
        waitUntil(() -> screen.isFinishing());
        assertEquals(1, MainController.activeMatch.getSet1Match());
        // The recomputed count is saved to the match node, where it reads back as a Long.
        assertEquals(1L, read("matches", MATCH_ID, "set1Match"));
    }
}
