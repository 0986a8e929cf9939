/*
 * Runs app screens under Robolectric against a fresh local BackEnd for each test, with its address
 * published as the api.base.url system property for the app to read. The static helpers act as a
 * user would: typing, tapping, picking photos and turning picker wheels. waitUntil pumps the main
 * looper so that answers posted there are handled while the test waits. Inspection helpers read
 * private fields by reflection, and held reads the server's store under the server's own lock.
 * Helpers that look up views need the screen already built with setup().
 */
package com.example.jiajiale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.example.jiajiale.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackEnd;

/**
 * Runs each test against a fresh replacement back end on a free port, which the app reaches
 * through the api.base.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Replaced before every test; a subclass may stop it partway through a test to make the
     * network fail.
     */
    protected BackEnd backEnd;

    @Before
    public void startBackEnd() {
        // Port 0 lets the back end take any free port, so baseUrl has to be read after it is built
        // rather than assumed.
        backEnd = new BackEnd(0);
        backEnd.start();
        // Set after start so the app's first request in the test reaches this back end, and
        // cleared after the test so no test inherits another's address.
        System.setProperty("api.base.url", backEnd.baseUrl());
    }

    @After
    public void stopBackEnd() {
        backEnd.stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Logs the seeded account in through the login screen, as a user does.
     */
    protected static void logIn() throws Exception {
        // setup() carries the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_bottom).performClick();
        // Login is answered asynchronously, and the session counts as open once
        // MyApplition.userBean is set, so tests that need a session call this first.
        waitUntil(() -> MyApplition.userBean != null);
        // Drops whatever screen the login started, so that a later next(...) does not find it
        // first.
        shadowOf(login).clearNextStartedActivities();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on it), for at most 10 s.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms after the call, and the condition is tested after each idle, so
        // a condition that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails instead of looping forever; the check comes after the condition, so a
            // condition met on the last pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause gives work running off the main thread time to post its result, which the
            // next idle() then delivers.
            Thread.sleep(10);
        }
    }

    /**
     * The screen the activity started last, checked to be of this class, created from its intent.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each call consumes the oldest unread started intent, and the class-name check fails the
        // test if the app opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, as a real start would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the toast, then forgets it, so that waiting again for the same text waits for a new one.
     */
    protected static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Lays the list out and returns the view of its row i.
     */
    protected static View row(RecyclerView list, int i) {
        // RecyclerView makes view holders only for rows it has laid out; an exact 480 by 4000 size
        // leaves room for many rows, so row i has a holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Taps the view that shows the text, anywhere under root.
     */
    protected static boolean clickText(View root, String text) {
        // Searches depth-first in child order, so the first match wins; the result is true only
        // when performClick reports that a click listener ran.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows each tab of the pager in turn and waits until its first load is over.
     */
    protected static void eachTabLoaded(ViewPager pager) throws Exception {
        // Tabs are visited in order, and idle() lets the pager attach the tab's fragment before
        // its view is looked up.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            // The fragment has a view only after the pager has shown it, which is why idle() runs
            // before getView().
            View layout = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.refreshLayout);
            waitUntil(() -> atRest(layout));
        }
    }

    /**
     * Pulls each tab of the pager to refresh while the back end is down: each tab shows the
     * network's message and is left at rest.
     */
    protected static void eachRefreshFails(ViewPager pager) throws Exception {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            SmartRefreshLayout layout = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.refreshLayout);
            // autoRefresh starts the same refresh a pull would; with the back end stopped, it has
            // to end in the failure toast and leave the layout at rest.
            layout.autoRefresh();
            waitForToast("网络连接失败，请稍后重试");
            assertTrue(atRest(layout));
        }
    }

    /**
     * A small PNG file in the app's cache, as a photo the user picks is on the device.
     */
    protected static File png(String name) throws Exception {
        // Written to the cache dir so the app reads it as a device file; an 8 by 8 bitmap saved at
        // quality 100 gives a small valid PNG, and an existing file of that name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The photo as taken, which the picker compressed into this file: a larger PNG beside it. */
    protected static File original(File compressed) throws Exception {
        // Named "original-" plus the compressed file's name in the same folder, so photo1.png gets
        // original-photo1.png; at 64 by 64 it differs from the 8 by 8 copy, so assertStored can
        // tell which of the two was uploaded.
        File file = new File(compressed.getParentFile(), "original-" + compressed.getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Checks that the back end serves this file's bytes at the URL of an upload it stored. */
    protected static void assertStored(File file, String url) throws Exception {
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Reads the whole body in 4096-byte chunks until read stops returning bytes.
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                stored.write(buffer, 0, n);
            }
        }
        // A byte-for-byte comparison, so the upload has to be stored unaltered.
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.toByteArray());
    }

    /** Two days after now, at the hour: a time ahead. */
    protected static Date twoDaysAhead(int hour) {
        // Adding to DAY_OF_MONTH rolls over month and year ends, so two days after 30 December is
        // 1 January; minutes and seconds keep now's values.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, 2);
        time.set(Calendar.HOUR_OF_DAY, hour);
        return time.getTime();
    }

    /** The wheels of the picker laid over the screen, in order: year, month, day, then hour if shown. */
    protected static List<WheelView> wheels(Activity screen) {
        // The picker is taken to be the content view's last child, laid over the screen's own
        // layout, so only that child is searched.
        ViewGroup content = screen.findViewById(android.R.id.content);
        List<WheelView> wheels = new ArrayList<>();
        wheels(content.getChildAt(content.getChildCount() - 1), wheels);
        return wheels;
    }

    /**
     * A pre-order walk, so the wheels come out in layout order, which the helpers below map to
     * year, month, day and hour.
     */
    private static void wheels(View root, List<WheelView> found) {
        if (root instanceof WheelView) {
            found.add((WheelView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    /** What the wheel offers now, as it shows it (months from 1, hours as two digits). */
    protected static List<String> offered(WheelView wheel) {
        List<String> items = new ArrayList<>();
        // Items go through String.valueOf, so the list compares equal with the strings that
        // pickTime and the assertions build.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            items.add(String.valueOf(wheel.getAdapter().getItem(i)));
        }
        return items;
    }

    /**
     * Checks that the time picker shown over the screen offers no time before now (at now, each wheel
     * begins with now's value) and runs to a year ahead (its years are this one and the next).
     */
    protected static void offersFromNowToAYearAhead(Activity screen) {
        Calendar now = Calendar.getInstance();
        List<WheelView> wheels = wheels(screen);
        // The year wheel must hold exactly this year Y and Y+1, in that order.
        assertEquals(Arrays.asList(String.valueOf(now.get(Calendar.YEAR)), String.valueOf(now.get(Calendar.YEAR) + 1)),
                offered(wheels.get(0)));
        // Calendar.MONTH counts from 0, hence +1; for month, day and hour only the first item is
        // checked, so the wheels may run further.
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), offered(wheels.get(1)).get(0));
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), offered(wheels.get(2)).get(0));
        // %02d pads the hour to two digits, so hour 7 is compared as "07", the way the hour wheel
        // shows it.
        assertEquals(String.format("%02d", now.get(Calendar.HOUR_OF_DAY)), offered(wheels.get(3)).get(0));
    }

    /**
     * Turns each wheel of the time picker shown over the screen to the time's year, month, day and
     * hour, as a user does (each among what the wheels before it leave), and taps the confirm text.
     */
    protected static void pickTime(Activity screen, Date time, String confirm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        String[] values = {String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))};
        List<WheelView> wheels = wheels(screen);
        // Wheels are set from the first on because each later wheel offers only what the earlier
        // choices leave; values holds four entries, one for each wheel.
        for (int i = 0; i < wheels.size(); i++) {
            int index = offered(wheels.get(i)).indexOf(values[i]);
            assertTrue(values[i] + " is offered", index >= 0);
            // setCurrentItem only moves the wheel, so its selection listener is called as well,
            // which makes the picker respond as it would to a user's scroll.
            wheels.get(i).setCurrentItem(index);
            WheelView.getOnItemSelectedListener(wheels.get(i)).onItemSelected(index);
        }
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Fails the test if no view under the picker shows the confirm text.
        assertTrue(clickText(content.getChildAt(content.getChildCount() - 1), confirm));
    }

    /**
     * A field of the order the back end holds (its newest order for id 0), as its store keeps it. Read
     * under the server's lock, as its endpoints run, so a request is seen whole or not at all.
     */
    protected Object held(long orderId, String name) throws Exception {
        // Reflection reaches the back end's private lock and store fields, so these names must
        // match its declarations exactly.
        synchronized (field(backEnd, "lock")) {
            Object store = field(backEnd, "store");
            Method orders = store.getClass().getDeclaredMethod("orders");
            orders.setAccessible(true);
            Object held = null;
            for (Object order : (Collection<?>) orders.invoke(store)) {
                long id = (long) field(order, "id");
                // With orderId 0 the highest id wins, so ids 3, 9, 5 give the order with id 9;
                // otherwise the last order whose id equals orderId is kept.
                if (orderId == 0 ? held == null || id > (long) field(held, "id") : id == orderId) {
                    held = order;
                }
            }
            return field(held, name);
        }
    }

    /** Whether the refresh layout is at rest: no refresh or load-more left open. */
    protected static boolean atRest(View refreshLayout) throws Exception {
        // Depends on the layout having a private int field named state.
        return (int) field(refreshLayout, "state") == 0;
    }

    private static Object field(Object of, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared on that exact class.
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }
}
