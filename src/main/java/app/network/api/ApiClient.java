package app.network.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.core.main.network.response.ApiResponse;

import android.content.Context;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.UpDataBean;
import com.example.jiajiale.bean.UserBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The screens' requests: each method sends one ApiService request and hands its payload or its
 * message to the callback on the main thread.
 */
public class ApiClient {

    private static ApiService service;
    private static String serviceUrl;

    /**
     * The base URL: the system property api.base.url when it is set, else ApiPaths.BASE_URL.
     */
    public static String baseUrl() {
        return System.getProperty("api.base.url", ApiPaths.BASE_URL);
    }

    public static synchronized ApiService getService() {
        String url = baseUrl();
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }

    /**
     * Sends the login token, once there is one, as the user_token header.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = MyApplition.preferences == null ? "" : (String) MyApplition.preferences.get("token", "");
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("user_token", token).build();
            }
            return chain.proceed(request);
        }
    }

    private static <T> void execute(Observable<ApiResponse<T>> observable, final ResultCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onStart();
                    }

                    @Override
                    public void onNext(ApiResponse<T> response) {
                        callback.onFinish();
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getValues());
                        } else {
                            callback.onError(new IllegalStateException(response.getMsg()), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFinish();
                        callback.onError(e, "网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void sendSmsCode(Context context, ResultCallback<Object> callback, String phone) {
        execute(getService().sendSmsCode(phone), callback);
    }

    public static void register(Context context, ResultCallback<Object> callback, String nickname, String phone, String password, String code) {
        execute(getService().registerApi(nickname, phone, password, code), callback);
    }

    public static void resetPassword(Context context, ResultCallback<Object> callback, String phone, String password, String code) {
        execute(getService().loseLogin(phone, password, code), callback);
    }

    public static void loginByPassword(Context context, ResultCallback<UserBean> callback, String phone, String password) {
        execute(getService().loginApi(phone, password), callback);
    }

    public static void loginByCode(Context context, ResultCallback<UserBean> callback, String phone, String code) {
        execute(getService().loginBySms(phone, code), callback);
    }

    public static void getUserInfo(Context context, ResultCallback<UserBean> callback) {
        execute(getService().getUserInfo(), callback);
    }

    public static void checkUpdate(Context context, ResultCallback<UpDataBean> callback) {
        execute(getService().getVersion(), callback);
    }

    public static void loadHomeList(Context context, ResultCallback<List<HomeListBean>> callback) {
        execute(getService().indexHouseList(), callback);
    }

    public static void getHouseList(Context context, ResultCallback<List<HomeListBean>> callback, String keywords, int region, int source, int bedroom,
                                    int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit) {
        execute(getService().getHouseList(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit), callback);
    }

    public static void getPersonalHouseDetail(Context context, ResultCallback<HomeDetailBean> callback, long houseId) {
        execute(getService().getHouseDetail(houseId), callback);
    }

    public static void getMerchantHouseDetail(Context context, ResultCallback<HomeDetailBean> callback, long houseId) {
        execute(getService().getMerchHouseDetail(houseId), callback);
    }

    public static void getPlatformHouseDetail(Context context, ResultCallback<HomeDetailBean> callback, long houseId) {
        execute(getService().getPlateHouseDetail(houseId), callback);
    }

    public static void addFavorite(Context context, ResultCallback<Object> callback, long houseId) {
        execute(getService().addFavorite(houseId), callback);
    }

    public static void removeFavorite(Context context, ResultCallback<Object> callback, long houseId) {
        execute(getService().removeFavorite(houseId), callback);
    }

    public static void addContactRecord(Context context, ResultCallback<Object> callback, long houseId) {
        execute(getService().convertClew(houseId), callback);
    }

    public static void bookViewing(Context context, ResultCallback<Object> callback, long houseId, String name, String sex, String phone,
                                   String appointDate, int specific) {
        execute(getService().reserveClew(houseId, name, sex, phone, appointDate, specific), callback);
    }

    public static void recommendTenant(Context context, ResultCallback<Object> callback, long houseId, String name, String sex, String phone,
                                       String remark) {
        execute(getService().addRecomm(houseId, name, sex, phone, remark), callback);
    }

    public static void contactUs(Context context, ResultCallback<Object> callback, int ident, String name, String apartmentName,
                                 int apartmentScale, String phone, String remark) {
        execute(getService().contactUsSave(ident, name, apartmentName, apartmentScale, phone, remark), callback);
    }

    /**
     * Downloads url into target, then hands target to the callback on the main thread.
     */
    public static void download(String url, final File target, final ResultCallback<File> callback) {
        getService().downloadFile("bytes=0-", url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws IOException {
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(target);
                        byte[] buffer = new byte[8192];
                        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                        out.close();
                        in.close();
                        return target;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        callback.onSuccess(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback.onError(e, "下载失败，请稍后重试");
                    }
                });
    }
}
