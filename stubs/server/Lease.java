package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A lease (租约) of a house to a tenant: the rent terms, the extra fees (bills), the tenant and
 * three sets of photos. A steward signs one for a client order ({@link StewardLeases}); the tenant
 * sees the leases whose customs_phone is theirs. {@link #view}
 * gives the lease object of the API, keyed as the client's LeaseBean.
 */
final class Lease {

    /** {@link #status}: 1 待确认, 2 签约成功, 3 已取消, 4 已逾期, 5 已退房. */
    static final int MIN_STATUS = 1;
    static final int SIGNED = 2;
    static final int MAX_STATUS = 5;

    /** {@link #customsCodeType}: 0 居民身份证, 1 护照, 2 台胞证, 3 港澳通行证; 10 when none was chosen. */
    static final int MAX_CODE_TYPE = 3;
    static final int NO_CODE_TYPE = 10;

    final long id;
    int status;
    long houseId;
    /** "yyyy-MM-dd". */
    String rentBegin;
    String rentEnd;
    /** The monthly rent and the deposit, in yuan. */
    double rentPrice;
    double mortPrice;
    /** Months of rent as deposit (押) and paid at once (付). */
    int mortgage;
    int payforOnce;
    /** When the bills start. */
    String periodBegin;
    /** The extra fees: {btc (bill type name), amount, remark}. */
    final List<Map<String, Object>> bills = new ArrayList<>();
    /** 0: rent is due {@link #chargeBeforeday} days ahead; else on day {@link #chargeOnmonthday} of the month. */
    int chargeType;
    int chargeBeforeday;
    int chargeOnmonthday;
    String remark;
    String customsName;
    String customsSex;
    String customsPhone;
    int customsCodeType;
    String customsCodeNum;
    String customsRegion;
    String customsAddress;
    /** The photos, file id to URL path in the {@link FileStore}: house and handover, contract, the tenant's ID. */
    final Map<Long, String> vouchers = new LinkedHashMap<>();
    final Map<Long, String> leaseImages = new LinkedHashMap<>();
    final Map<Long, String> personImages = new LinkedHashMap<>();

    Lease(long id) {
        this.id = id;
    }

    /**
     * A lease from the seed: {house (id), status, rent_begin, rent_end, rent_price, mort_price,
     * mortgage, payfor_once, period_begin, bills [{btc, amount, remark}], charge_type,
     * charge_beforeday, charge_onmonthday, remark, customs_name, customs_sex, customs_phone,
     * customs_code_type, customs_code_num, customs_region, customs_address}. No photos.
     */
    static Lease fromSeed(long id, JsonObject json) {
        Lease lease = new Lease(id);
        lease.houseId = json.get("house").getAsLong();
        lease.status = json.get("status").getAsInt();
        lease.rentBegin = json.get("rent_begin").getAsString();
        lease.rentEnd = json.get("rent_end").getAsString();
        lease.rentPrice = json.get("rent_price").getAsDouble();
        lease.mortPrice = json.get("mort_price").getAsDouble();
        lease.mortgage = json.get("mortgage").getAsInt();
        lease.payforOnce = json.get("payfor_once").getAsInt();
        lease.periodBegin = json.get("period_begin").getAsString();
        for (JsonElement element : json.getAsJsonArray("bills")) {
            JsonObject seed = element.getAsJsonObject();
            lease.bills.add(bill(seed.get("btc").getAsString(), seed.get("amount").getAsDouble(),
                    seed.get("remark").getAsString()));
        }
        lease.chargeType = json.get("charge_type").getAsInt();
        lease.chargeBeforeday = json.get("charge_beforeday").getAsInt();
        lease.chargeOnmonthday = json.get("charge_onmonthday").getAsInt();
        lease.remark = json.get("remark").getAsString();
        lease.customsName = json.get("customs_name").getAsString();
        lease.customsSex = json.get("customs_sex").getAsString();
        lease.customsPhone = json.get("customs_phone").getAsString();
        lease.customsCodeType = json.get("customs_code_type").getAsInt();
        lease.customsCodeNum = json.get("customs_code_num").getAsString();
        lease.customsRegion = json.get("customs_region").getAsString();
        lease.customsAddress = json.get("customs_address").getAsString();
        lease.check();
        return lease;
    }

    /** An extra fee of {@link #bills}: the name of its bill type, the amount in yuan and a remark. */
    static Map<String, Object> bill(String btc, double amount, String remark) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("btc", btc);
        bill.put("amount", amount);
        bill.put("remark", remark);
        return bill;
    }

    /** The lease object of the API, with its house as in the lists and the photos as absolute URLs. */
    Map<String, Object> view(String baseUrl, Store store) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("status", status);
        v.put("house", store.house(houseId).listItem(baseUrl));
        v.put("rent_begin", rentBegin);
        v.put("rent_end", rentEnd);
        v.put("rent_price", rentPrice);
        v.put("mort_price", mortPrice);
        v.put("mortgage", mortgage);
        v.put("payfor_once", payforOnce);
        v.put("period_begin", periodBegin);
        v.put("bills", bills);
        v.put("charge_type", chargeType);
        v.put("charge_beforeday", chargeBeforeday);
        v.put("charge_onmonthday", chargeOnmonthday);
        v.put("remark", remark);
        putPhotos(v, "vouchers", vouchers, baseUrl);
        putPhotos(v, "lease_images", leaseImages, baseUrl);
        putPhotos(v, "person_images", personImages, baseUrl);
        v.put("customs_name", customsName);
        v.put("customs_sex", customsSex);
        v.put("customs_phone", customsPhone);
        v.put("customs_code_type", customsCodeType);
        v.put("customs_code_num", customsCodeNum);
        v.put("customs_region", customsRegion);
        v.put("customs_address", customsAddress);
        return v;
    }

    /** {@code name}: the comma list of the file ids ("" when none), and {@code name}_list: [{id, file_url}]. */
    private static void putPhotos(Map<String, Object> v, String name, Map<Long, String> photos, String baseUrl) {
        StringBuilder ids = new StringBuilder();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, String> photo : photos.entrySet()) {
            ids.append(ids.length() == 0 ? "" : ",").append(photo.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", photo.getKey());
            item.put("file_url", baseUrl + photo.getValue());
            list.add(item);
        }
        v.put(name, ids.toString());
        v.put(name + "_list", list);
    }

    private void check() {
        if (status < MIN_STATUS || status > MAX_STATUS) {
            throw bad("status must be 1..5");
        }
        if (customsCodeType < 0 || customsCodeType > MAX_CODE_TYPE) {
            throw bad("customs_code_type must be 0..3");
        }
        try {
            if (LocalDate.parse(rentEnd).isBefore(LocalDate.parse(rentBegin))) {
                throw bad("rent_end is before rent_begin");
            }
        } catch (DateTimeParseException e) {
            throw bad("rent_begin and rent_end must be yyyy-MM-dd");
        }
    }

    IllegalArgumentException bad(String why) {
        return new IllegalArgumentException("Bad lease " + id + " in seed.json: " + why);
    }
}
