package app.permission.request;

import java.util.List;

/**
 * The outcome of {@link PermissionHelper#request(PermissionCallback)}. When some permissions are
 * granted and others denied, onGranted comes first and onDenied last.
 */
public interface PermissionCallback {

    /**
     * @param permissions the granted permissions, as they were asked for
     * @param all         true when every permission asked for is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied permissions, as they were asked for
     * @param never       true when at least one of them can no longer be asked for from the app
     *                    (denied with "don't ask again", or a special permission the user left
     *                    off in its settings page); only the settings page can grant it then
     */
    void onDenied(List<String> permissions, boolean never);
}
