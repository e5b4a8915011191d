/*
 * Contract of the ad use case: clients register observers for open, click and close events, supply
 * banner and interstitial settings, read the current banner views, and request an interstitial,
 * receiving a ready view through Callback. In AdsUseCase a null setting clears the matching ad.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IAdsUseCase {
    void register(@NonNull Observer observer);
    void unregister(@NonNull Observer observer);

    void setBannerAd(@Nullable BannerAd bannerAd);
    void setInterstitialAd(@Nullable InterstitialAd interstitialAd);

    @Nullable
    IBannerAdView getBannerAdView();

    @Nullable
    IBannerAdView getDisconnectBannerAdView();

    void showInterstitialAdView(boolean showForce, boolean showOnlyLoaded,
                                @Nullable AdProvider[] adProviders,
                                @NonNull Callback<IInterstitialAdView> callback);

    interface Observer {
        void onAdOpened(@NonNull IAdInfo adInfo);

        void onAdClicked(@NonNull IAdInfo adInfo);

        void onAdClosed(@NonNull IAdInfo adInfo);
    }

    interface Callback<T extends IAdView> {
        void onAdReady(@NonNull T adView);
    }
}
