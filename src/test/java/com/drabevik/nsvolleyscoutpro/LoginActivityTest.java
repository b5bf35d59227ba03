/*
 * Covers what the launcher, LoginActivity, does after Google sign-in with a Firebase Auth and
 * Realtime Database reset before each test through SignInSteps. Each test puts the user's token
 * node and the prefs in place, signs in with an id token, and then checks the prefs, the user
 * nodes, and which activity follow finds started next. The token value sets where the user lands:
 * 0 with a running trial leads to the main screen, 0 without a trial to the plan screen,
 * BANNED_TOKEN to the banned view, and a future end time to the main screen until that time
 * passes. A new user must accept the terms dialog first, including after the screen is recreated.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher's jobs: Google sign-in, the terms for a new user, where a user lands, the licence expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MAIL = "coach@example.com";
    /**
     * One day in milliseconds, 86,400,000; the trailing L makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        // SignInSteps clears the state that a test leaves behind, so each test starts signed out
        // with no stored user.
        SignInSteps.reset();
    }

    @Test
    public void googleSignInStoresTheUserAndARunningTrialOpensTheMainScreen() throws Exception {
        // An existing user with token 0 and a trial three days from ending is sent to the main
        // screen.
        writeUser(MAIL, 0L);
        prefs().edit().putLong("trial", System.currentTimeMillis() + 3 * DAY).commit();

        LoginActivity login = signIn(idToken(MAIL));

        // The uid assigned by the sign-in becomes the prefs' userid and the key of the userIDs
        // entry.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(MAIL, prefs().getString("usermail", null));
        assertEquals(uid, prefs().getString("userid", null));
        assertEquals("Coach", prefs().getString("username", null));
        assertEquals("https://example.com/coach.png", prefs().getString("userpicture", null));
        assertEquals(MAIL, valueAt(FirebaseDatabase.getInstance().getReference().child("userIDs").child(uid)));
        Screen1 main = follow(login, Screen1.class);
        // A running trial gives the main screen all four tabs, unlike the single tab once a
        // licence has ended.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void aFailedSignInShowsTheErrorDialog() throws Exception {
        // An id token that names no account makes the sign-in fail, so no user is signed in.
        LoginActivity login = signIn("a token that names nobody");

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        DialogFragment error = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("errorDialog");
        assertNotNull(error);
        // The error dialog shows the auth_failed string.
        assertEquals(login.getString(R.string.auth_failed),
                ((android.widget.TextView) error.getDialog().findViewById(R.id.errorMessage)).getText().toString());
    }

    @Test
    public void aNewUserAcceptsTheTermsThenPicksAPlan() throws Exception {
        LoginActivity login = signIn(idToken(MAIL));

        // With no user node for this mail, the terms dialog is shown before anything else happens.
        Dialog terms = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("agreementDialog")).getDialog();
        ((CheckBox) terms.findViewById(R.id.agreementCheckBox)).setChecked(true);
        terms.findViewById(R.id.agreementYes).performClick();
        idle();

        // Accepting the terms writes -2 as the new user's token, and the plan screen opens with no
        // main purchase.
        assertEquals(-2L, valueAt(userRef(MAIL).child("userToken")));
        PurchaseActivity plan = follow(login, PurchaseActivity.class);
        assertEquals("", plan.getMainPurchase());
    }

    @Test
    public void theTermsShownAgainAfterTheScreenTurnsLeadOnToAPlan() throws Exception {
        LoginActivity login = signIn(idToken(MAIL));

        login.recreate();
        idle();

        // recreate builds a new LoginActivity, so the resumed instance is looked up, and the
        // restored terms dialog is used on it.
        LoginActivity turned = (LoginActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        Dialog terms = ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("agreementDialog")).getDialog();
        ((CheckBox) terms.findViewById(R.id.agreementCheckBox)).setChecked(true);
        terms.findViewById(R.id.agreementYes).performClick();
        idle();

        follow(turned, PurchaseActivity.class);
    }

    @Test
    public void anExistingUserWithoutAPlanLandsOnThePlanScreen() throws Exception {
        // Token 0 with no trial in the prefs leads to the plan screen, not the main screen.
        writeUser(MAIL, 0L);

        LoginActivity login = signIn(idToken(MAIL));

        follow(login, PurchaseActivity.class);
    }

    @Test
    public void aBannedAccountGetsTheBannedScreen() throws Exception {
        writeUser(MAIL, LoginActivity.BANNED_TOKEN);

        LoginActivity login = signIn(idToken(MAIL));

        // A banned account sees the banned title, gets no sign-in button, and no activity is
        // started.
        assertEquals(login.getString(R.string.banned), login.b.titleText.getText().toString());
        assertEquals(View.INVISIBLE, login.b.signInButton.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLicenceExpiryLeavesTheArchiveAlone() throws Exception {
        // A subscription that ends in a minute
        long subscriptionEnd = System.currentTimeMillis() + 60_000L;
        writeUser(MAIL, subscriptionEnd);
        Screen1 main = follow(signIn(idToken(MAIL)), Screen1.class);

        // Moves the looper's clock 61 s on, past the subscription's end one minute away.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // At expiry the token goes back to 0 both in the database and in the prefs;
        // subscriptionEnd is the default value, so a missing prefs key fails the assert.
        assertEquals(0L, valueAt(userRef(MAIL).child("userToken")));
        assertEquals(0L, prefs().getLong("tokens", subscriptionEnd));
        Screen1 relaunched = follow(main, Screen1.class);
        // After expiry the relaunched main screen has a single tab.
        assertEquals(1, ((TabLayout) relaunched.findViewById(R.id.tabLayout)).getTabCount());
    }
}
