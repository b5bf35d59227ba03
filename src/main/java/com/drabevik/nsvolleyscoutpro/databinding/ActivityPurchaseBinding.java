/*
 * Holds seven views of one inflated layout in final fields, filled once by the constructor. It
 * looks nothing up itself, so whoever builds it must pass views already found in the inflated
 * tree, with the ConstraintLayout root as the top view.
 */
package com.drabevik.nsvolleyscoutpro.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

/**
 * Views of layout/activity_purchase.xml that PurchaseActivity and its click actions use.

 */
public final class ActivityPurchaseBinding {
    public final ConstraintLayout root;

    public final LinearLayout buySubscription;

    public final TextView proceedText;

    public final TextView purchaseMainText;

    public final NSImageButton readerBtn;

    public final ScrollView scrollView2;

    public final NSImageButton subscribeBtn;

    /**
     * Every argument is stored as given, null included, since nothing is checked here.
     */
    public ActivityPurchaseBinding(ConstraintLayout root, LinearLayout buySubscription,
            TextView proceedText, TextView purchaseMainText, NSImageButton readerBtn,
            ScrollView scrollView2, NSImageButton subscribeBtn) {
        this.root = root;
        this.buySubscription = buySubscription;
        this.proceedText = proceedText;
        this.purchaseMainText = purchaseMainText;
        this.readerBtn = readerBtn;
        this.scrollView2 = scrollView2;
        this.subscribeBtn = subscribeBtn;
    }
}
