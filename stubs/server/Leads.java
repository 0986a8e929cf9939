package server;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a tenant starts from a house: booking a viewing and phoning the merchant, each a lead
 * (clew order) of the house's merchant, and recommending a tenant to the platform, a
 * recommendation with or without a house. Each needs a login.
 */
public final class Leads implements Routes.Area {

    static final String RESERVE = "/piece/ClewHandle/reserv";
    static final String CONVERT = "/piece/ClewHandle/convert";
    static final String ADD_RECOMM = "/piece/recommHandle/add";

    /** "yyyy-MM-dd 上午" or "yyyy-MM-dd 下午", as the booking screen sends it. */
    private static final Pattern APPOINT_DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) (上午|下午)");

    private final Store store;

    Leads(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post(RESERVE, this::reserve);
        routes.post(CONVERT, this::convert);
        routes.post(ADD_RECOMM, this::addRecomm);
    }

    /** A booked viewing: a lead at 已约看 with the visitor and the half day. */
    private Reply reserve(Request request) {
        User user = request.user();
        House house = HouseDetails.house(store, request);
        String name = request.require("customs_name", "请输入完整信息");
        String phone = customsPhone(request);
        String sex = sex(request);
        String date = appointDate(request);
        Order order = lead(user, house, Order.VIEWING, Order.BOOKED);
        order.customsName = name;
        order.customsSex = sex;
        order.customsPhone = phone;
        order.appointDate = date;
        order.specific = request.intField("specific", 0);
        order.log("客户预约看房", name + " " + date);
        return Reply.ok("预约成功", null);
    }

    /** A phone enquiry: a lead at 跟进中 for the caller, unless the caller already has one for the house. */
    private Reply convert(Request request) {
        User user = request.user();
        House house = HouseDetails.house(store, request);
        for (Order order : store.orders()) {
            if (order.kind == Order.CLEW && order.userId == user.id && order.houseId == house.id) {
                return Reply.ok(null);
            }
        }
        Order order = lead(user, house, Order.FOLLOWING, "电话咨询");
        order.customsName = user.nickname;
        order.customsPhone = user.phone;
        order.log("客户电话咨询", user.nickname + " " + user.phone);
        return Reply.ok(null);
    }

    /** A recommended tenant; house_id 0 is a recommendation without a house. */
    private Reply addRecomm(Request request) {
        User user = request.user();
        long houseId = request.longField("house_id", 0);
        if (houseId != 0) {
            houseId = HouseDetails.house(store, request).id;
        }
        String name = request.require("customs_name", "请输入完整信息");
        String phone = customsPhone(request);
        String sex = sex(request);
        String remark = request.require("customs_remark", "请输入完整信息");
        Order order = store.addOrder(Order.RECOMM);
        order.houseId = houseId;
        order.userId = user.id;
        order.customsName = name;
        order.customsSex = sex;
        order.customsPhone = phone;
        order.customsRemark = remark;
        order.status = Order.REVIEWING;
        order.origin = "用户推荐";
        order.log("用户推荐", user.nickname + "推荐了" + name);
        return Reply.ok("推荐完成", null);
    }

    private Order lead(User user, House house, int status, String origin) {
        Order order = store.addOrder(Order.CLEW);
        order.houseId = house.id;
        order.userId = user.id;
        order.status = status;
        order.origin = origin;
        return order;
    }

    /**
     * The viewing time of the fields appoint_date ("yyyy-MM-dd 上午|下午") and specific (0 上午, 1 下午,
     * matching it); refused when missing, malformed or past (a morning is past from noon on).
     */
    static String appointDate(Request request) {
        String date = request.require("appoint_date", "请选择预约时间");
        int specific = request.intField("specific", -1);
        Matcher m = APPOINT_DATE.matcher(date);
        if (!m.matches() || specific != ("上午".equals(m.group(2)) ? 0 : 1)) {
            throw ApiError.refuse("预约时间不正确");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(m.group(1));
        } catch (DateTimeParseException e) {
            throw ApiError.refuse("预约时间不正确");
        }
        LocalDate today = LocalDate.now();
        if (day.isBefore(today) || day.equals(today) && specific == 0 && !LocalTime.now().isBefore(LocalTime.NOON)) {
            throw ApiError.refuse("选择时间已过期");
        }
        return date;
    }

    static String customsPhone(Request request) {
        String phone = request.require("customs_phone", "请输入完整信息");
        if (!SmsCodes.isPhone(phone)) {
            throw ApiError.refuse("手机号码不正确");
        }
        return phone;
    }

    static String sex(Request request) {
        String sex = request.field("customs_sex");
        if (!"男".equals(sex) && !"女".equals(sex)) {
            throw ApiError.refuse("请选择性别");
        }
        return sex;
    }
}
