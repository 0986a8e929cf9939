package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A house for rent. {@link #listItem} gives the house object of the lists, keyed as the client's
 * HomeListBean. The seed gives one plain object per house (see {@link #fromSeed}).
 */
public final class House {

    /** {@link #source}: the whole flat (整租) or a room of a shared flat (合租). */
    static final int WHOLE = 1;
    static final int SHARED = 2;

    /** {@link #direction} codes 0..9, as the detail screen shows them. */
    static final String[] DIRECTIONS = {"东", "南", "西", "北", "东南", "西南", "东北", "西北", "东西", "南北"};

    private static final Pattern POSITION = Pattern.compile("-?\\d{1,3}(\\.\\d+)?,-?\\d{1,2}(\\.\\d+)?");
    private static final Pattern TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

    /** Newest first: the latest create_time, then the highest id. */
    static final Comparator<House> NEWEST = (a, b) -> {
        int byTime = b.createTime.compareTo(a.createTime);
        return byTime != 0 ? byTime : Long.compare(b.id, a.id);
    };

    final long id;
    String title;
    int districtId;
    int source;
    int bedroom;
    int livingRoom;
    int toilet;
    int direction;
    int price;
    /** Floor area in m². */
    int area;
    /** Comma list such as "近地铁,精装"; "" when none, never null. */
    String label;
    /** Ids of the furnishings the house has (the seed's "furnishings" table). */
    final Set<Integer> furnis = new LinkedHashSet<>();
    /** Shown on the home page. */
    boolean featured;
    /** "yyyy-MM-dd HH:mm:ss". */
    String createTime;
    /** URL path of the cover image in the {@link FileStore}. */
    String coverPath;
    /** URL paths of the photos of the detail's pager, the cover first. */
    final List<String> photoPaths = new ArrayList<>();
    /** The id of the merchant that lets the house (the seed's "businesses"). */
    int businessId;
    /** The estate's name and its "lng,lat", for the detail's map and navigation. */
    String community;
    String position;
    int inFloor;
    int maxFloor;
    /** 0 no lift, 1 a lift. */
    int elevator;
    /** Months of rent as deposit (押) and paid at once (付). */
    int mortgage;
    int payforOnce;
    /** Ids of the furnishings of the common parts of a shared flat (公共配置). */
    final Set<Integer> publicFurnis = new LinkedHashSet<>();
    String remark;

    House(long id) {
        this.id = id;
    }

    /**
     * A house from the seed: {id, title, district (district id), source (1 整租, 2 合租), bedroom,
     * living_room, toilet, direction (0..9), price, area, label, furnis [ids], featured, create_time,
     * business, community, position ("lng,lat"), in_floor, max_floor, elevator, mortgage, payfor_once,
     * public_furnis [ids] (shared flats), remark}.
     */
    static House fromSeed(JsonObject json) {
        House house = new House(json.get("id").getAsLong());
        house.title = json.get("title").getAsString();
        house.districtId = json.get("district").getAsInt();
        house.source = json.get("source").getAsInt();
        house.bedroom = json.get("bedroom").getAsInt();
        house.livingRoom = json.get("living_room").getAsInt();
        house.toilet = json.get("toilet").getAsInt();
        house.direction = json.get("direction").getAsInt();
        house.price = json.get("price").getAsInt();
        house.area = json.get("area").getAsInt();
        house.label = json.has("label") ? json.get("label").getAsString() : "";
        if (json.has("furnis")) {
            for (JsonElement furni : json.getAsJsonArray("furnis")) {
                house.furnis.add(furni.getAsInt());
            }
        }
        house.featured = json.has("featured") && json.get("featured").getAsBoolean();
        house.createTime = json.get("create_time").getAsString();
        house.businessId = json.get("business").getAsInt();
        house.community = json.get("community").getAsString();
        house.position = json.get("position").getAsString();
        house.inFloor = json.get("in_floor").getAsInt();
        house.maxFloor = json.get("max_floor").getAsInt();
        house.elevator = json.get("elevator").getAsInt();
        house.mortgage = json.get("mortgage").getAsInt();
        house.payforOnce = json.get("payfor_once").getAsInt();
        if (json.has("public_furnis")) {
            for (JsonElement furni : json.getAsJsonArray("public_furnis")) {
                house.publicFurnis.add(furni.getAsInt());
            }
        }
        house.remark = json.get("remark").getAsString();
        house.check();
        return house;
    }

    /** The house object of the lists, with the cover as an absolute URL. */
    Map<String, Object> listItem(String baseUrl) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("cover", coverPath == null ? null : baseUrl + coverPath);
        v.put("house_info_all", title);
        v.put("built_up", String.valueOf(area));
        v.put("bedroom", bedroom);
        v.put("living_room", livingRoom);
        v.put("toilet", toilet);
        v.put("label", label);
        v.put("price", price);
        return v;
    }

    private void check() {
        if (source != WHOLE && source != SHARED) {
            throw bad("source must be 1 (整租) or 2 (合租)");
        }
        if (direction < 0 || direction >= DIRECTIONS.length) {
            throw bad("direction must be 0..9");
        }
        if (bedroom < 1 || livingRoom < 0 || toilet < 0 || price < 0 || area <= 0) {
            throw bad("bedroom, living_room, toilet, price or area out of range");
        }
        if (!POSITION.matcher(position).matches()) {
            throw bad("position must be \"lng,lat\"");
        }
        if (inFloor < 1 || inFloor > maxFloor || mortgage < 0 || payforOnce < 1) {
            throw bad("in_floor, max_floor, mortgage or payfor_once out of range");
        }
        if (!TIME.matcher(createTime).matches()) {
            throw bad("create_time must be yyyy-MM-dd HH:mm:ss");
        }
    }

    IllegalArgumentException bad(String why) {
        return new IllegalArgumentException("Bad house " + id + " in seed.json: " + why);
    }
}
