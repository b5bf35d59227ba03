/*
 * Typed getters and setters over the app's private "myPrefs" SharedPreferences file, which is
 * opened afresh from App.context() on each call. Getters supply a default when a key is absent and
 * turn a null string into that default, so the string getters never return null. Each setter
 * writes one key and commits it synchronously.
 */
package app.firebase;

import android.content.SharedPreferences;

import com.drabevik.nsvolleyscoutpro.myApp.App;

public final class SharedPreferencesKt {

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each call returns a new Editor, so every setter here commits
     * only its own key.
     */
    public static final SharedPreferences.Editor editor() {
        return App.context().getSharedPreferences("myPrefs", 0).edit();
    }

    public static final SharedPreferences getPrefs() {
        return App.context().getSharedPreferences("myPrefs", 0);
    }

    public static final int getAnno() {
        return getPrefs().getInt("anno", 0);
    }

    public static final String getCategory() {
        // A stored null would otherwise reach callers, so it is replaced with the same default as
        // a missing key.
        String string = getPrefs().getString("categoria", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static final int getListingPlayerByRole() {
        // -1 is the value when no role has been saved.
        return getPrefs().getInt("listingplayerbyrole", -1);
    }

    public static final String getListingPlayerTeamId() {
        String string = getPrefs().getString("listingplayerteamid", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static final int getMatchAnno() {
        return getPrefs().getInt("matchanno", 0);
    }

    public static final String getMatchTeam() {
        String string = getPrefs().getString("matchteam", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static final int getMaxTeams() {
        // Without a saved value, the limit is 30.
        return getPrefs().getInt("maxTeams", 30);
    }

    public static final String getSettingScout() {
        // The default "Default " keeps a trailing space. UserWriteCallback compares scout names
        // against this value, so a name without the space will not match it.
        String string = getPrefs().getString("settingScout", "Default ");
        if (string == null) {
            string = "Default ";
        }
        return string;
    }

    public static final long getTokens() {
        // Tokens and trial both read as 0 when unset.
        return getPrefs().getLong("tokens", 0L);
    }

    public static final long getTrial() {
        return getPrefs().getLong("trial", 0L);
    }

    public static final String getUserId() {
        String string = getPrefs().getString("userid", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static final String getUserMail() {
        String string = getPrefs().getString("usermail", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static final boolean isListingPlayerByTeam() {
        return getPrefs().getBoolean("listingplayerbyteam", true);
    }

    public static final void setAgreed(final boolean b) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored by
        // every setter here.
        editor().putBoolean("agreed", b).commit();
    }

    public static final void setListingPlayerByRole(final int n) {
        editor().putInt("listingplayerbyrole", n).commit();
    }

    public static final void setListingPlayerTeamId(final String s) {
        editor().putString("listingplayerteamid", s).commit();
    }

    public static final void setListingPlayerByTeam(final boolean b) {
        editor().putBoolean("listingplayerbyteam", b).commit();
    }

    public static final void setMaxMatches(final int n) {
        editor().putInt("maxMatches", n).commit();
    }

    public static final void setMaxPlayers(final int n) {
        editor().putInt("maxPlayers", n).commit();
    }

    public static final void setMaxTeams(final int n) {
        editor().putInt("maxTeams", n).commit();
    }

    public static final void setSettingScout(final String s) {
        editor().putString("settingScout", s).commit();
    }

    public static final void setTokens(final long n) {
        editor().putLong("tokens", n).commit();
    }
}
