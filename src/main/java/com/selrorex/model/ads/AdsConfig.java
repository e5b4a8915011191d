/*
 * Plain holder for ad settings: per-network entries keyed by network type, and the banner and
 * interstitial settings that AdsUseCase's setters accept. Fields start null, and nothing here
 * checks them.
 */
package com.selrorex.model.ads;

import java.util.Map;

public final class AdsConfig {
    private Map<AdNetwork.Type, AdNetwork> networks;
    private BannerAd bannerAd;
    private InterstitialAd interstitialAd;

    public Map<AdNetwork.Type, AdNetwork> getNetworks() {
        return networks;
    }

    public void setNetworks(Map<AdNetwork.Type, AdNetwork> networks) {
        this.networks = networks;
    }

    public BannerAd getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
