// Part of the backend stand-in (stubs/server): the offline downloads' endpoints and the small
// files they fetch (the seed's "files" table, served at their paths).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each row of the "files" table is served as plain bytes at its path; a download URL the app
 * gets from an answer is that path on this server (see {@link #url}).
 */
public class OfflineHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        for (JsonElement element : server.store().table("files")) {
            JsonObject file = element.getAsJsonObject();
            String content = file.get("content").getAsString();
            server.route("/" + file.get("path").getAsString(), (request, store) -> content);
        }
    }

    /** The path as a full URL on this server (the host the request came to). */
    static String url(Request request, String path) {
        return "http://" + request.header("Host") + "/" + path;
    }
}
