/*
 * Location picker screen: a single-choice list of location names and an add-more button, both
 * forwarding taps to the app-wide location presenter. The presenter pushes data in through
 * setLocations and setAddMoreLocations. The activity keeps the array it was given, so a tapped row
 * position maps back to the same ILocation object.
 */
package com.selrorex.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selrorex.App;
import com.selrorex.R;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.user.IUser;
import com.selrorex.presenter.ILocationPresenter;

public final class LocationActivity extends PresenterActivity<ILocationView> implements ILocationView {
    private ILocationPresenter presenter;
    private ListView list;
    private View addMore;
    @NonNull
    private ILocation[] locations = new ILocation[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        list = findViewById(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The lambda reads the presenter field at tap time, by which point onCreate has assigned
        // it below.
        list.setOnItemClickListener((parent, view, position, id) -> presenter.selectLocation(locations[position]));
        addMore = findViewById(R.id.add_more);
        addMore.setOnClickListener(v -> presenter.addMoreLocations());
        presenter = ((App) getApplication()).locationPresenter;
        // Stores and creates the presenter; the view is attached later, in onStart.
        createPresenter(presenter);
    }

    @Override
    public void setLocations(@Nullable ILocation[] locations, @Nullable ILocation selected) {
        // Null becomes an empty array, so the loops and tap positions always index a valid array.
        this.locations = locations != null ? locations : new ILocation[0];
        String[] names = new String[this.locations.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.locations[i].getName();
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < names.length; i++) {
            // Only the entry identical to selected is checked; an equal but distinct object, or
            // null, checks nothing.
            if (this.locations[i] == selected) {
                list.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void setAddMoreLocations(@NonNull IUser.Type userType, boolean addMoreLocations) {
        // Shown only to FREE users while adding more is allowed; a PREMIUM user or a false flag
        // hides it with GONE, which also frees its space.
        addMore.setVisibility(addMoreLocations && userType == IUser.Type.FREE ? View.VISIBLE : View.GONE);
    }
}
