/*
 * Tests the wallet screens against the back end that ServerTest provides: opening the wallet from
 * the mine tab, reading its totals and bill list, paging the bills by tab, withdrawing to a bound
 * card, and what happens to requests once the back end is stopped. Most tests start from wallet(),
 * which logs in and returns only after the balance has arrived. Withdrawals need bindCard() first;
 * it sends its requests through ApiClient and then replaces MyApplition.userBean, so screens
 * opened afterwards see the card. Results of screens started for a result are handed back by hand
 * with receiveResult, because Robolectric does not deliver them between activities it built
 * separately.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.BankCardActivity;
import com.example.jiajiale.activity.MoneyActivity;
import com.example.jiajiale.activity.MoneyMoreActivity;
import com.example.jiajiale.activity.WithdrawMoneyActivity;
import com.example.jiajiale.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.network.api.ApiClient;
import app.network.api.ResultCallback;

/**
 * The wallet of the seeded account (a balance of 2360.00 and 25 bills), opened from the mine page.
 */
public class WalletTest extends ServerTest {

    /**
     * Clicks the same two rows a user would and checks that MoneyActivity is the target. It
     * returns only once allMoney is set, so tests can read the balance fields at once.
     */
    private MoneyActivity wallet() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_money).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoneyActivity.class.getName(), intent.getComponent().getClassName());
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class, intent).setup().get();
        waitUntil(() -> wallet.allMoney != null);
        return wallet;
    }

    /** Binds a card through the app's own requests, then refreshes the user as the app does. */
    private void bindCard() throws Exception {
        // Binding needs the SMS code that the back end issued for this phone. The code is read
        // from backEnd, not typed.
        String phone = MyApplition.userBean.getPhone();
        ApiClient.sendSmsCode(null, new ResultCallback<>(), phone);
        waitUntil(() -> backEnd.lastSmsCode(phone) != null);
        // A one-element array is used because the anonymous callback can change an element but
        // cannot assign a local variable.
        boolean[] bound = {false};
        ApiClient.bindBankCard(null, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                bound[0] = true;
            }
        }, "安居用户", phone, 1, "6222021234567894", backEnd.lastSmsCode(phone));
        waitUntil(() -> bound[0]);
        // The stored user is replaced with a fresh copy from the server. The wait below holds
        // until that copy carries the bank, so later screens read a user with a card.
        ApiClient.getUserInfo(null, new ResultCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                MyApplition.userBean = user;
            }
        });
        waitUntil(() -> MyApplition.userBean.getBank() != null);
    }

    /**
     * The withdrawal screen receives the balance as the allmoney extra, so it can be built
     * straight from the wallet's intent.
     */
    private WithdrawMoneyActivity withdrawFrom(MoneyActivity wallet) {
        wallet.findViewById(R.id.money_getout).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals("2360.00", intent.getStringExtra("allmoney"));
        return Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
    }

    @Test
    public void viewMyWallet() throws Exception {
        MoneyActivity wallet = wallet();
        assertEquals("2360.00", text(wallet, R.id.money_amount_all));
        assertEquals("已完成订单      2", text(wallet, R.id.money_count));
        assertEquals("已获得佣金      ￥9360.00", text(wallet, R.id.money_allmoney));
        // The wallet page lists 10 of the 25 bills; the rest are reached through the bills screen.
        assertEquals(10, MoneyActivity.getAdapter(wallet).getItemCount());
    }

    @Test
    public void viewTheBillsByTab() throws Exception {
        MoneyActivity wallet = wallet();
        wallet.findViewById(R.id.moneylist_moretx).performClick();
        MoneyMoreActivity bills = Robolectric.buildActivity(MoneyMoreActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ViewPager pager = bills.findViewById(R.id.moneymore_vp);
        // 全部, 收入 and 支出: the first page of each, then the rest as the list reaches its end.
        int[][] pages = {{20, 25}, {20, 23}, {2, 2}};
        for (int tab = 0; tab < pages.length; tab++) {
            pager.setCurrentItem(tab);
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.allclient_rv);
            int first = pages[tab][0];
            int all = pages[tab][1];
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == first);
            // A scroll far past the end brings the last row into view, which makes the list ask
            // for its next page.
            list.scrollBy(0, 100000);
            waitUntil(() -> list.getAdapter().getItemCount() == all);
        }
    }

    @Test
    public void aBillsPageThatFailsEndsWithTheNetworksMessage() throws Exception {
        MoneyActivity wallet = wallet();
        wallet.findViewById(R.id.moneylist_moretx).performClick();
        MoneyMoreActivity bills = Robolectric.buildActivity(MoneyMoreActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ViewPager pager = bills.findViewById(R.id.moneymore_vp);
        eachTabLoaded(pager);
        // Every tab has its first page before the back end stops, so only the later requests fail.
        backEnd.stop();
        // 全部 and 收入 have a second page: it fails at the end of the list, and the first stays.
        for (int tab = 0; tab < 2; tab++) {
            pager.setCurrentItem(tab);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView list = page.findViewById(R.id.allclient_rv);
            list.scrollBy(0, 100000);
            waitForToast("网络连接失败，请稍后重试");
            assertTrue(atRest(page.findViewById(R.id.refreshLayout)));
            assertEquals(20, list.getAdapter().getItemCount());
        }
        // Then a pull to refresh on each tab fails as well.
        eachRefreshFails(pager);
    }

    @Test
    public void withdrawTheWholeBalance() throws Exception {
        MoneyActivity wallet = wallet();
        // The card is bound after the wallet has opened, so withdrawFrom's check on the balance
        // extra still holds.
        bindCard();
        WithdrawMoneyActivity withdraw = withdrawFrom(wallet);
        assertEquals("中国工商银行（7894）", text(withdraw, R.id.bank_name));
        withdraw.findViewById(R.id.withdraw_all).performClick();
        assertEquals("2360.00", text(withdraw, R.id.drawmoney_edit));
        withdraw.findViewById(R.id.withdraw_out).performClick();
        waitUntil(withdraw::isFinishing);
        assertEquals("提现请求已发送,请稍后", ShadowToast.getTextOfLatestToast());

        // The wallet had started the withdrawal for a result. Handing that result back makes it
        // load its balance and bills again, which brings the balance to 0.00 and puts the
        // withdrawal first in the list.
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent, shadowOf(withdraw).getResultCode(),
                shadowOf(withdraw).getResultIntent());
        waitUntil(() -> "0.00".equals(text(wallet, R.id.money_amount_all)));
        assertEquals("提现", MoneyActivity.getAdapter(wallet).logs.get(0).getTitle());
    }

    @Test
    public void aWithdrawalNeedsACardAndAnAmountWithinTheBalance() throws Exception {
        // No card has been bound for this account yet.
        WithdrawMoneyActivity withdraw = withdrawFrom(wallet());
        withdraw.findViewById(R.id.withdraw_out).performClick();
        assertEquals("请先完善银行卡信息", ShadowToast.getTextOfLatestToast());
        withdraw.findViewById(R.id.withdraw_tobank).performClick();
        assertEquals(BankCardActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        bindCard();
        // A fresh wallet and withdrawal screen are opened so that they read the user that now has
        // the card.
        withdraw = withdrawFrom(wallet());
        EditText amount = withdraw.findViewById(R.id.drawmoney_edit);
        withdraw.findViewById(R.id.withdraw_out).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // An amount begins with a digit: a '.' typed first is not taken, the digits after it are.
        amount.getText().append(".");
        assertEquals("", amount.getText().toString());
        amount.getText().append("5");
        amount.getText().append("0");
        assertEquals("50", amount.getText().toString());
        // "0" is accepted as a first character but is refused as an amount when the withdrawal is
        // sent.
        amount.setText("0");
        withdraw.findViewById(R.id.withdraw_out).performClick();
        assertEquals("输入金额不符合规则", ShadowToast.getTextOfLatestToast());
        // More than the balance is turned down to the balance as it is typed.
        amount.setText("5000");
        // For example, with a balance of 2360.00, typing 5000 leaves 2360.00 in the field.
        assertEquals("2360.00", amount.getText().toString());
        // None of the refused attempts sent a withdrawal, so the screen is still open.
        assertFalse(withdraw.isFinishing());
        assertTrue(withdraw.isBandBank);
    }

    @Test
    public void theWithdrawalScreenOpenedBeforeTheBalanceHasArrivedTakesAnAmount() throws Exception {
        logIn();
        // The back end is stopped before MainActivity is built, so the wallet never receives a
        // balance and the withdrawal intent carries no allmoney extra.
        backEnd.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_money).performClick();
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        wallet.findViewById(R.id.money_getout).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertNull(intent.getStringExtra("allmoney"));
        WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();

        // With no balance known, "all" leaves the field empty, and a typed 50 is not cut down to
        // any balance.
        withdraw.findViewById(R.id.withdraw_all).performClick();
        EditText amount = withdraw.findViewById(R.id.drawmoney_edit);
        assertEquals("", amount.getText().toString());
        amount.setText("50");
        withdraw.findViewById(R.id.withdraw_out).performClick();
        // The card check comes first, and the typed amount is kept.
        assertEquals("请先完善银行卡信息", ShadowToast.getTextOfLatestToast());
        assertEquals("50", amount.getText().toString());
    }
}
