package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the user sets on the account besides the avatar: the nickname, the bank card (from the
 * seed's banks, whose list is public), the real-name information and the wallet's pay password.
 * The bank card and the pay password need an SMS code sent to the user's own phone, used up only
 * by a request that succeeds.
 */
public final class Profile implements Routes.Area {

    static final String BANK_LIST = "/common/BankShow/list";
    static final String NICKNAME = "/piece/userHandle/upNickname";
    static final String BANK_INFO = "/piece/userHandle/upBankInfo";
    static final String PERSON_INFO = "/piece/userHandle/upPersonInfo";
    static final String SET_WALLET_PASS = "/piece/userHandle/setWalletPass";
    static final String UPDATE_WALLET_PASS = "/piece/userHandle/upWalletPass";

    private static final int MIN_NICKNAME = 2;
    private static final int MAX_NICKNAME = 8;

    private final SmsCodes sms;
    private final FileStore files;
    /** The banks, id to name, popular ones first as the seed lists them. */
    private final Map<Integer, String> banks = new LinkedHashMap<>();

    /** {@code banks} is the seed's "banks": [{id, name}, ...]. */
    Profile(SmsCodes sms, FileStore files, JsonArray banks) {
        this.sms = sms;
        this.files = files;
        for (JsonElement element : banks) {
            JsonObject json = element.getAsJsonObject();
            this.banks.put(json.get("id").getAsInt(), json.get("name").getAsString());
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get(BANK_LIST, this::bankList);
        routes.post(NICKNAME, this::nickname);
        routes.post(BANK_INFO, this::bankInfo);
        routes.post(PERSON_INFO, this::personInfo);
        routes.post(SET_WALLET_PASS, this::setWalletPass);
        routes.post(UPDATE_WALLET_PASS, this::updateWalletPass);
    }

    private Reply bankList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> bank : banks.entrySet()) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", bank.getKey());
            v.put("name", bank.getValue());
            list.add(v);
        }
        return Reply.ok(list);
    }

    private Reply nickname(Request request) {
        User user = request.user();
        String nickname = request.require("nickname", "请输入昵称");
        if (nickname.length() < MIN_NICKNAME || nickname.length() > MAX_NICKNAME) {
            throw ApiError.refuse("昵称长度不符合");
        }
        user.nickname = nickname;
        return Reply.ok("修改成功", null);
    }

    /** Binds (or replaces) the card: holder, holder's phone, bank, a 16 to 19 digit number. */
    private Reply bankInfo(Request request) {
        User user = request.user();
        String name = request.require("bank_truename", "有未填信息");
        String phone = request.require("bank_phone", "有未填信息");
        String account = request.require("bank_account", "有未填信息");
        long bankId = request.longField("bank_id", 0);
        if (bankId != (int) bankId || !banks.containsKey((int) bankId)) {
            throw ApiError.refuse("请选择开户银行");
        }
        if (!SmsCodes.isPhone(phone)) {
            throw ApiError.refuse("手机号不正确");
        }
        if (!account.matches("\\d{16,19}")) {
            throw ApiError.refuse("请检查银行卡号");
        }
        sms.check(user.phone, request.field("smscode"));
        user.bankTruename = name;
        user.bankPhone = phone;
        user.bankAccount = account;
        user.bankId = (int) bankId;
        user.bankName = banks.get(user.bankId);
        user.bankStatus = 1;
        sms.consume(user.phone);
        return Reply.ok("保存成功", null);
    }

    /** The real name, sex, ID number and the three ID photos (URLs that /piece/Base/upload gave). */
    private Reply personInfo(Request request) {
        User user = request.user();
        String name = request.require("truename", "有未填信息");
        String sex = request.require("person_sex", "有未填信息");
        String idNumber = request.require("person_code_num", "有未填信息");
        if (!"男".equals(sex) && !"女".equals(sex)) {
            throw ApiError.refuse("参数错误：person_sex");
        }
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            throw ApiError.refuse("请检查身份证是否有误");
        }
        String back = uploadedUrl(request, "person_image_back");
        String positive = uploadedUrl(request, "person_image_positive");
        String withPerson = uploadedUrl(request, "person_image_wtihperson");
        user.truename = name;
        user.personSex = sex;
        user.personCodeNum = idNumber;
        user.personImageBack = back;
        user.personImagePositive = positive;
        user.personImageWithPerson = withPerson;
        user.personImageBackUrl = back;
        user.personImagePositiveUrl = positive;
        user.personImageWithPersonUrl = withPerson;
        user.personStatus = 1;
        return Reply.ok("保存成功", null);
    }

    private Reply setWalletPass(Request request) {
        User user = request.user();
        String password = walletPassword(request, "password");
        sms.check(user.phone, request.field("smscode"));
        user.setWalletPassword(password);
        sms.consume(user.phone);
        return Reply.ok("设置成功", null);
    }

    private Reply updateWalletPass(Request request) {
        User user = request.user();
        if (!user.hasWalletPassword()) {
            throw ApiError.refuse("请先设置支付密码");
        }
        if (!user.walletPasswordMatches(request.field("old_password"))) {
            throw ApiError.refuse("原密码错误");
        }
        user.setWalletPassword(walletPassword(request, "password"));
        return Reply.ok("修改成功", null);
    }

    /** A pay password: 6 digits. */
    private static String walletPassword(Request request, String name) {
        String password = request.require(name, "请输入支付密码");
        if (!password.matches("\\d{6}")) {
            throw ApiError.refuse("支付密码须为6位数字");
        }
        return password;
    }

    /** The field's value when it is the absolute URL of a file this server stores. */
    private String uploadedUrl(Request request, String name) {
        String url = request.require(name, "请上传身份证照片");
        String base = request.baseUrl();
        if (!url.startsWith(base) || files.get(url.substring(base.length())) == null) {
            throw ApiError.refuse("请上传身份证照片");
        }
        return url;
    }
}
