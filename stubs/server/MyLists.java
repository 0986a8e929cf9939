package server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own lists: favourite houses (我的收藏), booked viewings (我的约看, which the user may
 * remove from the list), and the tenants the user recommended (我的推荐) with their detail. Each
 * needs a login; the lists are paged ({@link Request#page}) and newest first. Loads the seed's
 * orders: the viewings and recommendations no screen can create.
 */
public final class MyLists implements Routes.Area {

    static final String MY_FAVORITES = "/piece/FavoriteHandle/myFavoriteHouse";
    static final String MY_RESERVATIONS = "/piece/ClewHandle/myReserv";
    static final String DELETE_RESERVATION = "/piece/ClewHandle/delReserv";
    static final String RECOMM_LIST = "/piece/recommHandle/list";
    static final String RECOMM_DETAIL = "/piece/recommHandle/detail";

    /** The tabs of 我的推荐, the field status: 0 全部, 1 进行中 (审核中..待入住), 2 已完成, 3 已取消. */
    private static final int TAB_ALL = 0;
    private static final int TAB_ACTIVE = 1;
    private static final int TAB_DONE = 2;
    private static final int TAB_CANCELLED = 3;

    private final Store store;

    /** {@code orders} is the seed's "orders". */
    MyLists(Store store, JsonArray orders) {
        this.store = store;
        store.loadOrders(orders);
    }

    @Override
    public void register(Routes routes) {
        routes.post(MY_FAVORITES, this::favorites);
        routes.post(MY_RESERVATIONS, this::reservations);
        routes.post(DELETE_RESERVATION, this::deleteReservation);
        routes.post(RECOMM_LIST, this::recommendations);
        routes.post(RECOMM_DETAIL, this::recommendation);
    }

    /** The favourite houses, the one kept last first. */
    private Reply favorites(Request request) {
        List<Long> ids = new ArrayList<>(request.user().favorites);
        Collections.reverse(ids);
        List<Map<String, Object>> items = new ArrayList<>();
        for (long id : request.page(ids)) {
            items.add(store.house(id).listItem(request.baseUrl()));
        }
        return Reply.ok(items);
    }

    private Reply reservations(Request request) {
        User user = request.user();
        List<Order> booked = new ArrayList<>();
        for (Order order : store.orders()) {
            if (isBooking(order, user)) {
                booked.add(order);
            }
        }
        Collections.sort(booked, Order.NEWEST);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Order order : request.page(booked)) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", order.id);
            v.put("house", store.house(order.houseId).listItem(request.baseUrl()));
            items.add(v);
        }
        return Reply.ok(items);
    }

    /** Hides the viewing from the user's list; the merchant's lead stays as it is. */
    private Reply deleteReservation(Request request) {
        User user = request.user();
        Order order = store.order(request.longField("clew_id", 0));
        if (order == null || !isBooking(order, user)) {
            throw ApiError.refuse("预约不存在");
        }
        order.userHidden = true;
        return Reply.ok("删除成功", null);
    }

    private Reply recommendations(Request request) {
        User user = request.user();
        int tab = request.intField("status", TAB_ALL);
        if (tab < TAB_ALL || tab > TAB_CANCELLED) {
            throw ApiError.refuse("参数错误：status");
        }
        List<Order> mine = new ArrayList<>();
        for (Order order : store.orders()) {
            if (isRecommendation(order, user) && inTab(order.status, tab)) {
                mine.add(order);
            }
        }
        Collections.sort(mine, Order.NEWEST);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Order order : request.page(mine)) {
            items.add(recommendationView(order, request.baseUrl()));
        }
        return Reply.ok(items);
    }

    private Reply recommendation(Request request) {
        User user = request.user();
        Order order = store.order(request.longField("recomm_id", 0));
        if (order == null || !isRecommendation(order, user)) {
            throw ApiError.refuse("推荐不存在");
        }
        return Reply.ok(recommendationView(order, request.baseUrl()));
    }

    /** A viewing the user booked and has not removed from the list. */
    private static boolean isBooking(Order order, User user) {
        return order.kind == Order.CLEW && Order.BOOKED.equals(order.origin) && order.userId == user.id
                && !order.userHidden;
    }

    private static boolean isRecommendation(Order order, User user) {
        return order.kind == Order.RECOMM && order.userId == user.id;
    }

    private static boolean inTab(int status, int tab) {
        switch (tab) {
            case TAB_ACTIVE:
                return status < Order.DONE;
            case TAB_DONE:
                return status == Order.DONE;
            case TAB_CANCELLED:
                return status == Order.CANCELLED;
            default:
                return true;
        }
    }

    /** The recommendation object of the API, keyed as the client's RecommendBean; unset texts are "". */
    private Map<String, Object> recommendationView(Order order, String baseUrl) {
        House house = store.house(order.houseId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", order.id);
        v.put("status", order.status);
        v.put("customs_name", order.customsName);
        v.put("customs_sex", order.customsSex);
        v.put("customs_phone", order.customsPhone);
        v.put("customs_remark", order.customsRemark);
        v.put("create_time", order.createTime);
        v.put("manager_name", text(order.managerName));
        v.put("house", house == null ? null : house.listItem(baseUrl));
        v.put("commission_status", order.commissionStatus);
        v.put("commission_follow", text(order.commissionFollow));
        v.put("commission_amount", text(order.commissionAmount));
        v.put("commission_prop", text(order.commissionProp));
        v.put("lease_price", text(order.leasePrice));
        v.put("lease_month", order.leaseMonth);
        return v;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
