/*
 * Interstitial ad view that holds one replaceable, possibly null listener and can be shown.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;

public interface IInterstitialAdView extends IAdView {
    void setListener(@Nullable Listener listener);

    @Nullable
    Listener getListener();

    void show();

    interface Listener extends IAdView.Listener<IInterstitialAdView> {
    }
}
