/*
 * Runs the main screen: a two-page ViewPager of HomeFragment and QueryFragment, plus a mine panel
 * laid over it, chosen by three bottom tabs. Tab clicks and every row of the mine panel go through
 * the one onClick switch. Rows for the user's own screens and the workbench first pass
 * AmountUtils.checkLogin. initData always asks for an update, but fetches user info only when the
 * stored logintype flag is set; both callbacks get this activity. The static getters and setters
 * expose the pager, the house-list listener and the force-update flag to code that holds a
 * MainActivity.
 */
package com.example.jiajiale;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.main.HomeTagClickListener;

import app.main.UpdateCheckCallback;
import app.main.UserInfoCallback;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;

import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.MoneyActivity;
import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.MyRecommendActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.activity.UserMessageActivity;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.HomeFragment;
import com.example.jiajiale.fragment.QueryFragment;

/**
 * The hub after the splash and after login: the pager of house pages (page 0 home, page 1 the
 * house list) and the "mine" page with the entries to the user's own screens, switched by the
 * tabs at the bottom. At start it checks for a new version and refreshes the logged-in user.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    /**
     * The mine panel is shown by the mine tab and hidden again whenever a pager page is chosen, so
     * it lies over the pager rather than being a page.
     */
    public LinearLayout mineLayout;
    public TextView loginRow;
    /**
     * Written only through setForceUpdate and read through isForceUpdate.
     */
    public boolean forceUpdate;
    /**
     * Set by the house-list page; the home page's tags and search are handed to it.
     */
    public OnRentTypeSelectListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.main_vp);
        mineLayout = findViewById(R.id.main_mine);
        TextView homeTab = findViewById(R.id.main_tab_home);
        TextView queryTab = findViewById(R.id.main_tab_query);
        TextView mineTab = findViewById(R.id.main_tab_mine);

        homeTab.setOnClickListener(this);
        queryTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        loginRow = findViewById(R.id.mine_login);
        TextView settingRow = findViewById(R.id.mine_setting);
        loginRow.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        // Each of these rows is handled by the switch in onClick, so a row added here also needs a
        // case there.
        for (int row : new int[]{R.id.mine_message, R.id.mine_money, R.id.mine_collect, R.id.mine_look, R.id.mine_lease, R.id.mine_recommend, R.id.mine_merchant, R.id.mine_platform}) {
            findViewById(row).setOnClickListener(this);
        }

        final HomeFragment homeFragment = new HomeFragment();
        // The home page's tag choices go to HomeTagClickListener, which holds this activity.
        homeFragment.setOnTextChosenListener(new HomeTagClickListener(this));
        final QueryFragment queryFragment = new QueryFragment();
        // getItem runs only when the fragment manager has no fragment for a position yet. It
        // returns the two instances made above, so position 0 is home and any other position is
        // the house list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? homeFragment : queryFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void initData() {
        ApiClient.checkUpdate(this, new UpdateCheckCallback(this));
        // The stored value is cast to boolean, so "logintype" must only ever be put as a Boolean.
        // When it was never written, the default false skips the user fetch.
        if ((boolean) MyApplition.preferences.get("logintype", false)) {
            ApiClient.getUserInfo(this, new UserInfoCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the login row hides after a login and shows
        // again once userBean is cleared.
        loginRow.setVisibility(MyApplition.userBean == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                showPage(0);
                break;
            case R.id.main_tab_query:
                showPage(1);
                break;
            case R.id.main_tab_mine:
                // The pager stays on its current page under the panel.
                mineLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.mine_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.mine_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.mine_message:
                openForUser(UserMessageActivity.class);
                break;
            case R.id.mine_money:
                openForUser(MoneyActivity.class);
                break;
            case R.id.mine_collect:
                openForUser(MyCollectActivity.class);
                break;
            case R.id.mine_look:
                openForUser(MyLookActivity.class);
                break;
            case R.id.mine_lease:
                openForUser(MyLeaseActivity.class);
                break;
            case R.id.mine_recommend:
                openForUser(MyRecommendActivity.class);
                break;
            case R.id.mine_merchant:
                openWorkbench("商户");
                break;
            case R.id.mine_platform:
                openWorkbench("平台");
                break;
        }
    }

    /**
     * The steward's workbench in merchant (商户) or platform (平台) mode, for a logged-in user.
     */
    private void openWorkbench(String mode) {
        if (AmountUtils.checkLogin(this)) {
            // The mode goes in the "toptitle" extra. Nothing opens when checkLogin returns false.
            startActivity(new Intent(this, StewardWordActivity.class).putExtra("toptitle", mode));
        }
    }

    /**
     * The user's own screens open once someone is logged in; else the login screen opens.
     */
    private void openForUser(Class<?> screen) {
        if (AmountUtils.checkLogin(this)) {
            startActivity(new Intent(this, screen));
        }
    }

    private void showPage(int page) {
        // Hiding the panel first is what lets the home and query tabs close the mine panel.
        mineLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(page);
    }

    /**
     * Replaces any earlier listener; only one receiver is held.
     */
    public void setListener(OnRentTypeSelectListener listener) {
        this.listener = listener;
    }

    public static ViewPager getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    public static OnRentTypeSelectListener getRentTypeListener(MainActivity activity) {
        return activity.listener;
    }

    /**
     * Returns the value it stored, so a call can sit inside an expression.
     */
    public static boolean setForceUpdate(MainActivity activity, boolean forceUpdate) {
        activity.forceUpdate = forceUpdate;
        return forceUpdate;
    }

    public static boolean isForceUpdate(MainActivity activity) {
        return activity.forceUpdate;
    }

    /**
     * Filters the house list by a rent type, or searches it for an area or keyword.
     */
    public interface OnRentTypeSelectListener {
        void onRentTypeSelected(String rentType);

        void onAreaSelected(String area);
    }
}
