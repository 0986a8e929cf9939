/*
 * Writes a picked bill type into SignActivity. The bill text view shows the child name taken from
 * the bill type sub lists, and the id view gets the matching child's id taken from the types list.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.example.jiajiale.activity.SignActivity;

/**
 * Applies a two-level bill type pick: typeIndex selects the parent type, childIndex the child.
 */
public class SignOptionsSelectListener implements OnOptionsSelectListener {
    public final SignActivity activity;

    public SignOptionsSelectListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override // com.bigkoo.pickerview.listener.OnOptionsSelectListener
    public void onOptionsSelect(int typeIndex, int childIndex, int thirdIndex, View view) {
        // Both lookups use the same pair of indexes, so the sub lists must follow the types'
        // childs in the same order. The text color turns dark and the tag becomes "true" as part
        // of the same pick.
        SignActivity.getBillTv(this.activity).setTextColor(Color.parseColor("#333333"));
        SignActivity.getBillTv(this.activity).setText(SignActivity.getBillTypeSubs(this.activity).get(typeIndex).get(childIndex));
        SignActivity.getBillTv(this.activity).setTag("true");
        SignActivity.getBillIdView(this.activity).setText(SignActivity.getTypes(this.activity).get(typeIndex).getChilds().get(childIndex).getId() + "");
    }
}
