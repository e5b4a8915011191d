/*
 * Lifecycle contract between a screen and its presenter: create, attach view, detach view,
 * destroy.
 */
package com.android.support.mvp;

import android.support.annotation.NonNull;

public interface IPresenter<V> {
    void create();

    void destroy();

    void attachView(@NonNull V view);

    void detachView(@NonNull V view);
}
