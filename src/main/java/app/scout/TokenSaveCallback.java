/*
 * Finishes a token deduction in the archive screen: the new count is written to the "tokens"
 * preference, the loader is stopped and the fragment is set to state 2.
 */
package app.scout;

import android.content.SharedPreferences;

import com.drabevik.nsvolleyscoutpro.myApp.App;

import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import cb.LongCallback;

public final class TokenSaveCallback implements LongCallback {
    public final ArchiveFragment host;

    public TokenSaveCallback(ArchiveFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onResult(Long tokens) {
        // A null count leaves the preferences, the loader and the state untouched.
        if (tokens != null) {
            ArchiveFragment host = this.host;
            long longValue = tokens.longValue();
            SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", 0).edit();
            // commit writes synchronously, so the new count is stored before the screen moves on.
            editor.putLong("tokens", longValue).commit();
            FragmentHost fragmentHost = host.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.sendCommand(LoaderCommand.STOP_LOADER);
            }
            ArchiveFragment.setState(host, 2);
        }
    }
}
