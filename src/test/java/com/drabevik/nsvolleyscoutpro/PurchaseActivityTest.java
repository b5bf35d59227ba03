/*
 * Reaches the plan screen the way a user without a plan does: a user is stored with a chosen token
 * value, sign-in runs, and the started plan activity is followed. Each test then taps one of its
 * controls, or feeds its billing listener directly, and checks the user's userToken node, the
 * shared preferences and the screen that opens next. The token values 0, -1 and -2 pick which path
 * sign-in and the plan screen take; the upgrade test instead stores a team limit and an unexpired
 * trial so that sign-in lands on the main screen first.
 */
package com.drabevik.nsvolleyscoutpro;

import static com.drabevik.nsvolleyscoutpro.SignInSteps.follow;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.idToken;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.idle;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.prefs;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.signIn;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.userRef;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.valueAt;
import static com.drabevik.nsvolleyscoutpro.SignInSteps.writeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.dialogs.UpgradeDialog;

/** The plan screen's jobs, reached the way a user without a plan reaches it: by signing in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private static final String MAIL = "coach@example.com";
    /**
     * Milliseconds in one day as a long, so adding 7 or 3 days stays in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        SignInSteps.reset();
    }

    private static PurchaseActivity planScreen(long userToken) throws Exception {
        writeUser(MAIL, userToken);
        // The user is written before signing in, so sign-in reads this token and opens the plan
        // screen, which follow builds from the started intent.
        return follow(signIn(idToken(MAIL)), PurchaseActivity.class);
    }

    private static Dialog subscriptionDialog(PurchaseActivity plan) {
        // The subscribe button opens the product dialog; idling lets it show so ShadowDialog can
        // return it.
        plan.binding.subscribeBtn.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSubscriptionDialogKeepsOneProductChecked() throws Exception {
        Dialog dialog = subscriptionDialog(planScreen(0L));
        CheckBox monthly = dialog.findViewById(R.id.monthlyCheckBox);
        CheckBox yearly = dialog.findViewById(R.id.yearlyCheckBox);

        // Checking monthly and then yearly leaves only yearly checked, so the boxes behave as a
        // single choice.
        monthly.performClick();
        yearly.performClick();

        assertFalse(monthly.isChecked());
        assertTrue(yearly.isChecked());
    }

    @Test
    public void theTrialOpensTheMainScreenWithItsInviteDialog() throws Exception {
        PurchaseActivity plan = planScreen(-1L);
        long now = System.currentTimeMillis();

        subscriptionDialog(plan).findViewById(R.id.trialButton).performClick();
        idle();

        // The trial stores token 0 and a trial end in preferences at least seven days after the
        // moment taken just before the click.
        assertEquals(0L, valueAt(userRef(MAIL).child("userToken")));
        assertTrue(prefs().getLong("trial", 0L) >= now + 7 * DAY);
        Screen1 main = follow(plan, Screen1.class);
        // Four tabs mark the full main screen, against the single tab of reader mode.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(main.getString(R.string.inviteString),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.myTextViewText)).getText().toString());
    }

    @Test
    public void theReaderModeOpensTheArchiveAlone() throws Exception {
        PurchaseActivity plan = planScreen(-2L);

        plan.binding.readerBtn.performClick();
        idle();

        // Reader mode writes -1 both to the database and to the tokens preference.
        assertEquals(-1L, valueAt(userRef(MAIL).child("userToken")));
        assertEquals(-1L, prefs().getLong("tokens", 0L));
        Screen1 main = follow(plan, Screen1.class);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void buyingIsAnsweredUnpaid() throws Exception {
        PurchaseActivity plan = planScreen(0L);
        Dialog dialog = subscriptionDialog(plan);

        // Buying is answered with a toast starting "Error", and the stored token stays 0.
        dialog.findViewById(R.id.buyTokensCheckBox).performClick();
        dialog.findViewById(R.id.subscriptionBuy).performClick();
        idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(0L, valueAt(userRef(MAIL).child("userToken")));
    }

    @Test
    public void aPurchaseWhoseSignatureCannotBeVerifiedIsRefused() throws Exception {
        PurchaseActivity plan = planScreen(0L);
        // The filter names the same product id as the purchase JSON below.
        plan.productFilter = "buy_tokens";
        Purchase purchase = new Purchase(
                "{\"productId\":\"buy_tokens\",\"purchaseToken\":\"token\",\"purchaseState\":0,\"acknowledged\":false}",
                "c2lnbmF0dXJl");

        // Delivered straight to the billing listener with an OK result, as a completed purchase
        // would arrive; its signature cannot be verified, so the purchase is refused, nothing
        // stays pending and the token is left at 0.
        plan.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(purchase)));
        idle();

        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertNull(plan.pendingPurchase);
        assertEquals(0L, valueAt(userRef(MAIL).child("userToken")));
    }

    @Test
    public void theUpgradeScreenOffersTheNextPlan() throws Exception {
        writeUser(MAIL, 0L);
        // A 50-team limit and a trial ending three days from now make sign-in open the main screen
        // instead of the plan screen.
        userRef(MAIL).child("maxTeams").setValue(50, null);
        prefs().edit().putLong("trial", System.currentTimeMillis() + 3 * DAY).commit();
        Screen1 main = follow(signIn(idToken(MAIL)), Screen1.class);

        UpgradeDialog.newInstance("teams").show(main.getSupportFragmentManager(), "upgrade");
        idle();
        // Confirming the upgrade dialog for teams opens the plan screen, whose main text offers
        // the silver plan for this limit.
        ShadowDialog.getLatestDialog().findViewById(R.id.myTaxtViewOk).performClick();
        idle();

        PurchaseActivity upgrade = follow(main, PurchaseActivity.class);
        assertTrue(upgrade.binding.purchaseMainText.getText().toString().contains("SILVER PREMIUM"));
    }
}
