/*
 * Maps a view type to an Activity and starts it from the application context.
 */
package com.selrorex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IViewRouter;

public final class ViewRouter implements IViewRouter {
    private final Context context;

    public ViewRouter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void openView(@NonNull Class<?> viewClass, @Nullable Bundle args) {
        // Compares Class identity, so only IRateView itself matches, not a subtype; any other
        // class starts nothing.
        if (viewClass == IRateView.class) {
            // NEW_TASK is needed because the context is the Application rather than an Activity,
            // and starting an Activity from a non-Activity context requires it.
            context.startActivity(new Intent(context, RateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
