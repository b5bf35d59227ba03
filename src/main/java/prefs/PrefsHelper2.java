package prefs;

import com.drabevik.nsvolleyscoutpro.myApp.App;

/**
 * Reads one string setting from a preferences file of the app.
 */
public final class PrefsHelper2 {

    /**
     * The source argument only describes where the file comes from (for example
     * "context().getSharedPreferences(PREFS_NAME, 0)"); it is not read. Like
     * SharedPreferences.getString, the result can be null when null was stored.
     */
    public static String getString(String fileName, int mode, String source, String key, String defaultValue) {
        // A missing key gives defaultValue. A non-string value stored under the key makes
        // getString throw ClassCastException.
        return App.context().getSharedPreferences(fileName, mode).getString(key, defaultValue);
    }
}
