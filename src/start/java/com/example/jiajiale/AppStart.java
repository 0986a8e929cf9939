/*
 * Runs the start-up path as one Robolectric test. It builds the launcher activity and moves the
 * main looper's clock forward so the delayed hand-off fires. It then reads the started intent and
 * builds the activity it names with that same intent. Finally it walks the view tree and prints
 * every visible non-empty text.
 */
package com.example.jiajiale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jiajiale.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the Android host would, under Robolectric: the launcher LoadingActivity, then,
 * after the 2 s splash, the screen it hands on to. Prints that screen and the texts it shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The paused looper only runs messages whose time has come, so with less than 2 s no
        // activity would have started yet and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded by name from the intent, so the next screen does not have to be
        // known here.
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the screen sees the extras the splash put in it.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        // Runs what the screen posted during setup before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screenClass.getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private void printTexts(View view) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
