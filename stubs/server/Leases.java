package server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The tenant's leases (我的租约): the leases whose customs_phone is the user's phone, and one
 * lease's detail, which the steward who has the lease's order may see too. Loads the seed's leases
 * into the {@link Store} and gives each two generated photos of each kind, served from the
 * {@link FileStore} under /images/lease/.
 */
public final class Leases implements Routes.Area {

    static final String LIST = "/piece/LeaseHandle/list";
    static final String DETAIL = "/piece/LeaseHandle/detail";
    static final String PHOTO_DIR = "/images/lease/";

    private static final int PHOTOS_PER_KIND = 2;

    private final Store store;

    /** {@code leases} is the seed's "leases". */
    Leases(Store store, FileStore files, JsonArray leases) {
        this.store = store;
        store.loadLeases(leases);
        for (Lease lease : store.leases()) {
            addSeedPhotos(files, lease);
        }
    }

    /** Gives a seeded lease its generated photos, {@link #PHOTOS_PER_KIND} of each kind. */
    static void addSeedPhotos(FileStore files, Lease lease) {
        String prefix = PHOTO_DIR + lease.id + "-";
        // House photos: a green square; contract pages: a blue page; ID photos: an orange card.
        addPhotos(files, lease.vouchers, prefix + "voucher-", 120, 120, 60, 60, 0x4CAF50);
        addPhotos(files, lease.leaseImages, prefix + "contract-", 120, 160, 80, 110, 0x3A7BD5);
        addPhotos(files, lease.personImages, prefix + "id-", 160, 100, 120, 70, 0xFA8614);
    }

    @Override
    public void register(Routes routes) {
        routes.post(LIST, this::list);
        routes.post(DETAIL, this::detail);
    }

    /** The user's leases as tenant, newest first, paged. */
    private Reply list(Request request) {
        User user = request.user();
        List<Lease> mine = new ArrayList<>();
        for (Lease lease : store.leases()) {
            if (user.phone.equals(lease.customsPhone)) {
                mine.add(lease);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Lease lease : request.page(mine)) {
            items.add(lease.view(request.baseUrl(), store));
        }
        return Reply.ok(items);
    }

    /** The lease of lease_id, when the user is its tenant or has its order (租约管理). */
    private Reply detail(Request request) {
        User user = request.user();
        Lease lease = store.lease(request.longField("lease_id", 0));
        Order order = lease == null ? null : StewardLeases.orderOf(store, lease);
        if (lease == null || !user.phone.equals(lease.customsPhone) && (order == null || order.ownerId != user.id)) {
            throw ApiError.refuse("租约不存在");
        }
        return Reply.ok(lease.view(request.baseUrl(), store));
    }

    /** Stores {@link #PHOTOS_PER_KIND} pictures of {@link #shape} as prefix1.png, prefix2.png ... */
    static void addPhotos(FileStore files, Map<Long, String> photos, String prefix,
                          int w, int h, int sw, int sh, int color) {
        for (int i = 1; i <= PHOTOS_PER_KIND; i++) {
            String path = prefix + i + ".png";
            photos.put(files.add(path, shape(w, h, sw, sh, i, color), "image/png"), path);
        }
    }

    /**
     * A {@code w} x {@code h} picture: a {@code sw} x {@code sh} rectangle of one colour on white,
     * a little lower and further right for each further photo ({@code index}).
     */
    private static byte[] shape(int w, int h, int sw, int sh, int index, int color) {
        int left = (w - sw) / 2 + (index - 1) * 6;
        int top = (h - sh) / 2 + (index - 1) * 6;
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inside = x >= left && x < left + sw && y >= top && y < top + sh;
                rgb[y * w + x] = inside ? color : 0xFFFFFF;
            }
        }
        return Png.encode(w, h, rgb);
    }
}
