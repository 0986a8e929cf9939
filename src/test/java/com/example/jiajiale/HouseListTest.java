/*
 * Exercises the home page, the searchable and filterable house list on tab 1 of MainActivity, and
 * the search screen with its stored history, against the test back end. startMain builds
 * MainActivity and waits for the list fragment to exist and get its adapter; home(), query() and
 * rows() then reread fragments and rows from its pager on every call, so waits see fresh data.
 * Searches run as separate SearchActivity instances whose results are handed back to MainActivity
 * by hand. Filter popups are driven through pick, which lays the popup list out so its rows can be
 * tapped.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.SearchActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.fragment.HomeFragment;
import com.example.jiajiale.fragment.QueryFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.main.core.db.SearchHistoryStore;
import app.main.core.util.SpUtils;

public class HouseListTest extends ServerTest {

    /**
     * Set by startMain; every other helper reads the pager from it, so startMain must run first.
     */
    private MainActivity main;

    /**
     * Returns only once tab 1's fragment has a view and a list adapter, so the first rows can be
     * awaited.
     */
    private MainActivity startMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> query() != null && QueryFragment.getListAdapter(query()) != null);
        return main;
    }

    private HomeFragment home() {
        return (HomeFragment) ((FragmentPagerAdapter) MainActivity.getViewPager(main).getAdapter()).getItem(0);
    }

    /**
     * Null until the fragment's view exists, which lets waits poll it without failing on a missing
     * view.
     */
    private QueryFragment query() {
        QueryFragment query = (QueryFragment) ((FragmentPagerAdapter) MainActivity.getViewPager(main).getAdapter()).getItem(1);
        return query.getView() == null ? null : query;
    }

    /**
     * Reread on each call, so a loop condition sees rows replaced by a later load.
     */
    private List<HomeListBean> rows() {
        return QueryFragment.getListData(query());
    }

    /**
     * Taps row i of the list in the popup that the tab opened.
     */
    private void pick(PopupWindow popup, int listId, int i) {
        RecyclerView list = popup.getContentView().findViewById(listId);
        // The popup's list is measured and laid out by hand at 480 by 800; a RecyclerView that was
        // never laid out has no view holders, and row i would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /**
     * True for an empty or one-row list; for prices 800, 1200, 1200 it is true, since equal
     * neighbours pass.
     */
    private boolean pricesAscending() {
        for (int i = 1; i < rows().size(); i++) {
            if (rows().get(i - 1).getPrice() > rows().get(i).getPrice()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void browseTheHomePage() throws Exception {
        startMain();
        waitUntil(() -> HomeFragment.getHomeListAdapter(home()) != null);

        assertEquals(10, HomeFragment.getHomeListAdapter(home()).getItemCount());
        assertEquals(View.VISIBLE, HomeFragment.getBottomTipView(home()).getVisibility());
        // The ten home rows are also cached under "homedata".
        assertEquals(10, ((List<?>) SpUtils.readObject(main, "homedata")).size());
        ViewGroup banner = home().getView().findViewById(R.id.xbanner);
        // The banner's first child is the pager of its three images.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aReusedHomeRowShowsItsOwnLabels() throws Exception {
        startMain();
        waitUntil(() -> HomeFragment.getHomeListAdapter(home()) != null);
        RecyclerView list = HomeFragment.getRecyclerView(home());
        // Row 0's holder, bound with its own data, shows a second label.
        HomeListAdapter.MyViewHoler holder = (HomeListAdapter.MyViewHoler) list.getChildViewHolder(row(list, 0));
        assertEquals(View.VISIBLE, holder.label2.getVisibility());
        // Two rows beyond the ten loaded: position 10 with four labels and position 11 with none.
        HomeFragment.getHomeList(home()).add(new Gson().fromJson("{\"label\":\"南北通透,主卧独卫,精装,近地铁\"}", HomeListBean.class));
        HomeFragment.getHomeList(home()).add(new Gson().fromJson("{}", HomeListBean.class));

        // Binding position 10 shows its first label while the second stays hidden.
        HomeFragment.getHomeListAdapter(home()).onBindViewHolder(holder, 10);
        assertEquals("南北通透", holder.label1.getText().toString());
        assertEquals(View.GONE, holder.label2.getVisibility());
        // Rebinding row 0 and then the empty row 11 must clear the text and hide labels 2 and 3,
        // so nothing left over from row 0 shows.
        HomeFragment.getHomeListAdapter(home()).onBindViewHolder(holder, 0);
        HomeFragment.getHomeListAdapter(home()).onBindViewHolder(holder, 11);
        assertEquals("", holder.label1.getText().toString());
        assertEquals(View.GONE, holder.label2.getVisibility());
        assertEquals(View.GONE, holder.label3.getVisibility());
    }

    /**
     * Must follow a tap that started SearchActivity: it takes that intent, searches the keyword by
     * the keyboard action, hands the result back to MainActivity and returns its "searchtext"
     * extra.
     */
    private String searchFor(String keyword) {
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        return result.getStringExtra("searchtext");
    }

    @Test
    public void searchHousesByKeywordFromTheHomePage() throws Exception {
        startMain();
        home().getView().findViewById(R.id.home_sourch).performClick();
        assertEquals("国际幸福城", searchFor("国际幸福城"));

        // The search result switches the pager to the list tab and puts the keyword in its address
        // field.
        assertEquals(1, MainActivity.getViewPager(main).getCurrentItem());
        assertEquals("国际幸福城", QueryFragment.getQueryAddress(query()).getText().toString());
        // The first row matching is the sign that the searched list replaced the one shown before;
        // then every row must match.
        waitUntil(() -> !rows().isEmpty() && rows().get(0).getHouse_info_all().contains("国际幸福城"));
        for (HomeListBean row : rows()) {
            assertTrue(row.getHouse_info_all(), row.getHouse_info_all().contains("国际幸福城"));
        }
        // The search is also stored at the head of the history.
        assertEquals("国际幸福城", new SearchHistoryStore(main).getAll().get(0));
    }

    @Test
    public void filterSortAndPageTheHouseList() throws Exception {
        startMain();
        QueryFragment query = query();
        // The first page holds 20 rows; the second adds 8, for 28.
        assertEquals(20, rows().size());

        // Scrolling to the end loads the second page; the third is empty.
        RecyclerView list = QueryFragment.getHomeRv(query);
        list.scrollBy(0, 100000);
        waitUntil(() -> rows().size() == 28);
        list.scrollBy(0, 100000);
        // Idling, sleeping and idling again lets any answer for the third page arrive before
        // checking that the count is still 28.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(28, rows().size());

        // A price preset: 1000-1500元.
        query.getView().findViewById(R.id.home_money).performClick();
        // Index 3 of the price presets is the 1000 to 1500 range; picking it closes the popup and
        // reloads fewer than 20 rows, all in range.
        pick(QueryFragment.getMoneyPopup(query), R.id.home_money_rv, 3);
        assertFalse(QueryFragment.getMoneyPopup(query).isShowing());
        waitUntil(() -> !rows().isEmpty() && rows().size() < 20);
        for (HomeListBean row : rows()) {
            assertTrue(row.getPrice() >= 1000 && row.getPrice() <= 1500);
        }
        int inRange = rows().size();

        // Sorting by price, low to high, keeps the price filter.
        query.getView().findViewById(R.id.home_sort).performClick();
        // Index 2 of the sort list sets sort id 2, price low to high, and the filtered count stays
        // the same.
        pick(QueryFragment.getSortPopup(query), R.id.homesort_rv, 2);
        assertEquals(2, QueryFragment.getSortId(query));
        waitUntil(this::pricesAscending);
        assertEquals(inRange, rows().size());

        // A typed price that is no whole number, or too large, is refused: the popup stays open and
        // the list as it was. A whole number is taken.
        query.getView().findViewById(R.id.home_money).performClick();
        PopupWindow money = QueryFragment.getMoneyPopup(query);
        View confirm = money.getContentView().findViewById(R.id.money_success);
        // An empty minimum with an eleven-digit maximum, a fractional minimum, and a fractional
        // maximum are each refused.
        String[][] refused = {{"", "99999999999"}, {"1000.5", ""}, {"1000", "1500.50"}};
        for (String[] range : refused) {
            QueryFragment.getMinPriceEdit(query).setText(range[0]);
            QueryFragment.getMaxPriceEdit(query).setText(range[1]);
            confirm.performClick();
            waitForToast("输入金额不符合规则");
            assertTrue(money.isShowing());
        }
        assertEquals(inRange, rows().size());
        // An empty minimum with a maximum of 1000 is accepted: the popup closes and the list
        // reloads sorted with its last price at most 1000.
        QueryFragment.getMinPriceEdit(query).setText("");
        QueryFragment.getMaxPriceEdit(query).setText("1000");
        confirm.performClick();
        assertFalse(money.isShowing());
        waitUntil(() -> !rows().isEmpty() && rows().get(rows().size() - 1).getPrice() <= 1000 && pricesAscending());
    }

    @Test
    public void aHouseListRefreshThatFailsEndsWithTheNetworksMessage() throws Exception {
        startMain();
        QueryFragment query = query();
        String address = QueryFragment.getQueryAddress(query).getText().toString();
        // With the back end stopped, a pulled refresh ends with the network toast, the layout at
        // rest, and the address and 20 rows unchanged.
        backEnd.stop();
        SmartRefreshLayout layout = QueryFragment.getRefreshLayout(query);
        layout.autoRefresh();
        waitForToast("网络连接失败，请稍后重试");
        assertTrue(atRest(layout));
        assertEquals(address, QueryFragment.getQueryAddress(query).getText().toString());
        assertEquals(20, rows().size());

        // The network back, the end of the list brings the first page again, in place of the rows shown.
        startBackEnd();
        // Scrolling to the end starts a load at once; once at rest the list holds 20 rows again,
        // not 28.
        QueryFragment.getHomeRv(query).scrollBy(0, 100000);
        assertFalse(atRest(layout));
        waitUntil(() -> atRest(layout));
        assertEquals(20, rows().size());
    }

    @Test
    public void theHomeTagsOpenTheListFiltered() throws Exception {
        startMain();
        // The one-bedroom tag switches to the list tab, sets room type 1 and reloads only
        // one-bedroom rows.
        home().getView().findViewById(R.id.home_allone).performClick();
        assertEquals(1, MainActivity.getViewPager(main).getCurrentItem());
        waitUntil(() -> !rows().isEmpty() && allOneBedroom());
        assertEquals(1, QueryFragment.getRoomTypeId(query()));
    }

    /**
     * True for an empty list, which is why the wait also requires rows.
     */
    private boolean allOneBedroom() {
        for (HomeListBean row : rows()) {
            if (row.getBedroom() != 1) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theSearchHistoryKeepsTenNewestFirstAndClears() {
        // An empty search is refused with a toast, stays open and stores nothing.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        assertTrue(new SearchHistoryStore(search).getAll().isEmpty());

        // Eleven searches, each from a new screen; only ten are kept, newest first.
        for (int i = 1; i <= 11; i++) {
            SearchActivity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((EditText) next.findViewById(R.id.search_edit)).setText("小区" + i);
            ((TextView) next.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        List<String> history = new SearchHistoryStore(search).getAll();
        assertEquals(10, history.size());
        // "小区11" heads the list and "小区2" ends it, so "小区1", the oldest, was dropped.
        assertEquals("小区11", history.get(0));
        assertEquals("小区2", history.get(9));

        // A new search screen shows the ten stored entries; the delete tap hides the list and
        // empties the store.
        SearchActivity last = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView shown = last.findViewById(R.id.serch_rv);
        assertEquals(10, shown.getAdapter().getItemCount());
        last.findViewById(R.id.serch_detele).performClick();
        assertEquals(View.GONE, shown.getVisibility());
        assertTrue(new SearchHistoryStore(last).getAll().isEmpty());
    }
}
