/*
 * End-to-end tests of how a steward signs a lease for a client order and later adds photos to it,
 * run against the seeded back end's orders 15, 16, 26 and 27. Each test logs in, opens an order
 * screen directly with the extras a client row would pass, then moves from screen to screen with
 * next(). Results are handed back to the calling screen by hand with returnResult. Photos are
 * picked by answering the picture selector's request with LocalMedia entries, and wheel pickers
 * are driven by setting items and firing their listeners. Outcomes are checked on screen and by
 * reading the lease back, including the stored bytes of each upload.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.jiajiale.activity.AddClientActivity;
import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.activity.StateListActivity;
import com.example.jiajiale.activity.TenantDetailActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The stewards' leases: signing one for a client order (merchant and platform), then its photos
 * and its tenant's ID photos, each reached from the order as a steward reaches it.
 */
public class SignTest extends ServerTest {

    /** Logs in and opens my order as a client row does, once its detail is shown. */
    private static <T extends Activity> T order(Class<T> screen, long id) throws Exception {
        // The extras are orderid and order set to "myorder"; once the product list has an adapter,
        // the order's detail is taken as loaded.
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderid", id).putExtra("order", "myorder");
        T order = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> ((RecyclerView) order.findViewById(R.id.order_prorv)).getAdapter() != null);
        return order;
    }

    /** 租约管理 of a signed order, once the lease is shown. */
    private static LeaseDetailAmendActivity leaseOf(Activity order) throws Exception {
        // Checking the label first makes the test fail here if the order shows a different action
        // on its sign button.
        assertEquals("租约管理", text(order, R.id.order_sign));
        order.findViewById(R.id.order_sign).performClick();
        LeaseDetailAmendActivity lease = next(order, LeaseDetailAmendActivity.class);
        // The screen's lease field stays null until the lease has been loaded, and the tests read
        // it directly.
        waitUntil(() -> lease.lease != null);
        return lease;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the grid's add tile and answers the picker it opens with count small PNG files, which it returns. */
    private static File[] pickPhotos(Activity screen, int grid, int count) throws Exception {
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // System.nanoTime keeps each file name distinct, so later picks never overwrite files
            // that assertStored still reads.
            files[i] = png("photo" + System.nanoTime() + ".png");
        }
        pickFiles(screen, grid, files);
        return files;
    }

    /** Taps the grid's add tile and answers the picker it opens with these files, each the compressed copy of its original. */
    private static void pickFiles(Activity screen, int grid, File... files) throws Exception {
        RecyclerView list = screen.findViewById(grid);
        // PictureSelector ignores a second opening within 800 ms of the last.
        Thread.sleep(810);
        // The add tile is the grid's last row, after any photos already picked.
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.photo_add).performClick();
        // Taking the request for a result also captures its request code, which receiveResult
        // needs to route the answer back to the screen.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The package name is only the failure message; the check itself is that a
        // picture-selector screen was opened.
        assertTrue(request.getComponent().getPackageName(), request.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> photos = new ArrayList<>();
        for (File file : files) {
            LocalMedia photo = new LocalMedia();
            // Each entry points at a larger original and at the small compressed file, flagged as
            // compressed; the tests then check that the compressed bytes were uploaded.
            photo.setPath(original(file).getPath());
            photo.setCompressPath(file.getPath());
            photo.setCompressed(true);
            photos.add(photo);
        }
        // Delivers the picked list to the screen's result handling as if the selector had returned
        // it.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
    }

    /** Turns the wheels of the picker shown over the screen to these items, in order, and confirms. */
    private static void pick(Activity screen, int... items) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // As in wheels(), the picker is taken to be the content view's last child.
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<WheelView> wheels = new ArrayList<>();
        find(picker, WheelView.class, wheels);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
            // Some wheels have no listener; where one exists it is called, as a user's scroll
            // would call it.
            OnItemSelectedListener listener = WheelView.getOnItemSelectedListener(wheels.get(i));
            if (listener != null) {
                listener.onItemSelected(items[i]);
            }
        }
        List<TextView> texts = new ArrayList<>();
        find(picker, TextView.class, texts);
        for (TextView view : texts) {
            // Every text reading 确定 under the picker is tapped, not only the first.
            if ("确定".equals(view.getText().toString())) {
                view.performClick();
            }
        }
        // After confirming, the picker must be gone, leaving only the screen's own layout in the
        // content view.
        assertEquals(1, content.getChildCount());
    }

    private static <V extends View> void find(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    /** The signing screen of the tenant named on the order's 添加租客 screen (a name, a phone and these ID photos). */
    private static SignActivity signFor(Activity order, String phone, File... idPhotos) throws Exception {
        // On an unsigned order the sign button opens AddClientActivity; only the name and phone
        // are filled, which the validation test shows to be the required fields.
        order.findViewById(R.id.order_sign).performClick();
        AddClientActivity client = next(order, AddClientActivity.class);
        type(client, R.id.client_name, "赵敏");
        type(client, R.id.client_phone, phone);
        // ID photos are optional here; with none, the picture selector is never opened.
        if (idPhotos.length > 0) {
            pickFiles(client, R.id.client_rv, idPhotos);
        }
        click(client, R.id.addclient_next);
        return next(client, SignActivity.class);
    }

    /** Sends the screen's result back to the screen that started it, as the host does. */
    private static void returnResult(Activity screen, Activity caller) {
        // The caller's pending request supplies the request code, and the result code and data set
        // by the finishing screen are handed back to the caller.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    @Test
    public void signALeaseForAMerchantClientWithEveryField() throws Exception {
        // Order 15 is opened on the merchant order screen and is signed from scratch.
        OrderDetailActivity order = order(OrderDetailActivity.class, 15);
        order.findViewById(R.id.order_sign).performClick();
        // peek leaves the intent queued so that next() below still receives it; isstatus true
        // marks the merchant side, and the platform test checks for false.
        Intent addClient = shadowOf(order).peekNextStartedActivityForResult().intent;
        assertTrue(addClient.getBooleanExtra("isstatus", false));
        AddClientActivity client = next(order, AddClientActivity.class);
        type(client, R.id.client_name, "王小租");
        click(client, R.id.woman_layout);
        type(client, R.id.client_phone, "13800000001");
        click(client, R.id.client_cardlayout);
        // Item 1 of the ID-type wheel is 护照, which the lease later records as code type 1.
        pick(client, 1);
        assertEquals("护照", text(client, R.id.client_card));
        type(client, R.id.client_cardcode, "E12345678");
        click(client, R.id.client_statelayout);
        StateListActivity states = next(client, StateListActivity.class);
        ListView list = StateListActivity.getListView(states);
        // ListView positions run one ahead of the getStates index: the state at index 0 sits at
        // position 1, so row-1 is compared and row is clicked.
        int row = 1;
        while (!StateListActivity.getStates(states).get(row - 1).getLabel().equals("新加坡")) {
            row++;
        }
        list.performItemClick(null, row, row);
        assertTrue(states.isFinishing());
        // Finishing the state list does not update the add-client screen by itself; returnResult
        // carries its choice back.
        returnResult(states, client);
        assertEquals("新加坡", text(client, R.id.client_state));
        type(client, R.id.client_address, "乌节路 8 号");
        File[] idPhotos = pickPhotos(client, R.id.client_rv, 2);
        click(client, R.id.addclient_next);

        SignActivity sign = next(client, SignActivity.class);
        // Waits until getCardIndex reaches 2, matching the two ID photos picked, and until the
        // bill types have loaded, before any field is touched.
        waitUntil(() -> SignActivity.getCardIndex(sign) == 2 && SignActivity.getBillTypes(sign) != null);
        // The picker offers from 2021, so a lease may begin in the past, to three years ahead.
        click(sign, R.id.sign_begindate);
        List<String> years = offered(wheels(sign).get(0));
        assertEquals("2021", years.get(0));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 3), years.get(years.size() - 1));
        // Item indexes count from each wheel's first entry: 3 from 2021 on the year wheel, 2 from
        // the first month and 0 from the first day, giving the asserted begin date.
        pick(sign, 3, 2, 0);
        assertEquals("2024-03-01", text(sign, R.id.sign_begindate_tv));
        // Row 3 of the duration list sets the end date a year after the begin date; in the
        // platform test, row 0 sets it a month after.
        row(sign.findViewById(R.id.sing_seletime_rv), 3).performClick();
        assertEquals("2025-03-01", text(sign, R.id.sign_overtime_tv));
        type(sign, R.id.monthmoney_edit, "2500");
        type(sign, R.id.sign_yamoney, "5000");
        click(sign, R.id.sign_paynum);
        // Cash wheel item 1 is 2 months' deposit and month wheel item 2 is 3 months per payment,
        // both spelled out in the pledge text and stored as mortgage 2 and payfor_once 3.
        SignActivity.getCashWheel(sign).setCurrentItem(1);
        SignActivity.getMonthWheel(sign).setCurrentItem(2);
        SignActivity.getPopupWindow(sign).getContentView().findViewById(R.id.cash_ok_tv).performClick();
        assertEquals("3", text(sign, R.id.sign_paynum));
        assertEquals("2个月押金，共计3个月=2500*3+2个月押金*2500", text(sign, R.id.sign_pledgenum));
        // sigh_right leads to a fixed day of the month: sign_monthtv item 4 is day 5, stored as
        // charge_onmonthday 5 with charge_type 1.
        click(sign, R.id.sigh_right);
        click(sign, R.id.sign_monthtv);
        pick(sign, 4);
        click(sign, R.id.sign_billtime_layout);
        pick(sign, 1);
        // Bill-start item 1 is the month after the begin month.
        assertEquals("2024-04", text(sign, R.id.sign_billtime_tv));
        // Two extra bills: 电费 under 水电燃气, then 物业费 under 物业.
        int[][] bills = {{0, 1}, {1, 0}};
        // Each tap of addmoney_tv adds row i; its type picker takes a group and then an item, and
        // the amount and note are filled before the next tap, which needs a complete row.
        for (int i = 0; i < bills.length; i++) {
            click(sign, R.id.addmoney_tv);
            View bill = SignActivity.getAddLayout(sign).getChildAt(i);
            bill.findViewById(R.id.sign_billlayout).performClick();
            // Row 0 takes group 0, item 1 and row 1 takes group 1, item 0; the later re-pick of
            // group 0, item 2 changes only row 0.
            pick(sign, bills[i]);
            ((EditText) bill.findViewById(R.id.sign_billmoney_edit)).setText(i == 0 ? "60" : "80.5");
            ((EditText) bill.findViewById(R.id.sign_billmess_edit)).setText("按月");
        }
        // The first row's type picked again, below the second: 燃气费 goes into the first row.
        SignActivity.getAddLayout(sign).getChildAt(0).findViewById(R.id.sign_billlayout).performClick();
        pick(sign, 0, 2);
        assertEquals("燃气费", ((TextView) SignActivity.getAddLayout(sign).getChildAt(0).findViewById(R.id.sign_billtv)).getText().toString());
        assertEquals("物业费", ((TextView) SignActivity.getAddLayout(sign).getChildAt(1).findViewById(R.id.sign_billtv)).getText().toString());
        // Vouchers and contracts go to separate grids, and their files are kept to compare with
        // the stored uploads.
        File[] vouchers = pickPhotos(sign, R.id.photo_rv, 1);
        File[] contracts = pickPhotos(sign, R.id.contract_rv, 2);
        type(sign, R.id.sign_remark, "钥匙两把");
        click(sign, R.id.sign_success);

        // Submitting is asynchronous; the screen finishes once the back end accepts the lease, and
        // only then is the toast checked.
        waitUntil(sign::isFinishing);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // Results go back up the chain by hand: the signing result finishes the client screen,
        // whose result finishes the order screen with RESULT_OK.
        returnResult(sign, client);
        assertTrue(client.isFinishing());
        returnResult(client, order);
        assertTrue(order.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());

        // The tenant (a seeded account) sees the lease among theirs.
        MyApplition.userBean = null;
        // With userBean cleared just above, the wait below sees the tenant's own login instead of
        // the steward's session.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_bottom);
        waitUntil(() -> MyApplition.userBean != null);
        MyLeaseActivity leases = Robolectric.buildActivity(MyLeaseActivity.class).setup().get();
        // The tenant has exactly one lease, this one, once the list has loaded.
        waitUntil(() -> MyLeaseActivity.getList(leases).size() == 1);
        LeaseBean lease = MyLeaseActivity.getList(leases).get(0);
        assertEquals("王小租 女 13800000001", lease.getCustoms_name() + " " + lease.getCustoms_sex() + " " + lease.getCustoms_phone());
        // Code type 1 is the 护照 picked on the client screen.
        assertEquals(1, lease.getCustoms_code_type());
        assertEquals("E12345678 新加坡 乌节路 8 号", lease.getCustoms_code_num() + " " + lease.getCustoms_region() + " " + lease.getCustoms_address());
        assertEquals("2024-03-01 2025-03-01 2024-04", lease.getRent_begin() + " " + lease.getRent_end() + " " + lease.getPeriod_begin());
        assertEquals(2500, lease.getRent_price(), 0);
        assertEquals(5000, lease.getMort_price(), 0);
        assertEquals(2, lease.getMortgage());
        assertEquals(3, lease.getPayfor_once());
        assertEquals(1, lease.getCharge_type());
        assertEquals(5, lease.getCharge_onmonthday());
        assertEquals("燃气费", lease.getBills().get(0).getBtc());
        // Bill index 1 is the 物业费 row, entered as 80.5.
        assertEquals(80.5, lease.getBills().get(1).getAmount(), 0.001);
        assertEquals(1, lease.getVouchers_list().size());
        assertEquals(2, lease.getLease_images_list().size());
        assertEquals(2, lease.getPerson_images_list().size());
        // Each list keeps the order in which photos were picked, so the second contract and second
        // ID photo match the second stored entries.
        assertStored(vouchers[0], lease.getVouchers_list().get(0).getFile_url());
        assertStored(contracts[1], lease.getLease_images_list().get(1).getFile_url());
        assertStored(idPhotos[1], lease.getPerson_images_list().get(1).getFile_url());
        assertEquals("钥匙两把", lease.getRemark());
    }

    @Test
    public void signALeaseForAPlatformClientThenManageItFromTheOrder() throws Exception {
        // Order 26 uses the platform order screen; signFor enters the tenant 赵敏 without ID photos.
        OrderPTDetailActivity order = order(OrderPTDetailActivity.class, 26);
        SignActivity sign = signFor(order, "13912345678");
        // The default is true, so this passes only when the extra is present and false, as on the
        // platform side.
        assertFalse(sign.getIntent().getBooleanExtra("isstatus", true));
        click(sign, R.id.sign_begindate);
        pick(sign, 2, 0, 0);
        row(sign.findViewById(R.id.sing_seletime_rv), 0).performClick();
        assertEquals("2023-02-01", text(sign, R.id.sign_overtime_tv));
        type(sign, R.id.monthmoney_edit, "1800");
        type(sign, R.id.sign_yamoney, "1800");
        // Confirming the deposit popup without turning its wheels keeps their first items, which
        // the lease screen later shows as 押一付一.
        click(sign, R.id.sign_pledgenum);
        SignActivity.getPopupWindow(sign).getContentView().findViewById(R.id.cash_ok_tv).performClick();
        // sigh_left leads to paying some days ahead: sign_advancedtv item 2 is shown as 提前3天.
        click(sign, R.id.sigh_left);
        click(sign, R.id.sign_advancedtv);
        pick(sign, 2);
        click(sign, R.id.sign_billtime_layout);
        pick(sign, 0);
        pickPhotos(sign, R.id.contract_rv, 1);
        click(sign, R.id.sign_success);
        waitUntil(sign::isFinishing);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());

        // Reopening the order logs in again; the signed order's button now leads to lease
        // management, where the new lease is checked.
        LeaseDetailAmendActivity lease = leaseOf(order(OrderPTDetailActivity.class, 26));
        assertEquals("赵敏", lease.lease.getCustoms_name());
        assertEquals("2023-01-01  至  2023-02-01", text(lease, R.id.lease_time));
        assertEquals("押一付一", text(lease, R.id.lease_paytype));
        assertEquals("提前3天", text(lease, R.id.lease_payyear));
        assertEquals(1, lease.lease.getLease_images_list().size());
    }

    @Test
    public void addVoucherAndContractPhotosToASignedLease() throws Exception {
        // Orders 16 and 27 (merchant and platform) must already be signed, as leaseOf asserts;
        // both screens are opened first, each with its own login.
        Activity[] orders = {order(OrderDetailActivity.class, 16), order(OrderPTDetailActivity.class, 27)};
        for (Activity order : orders) {
            LeaseDetailAmendActivity lease = leaseOf(order);
            File[] vouchers = pickPhotos(lease, R.id.photorv, 1);
            File[] contracts = pickPhotos(lease, R.id.contract_rv, 2);
            click(lease, R.id.leaseamend_ok);
            waitUntil(lease::isFinishing);
            // Resetting the toast means the next order's 添加成功 has to be shown again to be seen.
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();

            // A new screen built from the same intent loads the lease again from the back end, so
            // it shows what was saved.
            LeaseDetailAmendActivity again = Robolectric.buildActivity(LeaseDetailAmendActivity.class, lease.getIntent()).setup().get();
            waitUntil(() -> again.lease != null);
            // Each order starts with 2 vouchers and 2 contract photos, so the new picks are
            // appended at indexes 2 and 3.
            assertEquals(3, again.lease.getVouchers_list().size());
            assertEquals(4, again.lease.getLease_images_list().size());
            assertStored(vouchers[0], again.lease.getVouchers_list().get(2).getFile_url());
            assertStored(contracts[1], again.lease.getLease_images_list().get(3).getFile_url());
            assertEquals(2, again.lease.getPerson_images_list().size());
            // The four contract photos plus the add tile make 5 items.
            assertEquals(5, again.contractAmendAdapter.getItemCount());
        }
    }

    @Test
    public void submittingALeaseThatHasNotArrivedDoesNothing() throws Exception {
        LeaseDetailAmendActivity lease = leaseOf(order(OrderDetailActivity.class, 16));
        // With the back end stopped the lease never arrives, so the confirm tap must leave the
        // screen open with no lease.
        backEnd.stop();
        LeaseDetailAmendActivity again = Robolectric.buildActivity(LeaseDetailAmendActivity.class, lease.getIntent()).setup().get();
        click(again, R.id.leaseamend_ok);
        assertNull(again.lease);
        assertFalse(again.isFinishing());
    }

    @Test
    public void addIdPhotosOfATenant() throws Exception {
        Activity[] orders = {order(OrderDetailActivity.class, 16), order(OrderPTDetailActivity.class, 27)};
        // The tenant screen's leaseStatus names the side: 商户 for the merchant order and 平台 for the
        // platform one.
        String[] sides = {"商户", "平台"};
        for (int i = 0; i < orders.length; i++) {
            LeaseDetailAmendActivity lease = leaseOf(orders[i]);
            click(lease, R.id.lease_tenant);
            TenantDetailActivity tenant = next(lease, TenantDetailActivity.class);
            assertEquals(sides[i], tenant.leaseStatus);
            assertEquals("租客管理", text(tenant, R.id.tv_title));
            File[] idPhotos = pickPhotos(tenant, R.id.lease_rv, 1);
            click(tenant, R.id.leaseamend_ok);
            waitUntil(tenant::isFinishing);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(tenant).getResultCode());
            // Returning the tenant screen's OK result makes the lease screen finish too.
            returnResult(tenant, lease);
            assertTrue(lease.isFinishing());
            ShadowToast.reset();

            LeaseDetailAmendActivity again = Robolectric.buildActivity(LeaseDetailAmendActivity.class, lease.getIntent()).setup().get();
            waitUntil(() -> again.lease != null);
            // Each test has a fresh back end, so both orders start from the seed: 2 ID photos,
            // making the new one index 2, while the vouchers stay at 2.
            assertEquals(3, again.lease.getPerson_images_list().size());
            assertStored(idPhotos[0], again.lease.getPerson_images_list().get(2).getFile_url());
            assertEquals(2, again.lease.getVouchers_list().size());
        }
    }

    @Test
    public void theTenantNeedsANameAndAValidPhoneAndTakesUpToNineIdPhotos() throws Exception {
        OrderDetailActivity order = order(OrderDetailActivity.class, 15);
        order.findViewById(R.id.order_sign).performClick();
        AddClientActivity client = next(order, AddClientActivity.class);
        type(client, R.id.client_name, "王小租");
        click(client, R.id.addclient_next);
        // Without a phone, the screen reports missing information.
        assertEquals("有未填信息", ShadowToast.getTextOfLatestToast());
        // This number has ten digits, one short of a mainland mobile number, so it is rejected and
        // no screen opens.
        type(client, R.id.client_phone, "1380000000");
        click(client, R.id.addclient_next);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(client).getNextStartedActivity());
        // At most nine ID photos: with nine the add tile is gone.
        pickPhotos(client, R.id.client_rv, 9);
        assertEquals(9, ((RecyclerView) client.findViewById(R.id.client_rv)).getAdapter().getItemCount());
    }

    @Test
    public void signingChecksEveryPartBeforeUploading() throws Exception {
        // The tenant's ID photo is empty, so its upload fails.
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        // createNewFile leaves it at zero bytes, yet it still counts as a picked ID photo.
        empty.createNewFile();
        SignActivity sign = signFor(order(OrderDetailActivity.class, 15), "13912345678", empty);
        waitForToast("图片上传失败");
        // The checks start only after the bill types have loaded, so the bill rows later on can
        // pick a type.
        waitUntil(() -> SignActivity.getBillTypes(sign) != null);
        // Each tap reports the first missing step: the dates first, then bill start needs the
        // dates, and the pay count needs the rent.
        click(sign, R.id.sign_success);
        assertEquals("租约起始不完整", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.sign_billtime_layout);
        assertEquals("请先完善租约起止日期", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.sign_paynum);
        assertEquals("先输入月租金", ShadowToast.getTextOfLatestToast());
        // 0 counts as entered but fails the amount rule.
        type(sign, R.id.monthmoney_edit, "0");
        click(sign, R.id.sign_pledgenum);
        assertEquals("月租金金额不符合规则", ShadowToast.getTextOfLatestToast());

        // An end date is kept only from the begin date on.
        click(sign, R.id.sign_begindate);
        // The end is picked one day before the begin, so it is refused and the end label keeps its
        // placeholder.
        pick(sign, 3, 5, 9);
        click(sign, R.id.sign_overdate);
        pick(sign, 3, 5, 8);
        assertEquals("租约结束日期比租约开始日期靠后", ShadowToast.getTextOfLatestToast());
        assertEquals("结束日期", text(sign, R.id.sign_overtime_tv));
        click(sign, R.id.sign_overdate);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        // A date a year ahead is picked through pickTime; %tF formats it as yyyy-MM-dd, the way
        // the label shows it.
        pickTime(sign, end.getTime(), "确定");
        assertEquals(String.format("%tF", end), text(sign, R.id.sign_overtime_tv));

        // From here on, each submit reveals the next missing field, which is filled before the
        // next tap: rent, deposit, pay months, pay day, bill start, days ahead and monthly day.
        type(sign, R.id.monthmoney_edit, "");
        click(sign, R.id.sign_success);
        assertEquals("请输入月租金额", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.monthmoney_edit, "2000");
        type(sign, R.id.sign_yamoney, "0");
        click(sign, R.id.sign_success);
        assertEquals("请输入押金", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.sign_yamoney, "2000");
        click(sign, R.id.sign_success);
        assertEquals("请选择付款月数", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.sign_paynum);
        SignActivity.getPopupWindow(sign).getContentView().findViewById(R.id.cash_ok_tv).performClick();
        click(sign, R.id.sign_success);
        assertEquals("请选择付款日", ShadowToast.getTextOfLatestToast());
        // sigh_left asks for a bill start and then days ahead; switching to sigh_right then asks
        // for the monthly day, so both branches are checked.
        click(sign, R.id.sigh_left);
        click(sign, R.id.sign_success);
        assertEquals("请选择账单起始", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.sign_billtime_layout);
        pick(sign, 0);
        click(sign, R.id.sign_success);
        assertEquals("请选择提前天数", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.sigh_right);
        click(sign, R.id.sign_success);
        assertEquals("请选择每月还款日期", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.sign_monthtv);
        pick(sign, 0);

        // A bill row must be complete before the next one is added.
        click(sign, R.id.addmoney_tv);
        // The second tap is refused while row 0 has no type.
        click(sign, R.id.addmoney_tv);
        assertEquals("选择账单类型", ShadowToast.getTextOfLatestToast());
        View bill = SignActivity.getAddLayout(sign).getChildAt(0);
        bill.findViewById(R.id.sign_billlayout).performClick();
        // Picks type group 2, item 0 for row 0.
        pick(sign, 2, 0);
        click(sign, R.id.addmoney_tv);
        assertEquals("输入费用金额", ShadowToast.getTextOfLatestToast());
        ((EditText) bill.findViewById(R.id.sign_billmoney_edit)).setText("0");
        click(sign, R.id.addmoney_tv);
        assertEquals("输入金额不符合规则", ShadowToast.getTextOfLatestToast());
        // After all the refusals, only the first bill row exists.
        assertEquals(1, SignActivity.getAddLayout(sign).getChildCount());

        click(sign, R.id.sign_success);
        assertEquals("请上传合同照片", ShadowToast.getTextOfLatestToast());

        // The ID photo's upload failed: nothing is sent without its address.
        pickPhotos(sign, R.id.contract_rv, 1);
        click(sign, R.id.sign_success);
        assertEquals("证件照片未上传完成", ShadowToast.getTextOfLatestToast());
        // No loading dialog shows that no request was started.
        assertNull(sign.getLoadingDialog());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void billTypesThatFailToLoadAreReportedAndNoPickerOpens() throws Exception {
        OrderDetailActivity order = order(OrderDetailActivity.class, 15);
        order.findViewById(R.id.order_sign).performClick();
        AddClientActivity client = next(order, AddClientActivity.class);
        type(client, R.id.client_name, "赵敏");
        type(client, R.id.client_phone, "13912345678");
        // Stopping the back end before moving on means the signing screen's bill-type load fails
        // from the start.
        backEnd.stop();
        click(client, R.id.addclient_next);
        SignActivity sign = next(client, SignActivity.class);
        waitForToast("请检查网络状态");
        click(sign, R.id.addmoney_tv);
        // Tapping the row's type reports that the types are unloaded, and the content view keeps
        // only the screen's own layout, so no picker was added.
        SignActivity.getAddLayout(sign).getChildAt(0).findViewById(R.id.sign_billlayout).performClick();
        assertEquals("账单类型未加载", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewGroup) sign.findViewById(android.R.id.content)).getChildCount());
    }
}
