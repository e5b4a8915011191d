/*
 * Base presenter that holds one view reference and runs the onViewAttached and onViewDetached
 * hooks around it, so subclasses push state only while a view is present.
 */
package com.android.support.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds at most one view: a new view takes over from the attached one, and a late detach of a view
 * that is no longer attached is ignored.
 */
public class SinglePresenter<V> implements IPresenter<V> {
    @Nullable
    private V view;

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
        // With no view held, destroy does nothing; otherwise onViewDetached runs for the view
        // still held.
        if (view != null) {
            detachView(view);
        }
    }

    @Override
    public void attachView(@NonNull V view) {
        // Swapping views detaches the old one first, so its onViewDetached runs before the new
        // view's onViewAttached; attaching the same view again skips the detach but still runs
        // onViewAttached.
        if (this.view != null && this.view != view) {
            detachView(this.view);
        }
        this.view = view;
        onViewAttached(view);
    }

    @Override
    public void detachView(@NonNull V view) {
        // The identity check turns a late detach into a no-op, e.g. screen A stopping after screen
        // B has already attached.
        if (this.view == view) {
            this.view = null;
            onViewDetached(view);
        }
    }

    protected void onViewAttached(@NonNull V view) {
    }

    protected void onViewDetached(@NonNull V view) {
    }

    @Nullable
    public V getView() {
        return view;
    }
}
