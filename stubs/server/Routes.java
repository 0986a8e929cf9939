package server;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's table of endpoints, path to handler. Each area of the API (see {@link Common},
 * {@link Account}) is one {@link Area} that adds its endpoints here.
 */
public final class Routes {

    /** One endpoint: answers a request with an envelope, or throws {@link ApiError}. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    /** A group of endpoints, e.g. the account ones. */
    public interface Area {
        void register(Routes routes);
    }

    /** An endpoint with the HTTP method it answers. */
    static final class Route {
        final String method;
        final Endpoint endpoint;

        Route(String method, Endpoint endpoint) {
            this.method = method;
            this.endpoint = endpoint;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    public void get(String path, Endpoint endpoint) {
        add("GET", path, endpoint);
    }

    public void post(String path, Endpoint endpoint) {
        add("POST", path, endpoint);
    }

    Route find(String path) {
        return routes.get(path);
    }

    private void add(String method, String path, Endpoint endpoint) {
        if (routes.put(path, new Route(method, endpoint)) != null) {
            throw new IllegalStateException("Two endpoints for " + path);
        }
    }
}
