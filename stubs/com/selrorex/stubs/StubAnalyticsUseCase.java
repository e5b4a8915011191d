// Stand-in for the analytics service: it only writes each reported screen name (or null) to the log.
package com.selrorex.stubs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.selrorex.model.analytics.IAnalyticsUseCase;

public final class StubAnalyticsUseCase implements IAnalyticsUseCase {
    private static final String TAG = "Analytics";

    @Override
    public void screen(@Nullable String name) {
        Log.i(TAG, String.valueOf(name));
    }
}
