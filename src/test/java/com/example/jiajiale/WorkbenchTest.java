/*
 * Tests the steward workbench against the back end that ServerTest provides, in both merchant and
 * platform mode. Every screen is reached by clicking from the mine tab: workbench() logs in and
 * opens the workbench for the chosen row, and pool(), myHouses() and the my-clients path all build
 * on it. Pager tabs are fetched through tab(), which shows the page and runs the main looper so
 * the fragment has a view. rows() and empty() then wait on that view until the list holds an
 * exact, ordered set of order ids or shows its empty image. Results of screens started for a
 * result are passed back with receiveResult, and tests that stop backEnd check how each list ends
 * a failed request.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.AdditionClientActivity;
import com.example.jiajiale.activity.ClientFromActivity;
import com.example.jiajiale.activity.ClientsActivity;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyClientActivity;
import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.activity.SearchActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.HomeListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.BackEnd;

/**
 * The steward's workbench of the seeded account, in merchant (商户) and platform (平台) mode, opened
 * from the mine page: my clients by stage, adding a client, the client pools and my houses.
 */
public class WorkbenchTest extends ServerTest {

    /** Logs in and opens the workbench from its row of the mine page. */
    private static StewardWordActivity workbench(int row) throws Exception {
        // The mine row decides the mode: R.id.mine_merchant gives 商户 and R.id.mine_platform gives
        // 平台, as openTheWorkbenchInBothModes checks through the toptitle extra.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(row).performClick();
        return next(main, StewardWordActivity.class);
    }

    /** The tab's fragment, shown. */
    private static Fragment tab(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        // Running the main looper lets the pager attach the page's fragment before its view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Callers use the fragment's view, so this relies on getItem returning the same instance
        // the pager shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The order ids a tab shows, once its list has {@code count} rows. */
    private static List<Long> rows(Fragment tab, int count) throws Exception {
        RecyclerView list = tab.getView().findViewById(R.id.allclient_rv);
        // The wait needs the exact count and a visible list. A list with more rows than count, or
        // one that is still hidden, makes it time out rather than pass on partial data.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getVisibility() == View.VISIBLE);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Ids are read in adapter order, and List.equals compares order, so callers check the
            // order as well as the set.
            ids.add(((AllClientAdapter) list.getAdapter()).clients.get(i).id);
        }
        return ids;
    }

    /** Waits until the tab shows its empty image. */
    private static void empty(Fragment tab) throws Exception {
        // Both conditions are needed, because an empty tab shows the image and also hides the
        // list.
        waitUntil(() -> tab.getView().findViewById(R.id.nulldata_img).getVisibility() == View.VISIBLE
                && tab.getView().findViewById(R.id.allclient_rv).getVisibility() == View.GONE);
    }

    /** Taps the tab's first row: the order screen it opens for that order, created. */
    private static <T extends Activity> T openOrder(Activity host, Fragment tab, Class<T> screen) {
        RecyclerView list = tab.getView().findViewById(R.id.allclient_rv);
        row(list, 0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The extra defaults to 0 when it is absent, so a missing orderid fails against any real
        // id.
        assertEquals(((AllClientAdapter) list.getAdapter()).clients.get(0).id, open.getLongExtra("orderid", 0));
        // Screens opened from my clients are marked myorder; pool rows send puborder instead, as
        // browseThePublicPools checks.
        assertEquals("myorder", open.getStringExtra("order"));
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private static String name(Fragment tab) {
        // Reads the customer name of the first row, which the order screen must show once it has
        // loaded.
        return ((AllClientAdapter) ((RecyclerView) tab.getView().findViewById(R.id.allclient_rv)).getAdapter()).clients.get(0).customs_name;
    }

    /**
     * Boxes the arguments into a List<Long> so it can equal what rows() returns. Int literals such
     * as ids(13, 14) widen to long first.
     */
    private static List<Long> ids(long... ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    /** The client pool titled {@code pool}, opened from the workbench row through the pool menu. */
    private static PublicClientsActivity pool(int row, String pool) throws Exception {
        StewardWordActivity workbench = workbench(row);
        workbench.findViewById(R.id.steward_client).performClick();
        ClientsActivity clients = next(workbench, ClientsActivity.class);
        // Only the exact title 公共客户池 selects the public pool; any other title opens the group
        // pool, and the title assert below then catches a wrong name.
        clients.findViewById(pool.equals("公共客户池") ? R.id.client_public : R.id.client_group).performClick();
        PublicClientsActivity activity = next(clients, PublicClientsActivity.class);
        assertEquals(pool, text(activity, R.id.tv_title));
        return activity;
    }

    /** My houses in the mode, once the first page is shown. */
    private static MyHomesActivity myHouses(int row) throws Exception {
        StewardWordActivity workbench = workbench(row);
        workbench.findViewById(R.id.steward_myhomes).performClick();
        MyHomesActivity homes = next(workbench, MyHomesActivity.class);
        assertEquals("我的房源", text(homes, R.id.tv_title));
        // The adapter is set once the first page has arrived, so callers can read getHomeList at
        // once.
        waitUntil(() -> MyHomesActivity.getHomeListAdapter(homes) != null);
        return homes;
    }

    /** Taps house row i and waits for the detail it opens. */
    private static void openHouse(MyHomesActivity homes, int i, String kind) throws Exception {
        // The id is read before the click so it can be matched against both the homeid extra and
        // the loaded detail.
        long id = MyHomesActivity.getHomeList(homes).get(i).getId();
        row(MyHomesActivity.getHomeRecycler(homes), i).performClick();
        Intent intent = shadowOf(homes).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("homeid", 0));
        assertEquals(kind, intent.getStringExtra("myorpub"));
        HomeDetailActivity detail = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        // The detail's id must equal the row's id, which shows that the screen loaded the house it
        // was given.
        waitUntil(() -> detail.detail != null);
        assertEquals(id, detail.detail.getId());
    }

    /** Taps row i of the list in the popup that a filter opened. */
    private static void pick(PopupWindow popup, int listId, int i) {
        // Choosing a row must close the popup; a popup left open fails here.
        row(popup.getContentView().findViewById(listId), i).performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Returns true when prices never fall from one row to the next, so empty and one-row lists
     * pass. For example, 1000, 1200, 1200 passes, while 1300 followed by 1100 fails.
     */
    private static boolean ascending(List<HomeListBean> rows) {
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i - 1).getPrice() > rows.get(i).getPrice()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void openTheWorkbenchInBothModes() throws Exception {
        int[] rows = {R.id.mine_merchant, R.id.mine_platform};
        String[] modes = {"商户", "平台"};
        String[] titles = {"管家工作台", "管家工作台(平台)"};
        for (int i = 0; i < rows.length; i++) {
            StewardWordActivity workbench = workbench(rows[i]);
            // The mode reaches the workbench as toptitle and is passed on to each entry as
            // titlestatu.
            assertEquals(modes[i], workbench.getIntent().getStringExtra("toptitle"));
            assertEquals(titles[i], text(workbench, R.id.tv_title));
            // Each of the three entries must open its screen in the same mode as the workbench.
            int[] entries = {R.id.steward_myclient, R.id.steward_myhomes, R.id.steward_client};
            Class<?>[] screens = {MyClientActivity.class, MyHomesActivity.class, ClientsActivity.class};
            for (int e = 0; e < entries.length; e++) {
                workbench.findViewById(entries[e]).performClick();
                Intent intent = shadowOf(workbench).getNextStartedActivity();
                assertEquals(screens[e].getName(), intent.getComponent().getClassName());
                assertEquals(modes[i], intent.getStringExtra("titlestatu"));
            }
        }
    }

    @Test
    public void browseMyClientsByStageAsMerchant() throws Exception {
        StewardWordActivity workbench = workbench(R.id.mine_merchant);
        workbench.findViewById(R.id.steward_myclient).performClick();
        MyClientActivity clients = next(workbench, MyClientActivity.class);
        // The add button is shown in merchant mode; the add-client test below uses it.
        assertEquals(View.VISIBLE, clients.findViewById(R.id.top_addclient).getVisibility());
        ViewPager pager = clients.findViewById(R.id.myclient_vp);
        // 商户 mode has five tabs: 全部 and the four stages.
        assertEquals(5, pager.getAdapter().getCount());
        // 全部, then one order at each stage: 跟进中, 已约看, 待签约, 已签约.
        assertEquals(ids(13, 14, 15, 16), rows(tab(pager, 0), 4));
        long[] stages = {13, 14, 15, 16};
        for (int i = 1; i <= 4; i++) {
            Fragment tab = tab(pager, i);
            // The i-th stage tab holds only the i-th order of the 全部 list.
            assertEquals(ids(stages[i - 1]), rows(tab, 1));
            OrderDetailActivity order = openOrder(clients, tab, OrderDetailActivity.class);
            // The order screen fills in the name after its own request, so the wait comes before
            // the comparison.
            waitUntil(() -> !OrderDetailActivity.getUserName(order).getText().toString().isEmpty());
            assertEquals(name(tab), OrderDetailActivity.getUserName(order).getText().toString());
        }
    }

    @Test
    public void browseMyClientsByStageOnThePlatform() throws Exception {
        StewardWordActivity workbench = workbench(R.id.mine_platform);
        workbench.findViewById(R.id.steward_myclient).performClick();
        MyClientActivity clients = next(workbench, MyClientActivity.class);
        ViewPager pager = clients.findViewById(R.id.myclient_vp);
        // The platform adds a sixth tab, which is checked last and must be empty.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(ids(24, 25, 26, 27), rows(tab(pager, 0), 4));
        long[] stages = {24, 25, 26, 27};
        for (int i = 1; i <= 4; i++) {
            Fragment tab = tab(pager, i);
            assertEquals(ids(stages[i - 1]), rows(tab, 1));
            OrderPTDetailActivity order = openOrder(clients, tab, OrderPTDetailActivity.class);
            waitUntil(() -> !OrderPTDetailActivity.getUserName(order).getText().toString().isEmpty());
            assertEquals(name(tab), OrderPTDetailActivity.getUserName(order).getText().toString());
        }
        // Nobody has moved in yet.
        empty(tab(pager, 5));
    }

    @Test
    public void myClientsKeepTheirTabsWhenTheScreenIsRecreated() throws Exception {
        int[] modes = {R.id.mine_merchant, R.id.mine_platform};
        long[][] stages = {{13, 14, 15, 16}, {24, 25, 26, 27}};
        for (int mode = 0; mode < modes.length; mode++) {
            StewardWordActivity workbench = workbench(modes[mode]);
            workbench.findViewById(R.id.steward_myclient).performClick();
            ActivityController<MyClientActivity> controller = Robolectric.buildActivity(MyClientActivity.class, shadowOf(workbench).getNextStartedActivity()).setup();
            ViewPager pager = controller.get().findViewById(R.id.myclient_vp);
            // This is five tabs in 商户 mode and six on the platform.
            int count = pager.getAdapter().getCount();
            // Showing each tab once makes the pager create all of its fragments before the
            // recreate.
            for (int i = 0; i < count; i++) {
                tab(pager, i);
            }

            // As on a rotation: the system makes the pages again through their no-argument constructors.
            controller.recreate();
            Fragment[] tabs = new Fragment[count];
            for (int i = 0; i < count; i++) {
                // This is the tag that FragmentPagerAdapter gives the fragments it adds, built
                // from the pager's view id and the position. The restored fragments are looked up
                // by tag because the system, not the adapter's getItem, rebuilt them.
                tabs[i] = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myclient_vp + ":" + i);
            }
            // The restored pages must still load their own stage, just as they did when the screen
            // first opened.
            assertEquals(ids(stages[mode]), rows(tabs[0], 4));
            for (int i = 1; i <= 4; i++) {
                assertEquals(ids(stages[mode][i - 1]), rows(tabs[i], 1));
            }
            // Only the platform has the sixth, empty tab.
            if (count == 6) {
                empty(tabs[5]);
            }
        }
    }

    @Test
    public void addAClientWithAViewingAtATimeAheadPickedWithinAYearFromNow() throws Exception {
        StewardWordActivity workbench = workbench(R.id.mine_merchant);
        workbench.findViewById(R.id.steward_myclient).performClick();
        MyClientActivity clients = next(workbench, MyClientActivity.class);
        clients.findViewById(R.id.top_addclient).performClick();
        // The request is kept so the add screen's result can be handed back to the clients screen
        // at the end.
        Intent addRequest = shadowOf(clients).getNextStartedActivityForResult().intent;
        AdditionClientActivity add = Robolectric.buildActivity(AdditionClientActivity.class, addRequest).setup().get();
        assertEquals("添加客户", text(add, R.id.tv_title));
        add.findViewById(R.id.addclient_success).performClick();
        assertEquals("请添加房源", ShadowToast.getTextOfLatestToast());

        // The house, picked from my houses.
        add.findViewById(R.id.recom_addhome).performClick();
        Intent pickRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        // With ischeck set, a row tap finishes MyHomesActivity with RESULT_OK and the chosen
        // house, as the asserts below require.
        assertTrue(pickRequest.getBooleanExtra("ischeck", false));
        assertEquals("商户", pickRequest.getStringExtra("titlestatu"));
        MyHomesActivity pick = Robolectric.buildActivity(MyHomesActivity.class, pickRequest).setup().get();
        assertEquals("添加房源", text(pick, R.id.tv_title));
        waitUntil(() -> MyHomesActivity.getHomeListAdapter(pick) != null);
        // This is the second house; its fields are compared with what the add screen shows.
        HomeListBean house = MyHomesActivity.getHomeList(pick).get(1);
        row(MyHomesActivity.getHomeRecycler(pick), 1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(add).receiveResult(pickRequest, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals(house.getId(), add.houseId);
        assertEquals(View.VISIBLE, add.findViewById(R.id.homedetail_toplayout).getVisibility());
        assertEquals("修改房源", text(add, R.id.recom_addhome));
        // For example, built_up 89 with bedroom 2, living_room 1 and toilet 1 reads 89m²·2室1厅1卫.
        assertEquals(String.valueOf(house.getPrice()), text(add, R.id.lookhome_price));
        assertEquals(house.getBuilt_up() + "m²·" + house.getBedroom() + "室" + house.getLiving_room() + "厅" + house.getToilet() + "卫",
                text(add, R.id.lookhome_size));
        add.findViewById(R.id.addclient_success).performClick();
        // A house alone is not enough, because the client's details are still empty.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // Name, gender, phone and the source, picked from its list.
        type(add, R.id.recommend_name, "李女士");
        add.findViewById(R.id.woman_layout).performClick();
        type(add, R.id.recommend_phone, "13912345678");
        add.findViewById(R.id.client_from).performClick();
        Intent fromRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        ClientFromActivity from = Robolectric.buildActivity(ClientFromActivity.class, fromRequest).setup().get();
        ExpandableListView sources = from.findViewById(R.id.exListView);
        sources.expandGroup(0);
        // With group 0 expanded, flat position 2 is that group's second child: position 0 is the
        // group row and 1 is its first child.
        sources.performItemClick(null, 2, 0);
        assertTrue(from.isFinishing());
        // The source screen's result is handed back, and the add screen then shows the chosen
        // source's name.
        shadowOf(add).receiveResult(fromRequest, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        assertEquals("闲鱼", text(add, R.id.from_name));
        assertEquals("女", add.sex);
        add.findViewById(R.id.addclient_success).performClick();
        // The add is still refused, because no viewing time has been picked.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        ViewPager pager = clients.findViewById(R.id.myclient_vp);
        // This is the list before the add, so the test can show that the new client appears only
        // after it.
        assertEquals(ids(13, 14, 15, 16), rows(tab(pager, 0), 4));

        // The picker offers from now to a year ahead: an afternoon two days ahead.
        add.findViewById(R.id.look_time).performClick();
        offersFromNowToAYearAhead(add);
        Date ahead = twoDaysAhead(15);
        pickTime(add, ahead, "完成");
        // %tF writes ahead as year-month-day, and the label adds 下午 after it.
        String time = String.format("%tF 下午", ahead);
        assertEquals(time, text(add, R.id.lookhome_tv));
        add.findViewById(R.id.addclient_success).performClick();
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Each field of the first held request matches what was entered, and houseId comes from
        // the picked house.
        assertEquals(house.getId(), held(0, "houseId"));
        assertEquals(time, held(0, "appointDate"));
        assertEquals(1, held(0, "specific"));
        assertEquals("李女士", held(0, "customsName"));
        assertEquals("女", held(0, "customsSex"));
        assertEquals("13912345678", held(0, "customsPhone"));
        assertEquals("闲鱼", held(0, "customsSource"));

        // The add returns RESULT_OK, and the 全部 tab loads again, the new client first.
        shadowOf(clients).receiveResult(addRequest, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The new client's id is the one held for the request; it leads the 全部 list, ahead of the
        // four orders already there.
        assertEquals(ids((long) held(0, "id"), 13, 14, 15, 16), rows(tab(pager, 0), 5));
    }

    @Test
    public void theSourceOtherHasARowOfItsOwn() {
        // Built without an intent, since the 其他 row needs none.
        ClientFromActivity from = Robolectric.buildActivity(ClientFromActivity.class).setup().get();
        from.findViewById(R.id.from_othre).performClick();
        // 其他 finishes with RESULT_OK as a source of its own, without going through a row of the
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(from).getResultCode());
        assertEquals("其他", shadowOf(from).getResultIntent().getStringExtra("fromtype"));
    }

    @Test
    public void browseThePublicPools() throws Exception {
        int[] rows = {R.id.mine_merchant, R.id.mine_platform};
        Class<?>[] details = {OrderDetailActivity.class, OrderPTDetailActivity.class};
        // 全部, 跟进中, 已约看: the business's pool (order 9 is another business's), then the platform's.
        long[][][] tabs = {{{7, 6, 5, 4, 8}, {6}, {7, 5, 4, 8}}, {{18, 19, 20}, {19}, {20}}};
        for (int mode = 0; mode < rows.length; mode++) {
            PublicClientsActivity pool = pool(rows[mode], "公共客户池");
            // The public pool has no group button.
            assertEquals(View.GONE, pool.findViewById(R.id.client_group).getVisibility());
            ViewPager pager = pool.findViewById(R.id.myclient_vp);
            for (int i = 0; i < 3; i++) {
                assertEquals(ids(tabs[mode][i]), rows(tab(pager, i), tabs[mode][i].length));
            }
            // Tapping the first row of the 跟进中 tab opens that order in the mode's own detail
            // screen.
            row(tab(pager, 1).getView().findViewById(R.id.allclient_rv), 0).performClick();
            Intent open = shadowOf(pool).getNextStartedActivity();
            assertEquals(details[mode].getName(), open.getComponent().getClassName());
            assertEquals(tabs[mode][1][0], open.getLongExtra("orderid", 0));
            // Pool rows are marked puborder, not myorder.
            assertEquals("puborder", open.getStringExtra("order"));
        }
    }

    @Test
    public void aGroupPickedInThePopupReachesEveryTab() throws Exception {
        int[] rows = {R.id.mine_merchant, R.id.mine_platform};
        String[][] groups = {{"城东一组", "城东二组"}, {"平台一组", "平台二组"}};
        // Each tab (全部, 跟进中, 已约看) for the first group, then for the second; null: empty.
        long[][][][] tabs = {
                {{{11, 10}, {11}, {10}}, {{12}, null, null}},
                {{{21, 22}, {21}, null}, {{23}, null, {23}}}};
        for (int mode = 0; mode < rows.length; mode++) {
            PublicClientsActivity pool = pool(rows[mode], "小组客户池");
            TextView button = pool.findViewById(R.id.client_group);
            assertEquals(View.VISIBLE, button.getVisibility());
            // The two groups arrive by request, and the popup is used only once both are there.
            waitUntil(() -> PublicClientsActivity.getGroupList(pool).size() == 2);
            ViewPager pager = pool.findViewById(R.id.myclient_vp);
            for (int group = 0; group < 2; group++) {
                // The first group is selected on opening, so only the second one needs the popup.
                if (group == 1) {
                    button.performClick();
                    PopupWindow popup = PublicClientsActivity.getGroupPopup(pool);
                    assertTrue(popup.isShowing());
                    // Row 1 in the popup is the second group. Choosing it closes the popup, and
                    // every tab then has to show that group's orders.
                    row(popup.getContentView().findViewById(R.id.group_rv), 1).performClick();
                    assertFalse(popup.isShowing());
                }
                // The button shows the name of the selected group.
                assertEquals(groups[mode][group], button.getText().toString());
                for (int i = 0; i < 3; i++) {
                    long[] expected = tabs[mode][group][i];
                    // A null entry means that tab must show its empty image.
                    if (expected == null) {
                        empty(tab(pager, i));
                    } else {
                        assertEquals(ids(expected), rows(tab(pager, i), expected.length));
                    }
                }
            }
        }
    }

    /**
     * My clients, the public pool and the group pool of the mode, each tab loaded; then, the back
     * end down, a pull to refresh on every tab ends with the network's message.
     */
    private void aRefreshThatFailsEndsOnEveryClientList(int row) throws Exception {
        StewardWordActivity workbench = workbench(row);
        workbench.findViewById(R.id.steward_myclient).performClick();
        ViewPager mine = next(workbench, MyClientActivity.class).findViewById(R.id.myclient_vp);
        eachTabLoaded(mine);
        // pool() opens a new workbench through workbench() each time, so the three client lists
        // sit on separate screens.
        ViewPager publicPool = pool(row, "公共客户池").findViewById(R.id.myclient_vp);
        eachTabLoaded(publicPool);
        PublicClientsActivity groups = pool(row, "小组客户池");
        // As in the group test, the two groups are awaited before the tabs are loaded.
        waitUntil(() -> PublicClientsActivity.getGroupList(groups).size() == 2);
        ViewPager groupPool = groups.findViewById(R.id.myclient_vp);
        eachTabLoaded(groupPool);
        // All nine lists are loaded first, so only the refreshes meet the stopped back end.
        backEnd.stop();
        eachRefreshFails(mine);
        eachRefreshFails(publicPool);
        eachRefreshFails(groupPool);
    }

    @Test
    public void aRefreshThatFailsEndsOnEveryClientListAsMerchant() throws Exception {
        aRefreshThatFailsEndsOnEveryClientList(R.id.mine_merchant);
    }

    @Test
    public void aRefreshThatFailsEndsOnEveryClientListOnThePlatform() throws Exception {
        aRefreshThatFailsEndsOnEveryClientList(R.id.mine_platform);
    }

    @Test
    public void browseFilterAndSearchTheBusinesssHouses() throws Exception {
        MyHomesActivity homes = myHouses(R.id.mine_merchant);
        List<HomeListBean> rows = MyHomesActivity.getHomeList(homes);
        // The business's 19 houses on one page (business 2 holds every third house).
        assertEquals(19, rows.size());
        for (HomeListBean row : rows) {
            // Houses with an id that is a multiple of 3 belong to the other business and must not
            // appear.
            assertTrue(row.getId() % 3 != 0);
        }
        // Opens the third row's detail in 商户 mode.
        openHouse(homes, 2, "商户");

        // A price preset, 1000-1500元, then sorted by price, low to high.
        homes.findViewById(R.id.home_money).performClick();
        pick(MyHomesActivity.getMoneyPopup(homes), R.id.home_money_rv, 3);
        // rows is the activity's own list, so this wait sees the filtered page replace the full
        // one. A list that is non-empty and shorter than 19 shows the filter has taken effect.
        waitUntil(() -> !rows.isEmpty() && rows.size() < 19);
        for (HomeListBean row : rows) {
            assertTrue(row.getPrice() >= 1000 && row.getPrice() <= 1500);
        }
        int inRange = rows.size();
        homes.findViewById(R.id.home_sort).performClick();
        // Row 2 of the sort list sets sort index 2, price from low to high.
        pick(MyHomesActivity.getSortPopup(homes), R.id.homesort_rv, 2);
        assertEquals(2, MyHomesActivity.getSortIndex(homes));
        waitUntil(() -> ascending(rows));
        // Sorting keeps the price filter: the result is the same rows, reordered.
        assertEquals(inRange, rows.size());
        // A typed price that is no whole number is refused, and the popup stays open.
        homes.findViewById(R.id.home_money).performClick();
        // 12.5 is not a whole number, so confirming it must be refused.
        MyHomesActivity.getMinPriceEdit(homes).setText("12.5");
        MyHomesActivity.getMoneyPopup(homes).getContentView().findViewById(R.id.money_success).performClick();
        waitForToast("输入金额不符合规则");
        assertTrue(MyHomesActivity.getMoneyPopup(homes).isShowing());
        // The field is cleared and the popup closed without confirming, so the filtered list stays
        // as it was.
        MyHomesActivity.getMinPriceEdit(homes).setText("");
        MyHomesActivity.getMoneyPopup(homes).dismiss();
        assertEquals(inRange, rows.size());

        // A search from the search screen starts again without filters.
        homes.findViewById(R.id.query_layout).performClick();
        // The search screen is started for a result, and its text comes back through
        // receiveResult.
        Intent request = shadowOf(homes).getNextStartedActivityForResult().intent;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("国际幸福城");
        // Pressing search on the keyboard ends the search screen with the typed text as its
        // result.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(homes).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("国际幸福城", text(homes, R.id.query_address));
        // The first row must carry the term before every row is checked, so the old list is not
        // the one tested.
        waitUntil(() -> !rows.isEmpty() && rows.get(0).getHouse_info_all().contains("国际幸福城"));
        for (HomeListBean row : rows) {
            // The row's text is passed as the assert message, so a failure names the house.
            assertTrue(row.getHouse_info_all(), row.getHouse_info_all().contains("国际幸福城"));
        }
    }

    @Test
    public void myHousesLoadOnARefreshAfterTheFirstLoadFailed() throws Exception {
        StewardWordActivity workbench = workbench(R.id.mine_merchant);
        // The back end is stopped before the houses screen opens, so its first load fails.
        backEnd.stop();
        workbench.findViewById(R.id.steward_myhomes).performClick();
        MyHomesActivity homes = next(workbench, MyHomesActivity.class);
        // The failed load leaves the refresh layout at rest and the list empty.
        waitUntil(() -> atRest(MyHomesActivity.getRefreshLayout(homes)));
        assertTrue(MyHomesActivity.getHomeList(homes).isEmpty());

        // The network is back, and the user logged in to it; a pull to refresh loads the list.
        backEnd = new BackEnd(0);
        backEnd.start();
        System.setProperty("api.base.url", backEnd.baseUrl());
        MyApplition.userBean = null;
        logIn();
        // autoRefresh starts the pull to refresh from code, as a user's pull would.
        MyHomesActivity.getRefreshLayout(homes).autoRefresh();
        // All 19 of the business's houses arrive with the refresh.
        waitUntil(() -> MyHomesActivity.getHomeList(homes).size() == 19);
    }

    @Test
    public void browseAllHousesOnThePlatformPageByPage() throws Exception {
        MyHomesActivity homes = myHouses(R.id.mine_platform);
        List<HomeListBean> rows = MyHomesActivity.getHomeList(homes);
        // The platform's first page holds 20 houses.
        assertEquals(20, rows.size());
        // A house of the other business too.
        int other = 0;
        // Finds the first house whose id is a multiple of 3, which belongs to the other business;
        // the first page is expected to hold at least one.
        while (rows.get(other).getId() % 3 != 0) {
            other++;
        }
        openHouse(homes, other, "平台");

        RecyclerView list = MyHomesActivity.getHomeRecycler(homes);
        // Scrolling past the end loads the second page, 8 more houses for 28 in all.
        list.scrollBy(0, 100000);
        waitUntil(() -> rows.size() == 28);
        list.scrollBy(0, 100000);
        // After a second scroll at the end, the looper is run, real time is allowed to pass for
        // any request, and the looper runs again. There are still 28 rows, so no further page was
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(28, rows.size());
    }
}
