/*
 * Lets the user release an order to a customer pool in two steps and sends the release request
 * once a pool, and for 小组 also a group, is chosen. The pool buttons only set selectedPool. Confirm
 * reads selectedPool, groupMode and groupSelected and then either warns, switches to the group
 * list, or calls fetchList with scopeType 0 or 1. Cancel steps back from the list or closes the
 * dialog. The adapter's GroupSelectListener is built with this fragment, and the static setters
 * are the only code here that mark a group as picked or store a nonzero groupId.
 */
package com.example.jiajiale.dialog;

import app.main.core.dialog.GroupPoolCallback;
import app.main.core.dialog.GroupSelectListener;
import app.network.api.ApiClient;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.OrderFangAdapter;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.utils.DisplayUtils;

import java.util.List;

/**
 * Two-step picker. First choose between the "公共" and "小组" pool buttons; for "小组", then pick a
 * group from the list. Confirm releases the order to the chosen pool.
 */
public class FangDialogFragment extends DialogFragment implements View.OnClickListener {

    public View contentView;
    public ConfirmListener listener;
    public TextView tipTv, cancelTv, publicTv, privateTv;
    public RecyclerView recyclerView;
    public OrderFangAdapter adapter;
    public List<GroupBean> groups;
    public long orderId;
    /**
     * Only setGroupId changes groupId. Every release sends it, including 公共 ones, and it stays 0
     * until a group id is set.
     */
    public int groupId;

    /**
     * Empty until a pool button is tapped, then holds that button's label, 公共 or 小组. groupMode is
     * true while the group list is showing, and groupSelected records a pick made in that list.
     */
    public String selectedPool = "";
    public boolean groupMode = false;
    public boolean groupSelected = false;

    /**
     * fetchList runs only after confirm has set this to 0 or 1, so this class never sends the
     * initial value.
     */
    public int scopeType = 10; //0公共 1小组
    public boolean merchantMode;

    /**
     * groups feeds the adapter. orderId and merchantMode go unchanged into the pool request, and
     * groupId stays 0 until setGroupId is called.
     */
    public FangDialogFragment(List<GroupBean> groups, long orderId, boolean merchantMode) {
        this.groups = groups;
        this.orderId = orderId;
        this.merchantMode = merchantMode;
    }

    public FangDialogFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fang_prompt_dialog, container, false);

        // Same window setup as the bank dialog: centered, full width, wrapped height, transparent
        // background with no decor padding.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        cancelTv = contentView.findViewById(R.id.bankcancel_dialog);
        TextView confirmTv = contentView.findViewById(R.id.bankconfirm_dialog);
        tipTv = contentView.findViewById(R.id.yh_prompt_dialog_content_tv);
        publicTv = contentView.findViewById(R.id.fang_public);
        privateTv = contentView.findViewById(R.id.fang_pri);
        recyclerView = contentView.findViewById(R.id.fang_rv);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        publicTv.setOnClickListener(this);
        privateTv.setOnClickListener(this);

        // groups must be non-null here, which onCreate ensures by dismissing a dialog that has
        // none.
        adapter = new OrderFangAdapter(getContext(), groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DisplayUtils.GroupSpacesItemDecoration());
        recyclerView.setAdapter(adapter);

        adapter.setListener(new GroupSelectListener(this));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);

        // Re-created by the system through the no-argument constructor, the dialog has lost the
        // groups, order and listener its host gave it, so it closes; 释放 opens a new one.
        if (groups == null) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcancel_dialog:

                // In the group step, cancel acts as 上一步. It restores the pool buttons, hides the
                // list, clears groupSelected and removes the adapter highlight with
                // setSelectedPosition(-1). selectedPool stays 小组 and groupId keeps its value, so
                // the next confirm reopens the list, and no release happens until a group is
                // picked again.
                if (groupMode) {
                    groupMode = false;
                    groupSelected = false;
                    cancelTv.setText("取消");
                    tipTv.setText("请选择客户池");
                    publicTv.setVisibility(View.VISIBLE);
                    privateTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                } else {
                    dismiss();
                }

                break;
            case R.id.bankconfirm_dialog:

                // The order of the branches matters. With 小组 chosen, the first confirm has
                // groupMode false and falls through to the last branch, which shows the list. A
                // confirm before any group is tapped reaches the 请选择小组 toast. Once a pick sets
                // groupSelected, confirm sends scopeType 1. 公共 is tested first, but it cannot be
                // chosen while groupMode is true because its button is hidden.
                if (TextUtils.isEmpty(selectedPool)) {
                    Toast.makeText(getContext(),"请选择客户池",Toast.LENGTH_SHORT).show();
                } else if (selectedPool.equals("公共")) {
                    scopeType = 0;
                    fetchList();
                } else if (groupSelected && groupMode) {
                    scopeType = 1;
                    fetchList();
                } else if (groupMode && !groupSelected) {
                    Toast.makeText(getContext(),"请选择小组",Toast.LENGTH_SHORT).show();
                } else if (selectedPool.equals("小组")) {
                    cancelTv.setText("上一步");
                    tipTv.setText("请选择小组");
                    publicTv.setVisibility(View.GONE);
                    privateTv.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    groupMode = true;
                }

                break;
            case R.id.fang_public:

                // The two pool buttons are restyled as a pair, so after any tap exactly one looks
                // selected. Only selectedPool records which one.
                publicTv.setTextColor(Color.parseColor("#FFFFFF"));
                publicTv.setBackgroundResource(R.drawable.login_botton_bg);
                privateTv.setTextColor(Color.parseColor("#333333"));
                privateTv.setBackgroundResource(R.drawable.login_botton_norbg);

                selectedPool = "公共";

                break;
            case R.id.fang_pri:

                privateTv.setTextColor(Color.parseColor("#FFFFFF"));
                privateTv.setBackgroundResource(R.drawable.login_botton_bg);
                publicTv.setTextColor(Color.parseColor("#333333"));
                publicTv.setBackgroundResource(R.drawable.login_botton_norbg);

                selectedPool = "小组";

                break;
        }
    }

    private void fetchList() {
        // merchantMode picks the merchant or the platform endpoint. Both receive the same orderId,
        // scopeType and groupId.
        if (merchantMode) {
            // GroupPoolCallback receives this fragment and the context, and the same callback type
            // serves both endpoints.
            ApiClient.releaseOrder(getContext(), new GroupPoolCallback(this, getContext()), orderId, scopeType, groupId);
        } else {
            ApiClient.releaseRecommOrder(getContext(), new GroupPoolCallback(this, getContext()), orderId, scopeType, groupId);
        }
    }

    /**
     * The static setters return the value passed in. setGroupSelected is the only way
     * groupSelected becomes true.
     */
    public static boolean setGroupSelected(FangDialogFragment fragment, boolean groupSelected) {
        fragment.groupSelected = groupSelected;
        return groupSelected;
    }

    public static OrderFangAdapter getAdapter(FangDialogFragment fragment) {
        return fragment.adapter;
    }

    public static ConfirmListener getListener(FangDialogFragment fragment) {
        return fragment.listener;
    }

    public static int setGroupId(FangDialogFragment fragment, int groupId) {
        fragment.groupId = groupId;
        return groupId;
    }

    /**
     * Returns the list given to the constructor, or null for a dialog re-created through the
     * no-argument constructor.
     */
    public static List getGroups(FangDialogFragment fragment) {
        return fragment.groups;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Host callback held in listener. This class never calls onConfirmed itself; the listener is
     * exposed through getListener.
     */
    public interface ConfirmListener {
        void onConfirmed();
    }
}
