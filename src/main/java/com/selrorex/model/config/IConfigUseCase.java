/*
 * Loads the app config on demand and exposes the most recently loaded copy, or null.
 */
package com.selrorex.model.config;

import android.support.annotation.Nullable;

public interface IConfigUseCase {
    void loadConfig(boolean force);

    @Nullable
    Config getConfig();
}
