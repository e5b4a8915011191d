/*
 * Opens a screen chosen by a view type, passing optional arguments along.
 */
package com.android.support.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IViewRouter {
    void openView(@NonNull Class<?> viewClass, @Nullable Bundle args);
}
