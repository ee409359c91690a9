// Part of the backend stand-in (stubs/server): app shell endpoints (notifications, CoD replies,
// feedback, help videos, push token registration).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification list as NotificationActivity pages it (newest first, "lastdate" = post time
 * of the last shown item, a single space for the first page), the CoD consent reply that changes
 * a notification's status, feedback and push tokens stored per user, and the help video list.
 */
public class ShellHandler implements StubServer.Endpoints {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "school/commonApp/getNotifications", this::notifications);
        server.route(StubServer.API + "school/codnotify/storeStudentRequest", this::codRequest);
        server.route(StubServer.API + "school/commonApp/storeFeedback", this::feedback);
        server.route(StubServer.API + "school/helpvids/helpvids_api/lists", this::helpVideos);
        server.route(StubServer.API + "setup/setup/midas/saveGcm", this::saveGcm);
        server.route(StubServer.API + "setup/setup/student_api/checkUpdates", this::checkUpdates);
        track(server, "school/studentApp/trackleads", "eventfrom", "event");
        track(server, "elearning/tutorialvideo/studentApi/trackviewedvideo", "videoid", "viewlength");
        track(server, "school/studentApp/trackliveclass", "event", "videoid");
        server.route(StubServer.API + "setup/setup/student_api/setTempUserEmail", this::tempEmail);
    }

    /** The user's own notifications and those of the user's school, newest first, one page. */
    private Object notifications(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        String orgId = user.get("orgid").getAsString();
        String cursor = request.param("lastdate").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.table("notifications")) {
            JsonObject row = element.getAsJsonObject();
            boolean mine = row.has("userid") ? row.get("userid").getAsString().equals(user.get("userid").getAsString())
                    : row.has("orgid") && row.get("orgid").getAsString().equals(orgId);
            if (mine && (cursor.isEmpty() || row.get("datapostdatetime").getAsString().compareTo(cursor) < 0)) {
                found.add(row);
            }
        }
        found.sort((a, b) -> b.get("datapostdatetime").getAsString().compareTo(a.get("datapostdatetime").getAsString()));
        JsonArray page = new JsonArray();
        for (JsonObject row : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
            page.add(row);
        }
        return Answers.success(page.size() == 0 ? "No notifications yet." : "Notifications", "messagelist", page);
    }

    /**
     * LocationAccess true gives the CoD location access (status "1"), false refuses it ("2").
     * From the shop list (CoDid, no id): the user asks that shop for cash on delivery, stored in
     * "cod_requests" with the location access.
     */
    private Object codRequest(Request request, Store store) {
        if (!request.param("CoDid").isEmpty()) {
            JsonObject shop = store.find("shops", "shopid", request.param("CoDid"));
            JsonObject user = store.find("users", "userid", request.header("Userid"));
            if (user == null || shop == null || !"1".equals(shop.get("cod").getAsString())) {
                return Answers.error("This shop takes no cash on delivery.");
            }
            JsonObject asked = new JsonObject();
            asked.add("userid", user.get("userid"));
            asked.add("shopid", shop.get("shopid"));
            asked.addProperty("locationaccess", request.param("LocationAccess"));
            store.add("cod_requests", asked);
            return Answers.success("Your request has been sent to " + shop.get("shopname").getAsString() + ".");
        }
        JsonObject row = store.find("notifications", "recordid", request.param("id"));
        if (row == null || !"cod".equalsIgnoreCase(row.get("type").getAsString())) {
            return Answers.error("Request not found.");
        }
        if (!"0".equals(row.get("reqstatus").getAsString())) {
            return Answers.error("Request already answered.");
        }
        boolean access = Boolean.parseBoolean(request.param("LocationAccess"));
        String status = access ? "1" : "2";
        synchronized (store) {
            row.addProperty("reqstatus", status);
            row.addProperty("status", status);
        }
        return Answers.success(access ? "Location access given." : "Location access denied.");
    }

    private Object feedback(Request request, Store store) {
        String title = request.param("title").trim();
        String description = request.param("description").trim();
        if (title.isEmpty() || description.isEmpty()) {
            return Answers.error("Title and description are required.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("feedbackid", store.newId());
        row.addProperty("userid", request.header("Userid"));
        row.addProperty("sourcefeature", request.param("sourcefeature"));
        row.addProperty("title", title);
        row.addProperty("description", description);
        store.add("feedback", row);
        return Answers.success("Feedback saved.");
    }

    /** Active help videos in their priority order, each link (a stored file's path) on this server. */
    private Object helpVideos(Request request, Store store) {
        List<JsonObject> found = store.where("helpvideos", "isactive", "Y");
        found.sort((a, b) -> Integer.compare(a.get("priorrity").getAsInt(), b.get("priorrity").getAsInt()));
        JsonArray list = new JsonArray();
        found.forEach(video -> list.add(OfflineHandler.helpVideo(request, video)));
        return Answers.success(list.size() == 0 ? "No help videos." : "Help videos", "helpvideolist", list);
    }

    /**
     * The landing's refresh: message "2" logs out a session the server no longer knows (unknown
     * user, or an auth code other than the user's current one); otherwise message "0" with the
     * fresh profile as the log-in answers it (a parent's children too), the latest app version
     * and its update priority, and the walkthrough slides. The update page, purchase options,
     * landing message and its interval are the user's own; a user without them gets none.
     */
    private Object checkUpdates(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null || !user.get("authcode").getAsString().equals(request.header("Authcode"))) {
            return Answers.success("2");
        }
        JsonObject profile = AuthHandler.profile(user);
        profile.add("children", SchoolHandler.children(store, user.get("userid").getAsString()));
        JsonArray versions = store.table("appversions");
        JsonObject latest = versions.size() > 0 ? versions.get(versions.size() - 1).getAsJsonObject() : new JsonObject();
        profile.addProperty("appversion", latest.has("appversion") ? latest.get("appversion").getAsString() : "");
        profile.addProperty("priority", latest.has("priority") ? latest.get("priority").getAsString() : "");
        JsonObject none = new JsonObject();
        none.addProperty("updateurl", "");
        none.add("purchaseoption", new JsonArray());
        none.addProperty("enablerating", false);
        none.addProperty("showlandingmessage", false);
        none.addProperty("showcancel", true);
        none.addProperty("gotopurchase", false);
        none.addProperty("dialoginterval", "0");
        JsonObject message = new JsonObject();
        message.addProperty("title", "");
        message.addProperty("type", "");
        none.add("landingmessage", message);
        none.entrySet().forEach(field -> {
            if (!profile.has(field.getKey())) {
                profile.add(field.getKey(), field.getValue());
            }
        });
        JsonObject answer = Answers.success("0", "response", profile);
        answer.add("walkthrough", store.table("walkthrough").deepCopy());
        return answer;
    }

    /**
     * A tracking call (leads, viewed videos, progress, flash cards, live classes): its fields are
     * stored with the user and the path, once the named fields are there.
     */
    private static void track(StubServer server, String path, String... required) {
        server.route(StubServer.API + path, (request, store) -> {
            for (String field : required) {
                if (request.param(field).trim().isEmpty()) {
                    return Answers.error(field + " is required.");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("path", path);
            row.addProperty("userid", request.header("Userid"));
            request.params.forEach(row::addProperty);
            store.add("tracking", row);
            return Answers.success("Tracked");
        });
    }

    /** A user without an email gives one (tempemail); it is kept on the user. */
    private Object tempEmail(Request request, Store store) {
        String email = request.param(request.params.containsKey("useremail") ? "useremail" : "tempemail").trim();
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Answers.error("Please enter a valid email.");
        }
        synchronized (store) {
            user.addProperty("tempemail", email);
        }
        return Answers.success("Email saved.");
    }

    /** One token per user: a new token replaces the user's old one. */
    private Object saveGcm(Request request, Store store) {
        String token = request.param("gcmid").trim();
        if (token.isEmpty() || token.equals("null")) {
            return Answers.error("No token.");
        }
        String userId = request.param("userid");
        synchronized (store) {
            JsonObject row = store.find("gcmtokens", "userid", userId);
            if (row == null) {
                row = store.add("gcmtokens", new JsonObject());
                row.addProperty("userid", userId);
            }
            row.addProperty("gcmid", token);
            row.addProperty("deviceinfo", request.param("deviceinfo"));
            row.addProperty("app", request.param("app"));
        }
        return Answers.success("Token saved.");
    }
}
