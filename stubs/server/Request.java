package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the handlers see it: method, path, the fields of the query string and of a
 * form-urlencoded body or the text parts of a multipart one, the file of an upload, the caller's
 * token and the page a list asks for.
 */
public final class Request {

    /** The header the client sends its token in once logged in. */
    public static final String TOKEN_HEADER = "user_token";

    /** The page size of the user's own lists ({@link #page}) when limit is absent, and its cap. */
    static final int DEFAULT_LIMIT = 10;
    static final int MAX_LIMIT = 100;

    private static final Pattern BOUNDARY = Pattern.compile("(?i);\\s*boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE_NAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private final HttpExchange exchange;
    private final Store store;
    private final String baseUrl;
    private final byte[] body;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private Upload upload;

    Request(HttpExchange exchange, Store store, String baseUrl) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.baseUrl = baseUrl;
        this.body = readAll(exchange.getRequestBody());
        parseInto(fields, exchange.getRequestURI().getRawQuery());
        if (isForm()) {
            parseInto(fields, new String(body, "UTF-8"));
        } else if (contentType().toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart();
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** "http://127.0.0.1:<port>", for absolute URLs in answers. */
    public String baseUrl() {
        return baseUrl;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String contentType() {
        String type = header("Content-Type");
        return type == null ? "" : type;
    }

    public byte[] body() {
        return body;
    }

    /** The file of a multipart upload: its first part that has a filename; refused when there is none. */
    Upload upload() {
        if (upload == null) {
            throw ApiError.refuse("请选择要上传的文件");
        }
        return upload;
    }

    /** A field of the query or form, trimmed; null when absent or blank. */
    public String field(String name) {
        String value = fields.get(name);
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    /** A field that must be present; refused with {@code msg} when it is not. */
    public String require(String name, String msg) {
        String value = field(name);
        if (value == null) {
            throw ApiError.refuse(msg);
        }
        return value;
    }

    /** A whole-number field; {@code fallback} when absent, refused when not a number. */
    public long longField(String name, long fallback) {
        String value = field(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.refuse("参数错误：" + name);
        }
    }

    public int intField(String name, int fallback) {
        return (int) longField(name, fallback);
    }

    /**
     * The page of {@code all} that the fields page (1-based, default 1) and limit (default
     * {@link #DEFAULT_LIMIT}, at most {@link #MAX_LIMIT}) ask for; empty past the end.
     */
    public <T> List<T> page(List<T> all) {
        return page(all, DEFAULT_LIMIT);
    }

    /** {@link #page(List)} with another default page size. */
    public <T> List<T> page(List<T> all, int defaultLimit) {
        int page = Math.max(1, intField("page", 1));
        int asked = intField("limit", defaultLimit);
        int limit = asked <= 0 ? defaultLimit : Math.min(asked, MAX_LIMIT);
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(from + limit, all.size())));
    }

    /** The token from the header {@code user_token}, else from a field or text part of that name. */
    public String token() {
        String token = header(TOKEN_HEADER);
        if (token == null || token.trim().isEmpty()) {
            token = field(TOKEN_HEADER);
        }
        return token == null ? null : token.trim();
    }

    /** The logged-in caller, or null when the request carries no valid token. */
    public User optionalUser() {
        String token = token();
        return token == null ? null : store.userForToken(token);
    }

    /** The logged-in caller; state -1 when the request carries no valid token. */
    public User user() {
        User user = optionalUser();
        if (user == null) {
            throw ApiError.notLoggedIn();
        }
        return user;
    }

    private boolean isForm() {
        return contentType().toLowerCase().startsWith("application/x-www-form-urlencoded");
    }

    /**
     * Reads a multipart/form-data body: the text parts become fields, the first part with a
     * filename becomes the {@link #upload}. Refused when the body is not well formed.
     */
    private void parseMultipart() {
        Matcher boundary = BOUNDARY.matcher(contentType());
        if (!boundary.find()) {
            throw ApiError.refuse("参数错误");
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] separator = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        if (at < 0) {
            throw ApiError.refuse("参数错误");
        }
        at += delimiter.length;
        // Each turn: "\r\n" headers "\r\n\r\n" data "\r\n--boundary"; "--" after a boundary ends the body.
        while (at + 2 <= body.length && !(body[at] == '-' && body[at + 1] == '-')) {
            int headersEnd = indexOf(body, blankLine, at);
            int dataEnd = headersEnd < 0 ? -1 : indexOf(body, separator, headersEnd + blankLine.length);
            if (dataEnd < 0) {
                throw ApiError.refuse("参数错误");
            }
            String headers = new String(body, at, headersEnd - at, StandardCharsets.UTF_8).trim();
            byte[] data = Arrays.copyOfRange(body, headersEnd + blankLine.length, dataEnd);
            Matcher name = PART_NAME.matcher(headers);
            Matcher fileName = PART_FILE_NAME.matcher(headers);
            if (fileName.find()) {
                if (upload == null) {
                    Matcher type = PART_TYPE.matcher(headers);
                    upload = new Upload(fileName.group(1), type.find() ? type.group(1) : null, data);
                }
            } else if (name.find()) {
                fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = dataEnd + separator.length;
        }
    }

    private static int indexOf(byte[] data, byte[] wanted, int from) {
        for (int i = from; i <= data.length - wanted.length; i++) {
            int j = 0;
            while (j < wanted.length && data[i + j] == wanted[j]) {
                j++;
            }
            if (j == wanted.length) {
                return i;
            }
        }
        return -1;
    }

    private static void parseInto(Map<String, String> into, String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            throw ApiError.refuse("参数错误");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The file part of a multipart upload: its filename, its declared type (or null) and bytes. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
