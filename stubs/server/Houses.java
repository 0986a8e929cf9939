package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The public house lists: the featured houses of the home page and the 找房 list with its filters,
 * order and paging ({@link HouseFilter}). Loads the districts, furnishing items, merchants and
 * houses of the seed into the {@link Store} and gives each house a small generated cover picture,
 * served from the {@link FileStore} under /images/house/.
 */
public final class Houses implements Routes.Area {

    static final String INDEX_HOUSE_LIST = "/piece/IndexShow/houseList";
    static final String HOUSE_LIST = "/piece/HouseShow/list";
    static final String PHOTO_DIR = "/images/house/";

    /** The home page shows at most this many featured houses. */
    static final int FEATURED_MAX = 10;

    private static final int COVER_WIDTH = 160;
    private static final int COVER_HEIGHT = 120;
    private static final int[] SKIES = {0xBFE3F7, 0xF7E1BF, 0xD6ECD2, 0xE4D7F2, 0xF6D2D8, 0xD2E9EC, 0xF2EDC4};

    private final Store store;

    /** {@code seed} is the whole seed: its "districts", "furnishings" and "houses". */
    Houses(Store store, FileStore files, JsonObject seed) {
        this.store = store;
        store.loadDistricts(seed.getAsJsonArray("districts"));
        store.loadFurnishings(seed.getAsJsonArray("furnishings"));
        store.loadBusinesses(seed.getAsJsonArray("businesses"));
        store.loadHouses(seed.getAsJsonArray("houses"));
        for (House house : store.houses()) {
            house.coverPath = files.put(PHOTO_DIR + house.id + ".png", cover(house), "image/png");
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get(INDEX_HOUSE_LIST, this::indexHouseList);
        routes.post(HOUSE_LIST, this::houseList);
    }

    /** The featured houses, newest first, at most {@link #FEATURED_MAX}; no paging. */
    private Reply indexHouseList(Request request) {
        List<House> featured = new ArrayList<>();
        for (House house : store.houses()) {
            if (house.featured) {
                featured.add(house);
            }
        }
        Collections.sort(featured, House.NEWEST);
        return Reply.ok(listItems(featured.subList(0, Math.min(FEATURED_MAX, featured.size())), request));
    }

    private Reply houseList(Request request) {
        return Reply.ok(listItems(HouseFilter.of(request).page(store.houses(), store), request));
    }

    static List<Map<String, Object>> listItems(List<House> houses, Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (House house : houses) {
            items.add(house.listItem(request.baseUrl()));
        }
        return items;
    }

    /**
     * A little picture of a house: the sky's colour varies with the id, the roof is orange for a
     * whole flat (整租) and blue for a shared one (合租).
     */
    private static byte[] cover(House house) {
        int w = COVER_WIDTH;
        int h = COVER_HEIGHT;
        int sky = SKIES[(int) (house.id % SKIES.length)];
        int roof = house.source == House.WHOLE ? 0xFA8614 : 0x3A7BD5;
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int color = y >= 100 ? 0x9CC58A : sky;
                if (y >= 30 && y < 60 && Math.abs(x - 80) <= (y - 30) * 40 / 30) {
                    color = roof;
                } else if (y >= 60 && y < 100 && x >= 48 && x < 112) {
                    color = 0xF5F0E6;
                    if (x >= 74 && x < 86 && y >= 78) {
                        color = 0x8B5A2B;
                    } else if (y >= 68 && y < 80 && ((x >= 56 && x < 68) || (x >= 92 && x < 104))) {
                        color = 0x6FA8DC;
                    }
                }
                rgb[y * w + x] = color;
            }
        }
        return Png.encode(w, h, rgb);
    }
}
