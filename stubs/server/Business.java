package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A merchant (商户) that lets houses: the block of the house detail with its logo, its business
 * licence (营业执照) and the phone number a tenant calls.
 */
final class Business {

    final int id;
    final String name;
    final String brief;
    final String phone;
    /** URL paths of the generated logo and licence pictures in the {@link FileStore}. */
    String logoPath;
    String licensePath;

    private Business(int id, String name, String brief, String phone) {
        this.id = id;
        this.name = name;
        this.brief = brief;
        this.phone = phone;
    }

    /** A merchant from the seed: {id, name, brief, phone}. */
    static Business fromSeed(JsonObject json) {
        return new Business(json.get("id").getAsInt(), json.get("name").getAsString(),
                json.get("brief").getAsString(), json.get("phone").getAsString());
    }

    /** The business object of the house detail; {@code houseCount} is the "在租N间". */
    Map<String, Object> view(String baseUrl, int houseCount) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("name", name);
        v.put("brief", brief);
        v.put("logo_image", baseUrl + logoPath);
        v.put("license_image", baseUrl + licensePath);
        v.put("house_count", houseCount);
        return v;
    }
}
