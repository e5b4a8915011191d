/*
 * Subclasses must call createPresenter from onCreate, because onStart, onStop and onDestroy use
 * the field and would throw NullPointerException without it.
 */
package com.selrorex.view;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.support.mvp.IPresenter;

/**
 * Runs a screen's presenter: created with the Activity, its view attached while it is started.
 */
abstract class PresenterActivity<V> extends Activity {
    private IPresenter<V> presenter;

    void createPresenter(@NonNull IPresenter<V> presenter) {
        this.presenter = presenter;
        presenter.create();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onStart() {
        super.onStart();
        // The unchecked cast holds only if the subclass implements V, as each screen here does
        // with its own view interface.
        presenter.attachView((V) this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onStop() {
        super.onStop();
        presenter.detachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
