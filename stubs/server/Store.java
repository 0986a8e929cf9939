package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory state of the server: accounts and their login tokens, the districts, the
 * furnishing items, the merchants, the houses, the client orders, the leases and the contact
 * messages. Nothing is persisted; the seed file gives the state at start.
 * Callers hold the server's lock.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<Long, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private long lastUserId;
    private final Map<Integer, String> districts = new LinkedHashMap<>();
    private final Map<Integer, String> furnishings = new LinkedHashMap<>();
    private final Map<Long, House> houses = new LinkedHashMap<>();
    private final Map<Integer, Business> businesses = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private long lastOrderId;
    private final Map<Long, Lease> leases = new LinkedHashMap<>();
    private long lastLeaseId;
    private final List<Map<String, Object>> contactMessages = new ArrayList<>();

    /** Creates the seeded accounts: [{phone, password, nickname}, ...]. */
    void loadUsers(JsonArray users) {
        if (users == null) {
            return;
        }
        for (JsonElement element : users) {
            JsonObject json = element.getAsJsonObject();
            addUser(json.get("phone").getAsString(), json.get("nickname").getAsString(),
                    json.get("password").getAsString());
        }
    }

    User addUser(String phone, String nickname, String password) {
        User user = new User(++lastUserId, phone, nickname, password);
        usersById.put(user.id, user);
        usersByPhone.put(phone, user);
        return user;
    }

    User userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    User userById(long id) {
        return usersById.get(id);
    }

    /** A fresh random token (32 hex chars) for the user. */
    String issueToken(User user) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user.id);
        return token.toString();
    }

    /** The user a token belongs to, or null. */
    User userForToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : usersById.get(id);
    }

    /** Ends every login of the user (after a password reset). */
    void revokeTokens(User user) {
        Iterator<Long> ids = tokens.values().iterator();
        while (ids.hasNext()) {
            if (ids.next() == user.id) {
                ids.remove();
            }
        }
    }

    /** The districts a house lies in: [{id, name}, ...] (the client's own table, 1101 雁塔区 ...). */
    void loadDistricts(JsonArray list) {
        loadNames(list, districts);
    }

    /** The furnishing items a house may have: [{id, name}, ...] (220 主卧独卫, 202 独立阳台, ...). */
    void loadFurnishings(JsonArray list) {
        loadNames(list, furnishings);
    }

    /** The merchants that let the houses: [{id, name, brief, phone}, ...]. */
    void loadBusinesses(JsonArray list) {
        for (JsonElement element : list) {
            Business business = Business.fromSeed(element.getAsJsonObject());
            businesses.put(business.id, business);
        }
    }

    /** The houses, one seed object each (see {@link House#fromSeed}); after the three tables above. */
    void loadHouses(JsonArray list) {
        if (list == null) {
            return;
        }
        for (JsonElement element : list) {
            House house = House.fromSeed(element.getAsJsonObject());
            if (!districts.containsKey(house.districtId)) {
                throw house.bad("unknown district " + house.districtId);
            }
            for (int furni : house.furnis) {
                if (!furnishings.containsKey(furni)) {
                    throw house.bad("unknown furnishing " + furni);
                }
            }
            if (!businesses.containsKey(house.businessId)) {
                throw house.bad("unknown business " + house.businessId);
            }
            if (houses.put(house.id, house) != null) {
                throw house.bad("two houses with this id");
            }
        }
    }

    /** The district's name, or null when there is no such district. */
    String districtName(int id) {
        return districts.get(id);
    }

    Collection<House> houses() {
        return Collections.unmodifiableCollection(houses.values());
    }

    House house(long id) {
        return houses.get(id);
    }

    /** The furnishing items, id to name, in the seed's order. */
    Map<Integer, String> furnishings() {
        return Collections.unmodifiableMap(furnishings);
    }

    Collection<Business> businesses() {
        return Collections.unmodifiableCollection(businesses.values());
    }

    Business business(int id) {
        return businesses.get(id);
    }

    /** A new order of the kind ({@link Order#CLEW} or {@link Order#RECOMM}) with the next id. */
    Order addOrder(int kind) {
        Order order = new Order(++lastOrderId, kind);
        orders.put(order.id, order);
        return order;
    }

    /**
     * The seeded orders (see {@link Order#fromSeed}), with ids from 1 in the seed's order; after the
     * users and houses.
     */
    void loadOrders(JsonArray list) {
        for (JsonElement element : list) {
            Order order = Order.fromSeed(++lastOrderId, element.getAsJsonObject(), this);
            orders.put(order.id, order);
        }
    }

    Collection<Order> orders() {
        return Collections.unmodifiableCollection(orders.values());
    }

    Order order(long id) {
        return orders.get(id);
    }

    /**
     * The seeded leases (see {@link Lease#fromSeed}), with ids from 1 in the seed's order; after the
     * houses.
     */
    void loadLeases(JsonArray list) {
        for (JsonElement element : list) {
            Lease lease = Lease.fromSeed(++lastLeaseId, element.getAsJsonObject());
            if (house(lease.houseId) == null) {
                throw lease.bad("unknown house " + lease.houseId);
            }
            leases.put(lease.id, lease);
        }
    }

    Collection<Lease> leases() {
        return Collections.unmodifiableCollection(leases.values());
    }

    Lease lease(long id) {
        return leases.get(id);
    }

    /** A new lease with the next id: from a seed object (see {@link Lease#fromSeed}), or empty when null. */
    Lease addLease(JsonObject seed) {
        Lease lease = seed == null ? new Lease(++lastLeaseId) : Lease.fromSeed(++lastLeaseId, seed);
        leases.put(lease.id, lease);
        return lease;
    }

    /** Keeps a message sent with the contact form (联系我们). */
    void addContactMessage(Map<String, Object> message) {
        contactMessages.add(message);
    }

    private static void loadNames(JsonArray list, Map<Integer, String> into) {
        if (list == null) {
            return;
        }
        for (JsonElement element : list) {
            JsonObject json = element.getAsJsonObject();
            into.put(json.get("id").getAsInt(), json.get("name").getAsString());
        }
    }
}
