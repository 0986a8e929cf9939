package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's wallet (我的钱包): the overview, the bill list and withdrawals, each needing a login.
 * A wallet is the list of its entries ({@link User#walletLogs}), incomes and expenses kept in
 * cents; the balance is their sum. A withdrawal is an expense at once. Loads the seed's
 * "wallet_logs", the entries no screen can create.
 */
public final class Wallet implements Routes.Area {

    static final String INDEX = "/piece/WalletHandle/index";
    static final String LOG_LIST = "/piece/WalletHandle/log_list";
    static final String WITHDRAW = "/piece/WalletHandle/withdraw";

    /** {@link Log#source}, and the bill list's tabs: 0 全部, 1 收入, 2 支出. */
    static final int ALL = 0;
    static final int INCOME = 1;
    static final int EXPENSE = 2;

    /** The overview shows this many latest entries; the bill list's page size when limit is absent. */
    private static final int INDEX_LOGS = 10;
    private static final int LOG_LIMIT = 20;

    private final Store store;

    /**
     * {@code logs} is the seed's "wallet_logs", oldest first: [{user (phone), title, amount (yuan,
     * e.g. "450.00"), source (1 income, 2 expense), create_time}, ...]; after the users.
     */
    Wallet(Store store, JsonArray logs) {
        this.store = store;
        for (JsonElement element : logs) {
            JsonObject json = element.getAsJsonObject();
            User user = store.userByPhone(json.get("user").getAsString());
            int source = json.get("source").getAsInt();
            String time = json.get("create_time").getAsString();
            long cents = new BigDecimal(json.get("amount").getAsString()).movePointRight(2).longValueExact();
            if (user == null || (source != INCOME && source != EXPENSE) || cents <= 0
                    || !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                throw new IllegalArgumentException("Bad wallet log in seed.json: " + json);
            }
            user.walletLogs.add(new Log(json.get("title").getAsString(), cents, source, time));
        }
    }

    @Override
    public void register(Routes routes) {
        routes.post(INDEX, this::index);
        routes.post(LOG_LIST, this::logList);
        routes.post(WITHDRAW, this::withdraw);
    }

    /** Balance, finished recommendations, commission earned (the incomes) and the latest entries. */
    private Reply index(Request request) {
        User user = request.user();
        long commission = 0;
        for (Log log : user.walletLogs) {
            commission += log.source == INCOME ? log.cents : 0;
        }
        int finished = 0;
        for (Order order : store.orders()) {
            if (order.kind == Order.RECOMM && order.userId == user.id && order.status == Order.DONE) {
                finished++;
            }
        }
        List<Log> logs = newestFirst(user, ALL);
        List<Map<String, Object>> latest = new ArrayList<>();
        for (Log log : logs.subList(0, Math.min(INDEX_LOGS, logs.size()))) {
            latest.add(log.view());
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("amount_all", yuan(balance(user)));
        v.put("recomm_count", finished);
        v.put("commission_all", yuan(commission));
        v.put("logs", latest);
        return Reply.ok(v);
    }

    /** The entries of the tab (source 0, 1 or 2), newest first, paged. */
    private Reply logList(Request request) {
        User user = request.user();
        int source = request.intField("source", ALL);
        if (source < ALL || source > EXPENSE) {
            throw ApiError.refuse("参数错误：source");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Log log : request.page(newestFirst(user, source), LOG_LIMIT)) {
            items.add(log.view());
        }
        return Reply.ok(items);
    }

    /** Takes amount (yuan, above 0, at most 2 decimals) off the balance to the bound bank card. */
    private Reply withdraw(Request request) {
        User user = request.user();
        if (user.bankStatus != 1) {
            throw ApiError.refuse("请先完善银行卡信息");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.require("amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw ApiError.refuse("输入金额不符合规则");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw ApiError.refuse("输入金额不符合规则");
        }
        BigDecimal cents = amount.movePointRight(2);
        if (cents.compareTo(BigDecimal.valueOf(balance(user))) > 0) {
            throw ApiError.refuse("余额不足");
        }
        user.walletLogs.add(new Log("提现", cents.longValueExact(), EXPENSE, Order.now()));
        return Reply.ok("提现请求已发送,请稍后", null);
    }

    private static List<Log> newestFirst(User user, int source) {
        List<Log> logs = new ArrayList<>();
        for (Log log : user.walletLogs) {
            if (source == ALL || log.source == source) {
                logs.add(log);
            }
        }
        Collections.reverse(logs);
        return logs;
    }

    private static long balance(User user) {
        long cents = 0;
        for (Log log : user.walletLogs) {
            cents += log.source == INCOME ? log.cents : -log.cents;
        }
        return cents;
    }

    /** Cents as yuan with 2 decimals: 236000 -> "2360.00". */
    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** One entry of a wallet: what it was, the amount in cents (never negative), income or expense, when. */
    static final class Log {
        final String title;
        final long cents;
        final int source;
        final String createTime;

        Log(String title, long cents, int source, String createTime) {
            this.title = title;
            this.cents = cents;
            this.source = source;
            this.createTime = createTime;
        }

        /** The log entry of the API, keyed as the client's WalletLogView_. */
        Map<String, Object> view() {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("title", title);
            v.put("amount", yuan(cents));
            v.put("source", source);
            v.put("create_time", createTime);
            return v;
        }
    }
}
