package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-memory state of the server: accounts and their login tokens. Nothing is persisted; the
 * seed file gives the state at start. Callers hold the server's lock.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<Long, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private long lastUserId;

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
}
