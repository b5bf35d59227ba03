package g4;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.drabevik.nsvolleyscoutpro.PurchaseActivity;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.List;

import app.firebase.MatchFormatter;
import app.firebase.TokenUpdateListener;
import app.firebase.WriteResultCallback;
import app.purchase.TokenCountPersister;
import app.purchase.UserLimitsApplier;

/**
 * The purchase screen's billing listeners. As a SkuDetailsResponseListener (built with the product
 * the user picked) it launches the store's purchase flow for that product. As a
 * ConsumeResponseListener (built with a verified purchase) it grants what was bought once the store
 * has consumed it: 10 tokens, a month or a year of subscription (userToken = its end time), or the
 * next plan's limits; the listeners of those writes store the result and update the screen.
 */
public final class ScreenObserver implements SkuDetailsResponseListener, ConsumeResponseListener {
    public final PurchaseActivity activity;
    public final String product;
    public final Purchase purchase;

    /**
     * Built for a product query. The purchase stays null, so onConsumeResponse needs the other
     * constructor.
     */
    public ScreenObserver(PurchaseActivity activity, String product) {
        this.activity = activity;
        this.product = product;
        this.purchase = null;
    }

    /**
     * Built for consuming a purchase. The product is null, so a details response from this
     * listener matches no SKU and launches nothing.
     */
    public ScreenObserver(Purchase purchase, PurchaseActivity activity) {
        this.activity = activity;
        this.product = null;
        this.purchase = purchase;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query or a missing list launches no purchase flow.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            return;
        }
        for (SkuDetails skuDetails : skuDetailsList) {
            // Every entry whose SKU equals the product launches its own flow.
            if (skuDetails.getSku().equals(product)) {
                // The purchases that come back are handled only for the product asked for
                activity.productFilter = product;
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                activity.billingClient.launchBillingFlow(activity, params);
            }
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Mode 0 is MODE_PRIVATE. Every value below is read from the "myPrefs" file.
        SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", 0);
        String mail = prefs.getString("usermail", "");
        // Because getString can return null when null was stored, the mail falls back to "" before
        // it becomes a database key.
        if (mail == null) {
            mail = "";
        }
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        DatabaseReference users = root.child("users");
        // This needs the purchase, so a listener built with the product constructor fails here.
        List<String> skus = purchase.getSkus();
        // The upgrade is checked first. A purchase whose SKUs include the upgrade returns before
        // any userToken write.
        if (skus.contains("buy_upgrade")) {
            // Each plan raises the limits by 20 teams, 300 players and 40 matches
            Users user = new Users();
            user.setUserName(prefs.getString("username", ""));
            user.setUserId(prefs.getString("userid", ""));
            user.setUserMail(mail);
            user.setUserPicture(prefs.getString("userpicture", ""));
            user.setUserToken(prefs.getLong("tokens", 0L));
            // With no stored limits the defaults apply, so one plan gives 50 teams, 800 players
            // and 100 matches.
            user.setMaxTeams(prefs.getInt("maxTeams", 30) + 20);
            user.setMaxPlayers(prefs.getInt("maxPlayers", 500) + 300);
            user.setMaxMatches(prefs.getInt("maxMatches", 60) + 40);
            users.child(MatchFormatter.encodeKey(mail)).setValue(user, new WriteResultCallback(new UserLimitsApplier(activity), user));
            return;
        }
        long userToken;
        // A token pack writes the value 10 under userToken.
        if (skus.contains("buy_tokens")) {
            userToken = 10L;
        } else {
            // Any other SKU counts as a subscription: a year if it includes subscription_yearly,
            // otherwise a month from now. Calendar clamps the day, so 31 January plus a month ends
            // on the last day of February.
            Calendar end = Calendar.getInstance();
            end.add(skus.contains("subscription_yearly") ? Calendar.YEAR : Calendar.MONTH, 1);
            userToken = end.getTimeInMillis();
        }
        // This writes users/<encoded mail>/userToken. The listener gets the same value so it can
        // store it and show it.
        TokenStore.getTokenRef(mail, users, "userToken")
                .setValue(userToken, new TokenUpdateListener(new TokenCountPersister(activity), userToken, root));
    }
}
