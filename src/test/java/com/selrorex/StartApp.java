/*
 * Manual entry point that starts MainActivity, runs the work posted to the main looper and prints
 * every text the window shows.
 */
package com.selrorex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrorex.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The start: launches the App and its MainActivity in Robolectric and prints what the screen shows.
 * Plain `mvn test` skips it; run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper, so texts set by that work are printed too.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each TextView's text, buttons included since they
     * extend TextView; a TextView that is also a ViewGroup would be both printed and walked.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
