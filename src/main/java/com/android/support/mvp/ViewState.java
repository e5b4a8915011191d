/*
 * Presenter-owned state that can be pushed to whatever view the presenter holds at the moment
 * apply() is called.
 */
package com.android.support.mvp;

import android.support.annotation.NonNull;

/**
 * State kept by a presenter that can be applied to its view again on each attach.
 */
public abstract class ViewState<V> {
    private final SinglePresenter<V> presenter;

    public ViewState(@NonNull SinglePresenter<V> presenter) {
        this.presenter = presenter;
    }

    public void apply() {
        V view = presenter.getView();
        // With no view attached nothing is shown; the values stay stored for a later apply.
        if (view != null) {
            apply(view);
        }
    }

    public abstract void apply(@NonNull V view);
}
