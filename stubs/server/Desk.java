package server;

/**
 * One side of the stewards' workbench: the merchant's (商户), whose staff work the clew orders, the
 * houses and the groups of their own merchant, or the platform's (平台), whose staff work the recomm
 * orders and the platform's groups and may offer any house. Each side has its paths under
 * {@link #base}, its order endpoints under {@link #orders}.
 */
enum Desk {

    MERCHANT(Order.CLEW, "/piece/merch/", "/piece/merch/ClewOrdersHandle/", "无商户权限"),
    PLATFORM(Order.RECOMM, "/piece/plate/", "/piece/plate/recommOrdersHandle/", "无平台权限");

    /** The kind of the side's orders ({@link Order#CLEW} or {@link Order#RECOMM}). */
    final int kind;
    final String base;
    final String orders;
    private final String refusal;

    Desk(int kind, String base, String orders, String refusal) {
        this.kind = kind;
        this.base = base;
        this.orders = orders;
        this.refusal = refusal;
    }

    /** The side of an order's kind. */
    static Desk of(Order order) {
        return order.kind == Order.CLEW ? MERCHANT : PLATFORM;
    }

    /** The logged-in caller, refused unless staff of this side. */
    User staff(Request request) {
        User user = request.user();
        if (this == MERCHANT ? user.businessId == 0 : !user.platform) {
            throw ApiError.refuse(refusal);
        }
        return user;
    }

    /** The merchant whose orders and groups the staff member works on; 0 on the platform's side. */
    int scope(User user) {
        return this == MERCHANT ? user.businessId : 0;
    }

    /** The merchant of a clew order's house; 0 for a recomm order. */
    int scope(Order order, Store store) {
        return this == MERCHANT ? store.house(order.houseId).businessId : 0;
    }

    /** Whether the staff member may offer the house to a customer: their merchant's, or any. */
    boolean mayOffer(User user, House house) {
        return this == PLATFORM || house.businessId == user.businessId;
    }
}
