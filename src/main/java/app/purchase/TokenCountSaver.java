/*
 * Stores a LongCallback token count under "tokens" in the "myPrefs" preferences (mode 0, private)
 * and then calls PurchaseActivity.updateUi on the held activity. When the result is null, neither
 * the preference nor the screen changes.
 */
package app.purchase;

import android.content.SharedPreferences;

import cb.LongCallback;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.myApp.App;

public final class TokenCountSaver implements LongCallback {
    public final PurchaseActivity activity;

    @Override
    public void onResult(Long count) {
        if (count != null) {
            PurchaseActivity activity = this.activity;
            long longValue = count.longValue();
            SharedPreferences.Editor editor = App.context().getSharedPreferences("myPrefs", 0).edit();
            // Saved with commit, which blocks until written, so the count is in place before the
            // UI refresh that follows.
            editor.putLong("tokens", longValue).commit();
            PurchaseActivity.updateUi(activity);
        }
    }

    public TokenCountSaver(PurchaseActivity activity) {
        this.activity = activity;
    }
}
