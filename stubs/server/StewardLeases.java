package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URI;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The leases the stewards sign for their client orders, on each side of the workbench
 * ({@link Desk}): the bill types the signing screen offers (public), signing (LeaseHandle/add: the
 * fields lease.*, sent as a raw form), and replacing a lease's photos (LeaseHandle/addImages). Only
 * the steward who has the order may sign it or change its lease's photos. Loads the seed's
 * "bill_types": [{id, name, childs [{id, name}]}].
 */
public final class StewardLeases implements Routes.Area {

    static final String BILL_TYPES = "/common/BillsTypeShow/list";

    private final Store store;
    private final FileStore files;
    /** The bill types as the API gives them, and the names of the sub-types by id. */
    private final List<Map<String, Object>> billTypes = new ArrayList<>();
    private final Map<Integer, String> billNames = new HashMap<>();

    StewardLeases(Store store, FileStore files, JsonArray types) {
        this.store = store;
        this.files = files;
        for (JsonElement element : types) {
            JsonObject json = element.getAsJsonObject();
            List<Map<String, Object>> childs = new ArrayList<>();
            List<Map<String, Object>> subordinate = new ArrayList<>();
            for (JsonElement child : json.getAsJsonArray("childs")) {
                int id = child.getAsJsonObject().get("id").getAsInt();
                String name = child.getAsJsonObject().get("name").getAsString();
                if (billNames.put(id, name) != null) {
                    throw new IllegalArgumentException("Bad bill type " + id + " in seed.json: two with this id");
                }
                childs.add(type(id, name, "name"));
                subordinate.add(type(id, name, "sys_name"));
            }
            Map<String, Object> v = type(json.get("id").getAsInt(), json.get("name").getAsString(), "name");
            v.put("sys_name", v.get("name"));
            v.put("childs", childs);
            v.put("subordinate", subordinate);
            billTypes.add(v);
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get(BILL_TYPES, request -> Reply.ok(billTypes));
        for (Desk desk : Desk.values()) {
            routes.post(desk.base + "LeaseHandle/add", request -> sign(desk, request));
            routes.post(desk.base + "LeaseHandle/addImages", request -> addImages(desk, request));
        }
    }

    /** The client order whose lease this is, or null. */
    static Order orderOf(Store store, Lease lease) {
        for (Order order : store.orders()) {
            if (order.leaseId == lease.id) {
                return order;
            }
        }
        return null;
    }

    /**
     * The stored files of a comma list of file ids or of their URLs (of any host: only the path
     * counts), file id to URL path in the list's order; refused when one is not a stored file.
     */
    static Map<Long, String> photos(String list, FileStore files) {
        Map<Long, String> photos = new LinkedHashMap<>();
        for (String item : list.split(",")) {
            item = item.trim();
            if (item.isEmpty()) {
                continue;
            }
            Long id = null;
            String path = null;
            try {
                if (item.matches("\\d{1,18}")) {
                    id = Long.parseLong(item);
                    path = files.path(id);
                } else {
                    path = URI.create(item).getPath();
                    id = path == null ? null : files.idOf(path);
                }
            } catch (IllegalArgumentException e) {
                // Not a URL: refused below.
            }
            if (id == null || path == null) {
                throw ApiError.refuse("图片不存在");
            }
            photos.put(id, path);
        }
        return photos;
    }

    /** A sum of money in yuan; {@code fallback} when absent, refused with {@code msg} unless a number ≥ 0. */
    static double money(Request request, String name, double fallback, String msg) {
        String text = request.field(name);
        if (text == null) {
            return fallback;
        }
        try {
            double amount = Double.parseDouble(text);
            if (Double.isFinite(amount) && amount >= 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // Refused below.
        }
        throw ApiError.refuse(msg);
    }

    /** Signs the lease of my order (not yet 已签约) for its house: the order moves to 已签约. */
    private Reply sign(Desk desk, Request request) {
        StewardOrders.releaseExpired(store);
        User user = desk.staff(request);
        Order order = StewardOrders.owned(store, desk, user, request);
        if (order.status >= Order.SIGNED) {
            throw ApiError.refuse("该客户已签约");
        }
        if (order.houseId == 0) {
            throw ApiError.refuse("请先添加房源");
        }
        if (request.longField("lease.house.id", order.houseId) != order.houseId) {
            throw ApiError.refuse("房源与订单不符");
        }
        String name = request.require("lease.customs_name", "请输入租客姓名");
        String phone = request.require("lease.customs_phone", "请输入租客手机号");
        if (!SmsCodes.isPhone(phone)) {
            throw ApiError.refuse("手机号码不正确");
        }
        String begin = request.require("lease.rent_begin", "租约起始不完整");
        String end = request.require("lease.rent_end", "租约起始不完整");
        try {
            if (LocalDate.parse(end).isBefore(LocalDate.parse(begin))) {
                throw ApiError.refuse("结束日期不能早于开始日期");
            }
        } catch (DateTimeParseException e) {
            throw ApiError.refuse("租约日期不正确");
        }
        double rent = money(request, "lease.rent_price", 0, "请输入月租金额");
        if (rent <= 0) {
            throw ApiError.refuse("请输入月租金额");
        }
        Map<Long, String> contract = photos(request.require("lease.lease_images", "请上传合同照片"), files);
        if (contract.isEmpty()) {
            throw ApiError.refuse("请上传合同照片");
        }
        int codeType = request.intField("lease.customs_code_type", Lease.NO_CODE_TYPE);
        if ((codeType < 0 || codeType > Lease.MAX_CODE_TYPE) && codeType != Lease.NO_CODE_TYPE) {
            throw ApiError.refuse("参数错误：lease.customs_code_type");
        }
        int chargeType = request.intField("lease.charge_type", 0);
        if (chargeType != 0 && chargeType != 1) {
            throw ApiError.refuse("参数错误：lease.charge_type");
        }
        List<Map<String, Object>> bills = bills(request.field("lease.bills_text"));
        Map<Long, String> houseImages = photos(text(request, "lease.vouchers"), files);
        Map<Long, String> personImages = photos(text(request, "lease.person_images"), files);

        Lease lease = store.addLease(null);
        lease.status = Lease.SIGNED;
        lease.houseId = order.houseId;
        lease.rentBegin = begin;
        lease.rentEnd = end;
        lease.rentPrice = rent;
        lease.mortPrice = money(request, "lease.mort_price", 0, "押金金额不正确");
        lease.mortgage = request.intField("lease.mortgage", 0);
        lease.payforOnce = request.intField("lease.payfor_once", 1);
        lease.periodBegin = text(request, "lease.period_begin");
        lease.bills.addAll(bills);
        lease.chargeType = chargeType;
        lease.chargeBeforeday = request.intField("lease.charge_beforeday", 0);
        lease.chargeOnmonthday = request.intField("lease.charge_onmonthday", 0);
        lease.remark = text(request, "lease.remark");
        lease.customsName = name;
        lease.customsSex = text(request, "lease.customs_sex");
        lease.customsPhone = phone;
        lease.customsCodeType = codeType;
        lease.customsCodeNum = text(request, "lease.customs_code_num");
        lease.customsRegion = text(request, "lease.customs_region");
        lease.customsAddress = text(request, "lease.customs_address");
        lease.vouchers.putAll(houseImages);
        lease.leaseImages.putAll(contract);
        lease.personImages.putAll(personImages);
        order.leaseId = lease.id;
        order.status = Order.SIGNED;
        order.log("签约", "与" + name + "签订租约，租期" + begin + "至" + end);
        return Reply.ok("签约成功", null);
    }

    /** Replaces each list of photos the request has (vouchers, lease_images, person_images) of my order's lease. */
    private Reply addImages(Desk desk, Request request) {
        User user = desk.staff(request);
        Lease lease = store.lease(request.longField("lease_id", 0));
        Order order = lease == null ? null : orderOf(store, lease);
        if (order == null || order.kind != desk.kind || order.ownerId != user.id) {
            throw ApiError.refuse("租约不存在");
        }
        Map<Long, String> vouchers = photosIfSent(request, "vouchers");
        Map<Long, String> contract = photosIfSent(request, "lease_images");
        Map<Long, String> person = photosIfSent(request, "person_images");
        replace(lease.vouchers, vouchers);
        replace(lease.leaseImages, contract);
        replace(lease.personImages, person);
        return Reply.ok("添加成功", null);
    }

    /**
     * The extra fees of lease.bills_text, the client's BillsBean list as JSON ([{id (a bill sub-type),
     * amount, remark}]), as the lease keeps them ({@link Lease#bill}).
     */
    private List<Map<String, Object>> bills(String text) {
        List<Map<String, Object>> bills = new ArrayList<>();
        if (text == null) {
            return bills;
        }
        List<JsonObject> items = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject bill = element.getAsJsonObject();
                bill.get("id").getAsInt();
                if (bill.has("amount")) {
                    bill.get("amount").getAsDouble();
                }
                items.add(bill);
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException
                | NullPointerException e) {
            throw ApiError.refuse("参数错误：lease.bills_text");
        }
        for (JsonObject bill : items) {
            String name = billNames.get(bill.get("id").getAsInt());
            if (name == null) {
                throw ApiError.refuse("费用类型不存在");
            }
            double amount = bill.has("amount") ? bill.get("amount").getAsDouble() : 0;
            boolean hasRemark = bill.has("remark") && bill.get("remark").isJsonPrimitive();
            bills.add(Lease.bill(name, amount, hasRemark ? bill.get("remark").getAsString() : ""));
        }
        return bills;
    }

    /** The photos of the field, or null when the request does not have it. */
    private Map<Long, String> photosIfSent(Request request, String name) {
        String list = request.field(name);
        return list == null ? null : photos(list, files);
    }

    private static void replace(Map<Long, String> photos, Map<Long, String> with) {
        if (with != null) {
            photos.clear();
            photos.putAll(with);
        }
    }

    /** A text field, "" when absent. */
    private static String text(Request request, String name) {
        String value = request.field(name);
        return value == null ? "" : value;
    }

    /** A bill type or sub-type with its name under {@code key}. */
    private static Map<String, Object> type(int id, String name, String key) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put(key, name);
        return v;
    }
}
