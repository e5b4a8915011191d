/*
 * Base ad setting: the providers to pick from, plus the two ad kinds.
 */
package com.selrorex.model.ads;

public class Ad {
    private AdProvider[] providers;

    public AdProvider[] getProviders() {
        return providers;
    }

    public void setProviders(AdProvider[] providers) {
        this.providers = providers;
    }

    public enum Type {
        BANNER, INTERSTITIAL
    }
}
