/*
 * Drives the app's launch under Robolectric: the splash screen is created, the paused main looper
 * is run forward, and the screen the splash started next is read back. The single test walks the
 * guidance pages, finishes them, and then launches again within the same test to show that the
 * guidance appears only on the first launch and later launches go straight to MainActivity.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.GuidanceActivity;
import com.example.jiajiale.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs the splash up to its hand-off. The returned intent names the screen the splash chose,
     * and by then the splash must already be finishing.
     */
    private Intent startApp() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so that delayed posts on it run; the
        // splash is expected to have left within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuidanceAndLaterStartsGoStraightToMain() {
        Intent next = startApp();
        assertEquals(GuidanceActivity.class.getName(), next.getComponent().getClassName());

        GuidanceActivity guidance = Robolectric.buildActivity(GuidanceActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View finish = guidance.findViewById(R.id.guidance_finish);
        ViewPager pager = guidance.findViewById(R.id.guidance_vp);
        assertEquals(View.GONE, finish.getVisibility());

        // The last page shows the button; the red dot has moved two dot steps to the right.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, finish.getVisibility());
        LinearLayout dots = guidance.findViewById(R.id.guidance_dots);
        // This is the distance between neighbouring dots. For example, dots at left 0 and 30 give
        // a step of 30, so on page 2 the red dot's left margin must be 60.
        int step = dots.getChildAt(1).getLeft() - dots.getChildAt(0).getLeft();
        assertTrue(step > 0);
        ImageView dot = guidance.findViewById(R.id.guidance_dot);
        assertEquals(2 * step, ((RelativeLayout.LayoutParams) dot.getLayoutParams()).leftMargin);

        // Back on the first page the button hides again.
        pager.setCurrentItem(0, false);
        assertEquals(View.GONE, finish.getVisibility());
        // The button is pressed from the last page, where it is visible.
        pager.setCurrentItem(2, false);

        finish.performClick();
        next = shadowOf(guidance).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guidance.isFinishing());

        // A second launch in the same test finds the guidance already finished and goes to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
