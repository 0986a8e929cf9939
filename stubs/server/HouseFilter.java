package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The filter, order and page of a house list request, read from the form fields the client sends
 * for every house list (the public one, the merchant's and the platform's):
 * <ul>
 * <li>keywords: optional; every word (split on spaces) must occur in the title, the district's name
 * or the label, ignoring case.</li>
 * <li>region: 0 any, else a district id (1101 雁塔区 ... 1111 临潼区).</li>
 * <li>source: 0 any, 1 整租, 2 合租 (the rent-type popup: 合租 sends 2, 整租 1, 不限 0).</li>
 * <li>bedroom: 0 any, 1..4 exactly that many bedrooms, 5 five or more (五居+).</li>
 * <li>direction: 0 any, else the house's direction code plus one (1 东 ... 10 南北).</li>
 * <li>min_price, max_price: the monthly rent lies in [min, max]; max 0 or 9999 and above means no
 * upper bound (the ≥3000元 preset and a typed minimum send 9999); a range typed upside down is
 * turned round.</li>
 * <li>furnis: 0 any, else the id of a furnishing the house has (220 主卧独卫, 202 独立阳台).</li>
 * <li>order: 0 newest first, 1 price high to low, 2 price low to high, 3 area large to small,
 * 4 area small to large; ties go newest first.</li>
 * <li>page (1-based, default 1) and limit (default 20, at most 100). A page past the end is empty.</li>
 * </ul>
 * Codes outside these closed sets are refused; an unknown district or furnishing id simply
 * matches no house.
 */
final class HouseFilter {

    static final int DEFAULT_LIMIT = 20;
    static final int MAX_LIMIT = 100;
    /** A max_price at or above this has no upper bound. */
    static final int NO_UPPER_PRICE = 9999;
    /** bedroom value meaning "five or more". */
    static final int FIVE_OR_MORE = 5;

    private final String[] words;
    private final int region;
    private final int source;
    private final int bedroom;
    private final int direction;
    private final int minPrice;
    private final int maxPrice;
    private final int furnis;
    private final int order;
    private final int page;
    private final int limit;

    private HouseFilter(Request request) {
        String keywords = request.field("keywords");
        words = keywords == null ? new String[0] : keywords.toLowerCase(Locale.ROOT).split("\\s+");
        region = request.intField("region", 0);
        source = inRange(request, "source", 0, House.SHARED);
        bedroom = inRange(request, "bedroom", 0, FIVE_OR_MORE);
        direction = inRange(request, "direction", 0, House.DIRECTIONS.length);
        int min = inRange(request, "min_price", 0, Integer.MAX_VALUE);
        int max = inRange(request, "max_price", 0, Integer.MAX_VALUE);
        if (max == 0 || max >= NO_UPPER_PRICE) {
            max = Integer.MAX_VALUE;
        } else if (min > max) {
            int swap = min;
            min = max;
            max = swap;
        }
        minPrice = min;
        maxPrice = max;
        furnis = request.intField("furnis", 0);
        order = inRange(request, "order", 0, 4);
        page = Math.max(1, request.intField("page", 1));
        int asked = request.intField("limit", DEFAULT_LIMIT);
        limit = asked <= 0 ? DEFAULT_LIMIT : Math.min(asked, MAX_LIMIT);
    }

    static HouseFilter of(Request request) {
        return new HouseFilter(request);
    }

    /** The requested page of the matching houses in the requested order; empty past the end. */
    List<House> page(Collection<House> houses, Store store) {
        List<House> matching = new ArrayList<>();
        for (House house : houses) {
            if (matches(house, store)) {
                matching.add(house);
            }
        }
        Collections.sort(matching, comparator());
        long from = (long) (page - 1) * limit;
        if (from >= matching.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(matching.subList((int) from, (int) Math.min(from + limit, matching.size())));
    }

    boolean matches(House house, Store store) {
        return (region == 0 || house.districtId == region)
                && (source == 0 || house.source == source)
                && (bedroom == 0 || (bedroom == FIVE_OR_MORE ? house.bedroom >= FIVE_OR_MORE : house.bedroom == bedroom))
                && (direction == 0 || house.direction == direction - 1)
                && house.price >= minPrice && house.price <= maxPrice
                && (furnis == 0 || house.furnis.contains(furnis))
                && hasWords(house, store);
    }

    private boolean hasWords(House house, Store store) {
        String district = store.districtName(house.districtId);
        String text = (house.title + "\n" + (district == null ? "" : district) + "\n" + house.label)
                .toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private Comparator<House> comparator() {
        switch (order) {
            case 1:
                return Comparator.comparingInt((House h) -> -h.price).thenComparing(House.NEWEST);
            case 2:
                return Comparator.comparingInt((House h) -> h.price).thenComparing(House.NEWEST);
            case 3:
                return Comparator.comparingInt((House h) -> -h.area).thenComparing(House.NEWEST);
            case 4:
                return Comparator.comparingInt((House h) -> h.area).thenComparing(House.NEWEST);
            default:
                return House.NEWEST;
        }
    }

    /** An int field (0 when absent) refused unless it lies in [low, high]. */
    private static int inRange(Request request, String name, int low, int high) {
        long value = request.longField(name, 0);
        if (value < low || value > high) {
            throw ApiError.refuse("参数错误：" + name);
        }
        return (int) value;
    }
}
