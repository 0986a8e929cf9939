package server;

/**
 * A refused request: the handler throws it and the server answers HTTP 200 with the envelope
 * {@code {"state":<state>,"msg":<msg>,"values":null}}. State 0 is a business error, -1 a missing
 * or invalid login.
 */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The message of state -1, shown by the client before it returns to the login screen. */
    public static final String LOGIN_EXPIRED = "登录已失效，请重新登录";

    private final int state;

    private ApiError(int state, String msg) {
        super(msg);
        this.state = state;
    }

    /** A business error (state 0) with a readable message. */
    public static ApiError refuse(String msg) {
        return new ApiError(0, msg);
    }

    /** The request needs a logged-in user and has no valid token (state -1). */
    public static ApiError notLoggedIn() {
        return new ApiError(-1, LOGIN_EXPIRED);
    }

    public int getState() {
        return state;
    }
}
