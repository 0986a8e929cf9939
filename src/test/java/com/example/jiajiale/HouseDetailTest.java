/*
 * Drives the house detail screen and the screens reached from it through Robolectric, against the
 * back end that ServerTest provides. Each test either taps through from the home page's first list
 * or builds HomeDetailActivity straight from an intent with a house id and a kind. The tests lean
 * on inherited helpers (waitUntil, next, row, text, type, logIn, held, waitForToast) to wait for
 * network answers, follow started activities and read views. Login state carries across one test:
 * logIn changes what later taps and freshly built screens do. The field main is set only by home()
 * and is read afterwards to follow the activities MainActivity starts.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.example.jiajiale.activity.AddHomeActivity;
import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.FillMessActivity;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.LookHomeActivity;
import com.example.jiajiale.activity.RecommendActivity;
import com.example.jiajiale.activity.RelationActivity;
import com.example.jiajiale.fragment.HomeFragment;
import com.example.jiajiale.fragment.QueryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.main.core.dialog.ConfirmDialog;

/**
 * The house detail and what a user does from it, each opened as the app opens it.
 */
public class HouseDetailTest extends ServerTest {

    /**
     * The MainActivity that home() built; tests that start from the home page read its next
     * started activity through this field.
     */
    private MainActivity main;

    /**
     * Builds MainActivity, takes page 0 of its pager as the HomeFragment and returns it once its
     * list adapter exists, so rows can be tapped.
     */
    private HomeFragment home() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) MainActivity.getViewPager(main).getAdapter()).getItem(0);
        // Without this wait the recycler has no rows yet and a tap on row i would find nothing.
        waitUntil(() -> HomeFragment.getHomeListAdapter(home) != null);
        return home;
    }

    /** The detail of the home page's row i, once its answer is shown. */
    private HomeDetailActivity detailOfHomeRow(int i) throws Exception {
        row(HomeFragment.getRecyclerView(home()), i).performClick();
        HomeDetailActivity detail = next(main, HomeDetailActivity.class);
        waitUntil(() -> detail.detail != null);
        return detail;
    }

    /**
     * Opens a detail the way another screen would, with the house id under "homeid" and the kind
     * under "myorpub", and returns once the detail has loaded or the activity is finishing.
     */
    private static HomeDetailActivity detail(long homeId, String kind) throws Exception {
        Intent intent = new Intent().putExtra("homeid", homeId).putExtra("myorpub", kind);
        HomeDetailActivity detail = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        // Finishing is accepted too, because a kind that needs a login closes the screen instead
        // of loading, as the steward test expects.
        waitUntil(() -> detail.detail != null || detail.isFinishing());
        return detail;
    }

    @Test
    public void viewAHouseFromItsRow() throws Exception {
        HomeDetailActivity detail = detailOfHomeRow(0);

        assertEquals("普通", detail.listType);
        assertEquals("整租·曲江池畔 3室2厅", text(detail, R.id.home_name));
        assertEquals("3200", text(detail, R.id.home_price));
        assertEquals("元/月(押一付三)", text(detail, R.id.home_paynum));
        assertEquals("独立阳台", text(detail, R.id.home_lablertwo));
        assertEquals("118m²", text(detail, R.id.home_size));
        assertEquals("3室2厅2卫", text(detail, R.id.home_type));
        assertEquals("南", text(detail, R.id.home_direction));
        assertEquals("有", text(detail, R.id.home_elevator));
        assertEquals("安居小屋高新门店", text(detail, R.id.shanghu_name));
        assertEquals("收藏", text(detail, R.id.collect_tv));

        ViewPager pager = detail.findViewById(R.id.homedetail_vp);
        // The counter is the current page counted from 1 over the page count: page index 2 of 3
        // shows "3/3".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", text(detail, R.id.topimg_tv));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(detail, R.id.topimg_tv));

        // This house fills 13 furnishing rows and has no common-area tab, unlike the shared flat
        // in the next test.
        assertEquals(13, detail.furnisAdapter.getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.home_public).getVisibility());

        AMap map = detail.aMap;
        // The position string is read as longitude then latitude: for "108.95,34.22", index 1
        // (34.22) must be the camera's latitude and index 0 (108.95) the marker's longitude, to
        // within 1e-9.
        String[] position = detail.detail.getDistrict().getPosition().split(",");
        assertEquals(Double.parseDouble(position[1]), map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(Double.parseDouble(position[0]), map.getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void aSharedFlatShowsItsCommonFurnishingsOnTheSecondTab() throws Exception {
        HomeDetailActivity detail = detail(2, "普通");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.home_public).getVisibility());
        // Before any tap the first furnishing is checked, from the default tab's list.
        assertEquals(1, detail.furnisList.get(0).is_checked);

        // The tab taps refill furnisList in place: on the common tab row 0 is still the bed but
        // unchecked while row 4 is checked, and the allocation tab brings row 0 back to checked.
        detail.findViewById(R.id.home_public).performClick();
        assertEquals("床", detail.furnisList.get(0).name);
        assertEquals(0, detail.furnisList.get(0).is_checked);
        assertEquals(1, detail.furnisList.get(4).is_checked);
        detail.findViewById(R.id.home_allocation).performClick();
        assertEquals(1, detail.furnisList.get(0).is_checked);
    }

    @Test
    public void theStewardsViewsOfADetailNeedALogin() throws Exception {
        // Without a login the kind "商户" closes the screen and shows the expired-login toast; once
        // logged in, both "商户" and "平台" load house 5.
        HomeDetailActivity refused = detail(5, "商户");
        assertTrue(refused.isFinishing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        logIn();
        assertEquals("合租·大明宫万达 4室1厅·次卧", text(detail(5, "商户"), R.id.home_name));
        assertEquals("合租·大明宫万达 4室1厅·次卧", text(detail(5, "平台"), R.id.home_name));
    }

    @Test
    public void favouriteAndUnfavouriteAHouse() throws Exception {
        HomeDetailActivity detail = detail(1, "普通");
        // Logged out, the collect tap only starts LoginActivity and leaves the label unchanged.
        detail.findViewById(R.id.homedetail_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // Resumed by hand after logIn, as it would be on coming back from the login screen.
        detail.onResume();
        // Just over a second passes before each tap on this screen, as in the other tap tests of
        // this file.
        Thread.sleep(1100);
        detail.findViewById(R.id.homedetail_collect).performClick();
        waitUntil(() -> "已收藏".equals(text(detail, R.id.collect_tv)));
        // A newly built detail of house 1 shows the same label, so the favourite outlives this
        // activity; the second round below undoes it the same way.
        assertEquals("已收藏", text(detail(1, "普通"), R.id.collect_tv));

        Thread.sleep(1100);
        detail.findViewById(R.id.homedetail_collect).performClick();
        waitUntil(() -> "收藏".equals(text(detail, R.id.collect_tv)));
        assertEquals("收藏", text(detail(1, "普通"), R.id.collect_tv));
    }

    @Test
    public void phoneTheMerchant() throws Exception {
        logIn();
        // With the call permission granted beforehand, the tap goes straight to the confirm dialog
        // holding the merchant's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HomeDetailActivity detail = detail(1, "普通");
        Thread.sleep(1100);
        detail.findViewById(R.id.home_callphone).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("02988881111", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        dialog.findViewById(R.id.confirm_ok).performClick();
        // Confirming starts an ACTION_CALL intent whose data is the number under the tel: scheme.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02988881111", call.getDataString());
    }

    @Test
    public void aPhonePermissionGrantedInTheSystemDialogGoesOnToTheCall() throws Exception {
        logIn();
        HomeDetailActivity detail = detail(1, "普通");
        Thread.sleep(1100);
        detail.findViewById(R.id.home_callphone).performClick();
        // Without the permission no confirm dialog appears; the tap asks for the permission
        // instead, which the shadow records.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // The user allows the call.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // The grant is recorded on the application before the callback, so any permission check
        // the activity makes while handling the result sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        assertEquals("02988881111", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
    }

    @Test
    public void aRefusedPhonePermissionOpensTheSettings() throws Exception {
        // No login and no grant here: the tap still only asks for the permission.
        HomeDetailActivity detail = detail(1, "普通");
        detail.findViewById(R.id.home_callphone).performClick();

        // The user refuses and the system will not ask again.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // A denied result gives the toast and starts the application-details settings screen, and
        // no confirm dialog appears.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("被永久拒绝授权，请手动授予", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    @Test
    public void navigateWithTheMapAppThatIsInstalled() throws Exception {
        HomeDetailActivity detail = detail(1, "普通");
        // With neither map app installed the tap only shows a toast and starts nothing.
        detail.findViewById(R.id.navigation).performClick();
        assertEquals("您尚未安装高德和百度地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // With only Baidu installed, the intent targets its package and carries the house's estate
        // name in its data.
        install("com.baidu.BaiduMap");
        detail.findViewById(R.id.navigation).performClick();
        Intent baidu = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("国际幸福城"));

        // With both installed, the AMap package wins and its data holds dlat and dlon taken from
        // the district position, latitude from index 1 and longitude from index 0.
        install("com.autonavi.minimap");
        detail.findViewById(R.id.navigation).performClick();
        Intent amap = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        String[] position = detail.detail.getDistrict().getPosition().split(",");
        assertTrue(amap.getDataString(), amap.getDataString().contains("dlat=" + position[1] + "&dlon=" + position[0]));
    }

    /**
     * Registers a PackageInfo carrying only the package name with the shadow package manager, so a
     * lookup by that name finds the app as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void viewTheMerchantsLicenceFullScreen() throws Exception {
        HomeDetailActivity detail = detail(1, "普通");
        // The licence opens alone in BigImageActivity: one page, counter "1/1", and the URL it
        // shows equals the business's licence image.
        detail.findViewById(R.id.home_busine).performClick();
        BigImageActivity licence = next(detail, BigImageActivity.class);
        assertEquals("1/1", text(licence, R.id.photo_tv));
        assertEquals(1, ((ViewPager) licence.findViewById(R.id.photo_vp)).getAdapter().getCount());
        assertEquals(detail.detail.getBusiness().getLicense_image(), BigImageActivity.getLicenseUrl(licence));
    }

    @Test
    public void bookAViewingAtATimeAheadPickedWithinAYearFromNow() throws Exception {
        HomeDetailActivity detail = detail(1, "普通");
        // Logged out, booking starts LoginActivity; after logIn the same tap opens
        // LookHomeActivity with this house's size and layout.
        detail.findViewById(R.id.detele_subscribe).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        logIn();
        detail.findViewById(R.id.detele_subscribe).performClick();
        LookHomeActivity look = next(detail, LookHomeActivity.class);
        assertEquals("89m²·2室1厅1卫", text(look, R.id.lookhome_size));

        type(look, R.id.lookhome_name, "王先生");
        type(look, R.id.lookhome_phone, "13912345678");
        look.findViewById(R.id.lookhome_success).performClick();
        // Name and phone without a time are refused with the incomplete-input toast.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // The picker offers from now to a year ahead: a morning two days ahead.
        look.findViewById(R.id.look_time).performClick();
        offersFromNowToAYearAhead(look);
        Date ahead = twoDaysAhead(10);
        pickTime(look, ahead, "完成");
        // %tF formats the date as ISO year-month-day, followed by the morning marker that the
        // screen shows for the picked hour.
        String time = String.format("%tF 上午", ahead);
        assertEquals(time, text(look, R.id.lookhome_tv));
        // Picking the woman row is what makes the booked sex "女" below.
        look.findViewById(R.id.woman_layout).performClick();
        look.findViewById(R.id.lookhome_success).performClick();
        waitForToast("预约成功");
        assertTrue(look.isFinishing());
        // The booking as held records it at entry 0: house 1, the shown time, specific 0, and the
        // typed name, the picked sex and the typed phone.
        assertEquals(1L, held(0, "houseId"));
        assertEquals(time, held(0, "appointDate"));
        assertEquals(0, held(0, "specific"));
        assertEquals("王先生", held(0, "customsName"));
        assertEquals("女", held(0, "customsSex"));
        assertEquals("13912345678", held(0, "customsPhone"));
    }

    /**
     * Fills name, sex (woman), phone and message, then submits; only the phone varies, so one
     * helper drives both the refused and the accepted submit.
     */
    private static void fillRecommendation(RecommendActivity recommend, String phone) {
        type(recommend, R.id.recommend_name, "李女士");
        recommend.findViewById(R.id.woman_layout).performClick();
        type(recommend, R.id.recommend_phone, phone);
        type(recommend, R.id.recommend_message, "想找近地铁的两居室");
        recommend.findViewById(R.id.recommend_success).performClick();
    }

    @Test
    public void recommendATenantForTheHouseShown() throws Exception {
        logIn();
        HomeDetailActivity detail = detail(1, "普通");
        detail.findViewById(R.id.detele_recommend).performClick();
        RecommendActivity recommend = next(detail, RecommendActivity.class);
        // Opened from a detail, the recommend screen shows that house's header and title.
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.homedetail_toplayout).getVisibility());
        assertEquals("整租·国际幸福城 2室1厅", text(recommend, R.id.lookhome_title));

        recommend.findViewById(R.id.recommend_success).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // A ten-digit number is refused with the wrong-number toast; the eleven-digit one is
        // accepted and closes the screen.
        fillRecommendation(recommend, "1391234567");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        fillRecommendation(recommend, "13912345678");
        waitForToast("推荐完成");
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void recommendATenantFromTheHomePageWithAPickedHouse() throws Exception {
        // Logged out, the home page's recommend button only starts LoginActivity; once logged in
        // it opens RecommendActivity with the house header hidden, since no house is picked yet.
        HomeFragment home = home();
        home.getView().findViewById(R.id.home_gorement).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn();
        home.getView().findViewById(R.id.home_gorement).performClick();
        RecommendActivity recommend = next(main, RecommendActivity.class);
        assertEquals(View.GONE, recommend.findViewById(R.id.homedetail_toplayout).getVisibility());

        // A house of three labels, then one of two labels in its place.
        for (int labels = 3; labels >= 2; labels--) {
            recommend.findViewById(R.id.recom_addhome).performClick();
            Intent pickRequest = shadowOf(recommend).getNextStartedActivity();
            // The picker is built from the very intent the recommend screen started, so its result
            // can be handed back against that request.
            AddHomeActivity pick = Robolectric.buildActivity(AddHomeActivity.class, pickRequest).setup().get();
            QueryFragment list = (QueryFragment) pick.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The rows shown at first are the cached ones; taps reach a row once the list has arrived.
            waitUntil(() -> QueryFragment.getCanRefresh(list) && !QueryFragment.getListData(list).isEmpty());
            int i = 0;
            // Takes the first row whose comma-split label has exactly this many parts; if no row
            // has that many, get(i) runs past the end and throws.
            while (QueryFragment.getListData(list).get(i).getLabel().split(",").length != labels) {
                i++;
            }
            String title = QueryFragment.getListData(list).get(i).getHouse_info_all();
            // The header's second label slot shows index 1 of the split label.
            String second = QueryFragment.getListData(list).get(i).getLabel().split(",")[1];
            row(list.getView().findViewById(R.id.myhome_rv), i).performClick();
            assertTrue(pick.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
            // The result is fed back by hand, since the picker and the recommend screen were built
            // as separate activities.
            shadowOf(recommend).receiveResult(pickRequest, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

            assertEquals(View.VISIBLE, recommend.findViewById(R.id.homedetail_toplayout).getVisibility());
            assertEquals(title, text(recommend, R.id.lookhome_title));
            // After a pick the add button reads as a change-house button.
            assertEquals("修改房源", text(recommend, R.id.recom_addhome));
            assertEquals(second, text(recommend, R.id.home_labletwo));
            assertEquals(labels == 3 ? View.VISIBLE : View.GONE, recommend.findViewById(R.id.home_lablethree).getVisibility());
        }
        fillRecommendation(recommend, "13912345678");
        waitForToast("推荐完成");
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void theHousePickerStillPicksWhenTheScreenIsRecreated() throws Exception {
        logIn();
        // Logged in first, so the picker's list loads from the back end.
        ActivityController<AddHomeActivity> controller = Robolectric.buildActivity(AddHomeActivity.class).setup();

        // As on a rotation: the system makes the list again through its no-argument constructor.
        controller.recreate();
        AddHomeActivity pick = controller.get();
        QueryFragment list = (QueryFragment) pick.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // One list: the one the system made again.
        assertEquals(1, pick.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QueryFragment).count());
        // The wait reads the recreated fragment; one from before the recreate would never fill.
        waitUntil(() -> QueryFragment.getCanRefresh(list) && !QueryFragment.getListData(list).isEmpty());
        // Tapping row 1 must still end the picker with RESULT_OK.
        row(list.getView().findViewById(R.id.myhome_rv), 1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    }

    @Test
    public void contactUsAsAnOwnerAnOperatorOrAUser() throws Exception {
        logIn();
        HomeFragment home = home();
        home.getView().findViewById(R.id.home_relation).performClick();
        RelationActivity relation = next(main, RelationActivity.class);
        // Rows and role titles pair by index: the owner row must open a form titled "业主", and so
        // on.
        int[] rows = {R.id.relation_ownerlayout, R.id.relation_operatorlayout, R.id.relation_userlayout};
        String[] roles = {"业主", "运营商", "用户"};
        for (int i = 0; i < rows.length; i++) {
            relation.findViewById(rows[i]).performClick();
            // Each form is filled the same way and must show the success toast and close before
            // the next row is tapped.
            FillMessActivity form = next(relation, FillMessActivity.class);
            assertEquals(roles[i], text(form, R.id.tv_title));
            type(form, R.id.fillmess_name, "张先生");
            type(form, R.id.fillmess_apartment, "曲江公寓");
            type(form, R.id.fillmess_scale, "40");
            type(form, R.id.fillmess_phone, "13912345678");
            form.findViewById(R.id.fillmess_submit).performClick();
            waitForToast("提交成功!");
            assertTrue(form.isFinishing());
        }
    }

    @Test
    public void theContactFormChecksItsInput() {
        // The role title comes from the "fillmess" extra; no login is needed to reach the input
        // checks.
        Intent intent = new Intent().putExtra("fillmess", "业主");
        FillMessActivity form = Robolectric.buildActivity(FillMessActivity.class, intent).setup().get();
        type(form, R.id.fillmess_name, "张先生");
        form.findViewById(R.id.fillmess_submit).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // With a phone too short the form shows the phone-check toast and stays open.
        type(form, R.id.fillmess_phone, "12345");
        form.findViewById(R.id.fillmess_submit).performClick();
        assertEquals("请检查手机号是否正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
