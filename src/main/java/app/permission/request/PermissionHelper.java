/*
 * with binds a request to one Activity, and permission collects names in order. request either
 * answers at once or hands a copy of the names and the callback to a RequestFragment added to the
 * screen. The fragment runs a fixed sequence: the system dialog for ordinary permissions, then the
 * all-files settings page, then report, which sorts the names into granted and denied, drops its
 * callback, removes itself and calls out. Builder and fragment share the static checks, so both
 * judge grants the same way.
 */
package app.permission.request;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions on behalf of a screen and reports the outcome to a
 * {@link PermissionCallback}:
 * {@code PermissionHelper.with(activity).permission(new String[]{p}).request(callback)}.
 *
 * <p>When everything asked for is already granted, {@code onGranted(all, true)} is called before
 * request returns, so a caller may read a flag its callback sets right after the call. Otherwise
 * the system dialog is shown through a small headless fragment of the screen (the result comes
 * back through the FragmentActivity, so the screen needs no onRequestPermissionsResult) and the
 * callback runs once the user has answered. The screen must be a FragmentActivity (every screen
 * of the app is).
 *
 * <p>MANAGE_EXTERNAL_STORAGE is not a dialog permission: from Android 11 on it is the "all files
 * access" switch, which is opened for the app and read again when the user comes back; before
 * Android 11 it stands for READ and WRITE_EXTERNAL_STORAGE, which are asked for instead.
 */
public final class PermissionHelper {

    /**
     * Public so that callers can put it in a request and find it in the lists handed to the
     * callback or to openSettings.
     */
    public static final String MANAGE_EXTERNAL_STORAGE =
            "android.permission.MANAGE_EXTERNAL_STORAGE";

    private static final String READ_EXTERNAL_STORAGE =
            "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE =
            "android.permission.WRITE_EXTERNAL_STORAGE";

    private final Activity activity;
    /**
     * A LinkedHashSet keeps the order names were added and drops repeats; the lists handed to the
     * callback follow that order.
     */
    private final Set<String> permissions = new LinkedHashSet<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity == null");
        }
        return new PermissionHelper(activity);
    }

    /**
     * Adds permissions to ask for; may be called more than once, a repeated name counts once.
     */
    public PermissionHelper permission(String... names) {
        if (names != null) {
            for (String name : names) {
                // Null and empty names are skipped without error.
                if (name != null && name.length() > 0) {
                    permissions.add(name);
                }
            }
        }
        return this;
    }

    /**
     * The same as {@link #permission(String...)}.
     */
    public PermissionHelper permissions(String... names) {
        return permission(names);
    }

    /**
     * Asks for the permissions added so far and reports to the callback (see the class comment).
     */
    public void request(PermissionCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback == null");
        }
        if (permissions.isEmpty()) {
            // An empty request throws instead of reporting an empty grant.
            throw new IllegalStateException("no permission to request");
        }
        // A copy, so names added to this helper later do not change a request already under way.
        List<String> asked = new ArrayList<>(permissions);
        if (isGranted(activity, asked)) {
            callback.onGranted(asked, true);
            return;
        }
        // Checked only after the already-granted shortcut, so a plain Activity still works when
        // nothing needs asking.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("not a FragmentActivity: " + activity);
        }
        if (activity.isFinishing()) {
            // A finishing screen gets no dialog, and the callback is never called.
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.asked = asked;
        fragment.callback = callback;
        // commitNow runs the add at once, so the fragment is attached and starts asking once it is
        // created; AllowingStateLoss lets the add run after the screen's state has been saved.
        manager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    /**
     * The same as {@link #openSettings(Activity, List)}.
     */
    public static void openPermissionSettings(Activity activity, List<String> permissions) {
        openSettings(activity, permissions);
    }

    /**
     * Opens the settings page where the denied permissions can be switched on: the "all files
     * access" page for MANAGE_EXTERNAL_STORAGE from Android 11 on, else the app's details page.
     */
    public static void openSettings(Activity activity, List<String> permissions) {
        // The all-files page exists only from Android 11 on; below that, or when no app handles
        // the page, the app's details page is opened.
        if (permissions != null && permissions.contains(MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (startSettings(activity, allFilesAccessIntent(activity))) {
                return;
            }
        }
        startSettings(activity, appDetailsIntent(activity));
    }

    /**
     * Whether every one of the permissions is granted to the app now.
     */
    public static boolean isGranted(Context context, List<String> permissions) {
        // Stops at the first permission not granted; an empty list counts as all granted.
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // From Android 11 on the switch itself is read; before that, MANAGE_EXTERNAL_STORAGE
            // counts as granted only when both storage permissions are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return isExternalStorageManager(context);
            }
            return isRuntimeGranted(context, READ_EXTERNAL_STORAGE)
                    && isRuntimeGranted(context, WRITE_EXTERNAL_STORAGE);
        }
        return isRuntimeGranted(context, permission);
    }

    /**
     * Whether "all files access" is on. The platform looks the app up by its uid; where it cannot
     * (a test environment that has no packages for the uid), the grant state of the permission
     * itself decides.
     */
    private static boolean isExternalStorageManager(Context context) {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            return isRuntimeGranted(context, MANAGE_EXTERNAL_STORAGE);
        }
    }

    private static boolean isRuntimeGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * MANAGE_EXTERNAL_STORAGE is a settings switch from Android 11 on, not a dialog permission.
     */
    private static boolean isSettingsSwitch(String permission) {
        return MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * The names the system dialog is asked for in place of this permission.
     */
    private static List<String> dialogNames(String permission) {
        List<String> names = new ArrayList<>();
        // Below Android 11, MANAGE_EXTERNAL_STORAGE is shown as the two storage dialogs. From
        // Android 11 on it never reaches here, since askDialog skips settings switches and report
        // checks isSettingsSwitch before isBlocked.
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            names.add(READ_EXTERNAL_STORAGE);
            names.add(WRITE_EXTERNAL_STORAGE);
        } else {
            names.add(permission);
        }
        return names;
    }

    private static Intent allFilesAccessIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    private static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    private static boolean startSettings(Activity activity, Intent intent) {
        try {
            // Returns false when no activity handles the intent, which lets openSettings try the
            // next page.
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Headless fragment that owns one request: asks the system dialog for the dialog permissions,
     * then opens the settings switch if one is asked for, then reports and removes itself. Public
     * only so that the fragment manager can recreate it; a recreated one has lost its callback
     * and just removes itself.
     */
    public static final class RequestFragment extends Fragment {

        /**
         * Distinct codes, so each result callback reacts only to its own request.
         */
        private static final int DIALOG_REQUEST = 0x5e1;
        private static final int SETTINGS_REQUEST = 0x5e2;

        /**
         * Set by request before the fragment is added; neither is saved in a Bundle, so a
         * recreated fragment has them null.
         */
        List<String> asked;
        PermissionCallback callback;
        private boolean started;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No callback means the fragment manager recreated this instance, so there is no one
            // to report to.
            if (callback == null) {
                remove();
                return;
            }
            if (!started) {
                started = true;
                askDialog();
            }
        }

        private void askDialog() {
            List<String> names = new ArrayList<>();
            for (String permission : asked) {
                // Each dialog name is checked on its own. For example, asking for
                // MANAGE_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE below Android 11 asks for
                // READ and WRITE once each, and a READ already granted is not asked for again.
                if (!isSettingsSwitch(permission) && !isGranted(requireContext(), permission)) {
                    for (String name : dialogNames(permission)) {
                        if (!isRuntimeGranted(requireContext(), name) && !names.contains(name)) {
                            names.add(name);
                        }
                    }
                }
            }
            if (names.isEmpty()) {
                askSettingsSwitch();
            } else {
                // The fragment's own requestPermissions is used, so the answer comes back to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(names.toArray(new String[0]), DIALOG_REQUEST);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                                               @NonNull int[] results) {
            // The results array is ignored: report reads each grant again, which also covers a
            // dialog closed with empty results.
            if (requestCode == DIALOG_REQUEST && callback != null) {
                askSettingsSwitch();
            }
        }

        private void askSettingsSwitch() {
            for (String permission : asked) {
                if (isSettingsSwitch(permission) && !isGranted(requireContext(), permission)) {
                    try {
                        // Opened for a result so that onActivityResult fires when the user comes
                        // back; the result code carries nothing, so the state is read again there.
                        startActivityForResult(allFilesAccessIntent(requireContext()),
                                SETTINGS_REQUEST);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // With no settings page to open, report runs now; the switch counts as
                        // denied there, and never is set.
                        break;
                    }
                }
            }
            report();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == SETTINGS_REQUEST && callback != null) {
                report();
            }
        }

        private void report() {
            Activity activity = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : asked) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // For example, CAMERA denied with don't ask again has no rationale to show, so
                    // never becomes true; a settings switch left off sets it as well.
                    never |= isSettingsSwitch(permission) || isBlocked(activity, permission);
                }
            }
            PermissionCallback target = callback;
            // Cleared before calling out, so a late result on this fragment finds no callback, and
            // the callback runs at most once; the removal is queued before the callback can start
            // a new request.
            callback = null;
            remove();
            if (denied.isEmpty()) {
                target.onGranted(granted, true);
                return;
            }
            // On a mixed outcome onGranted with false comes before onDenied; when nothing is
            // granted, only onDenied is called.
            if (!granted.isEmpty()) {
                target.onGranted(granted, false);
            }
            target.onDenied(denied, never);
        }

        /**
         * Right after a denial, a permission the system will not explain again is one the user
         * chose never to be asked for.
         */
        private boolean isBlocked(Activity activity, String permission) {
            // Any one blocked dialog name makes the whole permission count as blocked.
            for (String name : dialogNames(permission)) {
                if (!isRuntimeGranted(activity, name)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    return true;
                }
            }
            return false;
        }

        private void remove() {
            FragmentManager manager = getParentFragmentManager();
            // AllowingStateLoss lets the removal go through even after the screen's state was
            // saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
