/*
 * Keeps the current banner, disconnect banner and interstitial ad views, built through the factory
 * from providers picked by weight, and forwards their open, click and close events to registered
 * observers. setBannerAd and setInterstitialAd swap views only when the chosen provider changes.
 * An old view is released once it is off screen or done showing. showInterstitialAdView tracks one
 * pending show in showInterstitialAdView and gates requests by the configured timeout and minimum
 * interval. It hands the caller a loaded view through a callback, either at once or from the
 * view's listener when loading finishes. The listener classes are inner classes that read and
 * reset the same fields as the public methods.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public final class AdsUseCase implements IAdsUseCase {
    /**
     * Insertion-ordered set: observers are notified in registration order, and registering the
     * same observer twice has no extra effect.
     */
    private final Set<Observer> observers;
    private final AdsFactory factory;
    /**
     * Wall-clock time of the last close; it starts at 0, so the first request isn't held back by
     * the minimum interval.
     */
    private long interstitialLastCloseMillis;
    /**
     * Stamped when a show request takes a view; the timeout check measures a still-loading pending
     * view's age from here.
     */
    private long interstitialLastShowMillis;
    @Nullable
    private BannerAd bannerAd;
    @Nullable
    private InterstitialAd interstitialAd;
    @Nullable
    private AdProvider bannerAdProvider;
    @Nullable
    private IBannerAdView bannerAdView;
    @Nullable
    private AdProvider disconnectBannerAdProvider;
    @Nullable
    private IBannerAdView disconnectBannerAdView;
    @Nullable
    private AdProvider interstitialAdProvider;
    @Nullable
    private IInterstitialAdView interstitialAdView;
    /**
     * The view of the current show request; set from a request until that view closes or reports
     * an error, and later requests route through it meanwhile.
     */
    @Nullable
    private IInterstitialAdView showInterstitialAdView;

    public AdsUseCase(@NonNull AdsFactory factory) {
        this.observers = new LinkedHashSet<>();
        this.factory = factory;
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void setBannerAd(@Nullable BannerAd bannerAd) {
        this.bannerAd = bannerAd;
        // With several providers the pick is random, so calling again with the same config can
        // still choose a different provider and rebuild the view.
        AdProvider newBannerAdProvider = bannerAd != null ? chooseAdProvider(bannerAd) : null;
        // Rebuilds only when the pick differs from the current provider, so an equal pick keeps
        // the loaded view; a null current provider always takes this branch.
        if (bannerAdProvider == null || !bannerAdProvider.equals(newBannerAdProvider)) {
            bannerAdProvider = newBannerAdProvider;
            bannerAdView = updateBannerAdView(bannerAdView
                    , newBannerAdProvider != null ? factory.createBanner(newBannerAdProvider) : null);

            // The disconnect banner draws its own pick from the same providers, and is
            // reconsidered only when the main banner's provider changed.
            newBannerAdProvider = bannerAd != null ? chooseAdProvider(bannerAd) : null;
            if (disconnectBannerAdProvider == null || !disconnectBannerAdProvider.equals(newBannerAdProvider)) {
                disconnectBannerAdProvider = newBannerAdProvider;
                disconnectBannerAdView = updateBannerAdView(disconnectBannerAdView
                        , newBannerAdProvider != null ? factory.createDisconnectBanner(newBannerAdProvider)
                                : null);
            }
        }
    }

    @Override
    public void setInterstitialAd(@Nullable InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        if (interstitialAd != null) {
            // Each view built from here keeps the preload flag it was created with in its
            // listener.
            updateInterstitialAdView(interstitialAd.getProviders(), interstitialAd.isPreload());
        } else {
            // No providers means a null pick: an idle view is destroyed now, a loading or loaded
            // one when it closes.
            updateInterstitialAdView(null, false);
        }
    }

    @Nullable
    @Override
    public IBannerAdView getBannerAdView() {
        return bannerAdView;
    }

    @Nullable
    @Override
    public IBannerAdView getDisconnectBannerAdView() {
        return disconnectBannerAdView;
    }

    /**
     * Handles a request to show an interstitial. With a show already pending it reuses that view:
     * a loaded one is handed over, an idle one is loaded, and a loading one blocks requests until
     * timeoutMillis has passed since its request, after which it is dropped. Otherwise, if forced
     * or minIntervalMillis has passed since the last close, it builds a one-off view from
     * adProviders or falls back to the shared view. A request that is held back gets no callback.
     */
    @Override
    public void showInterstitialAdView(boolean showForce, final boolean showOnlyLoaded, @Nullable AdProvider[] adProviders
            , @NonNull Callback<IInterstitialAdView> callback) {
        final long now = System.currentTimeMillis();
        IInterstitialAdView interstitialAdView = null;
        if (showInterstitialAdView != null) {
            if (showInterstitialAdView.isLoaded()) {
                IInterstitialAdView.Listener listener = showInterstitialAdView.getListener();
                if (listener instanceof InterstitialListener) {
                    // The listener fires this caller's callback once.
                    ((InterstitialListener) listener).callback = callback;
                    listener.onLoaded(showInterstitialAdView);
                } else {
                    callback.onAdReady(showInterstitialAdView);
                }
                return;
            }
            if (showInterstitialAdView.isLoading()) {
                // Example: timeout 10000, pending request at 50000, now 58000: 10000 > 8000, so
                // this request is ignored while the load continues; at 61000 the stalled view is
                // destroyed instead.
                if (interstitialAd != null
                        && interstitialAd.getTimeoutMillis() > now - interstitialLastShowMillis) {
                    return;
                }
                showInterstitialAdView.destroy();
                if (showInterstitialAdView == this.interstitialAdView) {
                    // Rebuilt: a destroyed view can't load again.
                    this.interstitialAdView = null;
                    interstitialAdProvider = null;
                    // With the provider cleared, this re-runs the pick and asks the factory for a
                    // fresh view, which starts loading if the config preloads.
                    setInterstitialAd(interstitialAd);
                }
                showInterstitialAdView = null;
            } else {
                // Neither loading nor loaded: only a load is started, and this request's callback
                // isn't stored, so a later request collects the view once loaded.
                showInterstitialAdView.load();
                return;
            }
        }
        // Example: minIntervalMillis 60000, last close at 100000, now 130000: 60000 > 30000, so
        // nothing happens unless showForce is set; without a config there is no gate.
        if (showForce || interstitialAd == null
                || interstitialAd.getMinIntervalMillis() <= now - interstitialLastCloseMillis) {
            AdProvider adProvider;
            // Explicit providers get a view built for this request, which reports its load to the
            // callback whatever showOnlyLoaded says; if no provider has weight or the factory
            // returns null, the shared view is used.
            if (adProviders != null && (adProvider = chooseAdProvider(adProviders)) != null) {
                interstitialAdView = factory.createInterstitial(adProvider);
                if (interstitialAdView != null) {
                    interstitialAdView.setListener(new InterstitialListener(false));
                    showInterstitialAdView(interstitialAdView, false, callback);
                    return;
                }
            }
            if (interstitialAdView == null) {
                interstitialAdView = this.interstitialAdView;
            }
            if (interstitialAdView != null) {
                showInterstitialAdView(interstitialAdView
                        , showOnlyLoaded, callback);
            }
        }
    }

    @Nullable
    private AdProvider chooseAdProvider(@Nullable Ad ad) {
        AdProvider[] adProviders = ad != null ? ad.getProviders() : null;
        return adProviders != null ? chooseAdProvider(adProviders) : null;
    }

    /**
     * Picks a provider with probability proportional to its weight. A single provider is returned
     * whatever its weight; an empty array or all-zero weights give null. Example: weights 2, 0, 3
     * sum to 5 and random is 1 to 5; 1 or 2 picks the first, 3 to 5 the third, and the zero-weight
     * one is never picked.
     */
    @Nullable
    private AdProvider chooseAdProvider(@NonNull AdProvider[] adProviders) {
        if (adProviders.length == 1) {
            return adProviders[0];
        } else {
            int sum = 0;
            for (AdProvider adProvider : adProviders) {
                sum += adProvider.getWeight();
            }
            if (sum == 0) {
                return null;
            }
            // nextInt(sum) yields 0 to sum-1, so random runs 1 to sum, matching the cumulative
            // bounds tested below.
            int random = 1 + new Random().nextInt(sum);
            int s = 0;
            for (AdProvider adProvider : adProviders) {
                int weight = adProvider.getWeight();
                if (weight != 0) {
                    s += weight;
                    if (random <= s) {
                        return adProvider;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Releases the old banner and starts the new one. A banner with no parent is destroyed now;
     * one still in a hierarchy is destroyed only when it detaches from its window, so a banner
     * still displayed isn't destroyed on screen. The new view gets a listener that forwards events
     * to observers and starts loading; the caller stores the returned view.
     */
    @Nullable
    private IBannerAdView updateBannerAdView(@Nullable IBannerAdView oldBannerAdView
            , @Nullable IBannerAdView newBannerAdView) {
        if (oldBannerAdView != null) {
            if (oldBannerAdView.banner().getParent() == null) {
                oldBannerAdView.destroy();
            } else {
                oldBannerAdView.banner().addOnAttachStateChangeListener(
                        new DestroyBannerListener(oldBannerAdView));
            }
        }
        if (newBannerAdView != null) {
            newBannerAdView.setListener(new BannerListener());
            newBannerAdView.load();
        }
        return newBannerAdView;
    }

    /**
     * Re-picks the interstitial provider and returns true only when the pick changed and a swap
     * was arranged. Each new view gets a listener that re-runs this pick on close: a changed pick
     * swaps views, an unchanged one reloads the same view when preloading. A loading or loaded
     * current view gets a ChangeInterstitialListener that performs the swap when it closes. An
     * idle current view is detached and destroyed at once, and the new one takes its place.
     */
    private boolean updateInterstitialAdView(@Nullable AdProvider[] adProviders, final boolean preload) {
        AdProvider newInterstitialAdProvider = adProviders != null ? chooseAdProvider(adProviders) : null;
        if (interstitialAdProvider == null || !interstitialAdProvider.equals(newInterstitialAdProvider)) {
            interstitialAdProvider = newInterstitialAdProvider;
            IInterstitialAdView newInterstitialAdView = newInterstitialAdProvider != null
                    ? factory.createInterstitial(newInterstitialAdProvider) : null;
            if (newInterstitialAdView != null) {
                newInterstitialAdView.setListener(new InterstitialListener(preload) {
                    @Override
                    public void onClosed(@NonNull IInterstitialAdView adView) {
                        super.onClosed(adView);
                        // The config is read at close time, so changes made while the ad was up
                        // are picked up here.
                        if (!updateInterstitialAdView(interstitialAd != null ? interstitialAd.getProviders() : null, preload)) {
                            if (preload) {
                                adView.load();
                            }
                        }
                    }
                });
            }
            if (interstitialAdView != null && (interstitialAdView.isLoading() || interstitialAdView.isLoaded())) {
                ChangeInterstitialListener listener = new ChangeInterstitialListener(newInterstitialAdView, preload);
                // Keeps a pending show's callback.
                if (interstitialAdView.getListener() instanceof InterstitialListener) {
                    listener.callback = ((InterstitialListener) interstitialAdView.getListener()).callback;
                }
                // Until that close the old view stays in interstitialAdView, so show requests keep
                // using it.
                interstitialAdView.setListener(listener);
            } else {
                if (interstitialAdView != null) {
                    // Detached from its listener before destroy, so later events from it no longer
                    // reach observers or this object's state.
                    interstitialAdView.setListener(null);
                    interstitialAdView.destroy();
                }
                interstitialAdView = newInterstitialAdView;
                if (interstitialAdView != null && preload) {
                    interstitialAdView.load();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Marks adView as the pending show and stamps the request time the timeout check uses. A
     * loaded view goes to the callback at once. Otherwise an InterstitialListener on it keeps the
     * callback, or null when showOnlyLoaded is set, so that request starts a load but only a later
     * request collects the view. A load starts unless one is already running.
     */
    private void showInterstitialAdView(@NonNull IInterstitialAdView adView, boolean showOnlyLoaded
            , @NonNull Callback<IInterstitialAdView> callback) {
        showInterstitialAdView = adView;
        interstitialLastShowMillis = System.currentTimeMillis();
        if (adView.isLoaded()) {
            callback.onAdReady(adView);
        } else {
            IInterstitialAdView.Listener interstitialAdViewListener = adView.getListener();
            if (interstitialAdViewListener instanceof InterstitialListener) {
                ((InterstitialListener) interstitialAdViewListener).callback = showOnlyLoaded ?
                        null : callback;
            }
            if (!adView.isLoading()) {
                adView.load();
            }
        }
    }

    /**
     * Load and error events are ignored here; open, click and close events go to every registered
     * observer in registration order.
     */
    private class AdListener<T extends IAdView> implements IAdView.Listener<T> {

        @Override
        public void onLoaded(@NonNull T adView) {

        }

        @Override
        public void onError(@NonNull T adView) {

        }

        @Override
        public void onOpened(@NonNull T adView) {
            for (Observer observer : observers) {
                observer.onAdOpened(adView);
            }
        }

        @Override
        public void onClicked(@NonNull T adView) {
            for (Observer observer : observers) {
                observer.onAdClicked(adView);
            }
        }

        @Override
        public void onClosed(@NonNull T adView) {
            for (Observer observer : observers) {
                observer.onAdClosed(adView);
            }
        }
    }

    private class BannerListener extends AdListener<IBannerAdView> implements IBannerAdView.Listener {
    }

    /**
     * Holds the callback of a show request waiting for this view to load; preload is read only by
     * the subclasses.
     */
    private class InterstitialListener extends AdListener<IInterstitialAdView> implements IInterstitialAdView.Listener {
        final boolean preload;
        Callback<IInterstitialAdView> callback;

        InterstitialListener(boolean preload) {
            this.preload = preload;
        }

        @Override
        public void onLoaded(@NonNull IInterstitialAdView adView) {
            super.onLoaded(adView);
            if (callback != null) {
                callback.onAdReady(adView);
                // Cleared after one delivery so a later reload of the same view doesn't answer a
                // finished request.
                callback = null;
            }
        }

        @Override
        public void onError(@NonNull IInterstitialAdView adView) {
            super.onError(adView);
            // A failed load ends the pending show, so the next request starts over instead of
            // waiting on this view.
            showInterstitialAdView = null;
        }

        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            super.onClosed(adView);
            showInterstitialAdView = null;
            // Starts the minIntervalMillis gap that showInterstitialAdView checks.
            interstitialLastCloseMillis = System.currentTimeMillis();
            // Views made for explicit providers serve one show.
            if (adView != interstitialAdView) {
                adView.destroy();
            }
        }
    }

    /**
     * Set on a loading or loaded view that is being replaced; when it closes, the replacement
     * built earlier becomes the shared interstitial view.
     */
    private final class ChangeInterstitialListener extends InterstitialListener {
        /**
         * Holds the replacement, possibly null; it hides the outer field of the same name.
         */
        @Nullable
        private final IInterstitialAdView interstitialAdView;

        ChangeInterstitialListener(@Nullable IInterstitialAdView interstitialAdView, boolean preload) {
            super(preload);
            this.interstitialAdView = interstitialAdView;
        }

        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            super.onClosed(adView);
            // The replaced view stops reporting and is released.
            adView.setListener(null);
            adView.destroy();
            // Qualified because the field above hides the outer one.
            AdsUseCase.this.interstitialAdView = interstitialAdView;
            // Preloading of the replacement begins only now, after the old view is gone.
            if (interstitialAdView != null && preload) {
                interstitialAdView.load();
            }
        }
    }

    /**
     * Destroys a banner that was still in a view hierarchy when it was replaced, once it leaves
     * the window.
     */
    private static final class DestroyBannerListener implements View.OnAttachStateChangeListener {
        private final IBannerAdView bannerAdView;

        private DestroyBannerListener(@NonNull IBannerAdView bannerAdView) {
            this.bannerAdView = bannerAdView;
        }

        @Override
        public void onViewAttachedToWindow(View view) {

        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Removes itself first so a later attach and detach of the same banner doesn't destroy
            // it a second time.
            bannerAdView.banner().removeOnAttachStateChangeListener(this);
            bannerAdView.destroy();
        }
    }
}
