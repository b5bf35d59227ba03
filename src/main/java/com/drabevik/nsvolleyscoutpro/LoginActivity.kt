package com.drabevik.nsvolleyscoutpro

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.LoginScreenBinding
import app.dialogs.AgreementDialog
import app.firebase.MatchFormatter
import app.firebase.UserValueListener2
import app.firebase.getPrefs
import app.firebase.getTokens
import app.firebase.getTrial
import app.firebase.getUserMail
import app.firebase.setLoggedIn
import app.pdf.coroutines.OfflineAwareActivity
import app.purchase.LinkClickListener
import app.purchase.LoginAuthListener
import app.purchase.LoginResultHandler
import app.purchase.LoginScreenAction
import app.purchase.NavigateAction
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.database.FirebaseDatabase

/**
 * The launcher. Signs the user in with Google or Apple (LoginResultHandler), keeps the signed-in
 * user in the prefs and listens to the user's record (LoginAuthListener, StartUserListener,
 * UserLoadCallback), asks a user without a record to accept the terms (AgreementDialog), then opens
 * the main screen, or the plan screen when no tokens, subscription or trial are running
 * (NavigateAction).
 */
class LoginActivity : OfflineAwareActivity() {

    /**
     * This is set in onCreate before anything reads it, and binding then points to the same
     * object.
     */
    lateinit var b: LoginScreenBinding

    /** The same binding as [b], under the name some sign-in helpers read. */
    @JvmField
    var binding: LoginScreenBinding? = null

    @JvmField
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /** Lets the next auth-state event through even without a user, so the screen leaves its loader. */
    @JvmField
    var forceAuthRefresh = true

    /** The userToken of a banned account. */
    @JvmField
    val bannedToken = BANNED_TOKEN

    /** The listener on users/<key(mail)> while the user's record is awaited. */
    @JvmField
    var userListener: UserValueListener2? = null

    /**
     * The listener is added in onStart and removed in onStop, so auth-state events reach only a
     * started screen.
     */
    private val authListener = LoginAuthListener(this)

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * This is registered as a property, during construction, because registerForActivityResult
     * must be called before the activity is started.
     */
    @Suppress("UNCHECKED_CAST")
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this, 2) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = LoginScreenBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        // requestIdToken makes the Google result carry an ID token, which a Firebase Google
        // credential is built from.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, options)
        b.signInButton.setOnClickListener { googleSignInLauncher.launch(googleSignInClient.signInIntent) }
        b.registerButton.setOnClickListener { signInWithApple() }
        findViewById<View>(R.id.termsOfService).setOnClickListener(LinkClickListener(this, 0))
        findViewById<View>(R.id.webSite).setOnClickListener(LinkClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        auth.addAuthStateListener(authListener)
    }

    override fun onStop() {
        super.onStop()
        auth.removeAuthStateListener(authListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener on the user's record must not outlive the screen.
        stopUserListener()
    }

    /**
     * Apple sign-in runs as Firebase's web flow; a result that the flow left pending while this
     * screen was away is taken up first. Either way its credential then signs in to Firebase.
     */
    @Suppress("UNCHECKED_CAST")
    private fun signInWithApple() {
        val pending = auth.pendingAuthResult
        if (pending != null) {
            // The complete listener is tied to this activity and dropped when it stops; the
            // success listener is not tied to it.
            pending.addOnSuccessListener(LoginResultHandler(this, 1) as OnSuccessListener<AuthResult>)
                .addOnCompleteListener(this, LoginResultHandler(this, 4) as OnCompleteListener<AuthResult>)
            return
        }
        auth.startActivityForSignInWithProvider(this, OAuthProvider.newBuilder("apple.com").build())
            .addOnSuccessListener(LoginResultHandler(this, 0) as OnSuccessListener<AuthResult>)
            .addOnCompleteListener(this, LoginResultHandler(this, 3) as OnCompleteListener<AuthResult>)
    }

    /** With nobody signed in, the sign-in buttons are offered; a signed-in user waits for the record. */
    fun updateUser(user: FirebaseUser?) {
        if (user == null) {
            // The next user's record decides anew whether the terms are asked
            setLoggedIn(false)
            b.titleText.setText(R.string.app_name)
        }
        // INVISIBLE keeps the buttons' space while the progress bar shows, so the layout does not
        // shift; the divider is removed outright.
        b.progressBar.visibility = if (user == null) View.GONE else View.VISIBLE
        b.signInButton.visibility = if (user == null) View.VISIBLE else View.INVISIBLE
        b.registerButton.visibility = if (user == null) View.VISIBLE else View.INVISIBLE
        b.divider.visibility = if (user == null) View.VISIBLE else View.GONE
    }

    /**
     * The user's record has been read (UserLoadCallback): a user with a record goes on, one without a
     * record (a new user) first accepts the terms, which writes the record.
     */
    fun continueLogin(user: FirebaseUser) {
        // The record has been read, so its listener is removed before the dialog or the next
        // screen opens.
        stopUserListener()
        // updateUser clears loggedIn on sign-out, so each new sign-in is decided here afresh.
        if (getPrefs().getBoolean("loggedIn", false)) {
            continueLogin()
        } else {
            @Suppress("UNCHECKED_CAST")
            val onAgree = LoginScreenAction(this) as Function0<Unit>
            AgreementDialog(this, onAgree).show(supportFragmentManager, "agreementDialog")
        }
    }

    /** The licence check: without tokens, a running subscription or trial, the plan screen opens. */
    fun continueLogin() {
        // With getTokens() at 3 the main screen opens. At 0 with getTrial() an hour ahead, the
        // main screen also opens. At 0 with a past trial, the plan screen opens.
        val noPlan = getTokens() <= 0L && System.currentTimeMillis() >= getTrial()
        NavigateAction(noPlan, this).invoke()
    }

    private fun stopUserListener() {
        // The field is cleared before removal, so a second call, as from onDestroy after
        // continueLogin, does nothing.
        val listener = userListener ?: return
        userListener = null
        // Removal must name the node the listener was added on, users/<encoded mail>, so the
        // stored mail must still be the same.
        FirebaseDatabase.getInstance().reference.child("users").child(MatchFormatter.encodeKey(getUserMail()))
            .removeEventListener(listener)
    }

    companion object {
        const val INIT_MARKER = 0

        /** A userToken that no plan writes (plans write -2, -1, 0, a token count or an end time). */
        const val BANNED_TOKEN = -3L
    }
}
