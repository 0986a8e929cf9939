/*
 * Drives a client order on both workbench screens, the merchant's OrderDetailActivity and the
 * platform's OrderPTDetailActivity, each opened with the same Intent extras a workbench row sets.
 * Helpers build the screen, wait for its follow-up log, read the newest log entry, open the
 * release dialog and feed PayDingActivity a picked photo the way the picture selector returns one.
 * Screens started by a tap are taken from Robolectric's queue of started Intents and built by
 * hand; results flow back through receiveResult, since nothing delivers them otherwise.
 * Server-side effects are checked by reopening the order or reading stored fields through held, so
 * each step is seen to persist and not only to change the screen.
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
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PayDingActivity;
import com.example.jiajiale.adapter.DingPhotoAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A client order on the stewards' workbench, merchant (OrderDetailActivity) and platform
 * (OrderPTDetailActivity), each opened with the Intent a workbench row builds: "myorder" from the
 * user's own rows, "puborder" from a pool's.
 */
public class OrderTest extends ServerTest {

    /**
     * The toast every action of an unprotected pool order shows in place of doing anything.
     */
    private static final String PROTECT_FIRST = "需要您先保护该订单,在我的客户进行处理";

    /** The order screen as a row opens it, once the order's detail is shown. */
    private static <T extends Activity> T order(Class<T> screen, long orderId, String from) throws Exception {
        // "orderid" is the long order id and "order" is "myorder" for the user's own orders or
        // "puborder" for a pool's; tests reopen one order under both to see each side of it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderid", orderId).putExtra("order", from);
        T order = Robolectric.buildActivity(screen, intent).setup().get();
        // The log list's adapter is taken as the sign that the order's detail has arrived.
        waitUntil(() -> ((RecyclerView) order.findViewById(R.id.order_linerv)).getAdapter() != null);
        return order;
    }

    /** The Intent the activity started last, checked to be for the screen. */
    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call returns
        // the next start and a second call for one tap finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The top entry of the order's follow-up log. */
    private static ClientBean.ActLog_ topLog(Activity order) {
        // The newest entry is at index 0, which is where each test finds the action it just made.
        return order instanceof OrderDetailActivity ? OrderDetailActivity.getLineproAdapter((OrderDetailActivity) order).logs.get(0)
                : OrderPTDetailActivity.getLineAdapter((OrderPTDetailActivity) order).logs.get(0);
    }

    /** Taps 释放 once the groups are in, and returns the release dialog. */
    private static FangDialogFragment releaseDialog(FragmentActivity order, List<GroupBean> groups) throws Exception {
        // groups is the screen's own list, so the pool choices exist before 释放 is tapped.
        waitUntil(() -> !groups.isEmpty());
        order.findViewById(R.id.order_letgo).performClick();
        waitUntil(() -> order.getSupportFragmentManager().findFragmentByTag("df") != null);
        // The dialog is shown under the tag "df", the only way these tests find it.
        return (FangDialogFragment) order.getSupportFragmentManager().findFragmentByTag("df");
    }

    private static void tap(FangDialogFragment dialog, int id) {
        dialog.contentView.findViewById(id).performClick();
    }

    /** Taps the add tile and returns the photo as the picker does: the whole selection, the file as its compressed copy. */
    private static void pickPhoto(PayDingActivity pay, File file) throws Exception {
        // The picker ignores a second opening within 800 ms.
        Thread.sleep(900);
        // A copy of the current selection, so the result returns the earlier photos plus the new
        // one, as the picker returns its whole selection each time.
        List<LocalMedia> selection = new ArrayList<>(PayDingActivity.getSelectedMedia(pay));
        // The add tile sits after the photos already picked, at the position equal to their count.
        row(pay.findViewById(R.id.photo_rv), selection.size()).findViewById(R.id.photo_add).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(pay).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        // The original path and the compressed path differ; marking it compressed sets which copy
        // the form uploads.
        media.setPath(original(file).getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        selection.add(media);
        shadowOf(pay).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(selection));
    }

    /** Opens the deposit form of the order in pay mode. */
    private static PayDingActivity payForm(Activity order) {
        order.findViewById(R.id.order_ding).performClick();
        PayDingActivity pay = open(PayDingActivity.class, started(order, PayDingActivity.class));
        // The title tells pay mode apart from the read-only "定金详情" mode checked later.
        assertEquals("交定金", text(pay, R.id.tv_title));
        return pay;
    }

    @Test
    public void viewAClientOrderOnEachSide() throws Exception {
        logIn();
        OrderDetailActivity merchant = order(OrderDetailActivity.class, 14, "myorder");
        assertEquals("客户订单", text(merchant, R.id.tv_title));
        // Four progress steps for order 14: step 1 done, step 2 not yet.
        assertEquals(4, merchant.progressItems.size());
        assertTrue(merchant.progressItems.get(1).isIstrue());
        assertFalse(merchant.progressItems.get(2).isIstrue());
        assertEquals("距离系统自动释放客户还有9天", text(merchant, R.id.order_textone));
        assertEquals("孙丽", text(merchant, R.id.order_username));
        assertEquals("13911110005", text(merchant, R.id.order_userphone));
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.order_homedetail).getVisibility());
        assertEquals("整租·大兴新区 2室1厅", text(merchant, R.id.order_hometitle));
        assertEquals("2800", text(merchant, R.id.order_homeprice));
        assertEquals("精装", text(merchant, R.id.home_lablertwo));
        assertEquals("2027-01-09 下午", text(merchant, R.id.order_time));
        assertEquals("交定金", text(merchant, R.id.order_ding));
        assertEquals("释放", text(merchant, R.id.order_letgo));
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.order_letgo).getVisibility());
        assertEquals(3, merchant.lineproAdapter.getItemCount());
        assertEquals("已电话确认看房时间", topLog(merchant).getContent());
        // Order 15 already has a deposit, so its button offers to view it rather than pay.
        assertEquals("查看定金", text(order(OrderDetailActivity.class, 15, "myorder"), R.id.order_ding));

        OrderPTDetailActivity platform = order(OrderPTDetailActivity.class, 25, "myorder");
        assertEquals(5, platform.progressList.size());
        assertTrue(platform.progressList.get(1).isIstrue());
        assertEquals("距离系统自动释放客户还有7天", text(platform, R.id.order_textone));
        assertEquals("范冰", text(platform, R.id.order_username));
        assertEquals("合租·天赐福地 4室1厅·主卧", text(platform, R.id.order_hometitle));
        assertEquals("2027-01-14 下午", text(platform, R.id.order_time));
        // Once a viewing time is shown on the platform screen it can no longer be tapped.
        assertFalse(platform.findViewById(R.id.order_time).isEnabled());
        assertEquals(View.VISIBLE, platform.findViewById(R.id.order_shlayout).getVisibility());
        assertEquals("安居小屋高新门店", text(platform, R.id.shanghu_name));
        assertEquals("高新、曲江品质公寓，管家一对一服务", text(platform, R.id.shanghu_text));
        assertEquals("02988882222", OrderPTDetailActivity.getMerchantPhone(platform));
        assertEquals("交定金", text(platform, R.id.order_ding));
        assertEquals("添加带看", topLog(platform).getTitle());
        assertEquals("查看定金", text(order(OrderPTDetailActivity.class, 26, "myorder"), R.id.order_ding));
    }

    @Test
    public void protectAPoolClientOnEachSide() throws Exception {
        logIn();
        // Orders 6 and 19 are opened from a pool, so the release button reads 保护 instead.
        Activity[] pools = {order(OrderDetailActivity.class, 6, "puborder"), order(OrderPTDetailActivity.class, 19, "puborder")};
        for (Activity pool : pools) {
            assertEquals("保护", text(pool, R.id.order_letgo));
            pool.findViewById(R.id.order_letgo).performClick();
            // Protecting finishes the screen with RESULT_OK, the result a workbench list can
            // reload on.
            waitUntil(pool::isFinishing);
            assertEquals("保护订单成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(pool).getResultCode());
            Activity mine = order(pool.getClass(), pool.getIntent().getLongExtra("orderid", 0), "myorder");
            // Reopened as the user's own, a just-protected client shows the full 15 days and a new
            // top log entry.
            assertEquals("距离系统自动释放客户还有15天", text(mine, R.id.order_textone));
            assertEquals("保护客户", topLog(mine).getTitle());
        }
    }

    @Test
    public void releaseAClientToThePublicOrAGroupPool() throws Exception {
        logIn();
        OrderDetailActivity merchant = order(OrderDetailActivity.class, 14, "myorder");
        FangDialogFragment dialog = releaseDialog(merchant, merchant.groups);
        // The public pool needs no group, so one confirm releases the client.
        tap(dialog, R.id.fang_public);
        tap(dialog, R.id.bankconfirm_dialog);
        waitUntil(merchant::isFinishing);
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(merchant).getResultCode());
        // Reopened from the pool, the order's newest log records where it was released.
        OrderDetailActivity pooled = order(OrderDetailActivity.class, 14, "puborder");
        assertEquals("释放到公共客户池", topLog(pooled).getContent());

        OrderPTDetailActivity platform = order(OrderPTDetailActivity.class, 25, "myorder");
        dialog = releaseDialog(platform, platform.groups);
        tap(dialog, R.id.fang_pri);
        tap(dialog, R.id.bankconfirm_dialog);
        // With the private pool chosen, the first confirm does not release: the dialog moves on to
        // ask for a group, listing the screen's two groups.
        assertEquals("请选择小组", ((TextView) dialog.contentView.findViewById(R.id.yh_prompt_dialog_content_tv)).getText().toString());
        RecyclerView groups = dialog.contentView.findViewById(R.id.fang_rv);
        assertEquals(2, groups.getAdapter().getItemCount());
        // Row 1 is the second group; the release log below names it.
        row(groups, 1).performClick();
        assertEquals("平台二组", platform.groups.get(1).getName());
        tap(dialog, R.id.bankconfirm_dialog);
        waitUntil(platform::isFinishing);
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(platform).getResultCode());
        OrderPTDetailActivity grouped = order(OrderPTDetailActivity.class, 25, "puborder");
        assertEquals("释放到小组客户池：平台二组", topLog(grouped).getContent());
    }

    @Test
    public void aReleaseNeedsAPoolAndThenAGroup() throws Exception {
        logIn();
        OrderDetailActivity merchant = order(OrderDetailActivity.class, 14, "myorder");
        FangDialogFragment dialog = releaseDialog(merchant, merchant.groups);
        // Confirming before choosing a pool only shows a toast.
        tap(dialog, R.id.bankconfirm_dialog);
        assertEquals("请选择客户池", ShadowToast.getTextOfLatestToast());
        tap(dialog, R.id.fang_pri);
        tap(dialog, R.id.bankconfirm_dialog);
        assertEquals(2, ((RecyclerView) dialog.contentView.findViewById(R.id.fang_rv)).getAdapter().getItemCount());
        // On the group step a confirm with no group picked is refused the same way.
        tap(dialog, R.id.bankconfirm_dialog);
        assertEquals("请选择小组", ShadowToast.getTextOfLatestToast());
        // Cancel on the group step goes back to the pool step, keeping the dialog open and the
        // order screen alive.
        tap(dialog, R.id.bankcancel_dialog);
        assertEquals("请选择客户池", ((TextView) dialog.contentView.findViewById(R.id.yh_prompt_dialog_content_tv)).getText().toString());
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(merchant.isFinishing());
    }

    @Test
    public void theReleaseDialogClosesWhenTheScreenIsRecreatedAndOpensAgain() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", 14L).putExtra("order", "myorder");
        // The controller is kept so the same screen can be recreated below.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        releaseDialog(controller.get(), controller.get().groups);

        // As on a rotation: the system makes the dialog again through its no-argument constructor.
        controller.recreate();
        OrderDetailActivity merchant = controller.get();
        // After recreation no dialog is left under "df", so a fresh one can be opened and must
        // release as before.
        waitUntil(() -> merchant.getSupportFragmentManager().findFragmentByTag("df") == null);
        FangDialogFragment dialog = releaseDialog(merchant, merchant.groups);
        tap(dialog, R.id.fang_public);
        tap(dialog, R.id.bankconfirm_dialog);
        waitUntil(merchant::isFinishing);
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAFollowUpNoteOnEachSide() throws Exception {
        logIn();
        Activity[] orders = {order(OrderDetailActivity.class, 14, "myorder"), order(OrderPTDetailActivity.class, 25, "myorder")};
        for (Activity order : orders) {
            order.findViewById(R.id.order_send).performClick();
            // An empty note is refused before any request is sent.
            assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());

            type(order, R.id.order_edit, "客户想周末再看一次");
            // The counter shows the note's length, nine characters.
            assertEquals("9", text(order, R.id.edit_num_tv));
            order.findViewById(R.id.order_send).performClick();
            // The field clears at once, while the log entry arrives only when the server answers.
            assertEquals("", text(order, R.id.order_edit));
            waitUntil(() -> "客户想周末再看一次".equals(topLog(order).getContent()));
            assertEquals("我添加了跟进", topLog(order).getTitle());
        }
        // Reopening each order shows the notes were stored, not only added to the screen.
        assertEquals("客户想周末再看一次", topLog(order(OrderDetailActivity.class, 14, "myorder")).getContent());
        assertEquals("客户想周末再看一次", topLog(order(OrderPTDetailActivity.class, 25, "myorder")).getContent());
    }

    /**
     * Picks a house on the list MyHomesActivity opens on, and through its picker a time ahead, which
     * attaches the house and the time to the order.
     */
    private void attachAHouseAndATime(Activity order, String side) throws Exception {
        order.findViewById(R.id.order_addhome).performClick();
        Intent request = started(order, MyHomesActivity.class);
        // The house list is opened in pick mode with the time picker enabled, and titlestatu
        // carries which side asked.
        assertTrue(request.getBooleanExtra("ischeck", false));
        assertTrue(request.getBooleanExtra("isshowtime", false));
        assertEquals(side, request.getStringExtra("titlestatu"));
        MyHomesActivity homes = open(MyHomesActivity.class, request);
        // The list may still be null before the first page arrives, hence both checks.
        waitUntil(() -> MyHomesActivity.getHomeList(homes) != null && !MyHomesActivity.getHomeList(homes).isEmpty());
        row(MyHomesActivity.getHomeRecycler(homes), 0).performClick();
        View prompt = MyHomesActivity.getOrderTimePopup(homes).getContentView();
        prompt.findViewById(R.id.bankconfirm_dialog).performClick();
        // Confirming before a time is chosen only shows a toast.
        assertEquals("请选择约看时间", ShadowToast.getTextOfLatestToast());

        // The picker offers from now to a year ahead: an afternoon two days ahead.
        prompt.findViewById(R.id.order_timelayout).performClick();
        offersFromNowToAYearAhead(homes);
        // The hour passed, 15, matches the afternoon label the expected text ends with; %tF gives
        // the date as year-month-day.
        Date ahead = twoDaysAhead(15);
        pickTime(homes, ahead, "完成");
        String time = String.format("%tF 下午", ahead);
        HomeListBean house = MyHomesActivity.getHomeList(homes).get(0);
        prompt.findViewById(R.id.bankconfirm_dialog).performClick();
        assertTrue(homes.isFinishing());
        // The pick screen's result is handed back by hand to the order screen under the same
        // request.
        shadowOf(order).receiveResult(request, shadowOf(homes).getResultCode(), shadowOf(homes).getResultIntent());
        assertEquals(time, text(order, R.id.order_time));
        assertEquals(house.getHouse_info_all(), text(order, R.id.order_hometitle));
        long orderId = order.getIntent().getLongExtra("orderid", 0);
        // held reads what the server stored for the order; attaching from the house list stores
        // specific as 1.
        waitUntil(() -> time.equals(held(orderId, "appointDate")));
        assertEquals(house.getId(), held(orderId, "houseId"));
        assertEquals(1, held(orderId, "specific"));
    }

    @Test
    public void attachAHouseAndATimeAheadOnEachSidePickedWithinAYearFromNow() throws Exception {
        logIn();
        attachAHouseAndATime(order(OrderDetailActivity.class, 13, "myorder"), "商户");
        attachAHouseAndATime(order(OrderPTDetailActivity.class, 24, "myorder"), "平台");
    }

    @Test
    public void setThePlatformViewingTimeAheadPickedWithinAYearFromNow() throws Exception {
        logIn();
        // Order 19 has a house and no viewing time once it is mine.
        Activity pool = order(OrderPTDetailActivity.class, 19, "puborder");
        // Protecting makes order 19 the user's own, so its time can be set.
        pool.findViewById(R.id.order_letgo).performClick();
        waitUntil(pool::isFinishing);
        OrderPTDetailActivity platform = order(OrderPTDetailActivity.class, 19, "myorder");
        assertEquals("选择约看时间", text(platform, R.id.order_time));
        // The picker offers from now to a year ahead: a morning two days ahead.
        platform.findViewById(R.id.order_time).performClick();
        offersFromNowToAYearAhead(platform);
        // An hour of 10 gives the morning label 上午 in the expected text.
        Date ahead = twoDaysAhead(10);
        pickTime(platform, ahead, "完成");
        String time = String.format("%tF 上午", ahead);
        // The time button turning disabled marks that the time was saved.
        waitUntil(() -> !platform.findViewById(R.id.order_time).isEnabled());
        assertEquals(time, text(platform, R.id.order_time));
        assertTrue(platform.progressList.get(1).isIstrue());
        // The house stays the order's own, 9, and setting just a time stores specific as 0, unlike
        // attaching through the house list.
        assertEquals(9L, held(19, "houseId"));
        assertEquals(time, held(19, "appointDate"));
        assertEquals(0, held(19, "specific"));
    }

    @Test
    public void recordADepositOnEachSideAndViewItsVouchers() throws Exception {
        logIn();
        Activity[] orders = {order(OrderDetailActivity.class, 14, "myorder"), order(OrderPTDetailActivity.class, 25, "myorder")};
        for (Activity order : orders) {
            order.findViewById(R.id.order_ding).performClick();
            Intent request = started(order, PayDingActivity.class);
            PayDingActivity pay = open(PayDingActivity.class, request);
            pickPhoto(pay, png("voucher1.png"));
            pickPhoto(pay, png("voucher2.png"));
            pickPhoto(pay, png("voucher3.png"));
            assertEquals(3, PayDingActivity.getSelectedMedia(pay).size());
            type(pay, R.id.pay_edit, "800");
            pay.findViewById(R.id.pay_push).performClick();
            // The loading dialog shows as soon as the form is sent and must close once it
            // finishes.
            assertTrue(pay.loadingDialog.isShowing());
            waitUntil(pay::isFinishing);
            assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
            assertFalse(pay.loadingDialog.isShowing());
            // The form's OK result, passed back, makes the order screen finish with RESULT_OK too.
            shadowOf(order).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
            assertTrue(order.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        }

        OrderDetailActivity paid = order(OrderDetailActivity.class, 14, "myorder");
        assertEquals("客户已支付定金", text(paid, R.id.order_textone));
        assertTrue(paid.progressItems.get(2).isIstrue());
        assertEquals("定金800元", topLog(paid).getContent());
        paid.findViewById(R.id.order_ding).performClick();
        PayDingActivity view = open(PayDingActivity.class, started(paid, PayDingActivity.class));
        assertEquals("定金详情", text(view, R.id.tv_title));
        // The stored amount comes back as a number and is shown with one decimal, so "800" reads
        // "800.0".
        assertEquals("800.0", text(view, R.id.pay_edit));
        // In view mode the amount cannot be edited.
        assertFalse(view.findViewById(R.id.pay_edit).isEnabled());
        RecyclerView vouchers = view.findViewById(R.id.photo_rv);
        assertEquals(3, vouchers.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Each stored voucher is compared with the file of the same name that was picked.
            File voucher = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher" + (i + 1) + ".png");
            assertStored(voucher, ((DingPhotoAdapter) vouchers.getAdapter()).vouchers.get(i).getFile_url());
        }
        row(vouchers, 1).performClick();
        BigImageActivity big = open(BigImageActivity.class, started(view, BigImageActivity.class));
        assertEquals("定金凭证", BigImageActivity.getImageType(big));
        ViewPager pages = big.findViewById(R.id.photo_vp);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Standing on item 1 of 3, the pager holds the current page and one on each side, all
        // three.
        assertEquals(3, pages.getChildCount());
        // On the last voucher the pager keeps only it and the one before.
        pages.setCurrentItem(2);
        assertEquals(2, pages.getChildCount());

        OrderPTDetailActivity paidPt = order(OrderPTDetailActivity.class, 25, "myorder");
        assertEquals("客户已支付定金", text(paidPt, R.id.order_textone));
        assertEquals("查看定金", text(paidPt, R.id.order_ding));
        assertEquals("定金800元", topLog(paidPt).getContent());
    }

    @Test
    public void theDepositFormChecksItsInput() throws Exception {
        logIn();
        PayDingActivity pay = payForm(order(OrderDetailActivity.class, 14, "myorder"));
        pay.findViewById(R.id.pay_push).performClick();
        // The amount is checked first, then the photos.
        assertEquals("请输入定金金额", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.pay_edit, "800");
        pay.findViewById(R.id.pay_push).performClick();
        assertEquals("请添加照片凭证", ShadowToast.getTextOfLatestToast());
        pickPhoto(pay, png("voucher.png"));
        // A zero, a trailing point and a leading zero are each refused as invalid amounts.
        for (String amount : new String[] {"0", "800.", "0800"}) {
            type(pay, R.id.pay_edit, amount);
            pay.findViewById(R.id.pay_push).performClick();
            assertEquals("金额不合法", ShadowToast.getTextOfLatestToast());
        }
        // Validation failed every time, so the loading dialog was never created.
        assertNull(pay.loadingDialog);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theLoadingDialogClosesWhenTheDepositFails() throws Exception {
        logIn();
        // The upload fails: the picked photo is empty.
        PayDingActivity pay = payForm(order(OrderDetailActivity.class, 14, "myorder"));
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        // An empty file makes the upload fail with "文件为空".
        empty.createNewFile();
        pickPhoto(pay, empty);
        type(pay, R.id.pay_edit, "800");
        pay.findViewById(R.id.pay_push).performClick();
        waitForToast("文件为空");
        // After the failure the dialog is closed and the send button works again, so the user can
        // retry.
        assertFalse(pay.loadingDialog.isShowing());
        assertTrue(pay.findViewById(R.id.pay_push).isEnabled());

        // The deposit is refused: the recommendation has no house yet.
        PayDingActivity payPt = payForm(order(OrderPTDetailActivity.class, 24, "myorder"));
        pickPhoto(payPt, png("voucher.png"));
        type(payPt, R.id.pay_edit, "800");
        payPt.findViewById(R.id.pay_push).performClick();
        waitForToast("请先添加房源");
        assertFalse(payPt.loadingDialog.isShowing());
        assertTrue(payPt.findViewById(R.id.pay_push).isEnabled());
        assertFalse(payPt.isFinishing());
    }

    @Test
    public void phoneTheMerchantOfAPlatformOrderAndViewItsLicence() throws Exception {
        logIn();
        OrderPTDetailActivity platform = order(OrderPTDetailActivity.class, 25, "myorder");
        Thread.sleep(1100);
        platform.findViewById(R.id.shanghu_phone).performClick();
        // The app has no call permission yet: the user grants it when asked, and the tap goes on.
        ShadowActivity.PermissionsRequest asked = shadowOf(platform).getLastRequestedPermission();
        // The first tap on the phone only asks for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by hand, since Robolectric answers no permission request itself;
        // the pending call then goes on to the confirm dialog.
        platform.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("02988882222", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        // Confirming starts ACTION_CALL to the merchant's number as a tel: URI.
        dialog.findViewById(R.id.confirm_ok).performClick();
        Intent call = shadowOf(platform).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02988882222", call.getDataString());

        platform.findViewById(R.id.home_busine).performClick();
        BigImageActivity licence = open(BigImageActivity.class, started(platform, BigImageActivity.class));
        assertEquals("营业执照", BigImageActivity.getImageType(licence));
        assertEquals("1/1", text(licence, R.id.photo_tv));
        // The viewer shows the platform screen's licence URL, one image, labelled "1/1".
        assertEquals(platform.licenseUrl, BigImageActivity.getLicenseUrl(licence));
        assertTrue(platform.licenseUrl.startsWith("http"));
    }

    /** Taps each action of an order opened from a pool: each is refused, nothing opens, the note stays. */
    private static void refusedUntilProtected(Activity order, int... actions) {
        // A note is typed first so it can be checked to survive the refused taps.
        type(order, R.id.order_edit, "客户想周末再看一次");
        for (int action : actions) {
            // The toast record is cleared before each tap so the check belongs to that tap alone.
            ShadowToast.reset();
            order.findViewById(action).performClick();
            assertEquals(PROTECT_FIRST, ShadowToast.getTextOfLatestToast());
        }
        // None of the refused actions started another screen.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals("客户想周末再看一次", text(order, R.id.order_edit));
    }

    @Test
    public void aPoolOrderMustBeProtectedBeforeAnythingElse() throws Exception {
        logIn();
        refusedUntilProtected(order(OrderDetailActivity.class, 7, "puborder"),
                R.id.order_ding, R.id.order_sign, R.id.order_addhome, R.id.order_send);
        // The platform screen also guards its viewing time button.
        refusedUntilProtected(order(OrderPTDetailActivity.class, 19, "puborder"),
                R.id.order_ding, R.id.order_sign, R.id.order_addhome, R.id.order_send, R.id.order_time);
    }
}
