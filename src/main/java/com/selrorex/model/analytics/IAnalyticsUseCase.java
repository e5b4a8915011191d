/*
 * Records that a screen was shown; the name may be null.
 */
package com.selrorex.model.analytics;

import android.support.annotation.Nullable;

public interface IAnalyticsUseCase {
    void screen(@Nullable String name);
}
