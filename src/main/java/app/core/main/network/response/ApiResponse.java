/*
 * Holds the parsed envelope of a back-end answer.
 */
package app.core.main.network.response;

/**
 * The envelope of every answer of the back end: state 1 is success and carries the payload in
 * values; any other state carries the message to show in msg.
 */
public class ApiResponse<T> {
    private int state;
    private String msg;
    private T values;

    public boolean isSuccess() {
        // A missing state stays 0, so such an answer counts as a failure.
        return state == 1;
    }

    public String getMsg() {
        return msg;
    }

    public T getValues() {
        return values;
    }
}
