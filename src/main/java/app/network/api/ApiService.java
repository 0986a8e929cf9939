/*
 * Declares the HTTP calls the client makes to the server as a Retrofit interface, and Retrofit
 * builds the implementation at runtime from the annotations. Each path comes from ApiPaths. Every
 * method returns an RxJava Observable, so the Retrofit instance that creates this interface needs
 * an RxJava call adapter and a converter that can produce ApiResponse<T> and the other result
 * types. Most calls post form-encoded fields and get back an ApiResponse wrapping a bean, a list
 * or an untyped Object. Three multipart uploads carry a user_token part, two further uploads use
 * relative paths, and one streaming download takes a full URL per call.
 */
package app.network.api;

import app.core.main.network.response.ApiResponse;

import app.core.main.network.result.AvatarUploadResult;

import app.main.core.model.BankBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.MoneyBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.bean.UpDataBean;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.bean.WalletLogView_;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The phone string is URL-encoded into the form body. If phone is null, Retrofit drops the
     * field instead of sending an empty value, and the request still goes out without it.
     */
    @POST(ApiPaths.SEND_SMS_CODE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> sendSmsCode(@Field("phone") String phone);

    /**
     * getVersion, getBankList and getBillsTypeList are GETs with no parameters at all. Nothing
     * from the caller reaches the server, and the typed data in the response is their only output.
     */
    @GET(ApiPaths.VERSION_PATH)
    Observable<ApiResponse<UpDataBean>> getVersion();

    @GET(ApiPaths.BANK_LIST_PATH)
    Observable<ApiResponse<List<BankBean>>> getBankList();

    @GET(ApiPaths.BILLS_TYPE_LIST_PATH)
    Observable<ApiResponse<List<TypeBean>>> getBillsTypeList();

    /**
     * int parameters cannot be null, so all ten numeric filters are sent on every call with
     * whatever numbers the caller passes. Only keywords, a String, can be left out, by passing
     * null. page and limit select one slice of results, and ApiPaths.DEFAULT_PAGE_SIZE (20) is the
     * shared size constant. getPlateHouseList and getMerchHouseList send the identical eleven keys
     * to their own paths, so a new filter must be added to all three.
     */
    @POST(ApiPaths.HOUSE_LIST_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<HomeListBean>>> getHouseList(@Field("keywords") String keywords,
                                                    @Field("region") int region,
                                                    @Field("source") int source,
                                                    @Field("bedroom") int bedroom,
                                                    @Field("direction") int direction,
                                                    @Field("min_price") int minPrice,
                                                    @Field("max_price") int maxPrice,
                                                    @Field("furnis") int furnis,
                                                    @Field("order") int order,
                                                    @Field("page") int page,
                                                    @Field("limit") int limit);

    /**
     * A long id is written with its decimal toString, so a house of id 123 is sent as
     * house_id=123. The same single-field shape repeats for the plate and merch detail calls.
     */
    @POST(ApiPaths.HOUSE_DETAIL_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<HomeDetailBean>> getHouseDetail(@Field("house_id") long house_id);

    @POST(ApiPaths.CHECK_MOBILE_PHONE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> checkMobilePhone(@Field("phone") String phone);

    /**
     * No UserBean comes back from registering or resetting a password, because both return
     * ApiResponse<Object>. Only loginApi, loginBySms and getUserInfo return a UserBean.
     */
    @POST(ApiPaths.REGISTER_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> registerApi(@Field("nickname") String nickname,
                                       @Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("smscode") String smscode);

    @POST(ApiPaths.RESET_PASSWORD_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> resetLoginPassword(@Field("phone") String phone,
                                     @Field("password") String password,
                                     @Field("smscode") String smscode);

    @POST(ApiPaths.LOGIN_PASSWORD_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<UserBean>> loginApi(@Field("phone") String phone, @Field("password") String password);

    @POST(ApiPaths.USER_INFO_PATH)
    Observable<ApiResponse<UserBean>> getUserInfo();

    @POST(ApiPaths.LOGIN_SMS_CODE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<UserBean>> loginBySms(@Field("phone") String phone,
                                        @Field("smscode") String smscode);

    @POST(ApiPaths.UPLOAD_HEAD_IMAGE_PATH)
    @Multipart
    Observable<ApiResponse<Object>> uploadHeadImage(@Part("user_token") RequestBody user_token,
                                           @Part MultipartBody.Part file);

    /**
     * The Java parameter is user_name, but the wire key is nickname; only the annotation string
     * decides what the server sees.
     */
    @POST(ApiPaths.UPDATE_NICKNAME_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> upUserName(@Field("nickname") String user_name);

    @POST(ApiPaths.BASE_UPLOAD_PATH)
    @Multipart
    Observable<ApiResponse<String>> baseUpload(@Part("user_token") RequestBody user_token,
                                      @Part MultipartBody.Part file);

    @POST(ApiPaths.COMMON_FILE_UPLOAD_PATH)
    @Multipart
    Observable<ApiResponse<ImageBean>> commonUpload(@Part("user_token") RequestBody user_token,
                                           @Part MultipartBody.Part file);

    /**
     * bank_id is sent as decimal text. The account number stays a String, so any leading zeros in
     * bank_account survive unchanged.
     */
    @POST(ApiPaths.UPDATE_BANK_INFO_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> updateBankInfo(@Field("bank_truename") String bank_truename,
                                          @Field("bank_phone") String bank_phone,
                                          @Field("bank_id") long bank_id,
                                          @Field("bank_account") String bank_account,
                                          @Field("smscode") String smscode);

    /**
     * All six values are Strings and are sent as given after URL encoding. Each key must match the
     * server character for character, because the annotation text is the key.
     */
    @POST(ApiPaths.UPDATE_PERSON_INFO_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> updatePersonInfo(@Field("truename") String truename,
                                            @Field("person_sex") String person_sex,
                                            @Field("person_code_num") String person_code_num,
                                            @Field("person_image_back") String person_image_back,
                                            @Field("person_image_positive") String person_image_positive,
                                            @Field("person_image_wtihperson") String person_image_wtihperson);

    @FormUrlEncoded
    @POST(ApiPaths.CONVERT_CLEW_PATH)
    Observable<ApiResponse<Object>> convertClew(@Field("house_id") long house_id);

    @FormUrlEncoded
    @POST(ApiPaths.ADD_FAVORITE_PATH)
    Observable<ApiResponse<Object>> addFavorite(@Field("house_id") long house_id);

    @FormUrlEncoded
    @POST(ApiPaths.REMOVE_FAVORITE_PATH)
    Observable<ApiResponse<Object>> removeFavorite(@Field("house_id") long house_id);

    @FormUrlEncoded
    @POST(ApiPaths.RESERVE_CLEW_PATH)
    Observable<ApiResponse<Object>> reserveClew(@Field("house_id") long house_id,
                                       @Field("customs_name") String customs_name,
                                       @Field("customs_sex") String customs_sex,
                                       @Field("customs_phone") String customs_phone,
                                       @Field("appoint_date") String appoint_date,
                                       @Field("specific") int specific);

    @FormUrlEncoded
    @POST(ApiPaths.ADD_RECOMM_PATH)
    Observable<ApiResponse<Object>> addRecomm(@Field("house_id") long house_id,
                                     @Field("customs_name") String customs_name,
                                     @Field("customs_sex") String customs_sex,
                                     @Field("customs_phone") String customs_phone,
                                     @Field("customs_remark") String customs_remark);

    /**
     * Favourites reuse HomeListBean, the same item type as the house search lists, so one list
     * display can show either result.
     */
    @FormUrlEncoded
    @POST(ApiPaths.MY_FAVORITE_HOUSES_PATH)
    Observable<ApiResponse<List<HomeListBean>>> favoriteHouse(@Field("page") int page,
                                                     @Field("limit") int limit);

    @FormUrlEncoded
    @POST(ApiPaths.MY_RESERVATIONS_PATH)
    Observable<ApiResponse<List<LookBean>>> myReservations(@Field("page") int page,
                                                  @Field("limit") int limit);

    /**
     * status is sent before page and limit. The same status, page and limit trio makes up the
     * whole form of the owned and public order lists for both sides below.
     */
    @FormUrlEncoded
    @POST(ApiPaths.RECOMM_LIST_PATH)
    Observable<ApiResponse<List<RecommendBean>>> recommendList(@Field("status") int status,
                                                      @Field("page") int page,
                                                      @Field("limit") int limit);

    @FormUrlEncoded
    @POST(ApiPaths.RECOMM_DETAIL_PATH)
    Observable<ApiResponse<RecommendBean>> recommendDetail(@Field("recomm_id") long recomm_id);

    /**
     * This is the only house list fetched with GET and without paging fields, so every call asks
     * for the same unpaged list.
     */
    @GET(ApiPaths.INDEX_HOUSE_LIST_PATH)
    Observable<ApiResponse<List<HomeListBean>>> indexHouseList();

    /**
     * Deletion is keyed by clew_id, not by the house_id that reserveClew takes.
     */
    @FormUrlEncoded
    @POST(ApiPaths.DELETE_RESERVATION_PATH)
    Observable<ApiResponse<Object>> delReserv(@Field("clew_id") long clew_id);

    @FormUrlEncoded
    @POST(ApiPaths.LEASE_LIST_PATH)
    Observable<ApiResponse<List<LeaseBean>>> getLeaseList(@Field("page") int page, @Field("limit") int limit);

    @FormUrlEncoded
    @POST(ApiPaths.LEASE_DETAIL_PATH)
    Observable<ApiResponse<LeaseBean>> leaseDetail(@Field("lease_id") long lease_id);

    @POST(ApiPaths.WALLET_INDEX_PATH)
    Observable<ApiResponse<MoneyBean>> walletIndex();

    /**
     * source, page and limit are ints and so are always transmitted, including any value the
     * caller treats as unset.
     */
    @FormUrlEncoded
    @POST(ApiPaths.WALLET_LOG_LIST_PATH)
    Observable<ApiResponse<List<WalletLogView_>>> getLogList(@Field("source") int source,
                                                    @Field("page") int page,
                                                    @Field("limit") int limit);

    /**
     * A float is converted with Float.toString, so 12.5f is sent as amount=12.5, and any value of
     * 10,000,000 or more goes out in E notation, e.g. 1.0E7. A float holds about seven significant
     * digits, so 100000.01f is sent as 100000.01 but 1000000.01f as 1000000.0. deposit,
     * recommDeposit and the lease prices convert the same way.
     */
    @FormUrlEncoded
    @POST(ApiPaths.WALLET_WITHDRAW_PATH)
    Observable<ApiResponse<Object>> walletWithdraw(@Field("amount") float amount);

    @FormUrlEncoded
    @POST(ApiPaths.SET_WALLET_PASSWORD_PATH)
    Observable<ApiResponse<Object>> setWalletPass(@Field("password") String password,
                                         @Field("smscode") String smscode);

    @FormUrlEncoded
    @POST(ApiPaths.UPDATE_WALLET_PASSWORD_PATH)
    Observable<ApiResponse<Object>> updateWalletPass(@Field("old_password") String old_password,
                                            @Field("password") String password);

    /**
     * Every key carries a contact. prefix, sent literally with its dot, so the server sees
     * contact.name rather than name. ident and apartmentScale are ints and are always present.
     */
    @FormUrlEncoded
    @POST(ApiPaths.SAVE_CONTACT_PATH)
    Observable<ApiResponse<Object>> contactUsSave(@Field("contact.ident") int ident,
                                         @Field("contact.name") String name,
                                         @Field("contact.apartment_name") String apartmentName,
                                         @Field("contact.apartment_scale") int apartmentScale,
                                         @Field("contact.phone") String phone,
                                         @Field("contact.remark") String remark);

    /**
     * Merch clew-order lists and plate recomm-order lists, along with both detail calls, all
     * return ClientBean. One item type therefore covers both order families.
     */
    @POST(ApiPaths.MERCH_OWNED_CLEW_ORDERS_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<ClientBean>>> ownedClewOrders(@Field("status") int status,
                                                     @Field("page") int page,
                                                     @Field("limit") int limit);

    @POST(ApiPaths.MERCH_CLEW_ORDER_DETAIL_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<ClientBean>> clewOrderDetail(@Field("orders_id") long orders_id);

    /**
     * Sends the same eleven keys as getHouseList; only the plate path differs.
     */
    @POST(ApiPaths.PLATE_HOUSE_LIST_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<HomeListBean>>> getPlateHouseList(@Field("keywords") String keywords,
                                                         @Field("region") int region,
                                                         @Field("source") int source,
                                                         @Field("bedroom") int bedroom,
                                                         @Field("direction") int direction,
                                                         @Field("min_price") int minPrice,
                                                         @Field("max_price") int maxPrice,
                                                         @Field("furnis") int furnis,
                                                         @Field("order") int order,
                                                         @Field("page") int page,
                                                         @Field("limit") int limit);

    @POST(ApiPaths.PLATE_HOUSE_DETAIL_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<HomeDetailBean>> getPlateHouseDetail(@Field("house_id") long house_id);

    @POST(ApiPaths.MERCH_HOUSE_LIST_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<HomeListBean>>> getMerchHouseList(@Field("keywords") String keywords,
                                                         @Field("region") int region,
                                                         @Field("source") int source,
                                                         @Field("bedroom") int bedroom,
                                                         @Field("direction") int direction,
                                                         @Field("min_price") int minPrice,
                                                         @Field("max_price") int maxPrice,
                                                         @Field("furnis") int furnis,
                                                         @Field("order") int order,
                                                         @Field("page") int page,
                                                         @Field("limit") int limit);

    @POST(ApiPaths.MERCH_HOUSE_DETAIL_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<HomeDetailBean>> getMerchHouseDetail(@Field("house_id") long house_id);

    @POST(ApiPaths.MERCH_PUBLIC_CLEW_ORDERS_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<ClientBean>>> publicClewOrders(@Field("status") int status,
                                                      @Field("page") int page,
                                                      @Field("limit") int limit);

    /**
     * organiz_id is sent first here. The owned and public merch lists send only status, page and
     * limit.
     */
    @POST(ApiPaths.MERCH_ORGANIZ_CLEW_ORDERS_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<ClientBean>>> organizClewOrders(@Field("organiz_id") long organiz_id,
                                                       @Field("status") int status,
                                                       @Field("page") int page,
                                                       @Field("limit") int limit);

    @POST(ApiPaths.MERCH_PROTECT_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> protectClewOrder(@Field("orders_id") long orders_id);

    /**
     * level and organiz_id are primitives, so both are sent on every release, even one that does
     * not target a store.
     */
    @POST(ApiPaths.MERCH_RELEASE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> releaseOrder(@Field("orders_id") long orders_id,
                                        @Field("level") int level,
                                        @Field("organiz_id") long organiz_id);

    /**
     * addHouse, addRecommHouse, addCustomClew and reserveClew all send appoint_date as a String
     * and specific as an int. The date text is whatever the caller builds, and nothing in this
     * interface checks its format.
     */
    @POST(ApiPaths.MERCH_ADD_HOUSE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> addHouse(@Field("orders_id") long orders_id,
                                    @Field("house_id") long house_id,
                                    @Field("appoint_date") String appoint_date,
                                    @Field("specific") int specific);

    @POST(ApiPaths.MERCH_ADD_FOLLOW_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> addFollow(@Field("orders_id") long orders_id,
                                     @Field("follow") String follow);

    /**
     * vouchers is a single String field, so whatever the caller has as several vouchers must reach
     * the server as one string.
     */
    @POST(ApiPaths.MERCH_DEPOSIT_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> deposit(@Field("orders_id") long orders_id,
                                   @Field("amount") float amount,
                                   @Field("vouchers") String vouchers);

    @POST(ApiPaths.MERCH_ADD_CUSTOM_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> addCustomClew(@Field("house_id") long house_id,
                                         @Field("appoint_date") String appoint_date,
                                         @Field("specific") int specific,
                                         @Field("customs_name") String customs_name,
                                         @Field("customs_sex") String customs_sex,
                                         @Field("customs_phone") String customs_phone,
                                         @Field("customs_source") String customs_source);

    /**
     * Creates a lease in one form post of 24 fields. orders_id is top-level, while the other 23
     * keys start with lease., and the house id goes out under lease.house.id. The Java parameters
     * are named customer_* but the keys say customs_*. plateAddLease sends the identical key set
     * to the plate path, so a new lease field must be added to both methods with the same
     * annotation text.
     */
    @POST(ApiPaths.MERCH_ADD_LEASE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> merchAddLease(@Field("orders_id") long orders_id,
                                          @Field("lease.house.id") long house_id,
                                          @Field("lease.customs_name") String customer_name,
                                          @Field("lease.customs_phone") String customer_phone,
                                          @Field("lease.customs_sex") String customer_sex,
                                          @Field("lease.customs_code_type") int customer_code_type,
                                          @Field("lease.customs_code_num") String customer_code_num,
                                          @Field("lease.customs_region") String customer_region,
                                          @Field("lease.customs_address") String customer_address,
                                          @Field("lease.person_images") String person_images,
                                          @Field("lease.rent_price") float rent_price,
                                          @Field("lease.mort_price") float mort_price,
                                          @Field("lease.mortgage") int mortgage,
                                          @Field("lease.payfor_once") int payfor_once,
                                          @Field("lease.rent_begin") String rent_begin,
                                          @Field("lease.rent_end") String rent_end,
                                          @Field("lease.bills_text") String bills_text,
                                          @Field("lease.charge_type") int charge_type,
                                          @Field("lease.charge_beforeday") int charge_beforeday,
                                          @Field("lease.charge_onmonthday") int charge_onmonthday,
                                          @Field("lease.vouchers") String vouchers,
                                          @Field("lease.lease_images") String lease_images,
                                          @Field("lease.remark") String remark,
                                          @Field("lease.period_begin") String period_begin);

    /**
     * Adds images to an existing lease by lease_id, using the un-prefixed keys vouchers,
     * lease_images and person_images rather than the lease. keys of merchAddLease. Null Strings
     * are dropped from the form, so one kind of image can be sent alone.
     */
    @POST(ApiPaths.MERCH_ADD_LEASE_IMAGES_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> merchAddLeaseImages(@Field("lease_id") long lease_id,
                                               @Field("vouchers") String vouchers,
                                               @Field("lease_images") String lease_images,
                                               @Field("person_images") String person_images);

    @POST(ApiPaths.PLATE_OWNED_RECOMM_ORDERS_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<ClientBean>>> ownedRecommOrders(@Field("status") int status,
                                                       @Field("page") int page,
                                                       @Field("limit") int limit);

    @POST(ApiPaths.PLATE_RECOMM_ORDER_DETAIL_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<ClientBean>> recommOrderDetail(@Field("orders_id") long orders_id);

    @POST(ApiPaths.PLATE_PUBLIC_RECOMM_ORDERS_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<ClientBean>>> publicRecommOrders(@Field("status") int status,
                                                        @Field("page") int page,
                                                        @Field("limit") int limit);

    @POST(ApiPaths.PLATE_ORGANIZ_RECOMM_ORDERS_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<List<ClientBean>>> organizRecommOrders(@Field("organiz_id") long organiz_id,
                                                         @Field("status") int status,
                                                         @Field("page") int page,
                                                         @Field("limit") int limit);

    @POST(ApiPaths.PLATE_PROTECT_RECOMM_ORDER_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> protectRecommOrder(@Field("orders_id") long orders_id);

    @POST(ApiPaths.PLATE_RELEASE_RECOMM_ORDER_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> releaseRecommOrder(@Field("orders_id") long orders_id,
                                              @Field("level") int level,
                                              @Field("organiz_id") long organiz_id);

    @POST(ApiPaths.PLATE_ADD_HOUSE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> addRecommHouse(@Field("orders_id") long orders_id,
                                          @Field("house_id") long house_id,
                                          @Field("appoint_date") String appoint_date,
                                          @Field("specific") int specific);

    @POST(ApiPaths.PLATE_ADD_FOLLOW_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> addRecommFollow(@Field("orders_id") long orders_id,
                                           @Field("follow") String follow);

    @POST(ApiPaths.PLATE_DEPOSIT_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> recommDeposit(@Field("orders_id") long orders_id,
                                         @Field("amount") float amount,
                                         @Field("vouchers") String vouchers);

    /**
     * Plate twin of merchAddLease: the same 24 keys in the same order, posted to a different path.
     */
    @POST(ApiPaths.PLATE_ADD_LEASE_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> plateAddLease(@Field("orders_id") long orders_id,
                                          @Field("lease.house.id") long house_id,
                                          @Field("lease.customs_name") String customer_name,
                                          @Field("lease.customs_phone") String customer_phone,
                                          @Field("lease.customs_sex") String customer_sex,
                                          @Field("lease.customs_code_type") int customer_code_type,
                                          @Field("lease.customs_code_num") String customer_code_num,
                                          @Field("lease.customs_region") String customer_region,
                                          @Field("lease.customs_address") String customer_address,
                                          @Field("lease.person_images") String person_images,
                                          @Field("lease.rent_price") float rent_price,
                                          @Field("lease.mort_price") float mort_price,
                                          @Field("lease.mortgage") int mortgage,
                                          @Field("lease.payfor_once") int payfor_once,
                                          @Field("lease.rent_begin") String rent_begin,
                                          @Field("lease.rent_end") String rent_end,
                                          @Field("lease.bills_text") String bills_text,
                                          @Field("lease.charge_type") int charge_type,
                                          @Field("lease.charge_beforeday") int charge_beforeday,
                                          @Field("lease.charge_onmonthday") int charge_onmonthday,
                                          @Field("lease.vouchers") String vouchers,
                                          @Field("lease.lease_images") String lease_images,
                                          @Field("lease.remark") String remark,
                                          @Field("lease.period_begin") String period_begin);

    @POST(ApiPaths.PLATE_ADD_LEASE_IMAGES_PATH)
    @FormUrlEncoded
    Observable<ApiResponse<Object>> plateAddLeaseImages(@Field("lease_id") long lease_id,
                                               @Field("vouchers") String vouchers,
                                               @Field("lease_images") String lease_images,
                                               @Field("person_images") String person_images);

    @POST(ApiPaths.MERCH_ORGANIZ_LIST_PATH)
    Observable<ApiResponse<List<GroupBean>>> merchOrganizList();

    @POST(ApiPaths.PLATE_ORGANIZ_LIST_PATH)
    Observable<ApiResponse<List<GroupBean>>> plateOrganizList();

    /**
     * The path has no leading slash, so Retrofit resolves upload relative to the base URL's path,
     * not from the host root like the ApiPaths constants. The raw ResponseBody comes back
     * unparsed, and the caller must read and close it.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBody> upload(@Part("description") RequestBody description,
                           @Part MultipartBody.Part file);

    /**
     * Headers come from a per-call map, which Retrofit rejects if the map is null or holds a null
     * key or value. Parts are added in list order, each with its own name. The body is parsed
     * straight into AvatarUploadResult, not ApiResponse, and member/avatar is relative like
     * upload.
     */
    @Multipart
    @POST("member/avatar")
    Observable<AvatarUploadResult> uploadImage(
            @HeaderMap Map<String, String> headers,
            @Part List<MultipartBody.Part> parts);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("RANGE") String start, @Url String url);
}
