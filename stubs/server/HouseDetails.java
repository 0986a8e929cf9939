package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A house's detail, in the tenant's view (普通) and in the stewards' views (商户, 平台, for their
 * staff, see {@link Desk}), and the user's favourites. Gives each house two more generated photos
 * after its cover, each merchant a logo and a licence picture, and each furnishing item an icon.
 */
public final class HouseDetails implements Routes.Area {

    static final String DETAIL = "/piece/HouseShow/detail";
    static final String MERCH_DETAIL = "/piece/merch/HouseShow/detail";
    static final String PLATE_DETAIL = "/piece/plate/HouseShow/detail";
    static final String ADD_FAVORITE = "/piece/FavoriteHandle/add";
    static final String REMOVE_FAVORITE = "/piece/FavoriteHandle/del";

    /** The detail's "source": a shared flat, whose common parts have furnishings (公共配置), or a whole one. */
    static final int DETAIL_SHARED = 0;
    static final int DETAIL_WHOLE = 1;

    private static final int[] WALLS = {0xF3E9DC, 0xE3EEF4, 0xEDE7F3, 0xE8F1E4};
    private static final int[] BRANDS = {0xFA8614, 0x3A7BD5, 0x2E9E6A};

    private final Store store;

    HouseDetails(Store store, FileStore files) {
        this.store = store;
        for (House house : store.houses()) {
            house.photoPaths.add(house.coverPath);
            for (int i = 1; i <= 2; i++) {
                String path = Houses.PHOTO_DIR + house.id + "-" + i + ".png";
                house.photoPaths.add(files.put(path, room(house, i), "image/png"));
            }
        }
        for (Business business : store.businesses()) {
            String prefix = "/images/business/" + business.id;
            byte[] logo = disc(64, 64, 32, 32, 28, BRANDS[business.id % BRANDS.length]);
            business.logoPath = files.put(prefix + "-logo.png", logo, "image/png");
            business.licensePath = files.put(prefix + "-license.png", disc(120, 160, 86, 124, 18, 0xD0312D), "image/png");
        }
        for (int furni : store.furnishings().keySet()) {
            files.put(iconPath(furni), icon(BRANDS[furni % BRANDS.length]), "image/png");
        }
    }

    @Override
    public void register(Routes routes) {
        routes.post(DETAIL, request -> detail(request, request.optionalUser()));
        routes.post(MERCH_DETAIL, request -> detail(request, Desk.MERCHANT.staff(request)));
        routes.post(PLATE_DETAIL, request -> detail(request, Desk.PLATFORM.staff(request)));
        routes.post(ADD_FAVORITE, this::addFavorite);
        routes.post(REMOVE_FAVORITE, this::removeFavorite);
    }

    /** The house of the field house_id; refused when there is none. */
    static House house(Store store, Request request) {
        House house = store.house(request.longField("house_id", 0));
        if (house == null) {
            throw ApiError.refuse("房源不存在");
        }
        return house;
    }

    /** The detail of house_id; is_favorite is the viewer's, 0 without a login. */
    private Reply detail(Request request, User viewer) {
        House house = house(store, request);
        String base = request.baseUrl();
        Business business = store.business(house.businessId);
        int houseCount = 0;
        for (House other : store.houses()) {
            houseCount += other.businessId == business.id ? 1 : 0;
        }
        Map<String, Object> v = house.listItem(base);
        v.put("phone", business.phone);
        v.put("business", business.view(base, houseCount));
        Map<String, Object> district = new LinkedHashMap<>();
        district.put("name", house.community);
        district.put("position", house.position);
        v.put("district", district);
        v.put("is_favorite", viewer != null && viewer.favorites.contains(house.id) ? 1 : 0);
        v.put("source", house.source == House.SHARED ? DETAIL_SHARED : DETAIL_WHOLE);
        v.put("furnis_list", furnis(house.furnis, base));
        v.put("public_furnis_list", house.source == House.SHARED ? furnis(house.publicFurnis, base) : new ArrayList<>());
        v.put("mortgage", house.mortgage);
        v.put("payfor_once", house.payforOnce);
        List<Map<String, Object>> photos = new ArrayList<>();
        for (String path : house.photoPaths) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("file_url", base + path);
            photos.add(photo);
        }
        v.put("files_list", photos);
        v.put("direction", house.direction);
        v.put("in_floor", house.inFloor);
        v.put("max_floor", house.maxFloor);
        v.put("elevator", house.elevator);
        v.put("remark", house.remark);
        return Reply.ok(v);
    }

    /** Every furnishing item, checked when the house has it. */
    private List<Map<String, Object>> furnis(Set<Integer> has, String base) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, String> item : store.furnishings().entrySet()) {
            Map<String, Object> furni = new LinkedHashMap<>();
            furni.put("id", item.getKey());
            furni.put("name", item.getValue());
            furni.put("ico_image", base + iconPath(item.getKey()));
            furni.put("is_checked", has.contains(item.getKey()) ? 1 : 0);
            items.add(furni);
        }
        return items;
    }

    private Reply addFavorite(Request request) {
        User user = request.user();
        House house = house(store, request);
        user.favorites.remove(house.id);
        user.favorites.add(house.id);
        return Reply.ok("收藏成功", null);
    }

    /** Removing a house the user does not keep is no error. */
    private Reply removeFavorite(Request request) {
        request.user().favorites.remove(request.longField("house_id", 0));
        return Reply.ok("已取消收藏", null);
    }

    private static String iconPath(int furni) {
        return "/images/furnis/" + furni + ".png";
    }

    /** A room: a wall whose colour varies with the photo, a wooden floor and a window. */
    private static byte[] room(House house, int index) {
        int w = 160;
        int h = 120;
        int wall = WALLS[(int) ((house.id + index) % WALLS.length)];
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean window = x >= 56 && x < 104 && y >= 20 && y < 60;
                rgb[y * w + x] = y >= 90 ? 0xB88A5A : window ? 0x9FD3F0 : wall;
            }
        }
        return Png.encode(w, h, rgb);
    }

    /**
     * A disc on white: the logo is a disc of the brand colour, the licence a white page with a red
     * seal in its lower right corner.
     */
    private static byte[] disc(int w, int h, int cx, int cy, int r, int color) {
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rgb[y * w + x] = (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r ? color : 0xFFFFFF;
            }
        }
        return Png.encode(w, h, rgb);
    }

    /** A square of one colour. */
    private static byte[] icon(int color) {
        int[] rgb = new int[32 * 32];
        Arrays.fill(rgb, color);
        return Png.encode(32, 32, rgb);
    }
}
