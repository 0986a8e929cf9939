/*
 * Turns the loaded bill types into the two lists of names the signing screen's pickers read:
 * top-level names and, at the same index, each type's child names.
 */
package app.callback;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

import app.network.api.ResultCallback;

public class SignTypeCallback extends ResultCallback<List<TypeBean>> {
    public final SignActivity activity;

    public SignTypeCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TypeBean> types) {
        // The full type objects are appended to the existing list, while the two name lists below
        // start fresh on every load.
        SignActivity.getTypes(activity).addAll(types);
        // Both lists are replaced before the loop, so their indexes match types only from this
        // response.
        activity.setBillTypes(new ArrayList<>());
        activity.setBillTypeSubs(new ArrayList<>());
        // Index i of the name list and index i of the sub-list describe the same type. For
        // example, A with children x and y, then B with none, give [A, B] and [[x, y], []].
        for (int i = 0; i < types.size(); i++) {
            SignActivity.getBillTypes(activity).add(types.get(i).getName());
            List<String> subs = new ArrayList<>();
            // A type with no children still adds an empty list, so the two lists stay the same
            // length.
            for (int j = 0; j < types.get(i).getChilds().size(); j++) {
                subs.add(types.get(i).getChilds().get(j).getName());
            }
            SignActivity.getBillTypeSubs(activity).add(subs);
        }
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
