/*
 * Interstitial settings used by AdsUseCase: whether views load ahead of a request, how long a
 * loading pending show blocks new requests, and the minimum gap after a close before another
 * unforced show.
 */
package com.selrorex.model.ads;

public final class InterstitialAd extends Ad {
    private boolean preload;
    private long timeoutMillis;
    private long minIntervalMillis;

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    public void setMinIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }
}
