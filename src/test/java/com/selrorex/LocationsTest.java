/*
 * Drives LocationActivity and RateActivity under Robolectric against the application object, whose
 * use cases hold the state every test reads back: the config locations, the stored locations, the
 * chosen location, the rating and the user. Taps go through the real views, and the results are
 * checked on the use cases, on the list and add-more button, and on log lines counted with
 * ScreensTest.count. The config gives two locations and its full list five, which is why the
 * numbers 2 and 5 recur. Each test builds its own activity, and several set the stored rating,
 * locations or user before or after doing so.
 */
package com.selrorex;

import android.view.View;
import android.widget.ListView;

import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.user.IUser;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.LocationActivity;
import com.selrorex.view.RateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The locations screen, adding more locations and the rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    /**
     * The running application cast to App; the screens store selections in its use cases, so the
     * tests read and set state through it rather than through the activities.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void tapSelectsConfigLocation() {
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.list);
        ILocation[] locations = app.configUseCase.getConfig().getLocations();
        // The list starts with the two config locations, and each row's item is the location name,
        // not the location object.
        assertEquals(2, list.getCount());
        assertEquals(locations[1].getName(), list.getItemAtPosition(1));
        // Clicks the second row (position 1, id 1) with no row view; this must select that exact
        // config location, check the row and log LOCATION_SELECTED once.
        list.performItemClick(null, 1, 1);
        assertSame(locations[1], app.applicationUseCase.getLocation());
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals(1, ScreensTest.count("EventsUseCase", "LOCATION_SELECTED"));
        // Stopping and restarting runs onStart a second time, yet SHOW_LOCATION_VIEW is expected
        // only once in the log across both starts.
        controller.stop().restart();
        assertEquals(1, ScreensTest.count("EventsUseCase", "SHOW_LOCATION_VIEW"));
    }

    @Test
    public void addMoreWithoutRatingShowsFullListFromThirdTap() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        View addMore = activity.findViewById(R.id.add_more);
        ILocation[] stored = app.applicationUseCase.getLocations();
        // With no rating stored, each tap opens the rating screen; taps 1 and 2 keep the two
        // config locations and only tap 3 shows the full five, after which the button is hidden.
        for (int tap = 1; tap <= 3; tap++) {
            assertEquals(View.VISIBLE, addMore.getVisibility());
            addMore.performClick();
            // The shadow application's queue of started activities is read once per tap, so every
            // tap must start RateActivity again.
            assertEquals(RateActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals(tap < 3 ? 2 : 5, list.getCount());
        }
        assertEquals(View.GONE, addMore.getVisibility());
        // Without a rating the full list is only shown: the stored array must remain the very same
        // instance.
        assertSame(stored, app.applicationUseCase.getLocations());
    }

    @Test
    public void addMoreWithYesStoresFullList() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // A chosen location and a YES rating are set before the tap, so one tap stores the full
        // list and clears the chosen location.
        app.applicationUseCase.setLocation(app.applicationUseCase.getLocations()[0]);
        app.applicationUseCase.setRate(Rate.YES);
        activity.findViewById(R.id.add_more).performClick();
        assertArrayEquals(app.configUseCase.getConfig().getFullLocations(), app.applicationUseCase.getLocations());
        assertNull(app.applicationUseCase.getLocation());
        assertEquals(5, ((ListView) activity.findViewById(R.id.list)).getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.add_more).getVisibility());
    }

    @Test
    public void rateButtonsStoreRating() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        rate.findViewById(R.id.rate).performClick();
        assertEquals(Rate.YES, app.applicationUseCase.getRate());
        assertTrue(rate.isFinishing());
        RateActivity no = Robolectric.buildActivity(RateActivity.class).setup().get();
        no.findViewById(R.id.no).performClick();
        assertEquals(Rate.NO, app.applicationUseCase.getRate());
        assertTrue(no.isFinishing());
    }

    @Test
    public void userTypeChangeUpdatesButton() {
        View addMore = Robolectric.buildActivity(LocationActivity.class).setup().get().findViewById(R.id.add_more);
        ((UserUseCase) app.userUseCase).setUser(new User(IUser.Type.PREMIUM));
        assertEquals(View.GONE, addMore.getVisibility());
    }

    @Test
    public void openingWithNoLocationsLoadsConfig() {
        // With no stored locations the activity falls back to the two config locations and still
        // offers the add-more button.
        app.applicationUseCase.setLocations(null);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_more).getVisibility());
    }
}
