/*
 * Runs after the archive screen's check returns. It picks a point to make active, then spends one
 * token. The point is MainController's last point unless that point lacks an id or a player id;
 * then a default point, a point built for players1[0], or the first listed point is used. The
 * stored token balance is then checked: out of range, the loader stops and error 2 is shown. In
 * range, the balance minus one is written to the user's Firebase token node, and
 * TokenSavedCallback stores the value passed back.
 */
package app.scout;

import android.content.SharedPreferences;

import app.firebase.MainController;
import app.firebase.TokenUpdateListener;
import callbacks.FragmentHost;
import callbacks.IntegerCallback;
import callbacks.LoaderCommand;
import cb.LongCallback;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsHelper2;
import g4.TokenStore;
import kotlin.text.StringsKt;

public final class TokenCheckListener implements IntegerCallback {
    public final ArchiveFragment screen;

    public TokenCheckListener(ArchiveFragment archiveFragment) {
        this.screen = archiveFragment;
    }

    @Override
    public void onResult(Integer num) {
        // A null result skips everything; the integer value itself is not used.
        if (num != null) {
            ArchiveFragment archiveFragment = this.screen;
            num.intValue();
            Point point = MainController.INSTANCE.getLastPoint();
            // A last point with an empty id or an empty player id is treated as unusable.
            if (Intrinsics.areEqual(point.getIdPoint(), "") || Intrinsics.areEqual(point.getPlayer().getIdGiocatore(), "")) {
                // With zero points, a palestra containing "@*" gives
                // Point.Companion.createDefault(); otherwise a point is built from players1[0],
                // and get(0) throws if that list is empty.
                if (MainController.INSTANCE.getPointCount() == 0) {
                    String strPalestra = MainController.activeMatch.getPalestra();
                    if (StringsKt.contains(strPalestra, "@*", false)) {
                        point = Point.Companion.createDefault();
                    } else {
                        Object arrayListPlayers1 = MainController.activeMatch.getPlayers1().get(0);
                        Intrinsics.checkNotNullExpressionValue(arrayListPlayers1, "activeMatch.players1[0]");
                        point = MainController.INSTANCE.createPoint((MatchPlayers) arrayListPlayers1);
                    }
                } else {
                    // When points exist, the first entry of getMatchPointFromList is taken.
                    Object obj = MainController.INSTANCE.getMatchPointFromList().get(0);
                    Intrinsics.checkNotNullExpressionValue(obj, "matchPointFromList[0]");
                    point = (Point) obj;
                }
            }
            // selectPoint runs before the token check, so the point stays selected even when the
            // check then fails.
            MainController.INSTANCE.selectPoint(point, true);
            SharedPreferences preferences = App.context().getSharedPreferences("myPrefs", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "context().getSharedPreferences(PREFS_NAME, 0)");
            // A missing key reads as 0. Balances of 0 and 11 fail the range check below, while 1
            // and 10 pass, 10 becoming 9.
            long tokens = preferences.getLong("tokens", 0L);
            // Only a balance of 1 to 10 tokens is decremented before going on
            if (!(1 <= tokens && tokens < 11)) {
                FragmentHost fragmentHost = archiveFragment.host;
                if (fragmentHost != null) {
                    fragmentHost.sendCommand(LoaderCommand.STOP_LOADER);
                }
                ArchiveFragment.showError(archiveFragment, 2);
                return;
            }
            SharedPreferences sharedPreferences = App.context().getSharedPreferences("myPrefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
            // The balance is read again rather than reused; with 5 stored, j is 4, which is both
            // written remotely and passed to TokenUpdateListener.
            long j = sharedPreferences.getLong("tokens", 0L) - 1L;
            TokenSavedCallback callback = new TokenSavedCallback(archiveFragment);
            Intrinsics.checkNotNullParameter(callback, "mCallback");
            DatabaseReference dbTree = FirebaseDatabase.getInstance().getReference();
            DatabaseReference usersRef = dbTree.child("users");
            String userMail = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "usermail", "");
            // A null user mail becomes an empty string before TokenStore builds the userToken
            // reference under users.
            TokenStore.getTokenRef(userMail != null ? userMail : "", usersRef, "userToken").setValue(j, new TokenUpdateListener(callback, j, dbTree));
        }
    }

    public static final class TokenSavedCallback implements LongCallback {
        public final ArchiveFragment screen;

        public TokenSavedCallback(ArchiveFragment archiveFragment) {
            this.screen = archiveFragment;
        }

        @Override
        public void onResult(Long l) {
            // A null value does nothing. Otherwise the value is committed synchronously as the
            // local tokens balance, then the loader stops and showError gets 2, as on the
            // out-of-range path.
            if (l != null) {
                ArchiveFragment archiveFragment = this.screen;
                long jLongValue = l.longValue();
                SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", 0).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "context().getSharedPrefe…ces(PREFS_NAME, 0).edit()");
                editor.putLong("tokens", jLongValue).commit();
                FragmentHost fragmentHost = archiveFragment.host;
                if (fragmentHost != null) {
                    fragmentHost.sendCommand(LoaderCommand.STOP_LOADER);
                }
                ArchiveFragment.showError(archiveFragment, 2);
            }
        }
    }
}
