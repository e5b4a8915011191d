/*
 * Builds ad views for a chosen provider; each method may return null, which AdsUseCase treats as
 * having no view.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AdsFactory {
    @Nullable
    IBannerAdView createBanner(@NonNull AdProvider provider);

    @Nullable
    IBannerAdView createDisconnectBanner(@NonNull AdProvider provider);

    @Nullable
    IInterstitialAdView createInterstitial(@NonNull AdProvider provider);
}
