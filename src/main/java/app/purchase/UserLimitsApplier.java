/*
 * Takes a loaded Users record and stores its maximum players, teams and matches through the
 * SharedPreferencesKt setters. It then refreshes the purchase screen. A null user leaves the
 * stored limits and the screen unchanged.
 */
package app.purchase;

import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import callbacks.UserCallback;

import app.firebase.SharedPreferencesKt;

public final class UserLimitsApplier implements UserCallback {
    public final PurchaseActivity activity;

    public UserLimitsApplier(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Users user) {
        if (user != null) {
            SharedPreferencesKt.setMaxPlayers(user.getMaxPlayers());
            SharedPreferencesKt.setMaxTeams(user.getMaxTeams());
            SharedPreferencesKt.setMaxMatches(user.getMaxMatches());
            // The refresh comes after all three setters, so it runs only once the new limits have
            // been handed over.
            PurchaseActivity.updateUi(this.activity);
        }
    }
}
