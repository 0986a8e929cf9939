/*
 * Fills PublicClientsActivity's group list from a platform reply and selects the first group, as
 * the merchant callback does. The button shows the group's name, and each listener that is set
 * receives its id.
 */
package app.callback;

import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.bean.GroupBean;

import app.network.api.ResultCallback;

import java.util.List;

public class PublicPlatformGroupsCallback extends ResultCallback<List<GroupBean>> {
    public final PublicClientsActivity activity;

    public PublicPlatformGroupsCallback(PublicClientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<GroupBean> data) {
        // addAll adds to whatever the list already holds; nothing clears it first.
        PublicClientsActivity.getGroupList(activity).addAll(data);
        if (PublicClientsActivity.getGroupList(activity) != null && PublicClientsActivity.getGroupList(activity).size() > 0) {
            PublicClientsActivity.getGroupButton(activity).setText(data.get(0).getName());
            // The listeners fire in a fixed order: result, then client id, then group id. Each
            // fires only when the activity has set it.
            if (activity.resultListener != null) {
                activity.resultListener.onResult(PublicClientsActivity.getGroupList(activity).get(0).getId());
            }
            if (activity.clientIdListener != null) {
                activity.clientIdListener.onClientId(PublicClientsActivity.getGroupList(activity).get(0).getId());
            }
            if (activity.groupIdListener != null) {
                activity.groupIdListener.onGroupId(PublicClientsActivity.getGroupList(activity).get(0).getId());
            }
        }
    }

    /**
     * A failed request changes nothing on screen and notifies no listener.
     */
    @Override
    public void onError(Throwable throwable, String msg) {
    }
}
