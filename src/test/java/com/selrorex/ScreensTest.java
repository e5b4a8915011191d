/*
 * Runs MainActivity and SettingsActivity inside the real App under Robolectric and checks the
 * texts they show, the banner placed on the main screen and the lines logged under the
 * EventsUseCase and Analytics tags. The network state is changed through Robolectric's
 * connectivity shadows and picked up by stopping and restarting the activity. count is shared with
 * LocationsTest and relies on Robolectric clearing the log for each test.
 */
package com.selrorex;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrorex.view.MainActivity;
import com.selrorex.view.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main and settings screens through the real App.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void mainShowsStateAndBannerForVpn() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("VPN disconnected", text(activity, R.id.vpn_state));
        assertEquals("User: FREE", text(activity, R.id.user_type));
        ViewGroup banner = activity.findViewById(R.id.banner);
        // While disconnected, the banner container holds the disconnect banner ad's view as its
        // first child.
        assertSame(app.adsUseCase.getDisconnectBannerAdView().banner(), banner.getChildAt(0));
        controller.stop().restart();
        assertEquals(1, count("EventsUseCase", "SHOW_MAIN_VIEW"));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Gives the active network VPN transport; the screen only sees this after the restart
        // below.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        controller.stop().restart();
        assertEquals("VPN connected", text(activity, R.id.vpn_state));
        assertSame(app.adsUseCase.getBannerAdView().banner(), banner.getChildAt(0));
        // The regular banner replaces the disconnect one instead of being added beside it.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void settingsReportsScreenOnEachAttach() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals("VPN disconnected", text(controller.get(), R.id.vpn_state));
        assertEquals("User: FREE", text(controller.get(), R.id.user_type));
        controller.stop();
        // Stopping reports a null screen name, logged as the text null; setup and the restart each
        // report SettingsView, hence two.
        assertEquals(1, count("Analytics", "null"));
        controller.restart();
        assertEquals(2, count("Analytics", "SettingsView"));
        assertEquals(1, count("EventsUseCase", "SHOW_SETTINGS_VIEW"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the lines under a tag whose message equals msg exactly; calling equals on msg means a
     * line with a null message never matches and never throws.
     */
    static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> msg.equals(log.msg)).count();
    }
}
