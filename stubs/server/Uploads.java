package server;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The uploads, each one file of a multipart body ({@link Request#upload}) and each needing a
 * login: the avatar, the real-name photos (answered by URL) and the photos the API names by id.
 * Files are kept in the {@link FileStore} under /uploads/ and served back by URL; every answer
 * also carries the file's absolute URL at the top level.
 */
public final class Uploads implements Routes.Area {

    static final String HEAD_IMAGE = "/piece/userHandle/upHeadImg";
    static final String BASE_UPLOAD = "/piece/Base/upload";
    static final String COMMON_UPLOAD = "/piece/CommonFileHandle/upload";
    static final String UPLOAD_DIR = "/uploads/";

    private final FileStore files;
    private long lastUpload;

    Uploads(FileStore files) {
        this.files = files;
    }

    @Override
    public void register(Routes routes) {
        routes.post(HEAD_IMAGE, this::headImage);
        routes.post(BASE_UPLOAD, this::baseUpload);
        routes.post(COMMON_UPLOAD, this::commonUpload);
    }

    /** The avatar becomes the user's head_image. */
    private Reply headImage(Request request) {
        User user = request.user();
        Stored file = store(request);
        user.headImage = file.url;
        return Reply.uploaded(null, file.url);
    }

    /** Answers the file's URL, which the real-name form submits. */
    private Reply baseUpload(Request request) {
        request.user();
        Stored file = store(request);
        return Reply.uploaded(file.url, file.url);
    }

    /** Answers the image object {id, file_url, url}; the client submits the ids. */
    private Reply commonUpload(Request request) {
        request.user();
        Stored file = store(request);
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("id", file.id);
        image.put("file_url", file.url);
        image.put("url", file.url);
        return Reply.uploaded(image, file.url);
    }

    /** Keeps the upload as /uploads/<n>.<extension of its name> with a type from that extension. */
    private Stored store(Request request) {
        Request.Upload upload = request.upload();
        if (upload.data.length == 0) {
            throw ApiError.refuse("文件为空");
        }
        String name = upload.fileName.toLowerCase(Locale.ROOT);
        String extension = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : "";
        String path = UPLOAD_DIR + (++lastUpload) + extension;
        long id = files.add(path, upload.data, contentType(extension, upload.contentType));
        return new Stored(id, request.baseUrl() + path);
    }

    /** The type to serve the file with: from the extension, else the declared one when it is exact. */
    private static String contentType(String extension, String declared) {
        switch (extension) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            default:
                return declared != null && declared.matches("[\\w.+-]+/[\\w.+-]+") ? declared : "application/octet-stream";
        }
    }

    /** A stored upload: its file id and absolute URL. */
    private static final class Stored {
        final long id;
        final String url;

        Stored(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
