/*
 * Lifecycle of one loadable ad: load, loaded and loading queries, destroy. Listener is told about
 * load, error, open, click and close for that view.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;

public interface IAdView extends IAdInfo {
    void load();

    void destroy();

    boolean isLoaded();

    boolean isLoading();

    interface Listener<T extends IAdView> {
        void onLoaded(@NonNull T adView);

        void onError(@NonNull T adView);

        void onOpened(@NonNull T adView);

        void onClicked(@NonNull T adView);

        void onClosed(@NonNull T adView);
    }
}
