/*
 * Namespace for the ad network kinds an AdProvider can name; ADMOB is the only one.
 */
package com.selrorex.model.ads;

public final class AdNetwork {
    public enum Type {
        ADMOB
    }
}
