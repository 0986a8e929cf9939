package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A client order. A lead (clew) belongs to the merchant of its house and comes from a tenant who
 * booked a viewing or phoned; a recommendation (recomm) is a tenant recommended to the platform by
 * a user, with or without a house. New orders wait in the public pool (no owner) of their merchant
 * or of the platform, until a steward protects one ({@link StewardOrders}).
 */
final class Order {

    static final int CLEW = 1;
    static final int RECOMM = 2;

    /**
     * {@link #status}, the stage: 1 跟进中, 2 已约看, 3 待签约 (deposit paid), 4 已签约, 5 已入住. A
     * recommendation starts at 0 审核中 and ends at 5 已完成 or 6 已取消.
     */
    static final int FOLLOWING = 1;
    static final int VIEWING = 2;
    static final int DEPOSIT_PAID = 3;
    static final int SIGNED = 4;
    static final int REVIEWING = 0;
    static final int DONE = 5;
    static final int CANCELLED = 6;

    /** The {@link #origin} of a booked viewing. */
    static final String BOOKED = "预约看房";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Newest first: the latest create_time, then the highest id. */
    static final Comparator<Order> NEWEST = (a, b) -> {
        int byTime = b.createTime.compareTo(a.createTime);
        return byTime != 0 ? byTime : Long.compare(b.id, a.id);
    };

    final long id;
    final int kind;
    /** 0 when no house is given. */
    long houseId;
    /** The user who booked or phoned, or who recommended. */
    long userId;
    String customsName;
    String customsSex;
    String customsPhone;
    String customsRemark;
    /** "yyyy-MM-dd 上午|下午", and 0 上午 / 1 下午; null and 0 when no viewing is set. */
    String appointDate;
    int specific;
    int status;
    /** How the order came in: "预约看房", "电话咨询", "用户推荐". */
    String origin;
    /** "yyyy-MM-dd HH:mm:ss"; now, or the seed's time for a seeded order. */
    String createTime = now();
    /** The user removed the booked viewing from 我的约看; the lead itself stays. */
    boolean userHidden;
    /** The steward who has the order; null while nobody has it. */
    String managerName;
    /** A recommendation's commission: 0 审核中, 1 已完成, 2 已拒绝, with the reason of a refusal. */
    int commissionStatus;
    String commissionFollow;
    /** The commission, its share of the rent (e.g. "30%"), the monthly rent and the months let. */
    String commissionAmount;
    String commissionProp;
    String leasePrice;
    int leaseMonth;
    /** The order's log, oldest first: {title, content, create_time}. */
    final List<Map<String, Object>> logs = new ArrayList<>();
    /** The steward who has the order (a user id); 0 while it waits in a pool. */
    long ownerId;
    /** The pool of an order without owner: 0 the public one, 1 the one of the group {@link #groupId}. */
    int poolLevel;
    long groupId;
    /** When an owned order at 跟进中 or 已约看 goes back to the public pool; null when it does not. */
    LocalDateTime releaseAt;
    /** The deposit in yuan (0 = none) and the photos proving it, file id to URL path in the {@link FileStore}. */
    double deposit;
    final Map<Long, String> vouchers = new LinkedHashMap<>();
    /** The lease signed for the order; 0 before. */
    long leaseId;
    /** Where a customer a steward added came from (客户来源: "58同城", "贝壳", ...). */
    String customsSource;

    Order(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    /**
     * An order from the seed: {kind ("clew" or "recomm"), user (phone; absent for a customer a steward
     * added), house (id, 0 = none), origin, status, customs_name, customs_sex, customs_phone,
     * create_time} and, when they apply, customs_remark, appoint_date, specific, manager_name,
     * commission_status, commission_follow, commission_amount, commission_prop, lease_price,
     * lease_month, and the stewards' side: owner (phone) with release_days (days left, for stages
     * 1-2), or group (id; absent = the public pool), deposit, customs_source, logs [{title, content,
     * create_time}] (oldest first) and lease (a lease seed object, see {@link Lease#fromSeed}).
     */
    static Order fromSeed(long id, JsonObject json, Store store) {
        String kind = json.get("kind").getAsString();
        if (!"clew".equals(kind) && !"recomm".equals(kind)) {
            throw bad(id, "kind must be \"clew\" or \"recomm\"");
        }
        Order order = new Order(id, "clew".equals(kind) ? CLEW : RECOMM);
        if (json.has("user")) {
            User user = store.userByPhone(json.get("user").getAsString());
            if (user == null) {
                throw bad(id, "unknown user");
            }
            order.userId = user.id;
        }
        order.houseId = json.get("house").getAsLong();
        if (order.houseId == 0 ? order.kind == CLEW : store.house(order.houseId) == null) {
            throw bad(id, "unknown house (a lead needs one)");
        }
        order.origin = json.get("origin").getAsString();
        order.status = json.get("status").getAsInt();
        order.customsName = json.get("customs_name").getAsString();
        order.customsSex = json.get("customs_sex").getAsString();
        order.customsPhone = json.get("customs_phone").getAsString();
        order.createTime = json.get("create_time").getAsString();
        if (!order.createTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            throw bad(id, "create_time must be yyyy-MM-dd HH:mm:ss");
        }
        order.customsRemark = text(json, "customs_remark");
        order.appointDate = text(json, "appoint_date");
        order.specific = json.has("specific") ? json.get("specific").getAsInt() : 0;
        order.managerName = text(json, "manager_name");
        order.commissionStatus = json.has("commission_status") ? json.get("commission_status").getAsInt() : 0;
        order.commissionFollow = text(json, "commission_follow");
        order.commissionAmount = text(json, "commission_amount");
        order.commissionProp = text(json, "commission_prop");
        order.leasePrice = text(json, "lease_price");
        order.leaseMonth = json.has("lease_month") ? json.get("lease_month").getAsInt() : 0;
        readStewardSide(order, json, store);
        return order;
    }

    private static void readStewardSide(Order order, JsonObject json, Store store) {
        if (json.has("owner")) {
            User owner = store.userByPhone(json.get("owner").getAsString());
            if (owner == null || json.has("group")) {
                throw bad(order.id, "unknown owner, or an owner and a group");
            }
            order.ownerId = owner.id;
            if (json.has("release_days")) {
                order.releaseAt = LocalDateTime.now().plusDays(json.get("release_days").getAsInt());
            } else if (order.status == FOLLOWING || order.status == VIEWING) {
                throw bad(order.id, "an owned order at stage 1-2 needs release_days");
            }
        }
        order.groupId = json.has("group") ? json.get("group").getAsLong() : 0;
        order.poolLevel = order.groupId == 0 ? 0 : 1;
        order.deposit = json.has("deposit") ? json.get("deposit").getAsDouble() : 0;
        order.customsSource = text(json, "customs_source");
        if (json.has("logs")) {
            for (JsonElement element : json.getAsJsonArray("logs")) {
                JsonObject seed = element.getAsJsonObject();
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("title", seed.get("title").getAsString());
                entry.put("content", seed.get("content").getAsString());
                entry.put("create_time", seed.get("create_time").getAsString());
                order.logs.add(entry);
            }
        }
        if (json.has("lease")) {
            Lease lease = store.addLease(json.getAsJsonObject("lease"));
            if (lease.houseId != order.houseId) {
                throw bad(order.id, "the lease is of another house");
            }
            order.leaseId = lease.id;
        }
    }

    void log(String title, String content) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("content", content);
        entry.put("create_time", now());
        logs.add(entry);
    }

    private static IllegalArgumentException bad(long id, String why) {
        return new IllegalArgumentException("Bad order " + id + " in seed.json: " + why);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : null;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
