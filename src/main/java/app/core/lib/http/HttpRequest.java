/*
 * Builds OkHttp requests for the lease-signing calls, runs them on OkHttp's threads and hands each
 * answer body to an OnDataCallback on the main thread. Every public method makes a Request.Builder
 * whose URL is ApiClient.baseUrl() plus an ApiPaths constant, then passes it to send. send adds
 * the user_token header, enqueues the call on the shared CLIENT and posts the result through a
 * main-looper Handler. The two signing methods differ only in their path; both share leaseForm,
 * which turns their twenty-four arguments into form fields.
 */
package app.core.lib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import app.network.api.ApiClient;
import app.network.api.ApiPaths;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The signing screen's requests, answered as raw JSON text on the main thread: the caller reads
 * "state", "values" and, for uploads, "url" itself.
 */
public class HttpRequest {

    /**
     * One client serves every call, so all requests share its connection pool and dispatcher
     * threads; send is its only user.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * A photo of the lease; the answer carries its address as "url".
     */
    public static void uploadImage(Context context, File file, OnDataCallback callback) {
        // The token goes both in the user_token form part here and in the user_token header that
        // send adds. The file part is read from disk when the call is written, so the file must
        // still exist then; the part's file name is the file's own name.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_token", ApiClient.token())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        send(new Request.Builder().url(ApiClient.baseUrl() + ApiPaths.COMMON_FILE_UPLOAD_PATH).post(body), callback);
    }

    /**
     * The bill types with their sub-types, as "values".
     */
    public static void getBillTypes(Context context, OnDataCallback callback) {
        // A GET with no parameters; only the header token identifies the user.
        send(new Request.Builder().url(ApiClient.baseUrl() + ApiPaths.BILLS_TYPE_LIST_PATH).get(), callback);
    }

    /**
     * Signs the lease of a merchant's order.
     */
    public static void submitMerchantSign(Context context, OnDataCallback callback, long orderId, long houseId, String name,
                                        String phone, String sex, int codeType, String codeNum, String region, String address,
                                        String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce,
                                        String rentBegin, String rentEnd, String billsText, int chargeType, int chargeBeforeday,
                                        int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin) {
        // Only the path differs from submitPlatformSign; the form fields and their order come from
        // leaseForm.
        send(new Request.Builder().url(ApiClient.baseUrl() + ApiPaths.MERCH_ADD_LEASE_PATH).post(leaseForm(orderId, houseId,
                name, phone, sex, codeType, codeNum, region, address, personImages, rentPrice, mortPrice, mortgage, payforOnce,
                rentBegin, rentEnd, billsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark,
                periodBegin)), callback);
    }

    /**
     * Signs the lease of a platform order; the same fields as submitMerchantSign.
     */
    public static void submitPlatformSign(Context context, OnDataCallback callback, long orderId, long houseId, String name,
                                          String phone, String sex, int codeType, String codeNum, String region, String address,
                                          String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce,
                                          String rentBegin, String rentEnd, String billsText, int chargeType, int chargeBeforeday,
                                          int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin) {
        send(new Request.Builder().url(ApiClient.baseUrl() + ApiPaths.PLATE_ADD_LEASE_PATH).post(leaseForm(orderId, houseId,
                name, phone, sex, codeType, codeNum, region, address, personImages, rentPrice, mortPrice, mortgage, payforOnce,
                rentBegin, rentEnd, billsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark,
                periodBegin)), callback);
    }

    /**
     * Maps each argument to its form key, in this fixed order; orders_id is the only key without
     * the lease. prefix. field boxes primitive arguments, so they are always sent; only a null
     * String leaves its key out, e.g. a null remark sends no lease.remark.
     */
    private static RequestBody leaseForm(long orderId, long houseId, String name, String phone, String sex, int codeType,
                                         String codeNum, String region, String address, String personImages, float rentPrice,
                                         float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd,
                                         String billsText, int chargeType, int chargeBeforeday, int chargeOnmonthday,
                                         String vouchers, String leaseImages, String remark, String periodBegin) {
        FormBody.Builder form = new FormBody.Builder();
        field(form, "orders_id", orderId);
        field(form, "lease.house.id", houseId);
        field(form, "lease.customs_name", name);
        field(form, "lease.customs_phone", phone);
        field(form, "lease.customs_sex", sex);
        field(form, "lease.customs_code_type", codeType);
        field(form, "lease.customs_code_num", codeNum);
        field(form, "lease.customs_region", region);
        field(form, "lease.customs_address", address);
        field(form, "lease.person_images", personImages);
        field(form, "lease.rent_price", rentPrice);
        field(form, "lease.mort_price", mortPrice);
        field(form, "lease.mortgage", mortgage);
        field(form, "lease.payfor_once", payforOnce);
        field(form, "lease.rent_begin", rentBegin);
        field(form, "lease.rent_end", rentEnd);
        field(form, "lease.bills_text", billsText);
        field(form, "lease.charge_type", chargeType);
        field(form, "lease.charge_beforeday", chargeBeforeday);
        field(form, "lease.charge_onmonthday", chargeOnmonthday);
        field(form, "lease.vouchers", vouchers);
        field(form, "lease.lease_images", leaseImages);
        field(form, "lease.remark", remark);
        field(form, "lease.period_begin", periodBegin);
        return form.build();
    }

    /**
     * Adds one form field; like Retrofit's @Field, a null value sends no field.
     */
    private static void field(FormBody.Builder form, String name, Object value) {
        if (value != null) {
            // String.valueOf writes ints and longs as plain digits and floats with at least one
            // decimal, so a rentPrice of 1500f is sent as "1500.0"; FormBody.Builder
            // percent-encodes name and value.
            form.add(name, String.valueOf(value));
        }
    }

    /**
     * Reads the token at call time, so a changed token applies from the next call on; the callback
     * gets exactly one of onSuccess or onFailure, on the main thread.
     */
    private static void send(Request.Builder request, final OnDataCallback callback) {
        // The Handler targets the main looper, so send may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request.header("user_token", ApiClient.token()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read into a String here, on OkHttp's thread, before
                    // posting; the status code is not checked, so an error status still reaches
                    // onSuccess with whatever body came.
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    // A body that fails to read is reported like a network failure, so it too
                    // reaches the callback on the main thread.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection whether the read succeeded or
                    // failed.
                    response.close();
                }
            }
        });
    }
}
