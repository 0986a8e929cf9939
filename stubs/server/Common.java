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
 * The common endpoints: sending SMS codes and the app version check, whose package file the
 * server also serves (a small generated placeholder archive under /download/).
 */
public final class Common implements Routes.Area {

    static final String SEND_SMS_CODE = "/common/smsHandle/sendSmsCode";
    static final String VERSION = "/piece/VersionShow/getVersion";
    static final String DOWNLOAD_DIR = "/download/";

    private final SmsCodes sms;
    private final int versionCode;
    private final String versionDesc;
    private final int mandatory;
    private final String packagePath;

    /** {@code version} is the seed's version record: version_code, version_desc, mandatory, file_name. */
    Common(SmsCodes sms, FileStore files, JsonObject version) {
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
