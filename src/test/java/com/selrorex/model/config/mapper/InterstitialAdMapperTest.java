/*
 * Round-trips interstitial ad settings through Gson with InterstitialAdMapper registered, and
 * checks which fields survive and which defaults apply when fields are missing or null.
 */
package com.selrorex.model.config.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrorex.model.ads.InterstitialAd;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Interstitial settings read from JSON with their defaults, and written back.
 */
public class InterstitialAdMapperTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(InterstitialAd.class, new InterstitialAdMapper())
            .create();

    @Test
    public void readsWithDefaultsAndWritesBack() {
        // Gson's lenient parsing accepts the unquoted keys and single quotes used here.
        InterstitialAd ad = gson.fromJson("{providers: [{network: 'ADMOB', id: 'x', weight: 2}],"
                + " preload: false, timeoutMillis: 5000, minIntervalMillis: 60000}", InterstitialAd.class);
        // Writing and reading again must keep every field, so the checks below cover the writer as
        // well as the reader.
        ad = gson.fromJson(gson.toJson(ad), InterstitialAd.class);
        assertEquals("x", ad.getProviders()[0].getId());
        assertFalse(ad.isPreload());
        assertEquals(5000, ad.getTimeoutMillis());
        assertEquals(60000, ad.getMinIntervalMillis());

        // With only a null preload, providers stay null, preload falls back to true and both
        // durations to zero.
        ad = gson.fromJson("{preload: null}", InterstitialAd.class);
        assertNull(ad.getProviders());
        assertTrue(ad.isPreload());
        assertEquals(0, ad.getTimeoutMillis());
        assertEquals(0, ad.getMinIntervalMillis());
    }
}
