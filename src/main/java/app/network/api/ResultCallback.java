/*
 * execute and download call only onSuccess and onError; the defaults pass each call down its
 * chain, which ends in empty methods.
 */
package app.network.api;

/**
 * Receives the outcome of one request: the payload on success, else the message to show. The
 * screens override one name of each pair; each hook hands on to its twin, so either name is
 * reached.
 */
public class ResultCallback<T> {

    public void onSuccess(T data) {
        onLoaded(data);
    }

    public void onLoaded(T data) {
    }

    public void onError(Throwable e, String msg) {
        // An override of onError or onFailure that skips super stops the later names from being
        // called.
        onFailure(e, msg);
    }

    public void onFailure(Throwable e, String msg) {
        onFailed(e, msg);
    }

    public void onFailed(Throwable e, String msg) {
    }

    /**
     * Called when the request is sent.
     */
    public void onStart() {
    }

    /**
     * Called when its answer or failure arrives, before onSuccess or onError.
     */
    public void onFinish() {
    }
}
