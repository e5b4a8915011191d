/*
 * Loads the config from assets with a Gson instance that reads InterstitialAd through
 * InterstitialAdMapper, caches it, and pushes the result into the application and ads use cases.
 * The read is synchronous on the caller's thread. A failed or empty read keeps the previous config
 * and pushes nothing, so earlier locations and ad settings stay in place.
 */
package com.selrorex.model.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.InterstitialAd;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.config.mapper.InterstitialAdMapper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bundled assets/config.json and hands its locations and ads settings on.
 */
public final class ConfigUseCase implements IConfigUseCase {
    private static final String TAG = "ConfigUseCase";
    private static final String FILE_NAME = "config.json";

    private final Context context;
    private final IApplicationUseCase applicationUseCase;
    private final IAdsUseCase adsUseCase;
    /**
     * Only InterstitialAd gets the custom mapper; every other type, BannerAd included, goes
     * through Gson's reflective default.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(InterstitialAd.class, new InterstitialAdMapper())
            .create();
    @Nullable
    private Config config;

    public ConfigUseCase(
            @NonNull Context context,
            @NonNull IApplicationUseCase applicationUseCase,
            @NonNull IAdsUseCase adsUseCase) {
        this.context = context;
        this.applicationUseCase = applicationUseCase;
        this.adsUseCase = adsUseCase;
    }

    @Override
    public void loadConfig(boolean force) {
        // With a cached config and force false this returns early, and nothing is pushed to the
        // use cases again.
        if (config != null && !force) {
            return;
        }
        // try-with-resources closes the reader and the asset stream on every path, including the
        // early return on null.
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
            Config loaded = gson.fromJson(reader, Config.class);
            // Gson returns null for an empty file; this check keeps an earlier config rather than
            // caching null.
            if (loaded == null) {
                return;
            }
            config = loaded;
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "Config not read", e);
            return;
        }
        // Once add-more is off, the full list is the user's list.
        applicationUseCase.setLocations(applicationUseCase.isAddMoreLocations()
                ? config.getLocations() : config.getFullLocations());
        // A missing ads section sets both slots to null instead of leaving the older ad settings
        // in place.
        AdsConfig ads = config.getAds();
        adsUseCase.setBannerAd(ads != null ? ads.getBannerAd() : null);
        adsUseCase.setInterstitialAd(ads != null ? ads.getInterstitialAd() : null);
    }

    @Nullable
    @Override
    public Config getConfig() {
        return config;
    }
}
