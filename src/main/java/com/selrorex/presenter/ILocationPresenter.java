/*
 * Presenter for the location list: the view calls selectLocation when a row is tapped and
 * addMoreLocations when the add-more button is pressed.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.IPresenter;
import com.selrorex.model.application.ILocation;
import com.selrorex.view.ILocationView;

public interface ILocationPresenter extends IPresenter<ILocationView> {
    void selectLocation(@NonNull ILocation location);

    void addMoreLocations();
}
