/*
 * Registers five POST endpoints for accounts on the shared Routes table, and most handlers reject
 * bad input by throwing ApiError.refuse with a readable message. Register and password reset check
 * the SMS code, change the store, and then consume the code. Both logins answer through loggedIn,
 * which issues a new token.
 */
package server;

/**
 * The account endpoints: register, reset the password, log in by password or by SMS code, and
 * the current user. Codes come from {@link SmsCodes} and are used up only by a request that succeeds.
 */
public final class Account implements Routes.Area {

    static final String REGISTER = "/piece/userHandle/register";
    static final String LOSE_PASSWORD = "/piece/userHandle/losePassword";
    static final String LOGIN_PASSWORD = "/piece/userHandle/loginPassword";
    static final String LOGIN_SMS_CODE = "/piece/userHandle/loginSmsCode";
    static final String USER_INFO = "/piece/userHandle/userInfo";

    private static final int MIN_PASSWORD = 6;

    private final Store store;
    private final SmsCodes sms;

    Account(Store store, SmsCodes sms) {
        this.store = store;
        this.sms = sms;
    }

    @Override
    public void register(Routes routes) {
        routes.post(REGISTER, this::registerUser);
        routes.post(LOSE_PASSWORD, this::losePassword);
        routes.post(LOGIN_PASSWORD, this::loginPassword);
        routes.post(LOGIN_SMS_CODE, this::loginSmsCode);
        routes.post(USER_INFO, this::userInfo);
    }

    private Reply registerUser(Request request) {
        String phone = phone(request);
        String nickname = request.require("nickname", "请输入昵称");
        String password = password(request);
        if (store.userByPhone(phone) != null) {
            throw ApiError.refuse("该手机号已注册");
        }
        sms.check(phone, request.field("smscode"));
        store.addUser(phone, nickname, password);
        sms.consume(phone);
        return Reply.ok("注册成功", null);
    }

    private Reply losePassword(Request request) {
        String phone = phone(request);
        String password = password(request);
        User user = registered(phone);
        sms.check(phone, request.field("smscode"));
        user.setPassword(password);
        store.revokeTokens(user);
        sms.consume(phone);
        return Reply.ok("密码修改成功", null);
    }

    private Reply loginPassword(Request request) {
        User user = store.userByPhone(request.field("phone"));
        if (user == null || !user.passwordMatches(request.field("password"))) {
            throw ApiError.refuse("账号或密码错误");
        }
        return loggedIn(user);
    }

    private Reply loginSmsCode(Request request) {
        String phone = phone(request);
        User user = registered(phone);
        sms.check(phone, request.field("smscode"));
        sms.consume(phone);
        return loggedIn(user);
    }

    private Reply userInfo(Request request) {
        User user = request.user();
        return Reply.ok(user.view(request.token()));
    }

    private Reply loggedIn(User user) {
        return Reply.ok("登录成功", user.view(store.issueToken(user)));
    }

    private static String phone(Request request) {
        String phone = request.field("phone");
        if (!SmsCodes.isPhone(phone)) {
            throw ApiError.refuse("请检查手机号是否正确");
        }
        return phone;
    }

    private static String password(Request request) {
        String password = request.require("password", "请输入密码");
        if (password.length() < MIN_PASSWORD) {
            throw ApiError.refuse("密码不能少于" + MIN_PASSWORD + "位");
        }
        return password;
    }

    private User registered(String phone) {
        User user = store.userByPhone(phone);
        if (user == null) {
            throw ApiError.refuse("该手机号未注册");
        }
        return user;
    }
}
