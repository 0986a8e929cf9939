package com.example.jiajiale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.example.jiajiale.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.BackEnd;

/**
 * Runs each test against a fresh replacement back end on a free port, which the app reaches
 * through the api.base.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected BackEnd backEnd;

    @Before
    public void startBackEnd() {
        backEnd = new BackEnd(0);
        backEnd.start();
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_bottom).performClick();
        waitUntil(() -> MyApplition.userBean != null);
        shadowOf(login).clearNextStartedActivities();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on it), for at most 10 s.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
