/*
 * HttpRequest calls exactly one of these per request, on the main thread.
 */
package app.core.lib.http;

/**
 * Receives the raw JSON text of an answer, or the failure that kept it from arriving.
 */
public interface OnDataCallback {
    void onSuccess(String data);

    void onFailure(Throwable e);
}
