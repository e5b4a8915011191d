/*
 * A banner ad that exposes its Android View for embedding in a layout, with one listener slot
 * typed to banners.
 */
package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface IBannerAdView extends IAdView {
    @NonNull
    View banner();

    void setListener(@Nullable Listener listener);

    interface Listener extends IAdView.Listener<IBannerAdView> {
    }
}
