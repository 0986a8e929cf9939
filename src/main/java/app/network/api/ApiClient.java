/*
 * Wraps each server request in a static method. The method picks a call on the shared ApiService,
 * and execute runs it on the IO scheduler and delivers the ApiResponse to a ResultCallback on the
 * main thread: onStart when subscribed, onFinish before the outcome, then onSuccess with the
 * payload or onError with a message. getService builds the Retrofit service lazily and rebuilds it
 * when the base URL property changes. Every request passes through TokenInterceptor, which adds
 * the stored login token. Uploads also send the token as a multipart text part, and download
 * streams a response body into a file.
 */
package app.network.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.core.main.network.response.ApiResponse;
import app.main.core.model.BankBean;

import android.content.Context;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.MoneyBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.UpDataBean;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.bean.WalletLogView_;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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

    /**
     * Built lazily by getService and shared by every request; it is read and written only inside
     * that synchronized method.
     */
    private static ApiService service;
    /**
     * The base URL the current service was built with; each getService call compares it, so a
     * changed api.base.url property leads to a new service.
     */
    private static String serviceUrl;

    /**
     * The base URL: the system property api.base.url when it is set, else ApiPaths.BASE_URL.
     */
    public static String baseUrl() {
        // Read again on every getService call rather than once, so the property can be set or
        // changed while the app runs; when it is unset, System.getProperty returns the fallback.
        return System.getProperty("api.base.url", ApiPaths.BASE_URL);
    }

    /**
     * Synchronized so that concurrent callers build at most one service and never see service and
     * serviceUrl out of step.
     */
    public static synchronized ApiService getService() {
        String url = baseUrl();
        // A new OkHttp client and Retrofit service are built on first use and whenever the URL
        // differs from the recorded one; otherwise the cached service is returned.
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, so one is appended here.
            // The Gson converter turns each JSON body into the declared ApiResponse type, and the
            // RxJava2 adapter lets ApiService methods return Observables.
            service = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds; if building throws, service keeps its old
            // value and the pair stays consistent.
            serviceUrl = url;
        }
        return service;
    }

    /**
     * Sends the login token, once there is one, as the user_token header.
     */
    private static class TokenInterceptor implements Interceptor {
        /**
         * Runs for every request of the shared client, uploads and downloads included.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read per request, so a token saved or cleared after the client was built is picked
            // up without rebuilding it.
            String token = token();
            if (!token.isEmpty()) {
                // header replaces any user_token the request already carries; with an empty token
                // the request is sent unchanged.
                request = request.newBuilder().header("user_token", token).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Runs one request: subscribeOn moves the network call to the IO pool, and observeOn delivers
     * its result on the main thread. The callback sees onStart, then onFinish, then exactly one of
     * onSuccess or onError. The Disposable is not kept, so a started request cannot be cancelled
     * from here, and its callback runs even after the caller has gone.
     */
    private static <T> void execute(Observable<ApiResponse<T>> observable, final ResultCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called synchronously on the thread that calls execute, before the
                        // request is sent, not on the main-thread scheduler; when execute is
                        // called from the main thread, the loading dialog is shown there.
                        callback.onStart();
                    }

                    @Override
                    public void onNext(ApiResponse<T> response) {
                        // onFinish comes first, so a loading dialog is dismissed before the
                        // success or error handler runs, for example before that handler opens
                        // another screen.
                        callback.onFinish();
                        // A well-formed answer can still be a failure: isSuccess decides, and a
                        // refusal from the server reaches onError with the server's own message,
                        // both as the exception text and as msg.
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getValues());
                        } else {
                            callback.onError(new IllegalStateException(response.getMsg()), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFinish();
                        // Transport failures, non-2xx HTTP answers and bodies Gson cannot parse
                        // all land here; the user gets a fixed message, and the cause is kept in
                        // e.
                        callback.onError(e, "网络连接失败，请稍后重试");
                    }

                    // Nothing to do here: a Retrofit Observable emits one response and completes,
                    // and onNext has already called onFinish.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each wrapper below picks one ApiService method and passes its arguments to it in the same
     * order, unless a comment says otherwise.
     */
    public static void sendSmsCode(Context context, ResultCallback<Object> callback, String phone) {
        execute(getService().sendSmsCode(phone), callback);
    }

    public static void register(Context context, ResultCallback<Object> callback, String nickname, String phone, String password, String code) {
        execute(getService().registerApi(nickname, phone, password, code), callback);
    }

    public static void resetPassword(Context context, ResultCallback<Object> callback, String phone, String password, String code) {
        execute(getService().resetLoginPassword(phone, password, code), callback);
    }

    /**
     * Both logins deliver a UserBean, and nothing here stores its token; TokenInterceptor sends
     * only what is in MyApplition.preferences.
     */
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

    /**
     * The home list takes no paging or filter arguments, unlike getHouseList.
     */
    public static void loadHomeList(Context context, ResultCallback<List<HomeListBean>> callback) {
        execute(getService().indexHouseList(), callback);
    }

    public static void getHouseList(Context context, ResultCallback<List<HomeListBean>> callback, String keywords, int region, int source, int bedroom,
                                    int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit) {
        // All eleven filter and paging values go through as given; getMerchantHomeList and
        // getPlatformHomeList take the same list for their own endpoints.
        execute(getService().getHouseList(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit), callback);
    }

    /**
     * The three detail calls share HomeDetailBean and differ only in endpoint, so the id passed
     * must be one that the chosen endpoint knows.
     */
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
        // appointDate is sent as the caller formatted it; no date checking happens here.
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

    public static void getCollectList(Context context, ResultCallback<List<HomeListBean>> callback, int page, int limit) {
        // The paged lists take page and limit last and pass them to the server unchecked.
        execute(getService().favoriteHouse(page, limit), callback);
    }

    public static void getLookList(Context context, ResultCallback<List<LookBean>> callback, int page, int limit) {
        execute(getService().myReservations(page, limit), callback);
    }

    public static void deleteLook(Context context, ResultCallback<Object> callback, long lookId) {
        execute(getService().delReserv(lookId), callback);
    }

    public static void getLeaseList(Context context, ResultCallback<List<LeaseBean>> callback, int page, int limit) {
        execute(getService().getLeaseList(page, limit), callback);
    }

    public static void getLeaseDetail(Context context, ResultCallback<LeaseBean> callback, long leaseId) {
        execute(getService().leaseDetail(leaseId), callback);
    }

    public static void getRecommends(Context context, ResultCallback<List<RecommendBean>> callback, int status, int page, int limit) {
        execute(getService().recommendList(status, page, limit), callback);
    }

    public static void getRecommendDetail(Context context, ResultCallback<RecommendBean> callback, long recommId) {
        execute(getService().recommendDetail(recommId), callback);
    }

    public static void getWallet(Context context, ResultCallback<MoneyBean> callback) {
        execute(getService().walletIndex(), callback);
    }

    public static void getBills(Context context, ResultCallback<List<WalletLogView_>> callback, int source, int page, int limit) {
        execute(getService().getLogList(source, page, limit), callback);
    }

    public static void withdraw(Context context, ResultCallback<Object> callback, float amount) {
        // amount goes out as the given float, with no rounding or range check here.
        execute(getService().walletWithdraw(amount), callback);
    }

    public static void setPayPassword(Context context, ResultCallback<Object> callback, String password, String code) {
        execute(getService().setWalletPass(password, code), callback);
    }

    public static void changePayPassword(Context context, ResultCallback<Object> callback, String oldPassword, String password) {
        // The old password is sent first, then the new one.
        execute(getService().updateWalletPass(oldPassword, password), callback);
    }

    public static void updateNickname(Context context, ResultCallback<Object> callback, String nickname) {
        execute(getService().upUserName(nickname), callback);
    }

    public static void getBankList(Context context, ResultCallback<List<BankBean>> callback) {
        execute(getService().getBankList(), callback);
    }

    public static void bindBankCard(Context context, ResultCallback<Object> callback, String name, String phone, long bankId,
                                    String account, String code) {
        execute(getService().updateBankInfo(name, phone, bankId, account, code), callback);
    }

    public static void saveRealName(Context context, ResultCallback<Object> callback, String name, String sex, String idNumber,
                                    String backImage, String positiveImage, String personImage) {
        execute(getService().updatePersonInfo(name, sex, idNumber, backImage, positiveImage, personImage), callback);
    }

    /**
     * The avatar: stored as the user's head image.
     */
    public static void uploadHeadImage(Context context, File file, ResultCallback<Object> callback) {
        // Like the other two uploads, this sends the login token as a text part beside the file;
        // the three differ only in endpoint and in the type of answer.
        execute(getService().uploadHeadImage(tokenPart(), filePart(file)), callback);
    }

    /**
     * An ID photo of the real-name form; the answer is the key the form is saved with.
     */
    public static void baseUpload(Context context, File file, ResultCallback<String> callback) {
        execute(getService().baseUpload(tokenPart(), filePart(file)), callback);
    }

    /**
     * A photo kept by id (deposit vouchers, lease and ID photos).
     */
    public static void uploadImage(Context context, File file, ResultCallback<ImageBean> callback) {
        execute(getService().commonUpload(tokenPart(), filePart(file)), callback);
    }

    /**
     * The login token kept at login, or "" before there is one.
     */
    public static String token() {
        // When MyApplition.preferences does not exist yet or holds null, the token is empty rather
        // than null, so callers may call isEmpty on it.
        String token = MyApplition.preferences == null ? "" : (String) MyApplition.preferences.get("token", "");
        return token == null ? "" : token;
    }

    private static RequestBody tokenPart() {
        // Before login this part carries an empty string rather than being left out.
        return RequestBody.create(MediaType.parse("text/plain"), token());
    }

    private static MultipartBody.Part filePart(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    public static void getMerchantHomeList(Context context, ResultCallback<List<HomeListBean>> callback, String keywords, int region, int source,
                                           int bedroom, int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit) {
        execute(getService().getMerchHouseList(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit), callback);
    }

    public static void getPlatformHomeList(Context context, ResultCallback<List<HomeListBean>> callback, String keywords, int region, int source,
                                   int bedroom, int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit) {
        execute(getService().getPlateHouseList(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit), callback);
    }

    // The merchant's (商户) client orders.

    public static void getMyClients(Context context, ResultCallback<List<ClientBean>> callback, int status, int page, int limit) {
        // My clients, the public pool and a group's clients all deliver ClientBean lists, filtered
        // by status and paged by page and limit.
        execute(getService().ownedClewOrders(status, page, limit), callback);
    }

    public static void getPublicPool(Context context, ResultCallback<List<ClientBean>> callback, int status, int page, int limit) {
        execute(getService().publicClewOrders(status, page, limit), callback);
    }

    public static void getMyGroupClients(Context context, ResultCallback<List<ClientBean>> callback, long groupId, int status, int page, int limit) {
        execute(getService().organizClewOrders(groupId, status, page, limit), callback);
    }

    public static void getGroupList(Context context, ResultCallback<List<GroupBean>> callback) {
        execute(getService().merchOrganizList(), callback);
    }

    public static void getOrderDetail(Context context, ResultCallback<ClientBean> callback, long orderId) {
        execute(getService().clewOrderDetail(orderId), callback);
    }

    public static void protectOrder(Context context, ResultCallback<Object> callback, long orderId) {
        execute(getService().protectClewOrder(orderId), callback);
    }

    public static void releaseOrder(Context context, ResultCallback<Object> callback, long orderId, int level, long groupId) {
        execute(getService().releaseOrder(orderId, level, groupId), callback);
    }

    public static void updateOrderHome(Context context, ResultCallback<Object> callback, long orderId, long houseId, String appointDate,
                                       int specific) {
        execute(getService().addHouse(orderId, houseId, appointDate, specific), callback);
    }

    public static void addFollowLog(Context context, ResultCallback<Object> callback, long orderId, String follow) {
        execute(getService().addFollow(orderId, follow), callback);
    }

    public static void submitMerchantDeposit(Context context, ResultCallback<Object> callback, long orderId, float amount, String vouchers) {
        execute(getService().deposit(orderId, amount, vouchers), callback);
    }

    public static void addClient(Context context, ResultCallback<Object> callback, long houseId, String appointDate, int specific, String name,
                                 String sex, String phone, String source) {
        execute(getService().addCustomClew(houseId, appointDate, specific, name, sex, phone, source), callback);
    }

    public static void amendMerchantLease(Context context, ResultCallback<Object> callback, long leaseId, String leaseImages, String vouchers,
                                          String personImages) {
        // The service takes vouchers before leaseImages, so these two string arguments are swapped
        // relative to this method's parameters; keep that order when editing.
        execute(getService().merchAddLeaseImages(leaseId, vouchers, leaseImages, personImages), callback);
    }

    // The platform's (平台) client orders, recommended by users.

    public static void getPlatformClients(Context context, ResultCallback<List<ClientBean>> callback, int status, int page, int limit) {
        // The platform-side calls mirror the merchant-side ones above, each with its own endpoint
        // and the same arguments.
        execute(getService().ownedRecommOrders(status, page, limit), callback);
    }

    public static void getPlatformPublicPool(Context context, ResultCallback<List<ClientBean>> callback, int status, int page, int limit) {
        execute(getService().publicRecommOrders(status, page, limit), callback);
    }

    public static void getPlatformGroupClients(Context context, ResultCallback<List<ClientBean>> callback, long groupId, int status, int page,
                                           int limit) {
        execute(getService().organizRecommOrders(groupId, status, page, limit), callback);
    }

    public static void getPlatformGroups(Context context, ResultCallback<List<GroupBean>> callback) {
        execute(getService().plateOrganizList(), callback);
    }

    public static void getPlatformOrderDetail(Context context, ResultCallback<ClientBean> callback, long orderId) {
        execute(getService().recommOrderDetail(orderId), callback);
    }

    public static void protectRecommOrder(Context context, ResultCallback<Object> callback, long orderId) {
        execute(getService().protectRecommOrder(orderId), callback);
    }

    public static void releaseRecommOrder(Context context, ResultCallback<Object> callback, long orderId, int level, long groupId) {
        execute(getService().releaseRecommOrder(orderId, level, groupId), callback);
    }

    public static void bindOrderHouse(Context context, ResultCallback<Object> callback, long orderId, long houseId, String appointDate,
                                      int specific) {
        execute(getService().addRecommHouse(orderId, houseId, appointDate, specific), callback);
    }

    public static void sendOrderMessage(Context context, ResultCallback<Object> callback, long orderId, String follow) {
        execute(getService().addRecommFollow(orderId, follow), callback);
    }

    public static void submitPlatformDeposit(Context context, ResultCallback<Object> callback, long orderId, float amount, String vouchers) {
        execute(getService().recommDeposit(orderId, amount, vouchers), callback);
    }

    public static void amendPlatformLease(Context context, ResultCallback<Object> callback, long leaseId, String leaseImages, String vouchers,
                                          String personImages) {
        // Same swap as in amendMerchantLease: vouchers go to the service before leaseImages.
        execute(getService().plateAddLeaseImages(leaseId, vouchers, leaseImages, personImages), callback);
    }

    /**
     * Downloads url into target, then hands target to the callback on the main thread.
     */
    public static void download(String url, final File target, final ResultCallback<File> callback) {
        // The bytes=0- Range header asks for the whole body from its first byte. This call skips
        // execute, so onStart and onFinish are never called, and a BaseObjectCallback's dialog is
        // neither shown nor dismissed.
        getService().downloadFile("bytes=0-", url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws IOException {
                        InputStream in = body.byteStream();
                        // FileOutputStream truncates an existing target, so a second download
                        // overwrites the first rather than appending to it.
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
                        // Only onSuccess is called, with the same File that was passed in.
                        callback.onSuccess(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Network and write failures alike get the fixed download-failed message.
                        callback.onError(e, "下载失败，请稍后重试");
                    }
                });
    }
}
