package server;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stewards' client orders, on each side of the workbench ({@link Desk}): the merchant's clew
 * orders under /piece/merch/ClewOrdersHandle/ and the platform's recomm orders under
 * /piece/plate/recommOrdersHandle/, each endpoint on its own kind only.
 * <ul>
 * <li>Lists (status 0 every stage, else that stage; paged, newest first): listOwner (mine),
 * listPublic (the public pool of my merchant or of the platform), listOrganiz (organiz_id: the pool
 * of one of my side's groups); detail, for the owner or, while the order is in a pool, any staff.</li>
 * <li>protect takes an order from a pool (a recommendation at 0 审核中 moves to 1 跟进中 and gets its
 * manager); release gives mine back to the public pool (level 0) or to a group's (level 1,
 * organiz_id). An owned order at 跟进中 or 已约看 goes back to the public pool by itself
 * {@link #RELEASE_DAYS} days after it was protected or added.</li>
 * <li>addHouse offers a house with a viewing time (1 跟进中 → 2 已约看), addFollow logs a follow-up,
 * deposit records the deposit and its proof (→ 3 待签约); only the owner may. addCustom (merchant
 * only) adds a customer of my own at 已约看.</li>
 * </ul>
 * Loads the seed's "steward_orders" (see {@link Order#fromSeed}) and gives their deposits two
 * generated proof photos and their leases those of {@link Leases}.
 */
public final class StewardOrders implements Routes.Area {

    /** Days an owned order keeps its steward at stage 1-2 (release_date counts them down). */
    static final int RELEASE_DAYS = 15;

    private static final int MAX_STATUS = 5;

    private final Store store;
    private final FileStore files;
    private final Stewards stewards;

    /** {@code orders} is the seed's "steward_orders". */
    StewardOrders(Store store, FileStore files, Stewards stewards, JsonArray orders) {
        this.store = store;
        this.files = files;
        this.stewards = stewards;
        store.loadOrders(orders);
        for (Order order : store.orders()) {
            Desk desk = Desk.of(order);
            if (order.poolLevel == 1 && !stewards.hasGroup(order.groupId, desk.scope(order, store))) {
                throw new IllegalArgumentException("Bad order " + order.id + " in seed.json: a group of another side");
            }
            if (order.deposit > 0 && order.vouchers.isEmpty()) {
                // A receipt: a red stamp on white.
                String prefix = "/images/deposit/" + order.id + "-";
                Leases.addPhotos(files, order.vouchers, prefix, 120, 160, 70, 40, 0xD0312D);
            }
            Lease lease = store.lease(order.leaseId);
            if (lease != null && lease.leaseImages.isEmpty()) {
                Leases.addSeedPhotos(files, lease);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        for (Desk desk : Desk.values()) {
            post(routes, desk.orders + "listOwner", request -> mine(desk, request));
            post(routes, desk.orders + "listPublic", request -> publicPool(desk, request));
            post(routes, desk.orders + "listOrganiz", request -> groupPool(desk, request));
            post(routes, desk.orders + "detail", request -> detail(desk, request));
            post(routes, desk.orders + "protect", request -> protect(desk, request));
            post(routes, desk.orders + "release", request -> release(desk, request));
            post(routes, desk.orders + "addHouse", request -> addHouse(desk, request));
            post(routes, desk.orders + "addFollow", request -> addFollow(desk, request));
            post(routes, desk.orders + "deposit", request -> deposit(desk, request));
        }
        post(routes, Desk.MERCHANT.orders + "addCustom", this::addCustom);
    }

    /** Every endpoint first sends the orders whose time is up back to the public pool. */
    private void post(Routes routes, String path, Routes.Endpoint endpoint) {
        routes.post(path, request -> {
            releaseExpired(store);
            return endpoint.handle(request);
        });
    }

    /** Sends each owned order at 跟进中 or 已约看 whose time is up back to the public pool. */
    static void releaseExpired(Store store) {
        LocalDateTime now = LocalDateTime.now();
        for (Order order : store.orders()) {
            if (order.ownerId != 0 && order.status <= Order.VIEWING && order.releaseAt != null
                    && !now.isBefore(order.releaseAt)) {
                toPool(order, 0, 0);
                order.log("系统释放客户", RELEASE_DAYS + "天内未交定金，客户回到公共客户池");
            }
        }
    }

    /**
     * The order of the field orders_id, of the side's kind and the caller's merchant (or the
     * platform), when the caller has it; refused otherwise.
     */
    static Order owned(Store store, Desk desk, User user, Request request) {
        Order order = find(store, desk, user, request);
        if (order.ownerId == 0) {
            throw ApiError.refuse("请先保护该客户");
        }
        if (order.ownerId != user.id) {
            throw ApiError.refuse("该客户已被其他管家保护");
        }
        return order;
    }

    private Reply mine(Desk desk, Request request) {
        User user = desk.staff(request);
        return list(desk, request, order -> order.ownerId == user.id);
    }

    private Reply publicPool(Desk desk, Request request) {
        int scope = desk.scope(desk.staff(request));
        return list(desk, request, order -> inPool(order) && order.poolLevel == 0 && desk.scope(order, store) == scope);
    }

    private Reply groupPool(Desk desk, Request request) {
        User user = desk.staff(request);
        Stewards.Group group = stewards.group(desk, user, request.longField("organiz_id", 0));
        return list(desk, request, order -> inPool(order) && order.poolLevel == 1 && order.groupId == group.id);
    }

    /** The side's orders that pass {@code filter} and are at the stage of the field status (0 = any). */
    private Reply list(Desk desk, Request request, Predicate<Order> filter) {
        int status = request.intField("status", 0);
        if (status < 0 || status > MAX_STATUS) {
            throw ApiError.refuse("参数错误：status");
        }
        List<Order> matching = new ArrayList<>();
        for (Order order : store.orders()) {
            if (order.kind == desk.kind && (status == 0 || order.status == status) && filter.test(order)) {
                matching.add(order);
            }
        }
        Collections.sort(matching, Order.NEWEST);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Order order : request.page(matching)) {
            items.add(view(order, request.baseUrl()));
        }
        return Reply.ok(items);
    }

    private Reply detail(Desk desk, Request request) {
        User user = desk.staff(request);
        Order order = find(store, desk, user, request);
        if (order.ownerId != 0 && order.ownerId != user.id) {
            throw ApiError.refuse("该客户已被其他管家保护");
        }
        return Reply.ok(view(order, request.baseUrl()));
    }

    private Reply protect(Desk desk, Request request) {
        User user = desk.staff(request);
        Order order = find(store, desk, user, request);
        if (order.ownerId != 0) {
            throw ApiError.refuse("该客户已被保护");
        }
        order.ownerId = user.id;
        order.poolLevel = 0;
        order.groupId = 0;
        order.releaseAt = LocalDateTime.now().plusDays(RELEASE_DAYS);
        if (order.status == Order.REVIEWING) {
            order.status = Order.FOLLOWING;
            order.managerName = user.nickname;
        }
        order.log("保护客户", user.nickname + "保护了该客户");
        return Reply.ok("保护成功", null);
    }

    /** Gives my order back to the public pool (level 0) or to the pool of my side's group organiz_id (level 1). */
    private Reply release(Desk desk, Request request) {
        User user = desk.staff(request);
        Order order = owned(store, desk, user, request);
        int level = request.intField("level", -1);
        if (level == 0) {
            toPool(order, 0, 0);
            order.log("释放客户", "释放到公共客户池");
        } else if (level == 1) {
            long groupId = request.longField("organiz_id", 0);
            if (groupId == 0) {
                throw ApiError.refuse("请选择小组");
            }
            Stewards.Group group = stewards.group(desk, user, groupId);
            toPool(order, 1, group.id);
            order.log("释放客户", "释放到小组客户池：" + group.name);
        } else {
            throw ApiError.refuse("请选择客户池");
        }
        return Reply.ok("释放成功", null);
    }

    /** Offers a house I may offer, with a viewing time; also changes the time (the same house again). */
    private Reply addHouse(Desk desk, Request request) {
        User user = desk.staff(request);
        Order order = owned(store, desk, user, request);
        if (order.status >= Order.DEPOSIT_PAID) {
            throw ApiError.refuse("客户已交定金，不能修改房源");
        }
        House house = offered(desk, user, request);
        String date = Leads.appointDate(request);
        order.houseId = house.id;
        order.appointDate = date;
        order.specific = request.intField("specific", 0);
        order.status = Order.VIEWING;
        order.log("添加带看", house.title + "，" + date);
        return Reply.ok("添加成功", null);
    }

    private Reply addFollow(Desk desk, Request request) {
        User user = desk.staff(request);
        Order order = owned(store, desk, user, request);
        String follow = request.require("follow", "请输入跟进内容");
        order.log("我添加了跟进", follow);
        return Reply.ok("添加成功", null);
    }

    /** The deposit (amount, yuan) and its proof (vouchers, a comma list of file ids); the order moves to 待签约. */
    private Reply deposit(Desk desk, Request request) {
        User user = desk.staff(request);
        Order order = owned(store, desk, user, request);
        if (order.status >= Order.DEPOSIT_PAID) {
            throw ApiError.refuse("该客户已交定金");
        }
        if (order.houseId == 0) {
            throw ApiError.refuse("请先添加房源");
        }
        double amount = StewardLeases.money(request, "amount", 0, "请输入定金金额");
        if (amount <= 0) {
            throw ApiError.refuse("请输入定金金额");
        }
        Map<Long, String> vouchers = StewardLeases.photos(request.require("vouchers", "请上传定金凭证"), files);
        if (vouchers.isEmpty()) {
            throw ApiError.refuse("请上传定金凭证");
        }
        order.deposit = amount;
        order.vouchers.clear();
        order.vouchers.putAll(vouchers);
        order.status = Order.DEPOSIT_PAID;
        order.log("客户已交定金", "定金" + yuan(amount) + "元");
        return Reply.ok("提交完成", null);
    }

    /** A customer the merchant's steward brings: a clew order of mine at 已约看, for a house of my merchant. */
    private Reply addCustom(Request request) {
        User user = Desk.MERCHANT.staff(request);
        if (request.longField("house_id", 0) == 0) {
            throw ApiError.refuse("请添加房源");
        }
        House house = offered(Desk.MERCHANT, user, request);
        String name = request.require("customs_name", "请输入完整信息");
        String phone = Leads.customsPhone(request);
        String sex = Leads.sex(request);
        String source = request.require("customs_source", "请选择客户来源");
        String date = Leads.appointDate(request);
        Order order = store.addOrder(Order.CLEW);
        order.houseId = house.id;
        order.customsName = name;
        order.customsSex = sex;
        order.customsPhone = phone;
        order.customsSource = source;
        order.appointDate = date;
        order.specific = request.intField("specific", 0);
        order.status = Order.VIEWING;
        order.origin = "管家添加";
        order.ownerId = user.id;
        order.releaseAt = LocalDateTime.now().plusDays(RELEASE_DAYS);
        order.log("添加客户", name + "（" + source + "），" + house.title + "，" + date);
        return Reply.ok("添加成功", null);
    }

    /**
     * The order of orders_id, of the side's kind and of the caller's merchant (or the platform's),
     * when it has an owner or waits in a pool.
     */
    private static Order find(Store store, Desk desk, User user, Request request) {
        Order order = store.order(request.longField("orders_id", 0));
        if (order == null || order.kind != desk.kind || desk.scope(order, store) != desk.scope(user)
                || order.ownerId == 0 && !inPool(order)) {
            throw ApiError.refuse("订单不存在");
        }
        return order;
    }

    /** The house of house_id, when the caller may offer it. */
    private House offered(Desk desk, User user, Request request) {
        House house = HouseDetails.house(store, request);
        if (!desk.mayOffer(user, house)) {
            throw ApiError.refuse("只能添加本商户的房源");
        }
        return house;
    }

    /** Whether the order waits in a pool: no owner, and not finished (5) or cancelled (6). */
    private static boolean inPool(Order order) {
        return order.ownerId == 0 && order.status < Order.DONE;
    }

    private static void toPool(Order order, int level, long groupId) {
        order.ownerId = 0;
        order.poolLevel = level;
        order.groupId = groupId;
        order.releaseAt = null;
    }

    /** The client order object of the API, keyed as the client's ClientBean; logs newest first. */
    private Map<String, Object> view(Order order, String baseUrl) {
        House house = store.house(order.houseId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", order.id);
        v.put("status", order.status);
        v.put("customs_img", "");
        v.put("customs_name", order.customsName);
        v.put("customs_phone", order.customsPhone);
        v.put("release_date", daysLeft(order));
        v.put("house", house == null ? null : houseView(house, baseUrl));
        v.put("appoint_time", order.appointDate == null ? "" : order.appointDate);
        v.put("deposit", order.deposit);
        List<Map<String, Object>> vouchers = new ArrayList<>();
        for (String path : order.vouchers.values()) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("file_url", baseUrl + path);
            vouchers.add(photo);
        }
        v.put("vouchers_list", vouchers);
        v.put("lease_id", order.leaseId);
        List<Map<String, Object>> logs = new ArrayList<>(order.logs);
        Collections.reverse(logs);
        v.put("logs", logs);
        return v;
    }

    /** The house as the lists give it, with the merchant's phone and block as the house detail gives them. */
    private Map<String, Object> houseView(House house, String baseUrl) {
        Business business = store.business(house.businessId);
        int houseCount = 0;
        for (House other : store.houses()) {
            houseCount += other.businessId == business.id ? 1 : 0;
        }
        Map<String, Object> v = house.listItem(baseUrl);
        v.put("phone", business.phone);
        v.put("business", business.view(baseUrl, houseCount));
        return v;
    }

    /** Whole days (rounded up) until the order goes back to the public pool; 0 when it does not. */
    private static long daysLeft(Order order) {
        if (order.releaseAt == null || order.status > Order.VIEWING) {
            return 0;
        }
        long seconds = Duration.between(LocalDateTime.now(), order.releaseAt).getSeconds();
        return seconds <= 0 ? 0 : (seconds + 86399) / 86400;
    }

    /** The amount without trailing zeros: 500.0 → "500", 99.5 → "99.5". */
    private static String yuan(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }
}
