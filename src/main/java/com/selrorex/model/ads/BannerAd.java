/*
 * Banner slot type with no fields of its own beyond those of Ad.
 */
package com.selrorex.model.ads;

public final class BannerAd extends Ad {
}
