/*
 * Drives the user's favourites, viewings, leases and recommendations screens end to end against
 * the back end that ServerTest holds. Most screens are reached as a user reaches them: log in,
 * build MainActivity, tap the mine tab, then tap a row. Setup data is made through the app's own
 * ApiClient requests, whose callbacks set a flag that waitUntil watches, so every list is loaded
 * from server state rather than built by hand. Row binding is checked by appending beans to a
 * screen's list and rebinding one existing holder, the way a RecyclerView reuses a row. Later
 * tests stop the back end to check that failed refreshes end, keep the loaded rows, and hand over
 * to the next page once the network is back.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.MyRecommendActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.activity.TenantDetailActivity;
import com.example.jiajiale.adapter.CollectAdapter;
import com.example.jiajiale.adapter.LeaseAdapter;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.RecomPrograssBean;
import com.example.jiajiale.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.network.api.ApiClient;
import app.network.api.ResultCallback;

/**
 * The user's own lists, each opened from the mine page of MainActivity, as the user reaches them.
 */
public class MyListsTest extends ServerTest {

    /** Logs in, opens the mine page and taps its row; the screen it starts, created. */
    private static <T extends Activity> T fromMinePage(int row, Class<T> screen) throws Exception {
        // Logging in comes first: without it the same row tap starts LoginActivity instead of the
        // list screen, as theMinePageAsksForALoginFirst checks.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab is tapped before the row, so the row is reached as the user reaches it.
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /** Keeps the house as the app's detail screen does, through the app's own request. */
    private static void favourite(long houseId) throws Exception {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; onSuccess flips it and waitUntil watches it, so the favourite exists on the
        // server before the test goes on.
        final boolean[] done = {false};
        // Only onSuccess is overridden, so a failed request leaves done false and the test stays
        // at the wait below.
        ApiClient.addFavorite(null, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }
        }, houseId);
        waitUntil(() -> done[0]);
    }

    /** A house of the lists with these labels, as the back end sends one. */
    private static HomeListBean house(String labels) {
        // Built through Gson from the back end's keys, house_info_all and label, so fields land
        // exactly as a server reply would set them. A null argument writes a JSON null, giving a
        // null label rather than the text "null"; any other value is quoted as given, so it must
        // hold no double quote. For example house(",") sends "label":",".
        return new Gson().fromJson("{\"house_info_all\":\"整租·曲江池畔 3室2厅\",\"label\":" + (labels == null ? "null" : "\"" + labels + "\"") + "}", HomeListBean.class);
    }

    /** The labels a house row shows, joined by '|'. */
    private static String labels(View row) {
        // The first label view is always read, whatever its visibility; the second and third are
        // joined only when VISIBLE. Three shown labels A, B, C give "A|B|C"; with only the first
        // shown the result is just its text, and "" when that text is empty.
        String shown = ((TextView) row.findViewById(R.id.home_lableone)).getText().toString();
        for (int id : new int[]{R.id.home_labletwo, R.id.home_lablethree}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown += "|" + ((TextView) row.findViewById(id)).getText();
            }
        }
        return shown;
    }

    private static void scrollToEnd(RecyclerView list) throws Exception {
        // The offset is far past any list height, so the last row comes into view and the end of
        // the list is reached.
        list.scrollBy(0, 100000);
        // The looper is idled, the thread sleeps for work done off the main thread, then idled
        // again to run what that work posted back.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMinePageAsksForALoginFirst() throws Exception {
        // Built without logIn, so the row tap must start LoginActivity rather than the favourites
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manageMyFavourites() throws Exception {
        logIn();
        // House 3 is kept before house 5, so the newest-first order below puts 5 at index 0.
        favourite(3);
        favourite(5);
        MyCollectActivity collect = fromMinePage(R.id.mine_collect, MyCollectActivity.class);
        waitUntil(() -> MyCollectActivity.getList(collect).size() == 2);
        assertEquals(5, MyCollectActivity.getList(collect).get(0).getId());

        SlideRecyclerView list = MyCollectActivity.getRecyclerView(collect);
        // The listener is called directly with a null view; position 0 is house 5.
        list.itemListener.onItemClick(null, 0);
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getLongExtra("homeid", 0));
        assertEquals("普通", open.getStringExtra("myorpub"));

        // Deleting position 0 removes house 5 from the local list at once; the fresh screen built
        // afterwards loads from the server, so seeing only house 3 there proves the delete reached
        // the back end.
        list.itemListener.onDeleteClick(null, 0);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MyCollectActivity.getList(collect).size());
        MyCollectActivity again = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitUntil(() -> MyCollectActivity.getList(again).size() == 1);
        assertEquals(3, MyCollectActivity.getList(again).get(0).getId());
    }

    @Test
    public void aReusedFavouriteRowShowsItsOwnLabels() throws Exception {
        logIn();
        favourite(3);
        MyCollectActivity collect = fromMinePage(R.id.mine_collect, MyCollectActivity.class);
        waitUntil(() -> MyCollectActivity.getList(collect).size() == 1);
        RecyclerView list = MyCollectActivity.getRecyclerView(collect);
        // The holder of the only real row is taken so it can be rebound to other items, as a
        // RecyclerView reuses rows.
        CollectAdapter.MyViewHolder holder = (CollectAdapter.MyViewHolder) list.getChildViewHolder(row(list, 0));
        MyCollectActivity.getList(collect).add(house("南北通透,主卧独卫,精装,近地铁"));
        MyCollectActivity.getList(collect).add(house(","));
        // Rebinding to a house with four labels must show just the first, with the second and
        // third hidden.
        MyCollectActivity.getAdapter(collect).onBindViewHolder(holder, 1);
        assertEquals("南北通透", labels(holder.itemView));
        MyCollectActivity.getAdapter(collect).onBindViewHolder(holder, 2);
        // A label string of a lone comma has no label in it, so the row shows "" and none of house
        // 3's labels linger.
        assertEquals("", labels(holder.itemView));
    }

    @Test
    public void theFavouritesComeTenAPageAndStopAtTheEnd() throws Exception {
        logIn();
        // Eleven favourites with ids 1 to 11, so a page of ten leaves exactly one for the second
        // page.
        for (long id = 1; id <= 11; id++) {
            favourite(id);
        }
        MyCollectActivity collect = fromMinePage(R.id.mine_collect, MyCollectActivity.class);
        waitUntil(() -> MyCollectActivity.getList(collect).size() == 10);

        scrollToEnd(MyCollectActivity.getRecyclerView(collect));
        waitUntil(() -> MyCollectActivity.getList(collect).size() == 11);
        // Newest first across both pages: id 11 opens the list and id 1 closes it at index 10.
        assertEquals(11, MyCollectActivity.getList(collect).get(0).getId());
        assertEquals(1, MyCollectActivity.getList(collect).get(10).getId());

        // A further scroll at the end must append nothing: the size stays 11.
        scrollToEnd(MyCollectActivity.getRecyclerView(collect));
        assertEquals(11, MyCollectActivity.getList(collect).size());
        // The page counter reads 3 once the first and second pages have come in.
        assertEquals(3, collect.page);
    }

    @Test
    public void manageMyViewings() throws Exception {
        MyLookActivity look = fromMinePage(R.id.mine_look, MyLookActivity.class);
        waitUntil(() -> MyLookActivity.getList(look).size() == 2);

        MyLookActivity.getRecyclerView(look).itemListener.onItemClick(null, 1);
        Intent open = shadowOf(look).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(MyLookActivity.getList(look).get(1).getHouse().getId(), open.getLongExtra("homeid", 0));

        long kept = MyLookActivity.getList(look).get(1).getId();
        MyLookActivity.getRecyclerView(look).itemListener.onDeleteClick(null, 0);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        MyLookActivity again = Robolectric.buildActivity(MyLookActivity.class).setup().get();
        waitUntil(() -> MyLookActivity.getList(again).size() == 1);
        assertEquals(kept, MyLookActivity.getList(again).get(0).getId());
    }

    @Test
    public void aFailedRefreshOfMyListsEndsSaysWhyAndTheNextPageComesInItsPlace() throws Exception {
        logIn();
        favourite(3);
        // The three screens are built directly, each loading its first page on creation.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        MyLookActivity look = Robolectric.buildActivity(MyLookActivity.class).setup().get();
        MyLeaseActivity lease = Robolectric.buildActivity(MyLeaseActivity.class).setup().get();
        waitUntil(() -> MyCollectActivity.getList(collect).size() == 1 && MyLookActivity.getList(look).size() == 2
                && MyLeaseActivity.getList(lease).size() == 1);
        // With the back end down, every refresh below fails.
        backEnd.stop();
        SmartRefreshLayout[] layouts = {MyCollectActivity.getRefreshLayout(collect), MyLookActivity.getRefreshLayout(look),
                MyLeaseActivity.getRefreshLayout(lease)};
        for (SmartRefreshLayout layout : layouts) {
            layout.autoRefresh();
            waitForToast("网络连接失败，请稍后重试");
            // atRest confirms the failed refresh ended instead of leaving the layout spinning.
            assertTrue(atRest(layout));
        }
        // The failed refreshes leave the rows already shown in place.
        assertEquals(1, MyCollectActivity.getList(collect).size());
        assertEquals(2, MyLookActivity.getList(look).size());

        // The network back, the next page asked for is the first again, and it takes the rows' place.
        startBackEnd();
        // The user is cleared and logged in anew, and house 3 is kept again, so the favourites on
        // the server once more hold exactly one house, the count checked below.
        MyApplition.userBean = null;
        logIn();
        favourite(3);
        collect.onLoadMore(layouts[0]);
        look.onLoadMore(layouts[1]);
        lease.onLoadMore(layouts[2]);
        // Each page reaching 2 shows the load-more asked for the first page; the sizes below, 1, 2
        // and 1 rather than 2, 4 and 2, show its rows replaced the old ones instead of being added
        // to them.
        waitUntil(() -> collect.page == 2 && look.page == 2 && lease.page == 2);
        assertEquals(1, MyCollectActivity.getList(collect).size());
        assertEquals(2, MyLookActivity.getList(look).size());
        assertEquals(1, MyLeaseActivity.getList(lease).size());
    }

    @Test
    public void viewMyLeaseItsPhotosAndItsTenant() throws Exception {
        MyLeaseActivity leases = fromMinePage(R.id.mine_lease, MyLeaseActivity.class);
        waitUntil(() -> MyLeaseActivity.getList(leases).size() == 1);
        RecyclerView list = MyLeaseActivity.getRecyclerView(leases);
        // An exact 480 by 800 measure and layout makes the RecyclerView create its holders, so
        // position 0 has a view to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("签约成功", ((TextView) row.findViewById(R.id.house_state)).getText().toString());
        row.performClick();

        LeaseDetailActivity lease = next(leases, LeaseDetailActivity.class);
        waitUntil(() -> lease.lease != null);
        assertEquals("押一付三", text(lease, R.id.lease_paytype));
        assertEquals("提前5天", text(lease, R.id.lease_payyear));
        // The lease detail has three other-fee rows, two photos and two contract images in the
        // server's data.
        assertEquals(3, lease.otherRv.getAdapter().getItemCount());
        assertEquals(2, lease.photoRv.getAdapter().getItemCount());
        assertEquals(2, lease.contractRv.getAdapter().getItemCount());

        row(lease.contractRv, 1).performClick();
        BigImageActivity contract = next(lease, BigImageActivity.class);
        assertEquals("合同照片", BigImageActivity.getImageType(contract));
        // Tapping contract row 1 opens the viewer on index 1 of 2, which its one-based label shows
        // as "2/2".
        assertEquals(1, ((ViewPager) contract.findViewById(R.id.photo_vp)).getCurrentItem());
        assertEquals("2/2", text(contract, R.id.photo_tv));

        lease.findViewById(R.id.lease_tenant).performClick();
        TenantDetailActivity tenant = next(lease, TenantDetailActivity.class);
        assertEquals("安居用户", text(tenant, R.id.lease_name));
        // The tenant screen opened from a lease hides leaseamend_ok.
        assertEquals(View.GONE, tenant.findViewById(R.id.leaseamend_ok).getVisibility());
        RecyclerView cards = tenant.findViewById(R.id.lease_rv);
        row(cards, 0).performClick();
        BigImageActivity card = next(tenant, BigImageActivity.class);
        assertEquals("证件照片", BigImageActivity.getImageType(card));
        assertEquals(2, BigImageActivity.getImageCount(card));
    }

    @Test
    public void aReusedLeaseRowShowsItsOwnHousesLabels() throws Exception {
        MyLeaseActivity leases = fromMinePage(R.id.mine_lease, MyLeaseActivity.class);
        waitUntil(() -> MyLeaseActivity.getList(leases).size() == 1);
        RecyclerView list = MyLeaseActivity.getRecyclerView(leases);
        LeaseAdapter.MyViewHolder holder = (LeaseAdapter.MyViewHolder) list.getChildViewHolder(row(list, 0));
        // The server's own lease row shows its house's label string with commas turned into '|'.
        assertEquals(MyLeaseActivity.getList(leases).get(0).getHouse().getLabel().replace(",", "|"), labels(holder.itemView));
        String[] labels = {"南北通透,主卧独卫,精装,近地铁", null, "近地铁,精装,拎包入住", ","};
        String[] shown = {"南北通透", "", "近地铁|精装|拎包入住", ""};
        for (int i = 0; i < labels.length; i++) {
            // Each added lease has status 2 and a house made by house(), serialised back to JSON
            // so Gson fills LeaseBean as from a server reply.
            MyLeaseActivity.getList(leases).add(new Gson().fromJson("{\"status\":2,\"house\":" + new Gson().toJson(house(labels[i])) + "}", LeaseBean.class));
            // Bound at i + 1 because index 0 is the server's lease. Four labels show only the
            // first, null and a lone comma show "", and three labels show all three.
            MyLeaseActivity.getAdapter(leases).onBindViewHolder(holder, i + 1);
            assertEquals(shown[i], labels(holder.itemView));
        }
    }

    @Test
    public void trackMyRecommendationsByStatusAndSeeARefusal() throws Exception {
        logIn();
        final boolean[] sent = {false};
        // The recommendation is sent before the screen opens so the tab counts include it; only
        // the callback, id 0 and the client's details are passed.
        ApiClient.recommendTenant(null, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                sent[0] = true;
            }
        }, 0, "孙先生", "男", "13911112222", "想租一居室");
        waitUntil(() -> sent[0]);
        MyRecommendActivity recommend = fromMinePage(R.id.mine_recommend, MyRecommendActivity.class);
        ViewPager pager = recommend.findViewById(R.id.myclient_vp);
        // Expected item counts for tabs 0 to 3 in order.
        int[] counts = {4, 1, 2, 1};
        for (int tab = 0; tab < counts.length; tab++) {
            pager.setCurrentItem(tab);
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.allclient_rv);
            int expected = counts[tab];
            // The adapter may not be set yet when the tab first shows, hence the null check before
            // counting.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        }

        // The 已完成 tab: the newest first is the one whose commission was refused.
        pager.setCurrentItem(2);
        RecyclerView done = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.allclient_rv);
        row(done, 0).performClick();
        RecomendDetailActivity detail = next(recommend, RecomendDetailActivity.class);
        waitUntil(() -> "已拒绝".equals(text(detail, R.id.recom_yjstatu)));
        List<RecomPrograssBean> steps = RecomendDetailActivity.getProgressList(detail);
        for (RecomPrograssBean step : steps) {
            // Every progress step must be done; the step's name labels a failing assertion.
            assertTrue(step.getName(), step.isIstrue());
        }
        assertEquals("刘管家", text(detail, R.id.recom_steward));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.recomend_yjlayout).getVisibility());
        detail.findViewById(R.id.recom_yjrefuse).performClick();
        // Tapping the refuse link shows popupWindow, whose text view carries refuseText unchanged.
        assertTrue(detail.popupWindow.isShowing());
        assertEquals(detail.refuseText, ((TextView) detail.popupWindow.getContentView().findViewById(R.id.refrush_poptv)).getText().toString());
        assertTrue(detail.refuseText.contains("不予发放"));
    }

    @Test
    public void aRecommendationsRefreshThatFailsEndsWithTheNetworksMessage() throws Exception {
        MyRecommendActivity recommend = fromMinePage(R.id.mine_recommend, MyRecommendActivity.class);
        ViewPager pager = recommend.findViewById(R.id.myclient_vp);
        // Every tab is loaded while the back end still answers, so the refreshes that follow fail
        // on loaded lists.
        eachTabLoaded(pager);
        backEnd.stop();
        eachRefreshFails(pager);
    }
}
