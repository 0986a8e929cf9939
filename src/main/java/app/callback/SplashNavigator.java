/*
 * Picks the first screen after the loading screen from two stored flags, then closes the loading
 * screen.
 */
package app.callback;

import android.content.Intent;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.GuidanceActivity;
import com.example.jiajiale.activity.LoadingActivity;

public class SplashNavigator implements Runnable {
    public final LoadingActivity activity;

    public SplashNavigator(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Both flags default to false when missing, which sends a fresh install to the guidance
        // screen.
        boolean logintype = (boolean) MyApplition.preferences.get("logintype", false);
        boolean guidanceShown = (boolean) MyApplition.preferences.get("guidance", false);
        // With the login flag set, the guidance flag is not checked and the main screen opens.
        if (logintype) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else {
            if (guidanceShown) {//不是第一次启动app
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, GuidanceActivity.class);
                activity.startActivity(intent);
            }
        }
        // Finishes on every path, so the loading screen does not stay on the back stack.
        activity.finish();
    }
}
