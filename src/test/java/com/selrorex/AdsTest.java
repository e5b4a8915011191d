/*
 * Robolectric tests that drive the real App's ads use case, configured from the bundled
 * config.json during App.onCreate. Observers record each callback as a string in seen, and idle()
 * drains the main looper so that queued loads and callbacks finish before the assertions.
 * Everything goes through the App instance Robolectric creates for the test, so registered
 * observers and loaded ads live there rather than in the test.
 */
package com.selrorex;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.IAdInfo;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.ads.IInterstitialAdView;
import com.selrorex.model.ads.InterstitialAd;
import com.selrorex.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The App's AdsUseCase with the settings of assets/config.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Field initializers run when the test instance is built, after Robolectric has created the
     * App, so these read that App's use case.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final IAdsUseCase ads = app.adsUseCase;
    private final List<String> seen = new ArrayList<>();

    @Test
    public void bannersLoadedReplacedAndObserved() {
        ads.register(observer("first"));
        ads.register(observer("second"));
        // Loads started from the config settle here, so the banner is already loaded when it is
        // read.
        idle();
        IBannerAdView banner = ads.getBannerAdView();
        assertTrue(banner.isLoaded());
        // The banner's text must be one of the config's two ids; the weighted pick may choose
        // either.
        assertTrue(Arrays.asList("banner-a", "banner-b").contains(text(banner)));
        banner.banner().performClick();
        // One click reaches both observers, in registration order.
        assertEquals(Arrays.asList("first clicked", "second clicked"), seen);

        // The disconnect banner is in main's slot when the banners are replaced.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        IBannerAdView disconnect = ads.getDisconnectBannerAdView();
        // Replacing the banner config without idling leaves the new view still loading.
        ads.setBannerAd(new Gson().fromJson("{providers: [{id: 'c', weight: 1}]}", BannerAd.class));
        assertTrue(ads.getBannerAdView().isLoading());
        seen.clear();
        banner.banner().performClick();
        disconnect.banner().performClick();
        // Two banners were clicked, but only one entry per observer was recorded, so exactly one
        // of them must still be reporting after the replacement.
        assertEquals(Arrays.asList("first clicked", "second clicked"), seen);
        // stop and then restart run onStop and onStart again, detaching and reattaching main's
        // view; the assertion below expects the old disconnect banner to report nothing after
        // that.
        main.stop().restart();
        seen.clear();
        disconnect.banner().performClick();
        assertEquals(0, seen.size());
    }

    @Test
    public void zeroWeightNeverPicked() {
        // Repeated 20 times because the pick is random, and a single pass could succeed by chance.
        for (int i = 0; i < 20; i++) {
            ads.setBannerAd(new Gson().fromJson(
                    "{providers: [{id: 'zero', weight: 0}, {id: 'one', weight: 1}]}", BannerAd.class));
            assertEquals("one", text(ads.getBannerAdView()));
        }
        // An empty provider list must leave no banner view at all.
        ads.setBannerAd(new Gson().fromJson("{providers: []}", BannerAd.class));
        assertNull(ads.getBannerAdView());
    }

    @Test
    public void interstitialPreloadIntervalForceAndTimeout() {
        ads.register(observer("first"));
        idle();
        List<IInterstitialAdView> ready = new ArrayList<>();
        ads.showInterstitialAdView(false, true, null, ready::add);
        // Read without idling, so the callback must have run before showInterstitialAdView
        // returned.
        IInterstitialAdView preloaded = ready.get(0);
        preloaded.show();
        idle();
        // show() followed by one idle produces the open and close callbacks for the single
        // registered observer.
        assertEquals(Arrays.asList("first opened", "first closed"), seen);

        // Within minIntervalMillis of the close only a forced show gets the reloaded ad.
        ads.showInterstitialAdView(false, false, null, ready::add);
        idle();
        // Even after idling, the unforced request gets nothing, so ready still holds a single
        // view.
        assertEquals(1, ready.size());
        ads.showInterstitialAdView(true, false, null, ready::add);
        // The forced request is given the very same object that was shown before.
        assertSame(preloaded, ready.get(1));
        preloaded.show();
        idle();

        // Explicit providers get a fresh view; a second show while it loads within timeoutMillis waits.
        AdProvider[] providers = app.configUseCase.getConfig().getAds().getInterstitialAd().getProviders();
        List<IInterstitialAdView> second = new ArrayList<>();
        ads.showInterstitialAdView(true, false, providers, ready::add);
        ads.showInterstitialAdView(true, false, providers, second::add);
        idle();
        assertEquals(3, ready.size());
        assertNotSame(preloaded, ready.get(2));
        // Both forced requests are made before idling: the first is answered with a new view, and
        // the second's callback never runs.
        assertEquals(0, second.size());
    }

    @Test
    public void pendingShowsAnswered() {
        List<IInterstitialAdView> ready = new ArrayList<>();
        ads.showInterstitialAdView(false, false, null, ready::add);
        ads.setInterstitialAd(new Gson().fromJson("{providers: [{id: 'new', weight: 1}]}", InterstitialAd.class));
        idle();
        ads.showInterstitialAdView(false, false, null, ready::add);
        // Both the request made before setInterstitialAd and the later one must have been
        // answered.
        assertEquals(2, ready.size());
        ready.get(1).show();
        idle();
        // With timeoutMillis 0 a second show replaces the loading view.
        ads.showInterstitialAdView(true, false, null, ready::add);
        ads.showInterstitialAdView(true, false, null, ready::add);
        idle();
        // Three entries in total: one from each earlier request, plus a single answer for the two
        // forced ones.
        assertEquals(3, ready.size());
    }

    /**
     * Records each callback as the observer name followed by the event, so the order across
     * observers can be asserted.
     */
    private IAdsUseCase.Observer observer(String name) {
        return new IAdsUseCase.Observer() {
            @Override
            public void onAdOpened(IAdInfo adInfo) {
                seen.add(name + " opened");
            }

            @Override
            public void onAdClicked(IAdInfo adInfo) {
                seen.add(name + " clicked");
            }

            @Override
            public void onAdClosed(IAdInfo adInfo) {
                seen.add(name + " closed");
            }
        };
    }

    private static String text(IBannerAdView banner) {
        // Relies on the banner's view being a TextView whose text the assertions compare with
        // provider ids.
        return ((TextView) banner.banner()).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted ad loads and callbacks complete
        // before the next statement.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
