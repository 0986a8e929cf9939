package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A client order. A lead (clew) belongs to the merchant of its house and comes from a tenant who
 * booked a viewing or phoned; a recommendation (recomm) is a tenant recommended to the platform by
 * a user, with or without a house. New orders wait in the public pool (no owner).
 */
final class Order {

    static final int CLEW = 1;
    static final int RECOMM = 2;

    /** {@link #status} of a lead: 1 跟进中, 2 已约看. A recommendation starts at 0 审核中. */
    static final int FOLLOWING = 1;
    static final int VIEWING = 2;
    static final int REVIEWING = 0;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final long id;
    final int kind;
    /** 0 when no house is given. */
    long houseId;
    /** The user who booked or phoned, or who recommended. */
    long userId;
    String customsName;
    String customsSex;
    String customsPhone;
    String customsRemark;
    /** "yyyy-MM-dd 上午|下午", and 0 上午 / 1 下午; null and 0 when no viewing is set. */
    String appointDate;
    int specific;
    int status;
    /** How the order came in: "预约看房", "电话咨询", "用户推荐". */
    String origin;
    final String createTime = now();
    /** The order's log, oldest first: {title, content, create_time}. */
    final List<Map<String, Object>> logs = new ArrayList<>();

    Order(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    void log(String title, String content) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("content", content);
        entry.put("create_time", now());
        logs.add(entry);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
