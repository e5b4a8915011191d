// Stand-in for an ad network SDK: no ads are fetched. A load completes when the main looper next
// runs (a provider with no id fails), a banner is a TextView with the provider's id, and an
// interstitial closes itself on the looper turn after it is shown.
package com.selrorex.stubs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.AdsFactory;
import com.selrorex.model.ads.IAdView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.ads.IInterstitialAdView;

public final class StubAdsFactory implements AdsFactory {
    private final Context context;

    public StubAdsFactory(@NonNull Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public IBannerAdView createBanner(@NonNull AdProvider provider) {
        return new Banner(context, provider);
    }

    @Nullable
    @Override
    public IBannerAdView createDisconnectBanner(@NonNull AdProvider provider) {
        return createBanner(provider);
    }

    @Nullable
    @Override
    public IInterstitialAdView createInterstitial(@NonNull AdProvider provider) {
        return new Interstitial(provider);
    }

    private abstract static class StubAdView<T extends IAdView, L extends IAdView.Listener<T>> implements IAdView {
        final Handler handler = new Handler(Looper.getMainLooper());
        final AdProvider provider;
        @Nullable
        L listener;
        boolean loading;
        boolean loaded;

        StubAdView(@NonNull AdProvider provider) {
            this.provider = provider;
        }

        public void setListener(@Nullable L listener) {
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        T self() {
            return (T) this;
        }

        @Override
        public void load() {
            if (loading) {
                return;
            }
            loading = true;
            handler.post(() -> {
                loading = false;
                loaded = !TextUtils.isEmpty(provider.getId());
                if (listener != null) {
                    if (loaded) {
                        listener.onLoaded(self());
                    } else {
                        listener.onError(self());
                    }
                }
            });
        }

        @Override
        public void destroy() {
            listener = null;
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    }

    private static final class Banner extends StubAdView<IBannerAdView, IBannerAdView.Listener>
            implements IBannerAdView {
        private final TextView view;

        Banner(@NonNull Context context, @NonNull AdProvider provider) {
            super(provider);
            view = new TextView(context);
            view.setText(provider.getId());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClicked(this);
                }
            });
        }

        @NonNull
        @Override
        public View banner() {
            return view;
        }
    }

    private static final class Interstitial extends StubAdView<IInterstitialAdView, IInterstitialAdView.Listener>
            implements IInterstitialAdView {

        Interstitial(@NonNull AdProvider provider) {
            super(provider);
        }

        @Nullable
        @Override
        public IInterstitialAdView.Listener getListener() {
            return listener;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.onOpened(this);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onClosed(this);
                }
            });
        }
    }
}
