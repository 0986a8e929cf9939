package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stewards' staff, groups and houses, for each side of the workbench ({@link Desk}): the groups
 * (小组, each with a client pool) of the caller's merchant or of the platform, and the houses the
 * caller may offer, with the filters, order and paging of the public list ({@link HouseFilter}).
 * Gives the seed's users their roles (the optional keys business, a merchant id, and platform,
 * true for platform staff) and loads the seed's groups.
 */
public final class Stewards implements Routes.Area {

    private final Store store;
    private final Map<Long, Group> groups = new LinkedHashMap<>();

    /** {@code seed} is the whole seed: its "users" and "groups" ([{id, name, business (0 = the platform's)}]). */
    Stewards(Store store, JsonObject seed) {
        this.store = store;
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject json = element.getAsJsonObject();
            User user = store.userByPhone(json.get("phone").getAsString());
            user.businessId = json.has("business") ? json.get("business").getAsInt() : 0;
            user.platform = json.has("platform") && json.get("platform").getAsBoolean();
            if (user.businessId != 0 && store.business(user.businessId) == null) {
                throw new IllegalArgumentException("Bad user " + user.phone + " in seed.json: unknown business");
            }
        }
        for (JsonElement element : seed.getAsJsonArray("groups")) {
            JsonObject json = element.getAsJsonObject();
            Group group = new Group(json.get("id").getAsLong(), json.get("name").getAsString(),
                    json.get("business").getAsInt());
            boolean known = group.businessId == 0 || store.business(group.businessId) != null;
            if (!known || groups.put(group.id, group) != null) {
                throw new IllegalArgumentException("Bad group " + group.id + " in seed.json: unknown business, or two");
            }
        }
    }

    @Override
    public void register(Routes routes) {
        for (Desk desk : Desk.values()) {
            routes.post(desk.base + "ManagerBase/organizList", request -> groups(desk, request));
            routes.post(desk.base + "HouseShow/list", request -> houses(desk, request));
        }
    }

    /** The group {@code id} of the staff member's side (their merchant's or the platform's); refused if none. */
    Group group(Desk desk, User user, long id) {
        Group group = groups.get(id);
        if (group == null || group.businessId != desk.scope(user)) {
            throw ApiError.refuse("小组不存在");
        }
        return group;
    }

    /** Whether the group exists on the side and for the merchant (0 = the platform) given. */
    boolean hasGroup(long id, int businessId) {
        Group group = groups.get(id);
        return group != null && group.businessId == businessId;
    }

    /** The groups of the caller's side, in the seed's order; no paging. */
    private Reply groups(Desk desk, Request request) {
        int scope = desk.scope(desk.staff(request));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.businessId == scope) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", group.id);
                v.put("name", group.name);
                items.add(v);
            }
        }
        return Reply.ok(items);
    }

    /** The houses the caller may offer (their merchant's, or all on the platform's side). */
    private Reply houses(Desk desk, Request request) {
        User user = desk.staff(request);
        List<House> offered = new ArrayList<>();
        for (House house : store.houses()) {
            if (desk.mayOffer(user, house)) {
                offered.add(house);
            }
        }
        return Reply.ok(Houses.listItems(HouseFilter.of(request).page(offered, store), request));
    }

    /** A group of staff with a client pool of its own: a merchant's, or the platform's (business 0). */
    static final class Group {
        final long id;
        final String name;
        final int businessId;

        Group(long id, String name, int businessId) {
            this.id = id;
            this.name = name;
            this.businessId = businessId;
        }
    }
}
