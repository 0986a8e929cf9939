/*
 * Holds the server base address and every endpoint path the client calls, as String constants
 * grouped by feature: shared lookups, the user account, house search, the wallet, settings, and
 * parallel sets for the merch and plate sides. ApiService reads these constants inside its @GET
 * and @POST annotations, and Java accepts only constant expressions there. Each path must
 * therefore stay a static final field set from a literal or another constant. Every path starts
 * with "/", which in a Retrofit annotation resolves it from the host root rather than beneath any
 * path of the base URL. DEFAULT_PAGE_SIZE (20) is the shared page-size constant, kept here beside
 * the list paths whose calls send page and limit fields.
 */
package app.network.api;

/**
 * 包含API的路径。
 */

public class ApiPaths {

    /**
     * 测试服务的基本网址，末尾不能含“/”。
     */
    public static final String BASE_URL = "http://api-test.example";

    ///////////////////////////////////////////////////////////////////////////
    // 通用
    ///////////////////////////////////////////////////////////////////////////
    public static final String VERSION_PATH = "/piece/VersionShow/getVersion";

    /**
     * 获取所有地区列表的路径。
     */
    public static final String REGION_LIST_PATH = "/common/RegionShow/list";

    /**
     * ApiService.sendSmsCode posts a single phone form field here and gets back untyped data. The
     * calls that take an smscode field are registerApi, resetLoginPassword, loginBySms,
     * updateBankInfo and setWalletPass. Their paths all sit under /piece/userHandle, while this
     * one sits under /common. It is also the only /common path reached by POST; the bank and
     * bills-type lists under /common are read with GET.
     */
    public static final String SEND_SMS_CODE_PATH = "/common/smsHandle/sendSmsCode";

    ///////////////////////////////////////////////////////////////////////////
    // 公共接口
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 找房首页的房源列表接口的路径。
     */
    public static final String HOUSE_LIST_PATH = "/piece/HouseShow/list";
    /**
     * 商户版找房首页的房源列表接口的路径。
     */
    public static final String MERCH_HOUSE_LIST_PATH = "/piece/merch/HouseShow/list";
    /**
     * 房源详情接口的路径。
     */
    public static final String HOUSE_DETAIL_PATH = "/piece/HouseShow/detail";
    /**
     * 商户版房源详情接口的路径。
     */
    public static final String MERCH_HOUSE_DETAIL_PATH = "/piece/merch/HouseShow/detail";

    ///////////////////////////////////////////////////////////////////////////
    // 用户模块
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 检查是否已注册接口的路径。
     */
    public static final String CHECK_MOBILE_PHONE_PATH
            = "/piece/userHandle/checkMobilePhone";
    /**
     * 注册接口的路径。
     */
    public static final String REGISTER_PATH = "/piece/userHandle/register";
    /**
     * 设置或重置登录密码接口的路径。
     */
    public static final String RESET_PASSWORD_PATH = "/piece/userHandle/losePassword";
    /**
     * 使用密码登录接口的路径。
     */
    public static final String LOGIN_PASSWORD_PATH = "/piece/userHandle/loginPassword";
    /**
     * 使用验证码登录接口的路径。
     */
    public static final String LOGIN_SMS_CODE_PATH = "/piece/userHandle/loginSmsCode";

    /**
     * 获取当前用户信息接口的路径。
     */
    public static final String USER_INFO_PATH = "/piece/userHandle/userInfo";
    /**
     * 更换头像接口的路径。
     */
    public static final String UPLOAD_HEAD_IMAGE_PATH = "/piece/userHandle/upHeadImg";
    /**
     * 更改用户名（修改昵称）接口的路径。
     */
    public static final String UPDATE_NICKNAME_PATH = "/piece/userHandle/upNickname";
    /**
     * 公共图片接口的路径。
     */
    public static final String BASE_UPLOAD_PATH = "/piece/Base/upload";
    /**
     * 银行列表接口的路径。
     */
    public static final String BANK_LIST_PATH = "/common/BankShow/list";

    /**
     * 更新银行信息绑定接口的路径。
     */
    public static final String UPDATE_BANK_INFO_PATH = "/piece/userHandle/upBankInfo";

    /**
     * 更新用户个人信息接口的路径。
     */
    public static final String UPDATE_PERSON_INFO_PATH = "/piece/userHandle/upPersonInfo";

    /**
     * 公共文件上传路径。
     */
    public static final String COMMON_FILE_UPLOAD_PATH = "/piece/CommonFileHandle/upload";

    ///////////////////////////////////////////////////////////////////////////
    // 找房子模块
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取账单类型列表接口的路径。
     */
    public static final String BILLS_TYPE_LIST_PATH= "/common/BillsTypeShow/list";

    /**
     * 转换带看接口的路径。
     */
    public static final String CONVERT_CLEW_PATH = "/piece/ClewHandle/convert";

    /**
     * 收藏房源接口的路径。
     */
    public static final String ADD_FAVORITE_PATH = "/piece/FavoriteHandle/add";
    /**
     * 取消收藏房源接口的路径。
     */
    public static final String REMOVE_FAVORITE_PATH = "/piece/FavoriteHandle/del";

    /**
     * 预约带看接口的路径。
     */
    public static final String RESERVE_CLEW_PATH = "/piece/ClewHandle/reserv";

    /**
     * 推荐房源接口的路径。
     */
    public static final String ADD_RECOMM_PATH = "/piece/recommHandle/add";

    /**
     * 我的收藏列表接口的路径。
     */
    public static final String MY_FAVORITE_HOUSES_PATH
            = "/piece/FavoriteHandle/myFavoriteHouse";

    /**
     * 我的预约列表接口的路径。
     */
    public static final String MY_RESERVATIONS_PATH = "/piece/ClewHandle/myReserv";

    /**
     * 推荐列表接口的路径。
     */
    public static final String RECOMM_LIST_PATH = "/piece/recommHandle/list";

    /**
     * 推荐单详情页接口的路径。
     */
    public static final String RECOMM_DETAIL_PATH = "/piece/recommHandle/detail";

    /**
     * 首页的房源列表接口的路径。
     */
    public static final String INDEX_HOUSE_LIST_PATH = "/piece/IndexShow/houseList";

    /**
     * 删除看房信息接口的路径。
     */
    public static final String DELETE_RESERVATION_PATH = "/piece/ClewHandle/delReserv";
    /**
     * 我的租约列表接口的路径。
     */
    public static final String LEASE_LIST_PATH = "/piece/LeaseHandle/list";

    /**
     * 租约详情接口的路径。
     */
    public static final String LEASE_DETAIL_PATH = "/piece/LeaseHandle/detail";

    ///////////////////////////////////////////////////////////////////////////
    // 钱包模块
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 钱包首页接口的路径。
     */
    public static final String WALLET_INDEX_PATH = "/piece/WalletHandle/index";

    /**
     * 账户明细接口的路径。
     */
    public static final String WALLET_LOG_LIST_PATH = "/piece/WalletHandle/log_list";

    /**
     * 提现接口的路径。
     */
    public static final String WALLET_WITHDRAW_PATH = "/piece/WalletHandle/withdraw";

    /**
     * 设置钱包密码接口的路径。
     */
    public static final String SET_WALLET_PASSWORD_PATH = "/piece/userHandle/setWalletPass";

    /**
     * 修改钱包密码接口的路径。
     */
    public static final String UPDATE_WALLET_PASSWORD_PATH = "/piece/userHandle/upWalletPass";

    ///////////////////////////////////////////////////////////////////////////
    // 设置模块
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 联系我们接口的路径。
     */
    public static final String SAVE_CONTACT_PATH = "/piece/ContactUsHandle/save";

    ////////////////////////////////////////////////////////////////////
    ///////////////////商户的接口////////////////////////////////////
    ////////////////////////////////////////////////////////////////////
    /**
     * 全部的商户看房单列表接口的路径。
     */
    public static final String MERCH_OWNED_CLEW_ORDERS_PATH
            = "/piece/merch/ClewOrdersHandle/listOwner";

    /**
     * 商户版看房单详情接口的路径。
     */
    public static final String MERCH_CLEW_ORDER_DETAIL_PATH
            = "/piece/merch/ClewOrdersHandle/detail";

    /**
     * 商户版业务添加自定义带看项目。
     */
    public static final String MERCH_ADD_CUSTOM_PATH
            = "/piece/merch/ClewOrdersHandle/addCustom";
    /**
     * 商户版添加租约接口的路径。
     */
    public static final String MERCH_ADD_LEASE_PATH
            = "/piece/merch/LeaseHandle/add";

    /**
     * 商户版添加租约的图片数组接口的路径。
     */
    public static final String MERCH_ADD_LEASE_IMAGES_PATH
            = "/piece/merch/LeaseHandle/addImages";


    /**
     * 公海看房单列表接口的路径。
     */
    public static final String MERCH_PUBLIC_CLEW_ORDERS_PATH
            = "/piece/merch/ClewOrdersHandle/listPublic";

    /**
     * 门店看房单列表接口的路径。
     */
    public static final String MERCH_ORGANIZ_CLEW_ORDERS_PATH
            = "/piece/merch/ClewOrdersHandle/listOrganiz";

    /**
     * 商户版的门店列表接口的路径。
     */
    public static final String MERCH_ORGANIZ_LIST_PATH
            = "/piece/merch/ManagerBase/organizList";

    /**
     * 商户版看房单详情页中，保护客户接口的路径。
     */
    public static final String MERCH_PROTECT_PATH = "/piece/merch/ClewOrdersHandle/protect";
    /**
     * 商户版看房单详情页中，释放客户接口的路径。
     */
    public static final String MERCH_RELEASE_PATH = "/piece/merch/ClewOrdersHandle/release";

    /**
     * 商户版看房单详情页中，添加带看接口的路径。
     */
    public static final String MERCH_ADD_HOUSE_PATH = "/piece/merch/ClewOrdersHandle/addHouse";
    /**
     * 商户版看房单详情页中，追踪客户接口的路径。
     */
    public static final String MERCH_ADD_FOLLOW_PATH = "/piece/merch/ClewOrdersHandle/addFollow";

    /**
     * 商户版看房单详情页中，喊单接口的路径。
     */
    public static final String MERCH_DEPOSIT_PATH = "/piece/merch/ClewOrdersHandle/deposit";

    ////////////////////////////////////////////////////////////////////
    ///////////////////渠道的接口////////////////////////////////////
    ////////////////////////////////////////////////////////////////////
    /**
     * 全部的渠道版推荐单列表接口的路径。
     */
    public static final String PLATE_OWNED_RECOMM_ORDERS_PATH
            = "/piece/plate/recommOrdersHandle/listOwner";

    /**
     * 渠道版推荐单详情接口的路径。
     */
    public static final String PLATE_RECOMM_ORDER_DETAIL_PATH
            = "/piece/plate/recommOrdersHandle/detail";

    /**
     * 渠道的公海推荐单列表接口的路径。
     */
    public static final String PLATE_PUBLIC_RECOMM_ORDERS_PATH
            = "/piece/plate/recommOrdersHandle/listPublic";

    /**
     * 渠道的门店推荐单列表接口的路径。
     */
    public static final String PLATE_ORGANIZ_RECOMM_ORDERS_PATH
            = "/piece/plate/recommOrdersHandle/listOrganiz";

    /**
     * 渠道版的门店列表接口的路径。
     */
    public static final String PLATE_ORGANIZ_LIST_PATH
            = "/piece/plate/ManagerBase/organizList";

    /**
     * 渠道的推荐单详情页中，保护客户接口的路径。
     */
    public static final String PLATE_PROTECT_RECOMM_ORDER_PATH
            = "/piece/plate/recommOrdersHandle/protect";
    /**
     * 渠道的推荐单详情页中，释放客户接口的路径。
     */
    public static final String PLATE_RELEASE_RECOMM_ORDER_PATH
            = "/piece/plate/recommOrdersHandle/release";

    /**
     * 渠道的推荐单详情页中，添加带看接口的路径。
     */
    public static final String PLATE_ADD_HOUSE_PATH
            = "/piece/plate/recommOrdersHandle/addHouse";
    /**
     * 渠道的推荐单详情页中，追踪客户接口的路径。
     */
    public static final String PLATE_ADD_FOLLOW_PATH
            = "/piece/plate/recommOrdersHandle/addFollow";

    /**
     * 渠道的推荐单详情页中，喊单接口的路径。
     */
    public static final String PLATE_DEPOSIT_PATH
            = "/piece/plate/recommOrdersHandle/deposit";

    /**
     * 渠道版添加租约接口的路径。
     */
    public static final String PLATE_ADD_LEASE_PATH
            = "/piece/plate/LeaseHandle/add";

    /**
     * 渠道版添加租约的图片数组接口的路径。
     */
    public static final String PLATE_ADD_LEASE_IMAGES_PATH
            = "/piece/plate/LeaseHandle/addImages";

    /** 渠道的房源列表接口的路径。*/
    public static final String PLATE_HOUSE_LIST_PATH = "/piece/plate/HouseShow/list";

    /**
     * This is the detail counterpart of PLATE_HOUSE_LIST_PATH. getPlateHouseDetail posts one
     * house_id here and parses the result as HomeDetailBean, the same type used by the
     * HOUSE_DETAIL_PATH and MERCH_HOUSE_DETAIL_PATH calls, so changing that bean changes how all
     * three detail responses are read. The three variants differ only by their /piece,
     * /piece/merch or /piece/plate prefix, and each list path shares its prefix with the matching
     * detail path. Keep list and detail paired when adding or moving a variant.
     */
    public static final String PLATE_HOUSE_DETAIL_PATH = "/piece/plate/HouseShow/detail";

    /**
     * 列表接口通用的参数，用于分页。
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
}
