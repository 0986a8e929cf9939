/*
 * Shows a pickable list of countries and regions read from the bundled countryarea.json asset,
 * with four fixed entries in a list header and an index side bar. initView binds the views and the
 * header, and it must run before initData. initData sets the title, parses the JSON with Gson,
 * gives each entry a sort letter taken from the pinyin of its label, and then hands the list to
 * setupList. setupList attaches the adapter, sorts the list and connects the side bar and
 * item-click listeners; those listeners receive this activity and reach its list view, data and
 * adapter through the static getters. Tapping a header entry returns its name to the caller under
 * "data_return" with RESULT_OK.
 */
package com.example.jiajiale.activity;

import app.callback.StateItemClickListener;
import app.callback.StateListTypeToken;
import app.callback.StateSideBarListener;
import app.main.core.banksort.BankDataManager;
import app.main.core.sort.SortHelper;
import app.main.core.sort.StateListAdapter;
import com.google.gson.Gson;

import android.content.Intent;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.banksort.SideBar;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.StateBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class StateListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared converter from Chinese text to its pinyin spelling, used only to derive each entry's
     * sort letter.
     */
    public BankDataManager pinyin;
    public TextView titleText;
    public ListView listView;
    public StateListAdapter adapter;
    public SideBar sideBar;
    public TextView floatingHeader;
    /**
     * Comparator passed to Collections.sort in setupList to order the states.
     */
    public SortHelper sortHelper;
    /**
     * Null until initData parses the asset; if the JSON parses to null or an empty list, setupList
     * never runs and no adapter or listeners are attached.
     */
    public List<StateBean> states;

    @Override
    public void initView() {
        //汉字转换成拼音的类
        pinyin = BankDataManager.getInstance();
        //排序类
        sortHelper = new SortHelper();
        LinearLayout back = findViewById(R.id.back);//返回键
        titleText = findViewById(R.id.tv_title);//title
        listView = findViewById(R.id.listaa);//listview列表
        sideBar = findViewById(R.id.sidebar);//右侧的索引
        floatingHeader = findViewById(R.id.floating_header);
        back.setOnClickListener(this);
        // Inflated without a parent so the ListView can host it as a header; it is added here,
        // before setupList calls setAdapter, because older ListView versions reject headers added
        // after an adapter is set.
        View headerView = LayoutInflater.from(this).inflate(R.layout.state_top_layout, null, false);
        TextView stateone = headerView.findViewById(R.id.top_stateone);
        TextView statetwo = headerView.findViewById(R.id.top_statetwo);
        TextView statethree = headerView.findViewById(R.id.top_statethree);
        TextView statefour = headerView.findViewById(R.id.top_statefour);
        listView.addHeaderView(headerView);
        //国家或地区第一项
        stateone.setOnClickListener(StateListActivity.this);
        statetwo.setOnClickListener(StateListActivity.this);
        statethree.setOnClickListener(StateListActivity.this);
        statefour.setOnClickListener(StateListActivity.this);
    }

    @Override
    public void initData() {
        titleText.setText("国家或地区");
        String json = readAsset("countryarea.json");
        // The type token lets Gson build a typed list of StateBean instead of generic maps.
        Type type = new StateListTypeToken(this).getType();
        states = new Gson().fromJson(json, type);
        if (states != null && states.size() > 0) {
            //拼音处理
            for (int i = 0; i < states.size(); i++) {
                // Takes the first character of the label's pinyin spelling, uppercased; the
                // spelling must be non-empty, or substring throws. For a label spelled "zhongguo",
                // s is "Z".
                String s = pinyin.getSpelling(states.get(i).getLabel())
                        .substring(0, 1).toUpperCase();
                //正则表达式，判断首字母是否是英文字母
                if (s.matches("[A-Z]")) {
                    states.get(i).setSortLetters(s.toUpperCase());
                } else {
                    states.get(i).setSortLetters("#");
                }
            }
            //设置listview的数据
            setupList();
        }
    }

    /**
     * Static getters let the side bar and item-click listener classes, which hold only the
     * activity, reach its list view, data and adapter.
     */
    public static ListView getListView(StateListActivity activity) {
        return activity.listView;
    }

    public static List<StateBean> getStates(StateListActivity activity) {
        return activity.states;
    }

    public static StateListAdapter getAdapter(StateListActivity activity) {
        return activity.adapter;
    }

    private void setupList() {
        adapter = new StateListAdapter(this, states);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Collections.sort(states, sortHelper);
        // While the side bar is touched, it shows the current letter in floatingHeader.
        sideBar.setTextView(floatingHeader);
        //sidebar的点击事件
        sideBar.setOnTouchingLetterChangedListener(new StateSideBarListener(this));
        //item的点击事件
        listView.setOnItemClickListener(new StateItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_state_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The four header entries each return a fixed name and never read the parsed list.
            case R.id.top_stateone:
                Intent intent_one = new Intent();
                intent_one.putExtra("data_return", "中国");
                setResult(RESULT_OK, intent_one);
                finish();
                break;
            case R.id.top_statetwo:
                Intent intent_two = new Intent();
                intent_two.putExtra("data_return", "中国(香港)");
                setResult(RESULT_OK, intent_two);
                finish();
                break;
            case R.id.top_statethree:
                Intent intent_three = new Intent();
                intent_three.putExtra("data_return", "中国(澳门)");
                setResult(RESULT_OK, intent_three);
                finish();
                break;
            case R.id.top_statefour:
                Intent intent_four = new Intent();
                intent_four.putExtra("data_return", "中国(台湾)");
                setResult(RESULT_OK, intent_four);
                finish();
                break;
        }
    }


    /**
     * 读取文件
     */
    public String readAsset(String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager manager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(manager.open(fileName), "utf-8"))) {
            // Reads as UTF-8. Each line is trimmed and joined with no separator, so line breaks
            // disappear, even inside a multi-line JSON string. On IOException the text read so far
            // is returned, which may be "". The reader and the asset close either way.
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


}
