package com.drabevik.nsvolleyscoutpro.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of layout/activity_purchase.xml that PurchaseActivity and its click actions use.
 *
 * <p>Views whose class is not in the build yet are typed by its base class (NSImageButton as
 * LinearLayout); the layout names the real class.
 */
public final class ActivityPurchaseBinding {
    public final ConstraintLayout root;

    public final LinearLayout buySubscription;

    public final TextView proceedText;

    public final TextView purchaseMainText;

    public final LinearLayout readerBtn;

    public final ScrollView scrollView2;

    public final LinearLayout subscribeBtn;

    public ActivityPurchaseBinding(ConstraintLayout root, LinearLayout buySubscription,
            TextView proceedText, TextView purchaseMainText, LinearLayout readerBtn,
            ScrollView scrollView2, LinearLayout subscribeBtn) {
        this.root = root;
        this.buySubscription = buySubscription;
        this.proceedText = proceedText;
        this.purchaseMainText = purchaseMainText;
        this.readerBtn = readerBtn;
        this.scrollView2 = scrollView2;
        this.subscribeBtn = subscribeBtn;
    }
}
