package prefs;

import com.drabevik.nsvolleyscoutpro.myApp.App;

/**
 * Reads one int setting from a preferences file of the app.
 */
public final class PrefsHelper {

    /**
     * The source argument only describes where the file comes from (for example
     * "context().getSharedPreferences(PREFS_NAME, 0)"); it is not read.
     */
    public static int getInt(String fileName, int mode, String source, String key, int defaultValue) {
        // A missing key gives the default. A non-int value stored under the key makes getInt throw
        // ClassCastException.
        return App.context().getSharedPreferences(fileName, mode).getInt(key, defaultValue);
    }
}
