/*
 * Runs the purchase screen in two modes picked by the "main_purchese" extra: an empty value offers
 * a subscription or token dialog and a free reader option, any other value offers an upgrade and a
 * cancel button. A Play Billing client connects in onCreate and asks for existing in-app
 * purchases. New results arrive in onPurchasesUpdated and go to processPurchases, which checks
 * each signature with PurchaseSecurity, records pendingPurchase, then acknowledges or consumes it.
 * The companion functions reopen Screen1 on a cleared task, and launchPurchaseFlow rebuilds and
 * reconnects the client when it is not ready.
 */
package com.drabevik.nsvolleyscoutpro

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import b6.PurchaseSecurity
import app.ui.bind
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import app.pdf.coroutines.AppConstants
import app.pdf.coroutines.MediaPlayerStopListener
import app.pdf.coroutines.OfflineAwareActivity
import g4.ScreenObserver
import g4.TokenStore
import com.drabevik.nsvolleyscoutpro.databinding.ActivityPurchaseBinding
import app.purchase.BillingResultListener
import app.purchase.CheckBoxResetListener
import app.purchase.DialogDismissAction
import app.purchase.DispatchClickListener
import app.purchase.PurchaseOptionAction
import app.purchase.PurchaseResultHandler
import app.purchase.TokenCountPersister
import app.firebase.TokenUpdateListener
import java.io.IOException

class PurchaseActivity : OfflineAwareActivity(), PurchasesUpdatedListener {

    /**
     * Replaced by launchPurchaseFlow when the connection is not ready, so onDestroy ends whichever
     * client was built last.
     */
    lateinit var billingClient: BillingClient
    /**
     * Empty string selects the subscription mode and anything else the upgrade mode; it is read in
     * onCreate and by both click handlers.
     */
    var mainPurchase: String? = null
    @JvmField
    var pendingPurchase: Purchase? = null
    @JvmField
    var productFilter = ""

    lateinit var binding: ActivityPurchaseBinding

    /**
     * Used for the acknowledge calls; the same listener type gets 0 for the already-owned query
     * and 2 for the query at setup.
     */
    val purchaseAckListener = BillingResultListener(this, 1)

    /**
     * Display strings only: they fill the presentation texts and the dialog price labels, and
     * nothing shown here reads prices from billing.
     */
    var upgradePrice = "€10"
    var monthlyPrice = "€12"
    var yearlyPrice = "€110"
    var tokenPrice = "€30"

    /**
     * Compared with the stored "tokens" preference: the reader button maps either marker to the
     * trial marker, and the dialog shows the trial option for the trial marker.
     */
    val emptyTokenMarker = -2L
    val trialTokenMarker = -1L

    /**
     * Consumes rather than acknowledges: the token goes to consumeAsync, and the result goes to a
     * ScreenObserver built from the purchase and this activity.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.consumeAsync(params, ScreenObserver(purchase, this))
    }

    /** The name the billing listeners call [acknowledgePurchase] by. */
    fun handlePurchase(purchase: Purchase) = acknowledgePurchase(purchase)

    /** The name the billing listeners call [processPurchases] by. */
    fun handlePurchases(purchasesList: List<Purchase>) = processPurchases(purchasesList)

    /** The name the billing listeners call [querySkuDetails] by; without a product none is bought. */
    fun queryProducts(product: String?) = querySkuDetails(product ?: "")

    /**
     * An invalid signature returns at once, so purchases later in the list are not looked at in
     * that call.
     */
    fun processPurchases(purchasesList: List<Purchase>) {
        for (purchase in purchasesList) {
            if (purchase.skus.contains(productFilter)) {
                // Play Billing purchase states: 1 is purchased, 2 pending and 0 unspecified; only
                // state 1 is verified and recorded.
                if (purchase.purchaseState == 1) {
                    var signatureValid = false
                    try {
                        // The key comes from AppConstants.code1; an IOException from the check
                        // leaves signatureValid false, so it is reported like a bad signature.
                        signatureValid = PurchaseSecurity.verifyPurchase(
                                AppConstants.code1,
                                purchase.originalJson,
                                purchase.signature
                        )
                    } catch (_: IOException) {
                        // Treated as an invalid signature
                    }

                    if (!signatureValid) {
                        Toast.makeText(applicationContext, "Error : Invalid Purchase", Toast.LENGTH_LONG).show()
                        return
                    }

                    // Recorded before acknowledging, so updateUi sees the purchase even while the
                    // acknowledge call is still running.
                    pendingPurchase = purchase

                    // An unacknowledged purchase is acknowledged first and its result goes to
                    // purchaseAckListener; one that is already acknowledged goes straight on to be
                    // consumed.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()

                        billingClient.acknowledgePurchase(params, purchaseAckListener)
                    } else {
                        acknowledgePurchase(purchase)
                    }
                } else if (purchase.purchaseState == 2) {
                    Toast.makeText(applicationContext, "Purchase is Pending. Please complete Transaction", Toast.LENGTH_LONG).show()
                } else if (purchase.purchaseState == 0) {
                    Toast.makeText(applicationContext, "Purchase Status Unknown", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun querySkuDetails(product: String) {
        // The list is the same for every call; the product argument only travels to the
        // ScreenObserver that gets the details result.
        val skuList = mutableListOf("subscription_yearly", "subscription_monthly", "buy_tokens", "buy_upgrade")

        // All four IDs, the subscription ones included, are asked for as the "inapp" type.
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build()
        billingClient.querySkuDetailsAsync(params, ScreenObserver(this, product))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Re-enables the two buttons that the reader click disables before it writes to Firebase.
        binding.readerBtn.isEnabled = true
        (binding.subscribeBtn as NSImageButton).isEnabled = true

        val responseCode = billingResult.responseCode
        when {
            responseCode == BillingClient.BillingResponseCode.OK && purchases != null ->
                processPurchases(purchases)
            // An item already owned triggers a fresh in-app purchase query instead of an error
            // message.
            responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                billingClient.queryPurchasesAsync("inapp", BillingResultListener(this, 0))
            responseCode == BillingClient.BillingResponseCode.USER_CANCELED ->
                Toast.makeText(applicationContext, "Purchase Canceled", Toast.LENGTH_SHORT).show()
            else ->
                Toast.makeText(applicationContext, "Error ${billingResult.debugMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the binding is then built by hand from the children found
        // below.
        val view = layoutInflater.inflate(R.layout.activity_purchase, null, false)

        // Every child view of the layout is required
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val buySubscription = requireChild<NSImageButton>(R.id.buySubscription)
        val proceedText = requireChild<TextView>(R.id.proceedText)
        val purchaseMainText = requireChild<TextView>(R.id.purchaseMainText)
        val readerBtn = requireChild<NSImageButton>(R.id.readerBtn)
        val scrollView2 = requireChild<ScrollView>(R.id.scrollView2)
        val subscribeBtn = requireChild<NSImageButton>(R.id.subscribeBtn)
        // The root of activity_purchase must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        binding = ActivityPurchaseBinding(root, buySubscription, proceedText, purchaseMainText, readerBtn, scrollView2, subscribeBtn)

        setContentView(root)

        // enablePendingPurchases lets state-2 purchases reach processPurchases, where they only
        // show a toast.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()

        // The extra must be present and a String; if it is missing, the cast to a non-null String
        // throws.
        mainPurchase = intent.getSerializableExtra("main_purchese") as String

        billingClient
                .startConnection(object : BillingClientStateListener {

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Once connected, existing in-app purchases are queried so that ones
                            // made earlier are handled too.
                            billingClient.queryPurchasesAsync(
                                    "inapp", BillingResultListener(this@PurchaseActivity, 2)
                            )
                        }
                    }

                    // Nothing reconnects here; launchPurchaseFlow builds a new client when isReady
                    // is false.
                    override fun onBillingServiceDisconnected() {
                    }
                })

        if (mainPurchase == "") {
            binding.proceedText.visibility = View.VISIBLE
            binding.purchaseMainText.text = getString(R.string.purchase_presentation, yearlyPrice, monthlyPrice, tokenPrice)
            (binding.subscribeBtn as NSImageButton).setText(getString(R.string.writer))
            binding.readerBtn.setText(getString(R.string.reader))
        } else {
            binding.proceedText.visibility = View.GONE
            val prefs = App.context().getSharedPreferences("myPrefs", 0)
            // Defaults to 30 when unset. Each known tier passes its own three numbers, then
            // upgradePrice, then the next tier's three: 30 gives 30, 500, 60 then 50, 800, 100,
            // and 50 starts from those same numbers. Any value other than 30, 50 or 70 leaves the
            // layout's text unchanged.
            val maxTeams = prefs.getInt("maxTeams", 30)
            when (maxTeams) {
                30 -> binding.purchaseMainText.text = getString(R.string.upgrade_presentation, "BRONZE PREMIUM", "30", "500", "60", upgradePrice, "50", "800", "100")
                50 -> binding.purchaseMainText.text = getString(R.string.upgrade_presentation, "SILVER PREMIUM", "50", "800", "100", upgradePrice, "70", "1100", "140")
                70 -> binding.purchaseMainText.text = getString(R.string.upgrade_presentation, "GOLD PREMIUM", "70", "1100", "140", upgradePrice, "90", "1400", "180")
            }

            (binding.subscribeBtn as NSImageButton).setText(getString(R.string.upgrade))
            (binding.subscribeBtn as NSImageButton).setIconResource(-1)
            (binding.readerBtn as NSImageButton).setText(getString(android.R.string.cancel))
            binding.readerBtn.setIconResource(-1)
        }

        (binding.subscribeBtn as NSImageButton).bind {
            if (mainPurchase == "") {
                // create returns null when the sound cannot be prepared, so the safe call then
                // skips playback.
                MediaPlayer.create(App.context(), R.raw.menu)?.apply {
                        setOnCompletionListener(MediaPlayerStopListener.instance)
                        start()
                    }

                val dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.subscription_dialog, null)

                val dialog = AlertDialog.Builder(this, R.style.AnimDialog).create()

                dialog.setTitle(getString(R.string.choose_subscription))
                dialog.setIcon(R.mipmap.ic_launcher)

                dialog.setView(dialogView)

                // An unset "usermail" fills the warning with an empty string.
                dialogView.findViewById<TextView>(R.id.purchaseWarning).text = getString(R.string.purchaseWarning, App.context().getSharedPreferences("myPrefs", 0)
                        .getString("usermail", "") ?: "")

                val trialLyt = dialogView.findViewById<LinearLayout>(R.id.trialLayout)
                val checkBoxLyt = dialogView.findViewById<LinearLayout>(R.id.checkBoxLayout)
                val trialButton = dialogView.findViewById<TextView>(R.id.trialButton)
                val subsCancel = dialogView.findViewById<TextView>(R.id.subscriptionCancel)
                val subsBuy = dialogView.findViewById<TextView>(R.id.subscriptionBuy)
                val monthlyCheckBox = dialogView.findViewById<CheckBox>(R.id.monthlyCheckBox)
                val yearlyCheckBox = dialogView.findViewById<CheckBox>(R.id.yearlyCheckBox)
                val tokensCheckBox = dialogView.findViewById<CheckBox>(R.id.buyTokensCheckBox)
                val mntlPrice = dialogView.findViewById<TextView>(R.id.monthly_price)
                val yrlyPrice = dialogView.findViewById<TextView>(R.id.yearly_price)
                val tknPrice = dialogView.findViewById<TextView>(R.id.token_price)
                mntlPrice.text = monthlyPrice
                yrlyPrice.text = yearlyPrice
                tknPrice.text = tokenPrice

                // A stored token count equal to the trial marker shows the trial option
                // instead of the product check boxes
                val prefs = App.context().getSharedPreferences("myPrefs", 0)
                val hasUsedTrial = prefs.getLong("tokens", 0L) == trialTokenMarker
                if (hasUsedTrial) {
                    trialLyt.visibility = View.VISIBLE
                    checkBoxLyt.visibility = View.GONE
                } else {
                    trialLyt.visibility = View.GONE
                    checkBoxLyt.visibility = View.VISIBLE
                }


                // The trial button gets the dialog so that its listener can close it.
                trialButton.setOnClickListener(DispatchClickListener(this, dialog))

                subsCancel.bind(DialogDismissAction(dialog))

                // The buy action gets all three boxes and the dialog, and chooses the product from
                // their state.
                subsBuy.bind(PurchaseOptionAction(monthlyCheckBox, yearlyCheckBox, tokensCheckBox, this, dialog))

                // Each box's listener gets the other two boxes and its own index: 0 monthly, 1
                // yearly, 2 tokens.
                monthlyCheckBox.setOnClickListener(CheckBoxResetListener(yearlyCheckBox, tokensCheckBox, 0))
                yearlyCheckBox.setOnClickListener(CheckBoxResetListener(monthlyCheckBox, tokensCheckBox, 1))
                tokensCheckBox.setOnClickListener(CheckBoxResetListener(monthlyCheckBox, yearlyCheckBox, 2))

                dialog.show()

            } else {
                // In upgrade mode the button skips the dialog and starts billing for
                // "buy_upgrade".
                launchPurchaseFlow(this, "buy_upgrade")
            }
        }

        (binding.readerBtn as NSImageButton).bind {
            if (mainPurchase == "") {

                // Both buttons stay disabled until onPurchasesUpdated runs again, which stops
                // repeated writes.
                binding.readerBtn.isEnabled = false
                (binding.subscribeBtn as NSImageButton).isEnabled = false

                val prefs = App.context().getSharedPreferences("myPrefs", 0)
                val currentTokens = prefs.getLong("tokens", 0L)
                // Either marker is stored as the trial marker and any other count is reset to
                // zero: a stored -2 writes -1, while a stored 5 writes 0.
                val tokensToSave = if (currentTokens == emptyTokenMarker || currentTokens == trialTokenMarker) {
                    trialTokenMarker
                } else {
                    0L
                }

                val callback = TokenCountPersister(this@PurchaseActivity)
                val db = FirebaseDatabase.getInstance().reference
                // The value is written under "users" to the reference TokenStore.getTokenRef
                // builds from the user's mail and "userToken"; the completion listener gets the
                // persister, the written value and the database root.
                TokenStore.getTokenRef(
                    App.context().getSharedPreferences("myPrefs", 0).getString("usermail", "") ?: "",
                    db.child("users"),
                    "userToken"
                ).setValue(tokensToSave, TokenUpdateListener(callback, tokensToSave, db))
            } else {
                // In upgrade mode this button cancels and returns to Screen1.
                val intent = Intent(this@PurchaseActivity, Screen1::class.java)
                // Clear the activity stack
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

                // Apply a fade transition
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection that onCreate or launchPurchaseFlow opened.
        billingClient.endConnection()
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        /**
         * Shows the subscribed message, then opens Screen1 in a fresh task with a fade, so the
         * back button cannot return to the purchase screen.
         */
        fun navigateToHomeAfterPurchase(activity: PurchaseActivity) {
            Toast.makeText(
                activity,
                activity.getString(R.string.subscribedToPremium),
                Toast.LENGTH_LONG
            ).show()

            activity.startActivity(
                Intent(activity, Screen1::class.java).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )

            activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }

        /**
         * Opens the main screen once the stored tokens or limits have changed: after a purchase
         * with the subscribed message, otherwise (the free reader mode) as it is.
         */
        @JvmStatic
        fun updateUi(activity: PurchaseActivity) {
            // Non-null only when processPurchases accepted a signature, so the reader path lands
            // on Screen1 without the message.
            if (activity.pendingPurchase != null) {
                navigateToHomeAfterPurchase(activity)
                return
            }
            activity.startActivity(
                Intent(activity, Screen1::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        @JvmStatic
        fun launchPurchaseFlow(activity: PurchaseActivity, product: String) {
            // A ready client queries details at once; otherwise a new client replaces the field,
            // and PurchaseResultHandler gets the product to continue with once the connection
            // finishes.
            if (activity.billingClient.isReady) {
                activity.querySkuDetails(product)
            } else {
                activity.billingClient =
                    BillingClient.newBuilder(activity)
                        .setListener(activity)
                        .enablePendingPurchases()
                        .build()

                activity.billingClient.startConnection(
                    PurchaseResultHandler(activity, product)
                )
            }
        }
    }
}
