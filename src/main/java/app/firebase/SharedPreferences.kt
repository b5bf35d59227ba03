/*
 * Each getter opens "myPrefs" in private mode through the app context and reads one key, falling
 * back to a default when the key is absent. Each setter opens a fresh editor, writes one key and
 * commits synchronously, so the value is stored before it returns but the calling thread waits for
 * the disk write. A getter and its setter must use the same key string.
 */
package app.firebase

import android.content.SharedPreferences
import com.drabevik.nsvolleyscoutpro.myApp.App

// The settings in the "myPrefs" file, as top-level functions: Kotlin files import them one by one,
// Java files call them on the facade class SharedPreferencesKt. SharedPreferencesKt.java holds the
// same members in Java and stays out of the build.

fun editor(): SharedPreferences.Editor = App.context().getSharedPreferences("myPrefs", 0).edit()

fun getPrefs(): SharedPreferences = App.context().getSharedPreferences("myPrefs", 0)

fun getAnno(): Int = getPrefs().getInt("anno", 0)

fun getCategory(): String = getPrefs().getString("categoria", "") ?: ""

/**
 * A value of -1 means no role filter, because getPlayerList skips the role test for any negative
 * value; -2 also makes the list sort by role.
 */
fun getListingPlayerByRole(): Int = getPrefs().getInt("listingplayerbyrole", -1)

fun getListingPlayerTeamId(): String = getPrefs().getString("listingplayerteamid", "") ?: ""

fun getMatchAnno(): Int = getPrefs().getInt("matchanno", 0)

fun getMatchTeam(): String = getPrefs().getString("matchteam", "") ?: ""

fun getMaxTeams(): Int = getPrefs().getInt("maxTeams", 30)

/**
 * The default ends in a space, so it differs from "Default".
 */
fun getSettingScout(): String = getPrefs().getString("settingScout", "Default ") ?: "Default "

/**
 * This is kept as a long; reading it with getInt would throw ClassCastException.
 */
fun getTokens(): Long = getPrefs().getLong("tokens", 0L)

fun getTrial(): Long = getPrefs().getLong("trial", 0L)

fun getUserId(): String = getPrefs().getString("userid", "") ?: ""

fun getUserMail(): String = getPrefs().getString("usermail", "") ?: ""

fun isListingPlayerByTeam(): Boolean = getPrefs().getBoolean("listingplayerbyteam", true)

fun setAgreed(b: Boolean) {
    editor().putBoolean("agreed", b).commit()
}

fun setLoggedIn(b: Boolean) {
    editor().putBoolean("loggedIn", b).commit()
}

fun setListingPlayerByRole(n: Int) {
    editor().putInt("listingplayerbyrole", n).commit()
}

fun setListingPlayerTeamId(s: String) {
    editor().putString("listingplayerteamid", s).commit()
}

fun setListingPlayerByTeam(b: Boolean) {
    editor().putBoolean("listingplayerbyteam", b).commit()
}

fun setMaxMatches(n: Int) {
    editor().putInt("maxMatches", n).commit()
}

fun setMaxPlayers(n: Int) {
    editor().putInt("maxPlayers", n).commit()
}

fun setMaxTeams(n: Int) {
    editor().putInt("maxTeams", n).commit()
}

fun setSettingScout(s: String) {
    editor().putString("settingScout", s).commit()
}

fun setTokens(n: Long) {
    editor().putLong("tokens", n).commit()
}
