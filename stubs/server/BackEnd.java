// Replacement of the app's back end for runs and tests: a small HTTP server (JDK HttpServer + Gson)
// serving the client's endpoints on in-memory state seeded from seed.json beside this file.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement back end. Listens on 127.0.0.1, answers every endpoint with HTTP 200 and the
 * envelope {@code {"state","msg","values"}} (unknown paths get HTTP 404), serves stored files with
 * byte ranges, and logs each request. Endpoints run one at a time under one lock; the areas of the
 * API ({@link Common}, {@link Account}, ...) add them to {@link Routes}.
 */
public final class BackEnd {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");

    private final Object lock = new Object();
    private final Store store = new Store();
    private final SmsCodes sms = new SmsCodes();
    private final FileStore files = new FileStore();
    private final Routes routes = new Routes();
    private final HttpServer server;
    private ExecutorService executor;

    /** Binds 127.0.0.1 on {@code port} (0 = a free port) and loads the seed; {@link #start()} serves. */
    public BackEnd(int port) {
        JsonObject seed = readSeed();
        store.loadUsers(seed.getAsJsonArray("users"));
        new Common(store, sms, files, seed.getAsJsonObject("version")).register(routes);
        new Account(store, sms).register(routes);
        new Houses(store, files, seed).register(routes);
        new HouseDetails(store, files).register(routes);
        new Leads(store).register(routes);
        new MyLists(store, seed.getAsJsonArray("orders")).register(routes);
        new Leases(store, files, seed.getAsJsonArray("leases")).register(routes);
        new Uploads(files).register(routes);
        new Profile(sms, files, seed.getAsJsonArray("banks")).register(routes);
        new Wallet(store, seed.getAsJsonArray("wallet_logs")).register(routes);
        Stewards stewards = new Stewards(store, seed);
        stewards.register(routes);
        new StewardOrders(store, files, stewards, seed.getAsJsonArray("steward_orders")).register(routes);
        new StewardLeases(store, files, seed.getAsJsonArray("bill_types")).register(routes);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on port " + port, e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "back-end");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            return sms.last(phone);
        }
    }

    /** Starts the server on args[0] (default 8080) and prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackEnd backEnd = new BackEnd(port);
        backEnd.start();
        System.out.println("Back end listening on " + backEnd.baseUrl());
        // The server's threads are daemons: keep the program alive until it is killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            backEnd.stop();
        }
    }

    private void handle(HttpExchange exchange) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            Routes.Route route = routes.find(path);
            FileStore.StoredFile file;
            synchronized (lock) {
                file = files.get(path);
            }
            if (route != null && route.method.equals(method)) {
                answer(exchange, route.endpoint);
            } else if (route != null) {
                sendStatus(exchange, 405, "Method Not Allowed");
            } else if (file != null && "GET".equals(method)) {
                serveFile(exchange, file);
            } else {
                sendStatus(exchange, 404, "Not Found");
            }
        } catch (Exception e) {
            System.out.println(method + " " + path + " -> HTTP 500 " + e);
            e.printStackTrace(System.out);
            trySendStatus(exchange, 500, "Internal Server Error");
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Routes.Endpoint endpoint) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, store, baseUrl());
            synchronized (lock) {
                reply = endpoint.handle(request);
            }
        } catch (ApiError error) {
            reply = Reply.of(error);
        }
        log(exchange, "state " + reply.getState() + (reply.getState() == 1 ? "" : " " + reply.getMsg()));
        send(exchange, 200, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the file, or the part a "Range: bytes=a-b" header asks for (206). */
    private void serveFile(HttpExchange exchange, FileStore.StoredFile file) throws IOException {
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int length = file.data.length;
        if (range == null) {
            log(exchange, "HTTP 200 (" + length + " bytes)");
            send(exchange, 200, file.contentType, file.data);
            return;
        }
        long[] span = span(range.trim(), length);
        if (span == null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
            sendStatus(exchange, 416, "Range Not Satisfiable");
            return;
        }
        long start = span[0];
        long end = span[1];
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(file.data, (int) start, part, 0, part.length);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        log(exchange, "HTTP 206 (bytes " + start + "-" + end + "/" + length + ")");
        send(exchange, 206, file.contentType, part);
    }

    /** {first, last} byte of "bytes=a-b", "bytes=a-" or "bytes=-n"; null when it is not satisfiable. */
    private static long[] span(String range, long length) {
        Matcher m = RANGE.matcher(range);
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            return null;
        }
        long start;
        long end;
        if (m.group(1).isEmpty()) {
            start = Math.max(0, length - Long.parseLong(m.group(2)));
            end = length - 1;
        } else {
            start = Long.parseLong(m.group(1));
            end = m.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(m.group(2)), length - 1);
        }
        return start < length && start <= end ? new long[] {start, end} : null;
    }

    private void sendStatus(HttpExchange exchange, int status, String text) throws IOException {
        log(exchange, "HTTP " + status);
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void trySendStatus(HttpExchange exchange, int status, String text) {
        try {
            send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException ignored) {
            // The answer had already begun; the connection is closed below.
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(HttpExchange exchange, String outcome) {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + outcome);
    }

    private static JsonObject readSeed() {
        try (InputStream in = BackEnd.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path beside server/BackEnd.class");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed.json", e);
        }
    }
}
