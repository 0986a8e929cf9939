package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * The envelope of every JSON answer: {@code {"state":1,"msg":"...","values":...}}, and for an
 * upload also the top-level {@code "url"} of the stored file. Null members are written out, so a
 * user without a bank card has {@code "bank":null}.
 */
public final class Reply {

    /** The one Gson of the server: writes nulls and leaves non-ASCII text as it is. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int state;
    private final String msg;
    private final Object values;
    private final String url;

    private Reply(int state, String msg, Object values, String url) {
        this.state = state;
        this.msg = msg;
        this.values = values;
        this.url = url;
    }

    /** Success with the default message. */
    public static Reply ok(Object values) {
        return ok("操作成功", values);
    }

    /** Success with a message of its own. */
    public static Reply ok(String msg, Object values) {
        return new Reply(1, msg, values, null);
    }

    /** Success of an upload: the values and the absolute URL of the stored file. */
    public static Reply uploaded(Object values, String url) {
        return new Reply(1, "上传成功", values, url);
    }

    /** The envelope of a refused request. */
    public static Reply of(ApiError error) {
        return new Reply(error.getState(), error.getMessage(), null, null);
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    /** The envelope as JSON text. */
    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("state", state);
        json.addProperty("msg", msg);
        json.add("values", GSON.toJsonTree(values));
        if (url != null) {
            json.addProperty("url", url);
        }
        return GSON.toJson(json);
    }
}
