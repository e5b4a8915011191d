/*
 * Extends the shared ad JSON mapping with three interstitial-only settings, letting the base
 * mapper build or write the common fields first and then reading or adding preload, timeoutMillis
 * and minIntervalMillis on the same object. Both directions use the same key constants, so
 * serialized output can be read back by deserialize.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.InterstitialAd;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class InterstitialAdMapper extends AdMapper<InterstitialAd> {

    private static final String KEY_PRELOAD = "preload";
    private static final String KEY_TIMEOUT_MILLIS = "timeoutMillis";
    private static final String KEY_MIN_INTERVAL_MILLIS = "minIntervalMillis";

    @Override
    public InterstitialAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        InterstitialAd ad = super.deserialize(json, typeOfT, context);

        // Only an object can hold the extra keys; any other element returns the ad exactly as the
        // base mapper produced it, with no interstitial fields set here. The literal true and 0
        // are the values passed in for absent keys.
        if(json instanceof JsonObject) {
            JsonObject jsonAd = (JsonObject) json;
            ad.setPreload(GsonUtils.getAsBoolean(jsonAd, KEY_PRELOAD, true));
            ad.setTimeoutMillis(GsonUtils.getAsLong(jsonAd, KEY_TIMEOUT_MILLIS, 0));
            ad.setMinIntervalMillis(GsonUtils.getAsLong(jsonAd, KEY_MIN_INTERVAL_MILLIS, 0));
        }

        return ad;
    }

    @Override
    public JsonElement serialize(InterstitialAd src, Type typeOfSrc, JsonSerializationContext context) {
        // The cast assumes the base serializer returns a JsonObject; any other element type throws
        // ClassCastException here.
        JsonObject jsonAd = (JsonObject) super.serialize(src, typeOfSrc, context);

        jsonAd.addProperty(KEY_PRELOAD, src.isPreload());
        jsonAd.addProperty(KEY_TIMEOUT_MILLIS, src.getTimeoutMillis());
        jsonAd.addProperty(KEY_MIN_INTERVAL_MILLIS, src.getMinIntervalMillis());

        return jsonAd;
    }
}
