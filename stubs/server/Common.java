/*
 * Registers three endpoints: an SMS code request that checks the phone before sending, a version
 * check built from the seed's version record, and a contact form whose checked fields are stored
 * with the optional sender's id. The constructor refuses a package file name with characters other
 * than letters, digits, dot, underscore and hyphen, then stores a generated one-entry zip under
 * /download/ so the version reply's file_path, prefixed with the request's base URL, points at it.
 */
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The common endpoints: sending SMS codes, the app version check, whose package file the
 * server also serves (a small generated placeholder archive under /download/), and the contact
 * form (联系我们), whose messages are kept.
 */
public final class Common implements Routes.Area {

    static final String SEND_SMS_CODE = "/common/smsHandle/sendSmsCode";
    static final String VERSION = "/piece/VersionShow/getVersion";
    static final String DOWNLOAD_DIR = "/download/";
    static final String CONTACT_US = "/piece/ContactUsHandle/save";

    /** contact.ident: 1 业主, 2 运营商, 3 用户. */
    private static final int MAX_IDENT = 3;

    private final Store store;
    private final SmsCodes sms;
    private final int versionCode;
    private final String versionDesc;
    private final int mandatory;
    private final String packagePath;

    /** {@code version} is the seed's version record: version_code, version_desc, mandatory, file_name. */
    Common(Store store, SmsCodes sms, FileStore files, JsonObject version) {
        this.store = store;
        this.sms = sms;
        this.versionCode = version.get("version_code").getAsInt();
        this.versionDesc = version.get("version_desc").getAsString();
        this.mandatory = version.get("mandatory").getAsInt();
        String fileName = version.get("file_name").getAsString();
        if (!fileName.matches("[A-Za-z0-9._-]+")) {
            throw new IllegalArgumentException("Bad package file name in seed.json: " + fileName);
        }
        this.packagePath = files.put(DOWNLOAD_DIR + fileName, placeholderPackage(fileName),
                "application/vnd.android.package-archive");
    }

    @Override
    public void register(Routes routes) {
        routes.post(SEND_SMS_CODE, this::sendSmsCode);
        routes.get(VERSION, this::version);
        routes.post(CONTACT_US, this::contactUs);
    }

    private Reply sendSmsCode(Request request) {
        String phone = request.field("phone");
        if (!SmsCodes.isPhone(phone)) {
            throw ApiError.refuse("请检查手机号是否正确");
        }
        sms.send(phone);
        return Reply.ok("验证码已发送", null);
    }

    private Reply version(Request request) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("version_code", versionCode);
        values.put("version_desc", versionDesc);
        values.put("mandatory", mandatory);
        values.put("file_path", request.baseUrl() + packagePath);
        return Reply.ok(values);
    }

    /** A message of the contact form; a login is not needed, the sender is kept when there is one. */
    private Reply contactUs(Request request) {
        int ident = request.intField("contact.ident", 0);
        if (ident < 1 || ident > MAX_IDENT) {
            throw ApiError.refuse("参数错误：contact.ident");
        }
        String name = request.require("contact.name", "请输入完整信息");
        String phone = request.field("contact.phone");
        if (!SmsCodes.isPhone(phone)) {
            throw ApiError.refuse("请检查手机号是否正确");
        }
        int scale = request.intField("contact.apartment_scale", 0);
        if (scale < 0) {
            throw ApiError.refuse("参数错误：contact.apartment_scale");
        }
        User sender = request.optionalUser();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("ident", ident);
        message.put("name", name);
        message.put("apartment_name", request.field("contact.apartment_name"));
        message.put("apartment_scale", scale);
        message.put("phone", phone);
        message.put("remark", request.field("contact.remark"));
        message.put("user_id", sender == null ? null : sender.id);
        message.put("create_time", Order.now());
        store.addContactMessage(message);
        System.out.println("[contact] " + message);
        return Reply.ok("提交成功", null);
    }

    /** A small zip archive (an APK is one) that says what it is; the client only downloads it. */
    private byte[] placeholderPackage(String fileName) {
        String text = "Placeholder package " + fileName + " (version_code " + versionCode
                + ") served by the replacement back end. It is not an installable app.\n";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
