// Part of the backend stand-in (stubs/server): My Creations (the student posts feed, likes,
// ratings, comments), computed from the "creations" tables of the store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed as CreationActivity, SingleCreationActivity, CreationAdapter, CommentActivity and
 * LikeActivity call it. The caller is the user of the Userid header. Posts are stored in
 * "creations" (a post's likes, ratings and comments in "creation_likes", "creation_ratings",
 * "creation_comments"); each answer adds what the caller did (postliked, rating) and the counts.
 */
public class CreationHandler implements StubServer.Endpoints {

    private static final String PATH = StubServer.API + "school/creations/studentApi/";
    private static final int PAGE = 10;

    @Override
    public void register(StubServer server) {
        server.route(PATH + "getCreations", this::getCreations);
        server.route(PATH + "saveCreation", this::saveCreation);
        server.route(PATH + "deleteCreation", this::deleteCreation);
        server.route(PATH + "likes", this::like);
        server.route(PATH + "setRating", this::rate);
        server.route(PATH + "getComments", this::getComments);
        server.route(PATH + "comments", this::comment);
        server.route(PATH + "deleteComment", this::deleteComment);
        server.route(PATH + "getLikedBy", this::likedBy);
    }

    /** Displayto is the scope (ALL, MYSCHOOL, MYCLASS, ONLYME); Lastdate pages to older posts. */
    private Object getCreations(Request request, Store store) {
        JsonObject me = caller(request, store);
        if (me == null) {
            return Answers.error("Please log in again.");
        }
        String scope = request.param("Displayto");
        String category = request.param("creationcategory");
        String id = request.param("creationid").trim();
        String older = request.param("Lastdate").trim();
        String newer = request.param("Firstdate").trim();
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.table("creations")) {
                JsonObject post = element.getAsJsonObject();
                if (!id.isEmpty() ? !id.equals(text(post, "mycreationsid"))
                        : !visible(post, me, scope) || !(category.isEmpty() || category.equals("ALL")
                        || category.equals(text(post, "creationcategory")))
                        || !older.isEmpty() && text(post, "dataposteddatetime").compareTo(older) >= 0
                        || !newer.isEmpty() && text(post, "dataposteddatetime").compareTo(newer) <= 0) {
                    continue;
                }
                found.add(post);
            }
        }
        found.sort((a, b) -> text(b, "dataposteddatetime").compareTo(text(a, "dataposteddatetime")));
        JsonArray creations = new JsonArray();
        for (JsonObject post : found.subList(0, Math.min(PAGE, found.size()))) {
            creations.add(seenBy(store, post, me));
        }
        JsonObject response = new JsonObject();
        response.add("creations", creations);
        response.add("childposition", position(store, me));
        JsonObject answer = Answers.success(found.isEmpty() ? "No creations yet." : "Creations", "response", response);
        answer.add("data", response); // the landing's creations tab (CreationFragment) reads "data"
        return answer;
    }

    /** A post is shown to its owner, else by what it was shared with. */
    private static boolean visible(JsonObject post, JsonObject me, String scope) {
        boolean mine = text(post, "userid").equals(text(me, "userid"));
        boolean school = text(post, "orgid").equals(text(me, "orgid"));
        boolean grade = school && text(post, "classid").equals(text(me, "classid"));
        switch (scope) {
            case "ONLYME":
                return mine;
            case "MYSCHOOL":
                return school && (mine || !text(post, "displayto").equals("ONLYME"));
            case "MYCLASS":
                return grade && (mine || !text(post, "displayto").equals("ONLYME"));
            default:
                String shared = text(post, "displayto");
                return mine || shared.equals("ALL") || shared.equals("MYSCHOOL") && school
                        || shared.equals("MYCLASS") && grade;
        }
    }

    /** Multipart: creationcategory, Posttext, Displayto, mycreationsid (" " for a new post). */
    private Object saveCreation(Request request, Store store) {
        JsonObject me = caller(request, store);
        if (me == null) {
            return Answers.error("Please log in again.");
        }
        String category = part(request, "creationcategory");
        String text = part(request, "Posttext");
        String file = request.param("file");
        if (category.trim().isEmpty() || text.trim().isEmpty() && file.isEmpty()) {
            return Answers.error("Empty post");
        }
        String id = part(request, "mycreationsid").trim();
        JsonObject post;
        if (id.isEmpty()) {
            post = new JsonObject();
            post.addProperty("mycreationsid", store.newId());
            post.addProperty("userid", text(me, "userid"));
            post.addProperty("studentid", text(me, "userid"));
            post.addProperty("studentname", text(me, "firstname") + " " + text(me, "lastname"));
            post.addProperty("schoolname", text(me, "orgname"));
            post.addProperty("orgid", text(me, "orgid"));
            post.addProperty("classid", text(me, "classid"));
            post.addProperty("gradeandsection", text(me, "classname"));
            post.addProperty("dataposteddatetime", now(store));
            post.addProperty("posteddatetime", now(store));
            post.addProperty("status", "Y");
            post.addProperty("approved", "P");
            store.add("creations", post);
        } else {
            post = store.find("creations", "mycreationsid", id);
            if (post == null || !text(post, "userid").equals(text(me, "userid"))) {
                return Answers.error("This creation cannot be edited.");
            }
        }
        post.addProperty("creationcategory", category);
        post.addProperty("posttext", text);
        String audience = part(request, "Displayto").trim();
        if (!audience.isEmpty()) {
            post.addProperty("displayto", audience);
        }
        post.addProperty("type", "text");
        if (!file.isEmpty()) {
            post.addProperty("type", "image");
            post.addProperty("postimagefile", file);
        } else if (part(request, "deleteimage").equals("Y")) {
            post.addProperty("postimagefile", "");
        }
        return Answers.success("Creation posted", "creation", seenBy(store, post, me));
    }

    private Object deleteCreation(Request request, Store store) {
        JsonObject me = caller(request, store);
        JsonObject post = store.find("creations", "mycreationsid", request.param("Mycreationsid"));
        if (me == null || post == null || !text(post, "userid").equals(text(me, "userid"))) {
            return Answers.error("This creation cannot be deleted.");
        }
        synchronized (store) {
            store.table("creations").remove(post);
        }
        return Answers.success("Creation deleted");
    }

    /** Likes the post, or takes the like back when the caller had liked it. */
    private Object like(Request request, Store store) {
        JsonObject me = caller(request, store);
        String id = request.param("Mycreationsid");
        if (me == null || store.find("creations", "mycreationsid", id) == null) {
            return Answers.error("No such creation");
        }
        JsonObject liked = mine(store, "creation_likes", id, me);
        synchronized (store) {
            if (liked != null) {
                store.table("creation_likes").remove(liked);
                return Answers.success("Unliked");
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("mycreationsid", id);
        like.addProperty("userid", text(me, "userid"));
        like.addProperty("likeddatetime", now(store));
        store.add("creation_likes", like);
        return Answers.success("Liked");
    }

    private Object rate(Request request, Store store) {
        JsonObject me = caller(request, store);
        String id = request.param("Mycreationsid");
        JsonObject post = store.find("creations", "mycreationsid", id);
        double value;
        try {
            value = Double.parseDouble(request.param("Rating"));
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (me == null || post == null || value <= 0 || value > 5) {
            return Answers.error("Rating not saved");
        }
        JsonObject rating = mine(store, "creation_ratings", id, me);
        if (rating == null) {
            rating = new JsonObject();
            rating.addProperty("mycreationsid", id);
            rating.addProperty("userid", text(me, "userid"));
            store.add("creation_ratings", rating);
        }
        rating.addProperty("rating", String.valueOf(value));
        return Answers.success("Rated", "data", seenBy(store, post, me));
    }

    /** Newest first, as the screen reverses them. */
    private Object getComments(Request request, Store store) {
        String id = request.param("Mycreationsid");
        if (store.find("creations", "mycreationsid", id) == null) {
            return Answers.error("No such creation");
        }
        JsonArray comments = new JsonArray();
        List<JsonObject> found = store.where("creation_comments", "mycreationsid", id);
        for (int i = found.size() - 1; i >= 0; i--) {
            comments.add(found.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("comments", comments);
        return Answers.success(comments.size() == 0 ? "No comments yet." : "Comments", "response", response);
    }

    /** Stores the comment and answers it alone, as CommentActivity appends the answer. */
    private Object comment(Request request, Store store) {
        JsonObject me = caller(request, store);
        String id = request.param("Mycreationsid");
        String text = request.param("Comment").trim();
        if (me == null || store.find("creations", "mycreationsid", id) == null || text.isEmpty()) {
            return Answers.error("Comment not posted");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentid", store.newId());
        comment.addProperty("mycreationsid", id);
        comment.addProperty("comment", text);
        comment.addProperty("commentedbyuserid", text(me, "userid"));
        comment.addProperty("username", text(me, "firstname") + " " + text(me, "lastname"));
        comment.addProperty("usertype", text(me, "usertype"));
        comment.addProperty("school", text(me, "orgname"));
        comment.addProperty("commenteddatetime", now(store));
        comment.addProperty("mediatype", "text");
        store.add("creation_comments", comment);
        JsonArray comments = new JsonArray();
        comments.add(comment);
        JsonObject response = new JsonObject();
        response.add("comments", comments);
        return Answers.success("Comment posted", "response", response);
    }

    private Object deleteComment(Request request, Store store) {
        JsonObject me = caller(request, store);
        JsonObject comment = store.find("creation_comments", "commentid", request.param("commentid"));
        if (me == null || comment == null || !text(comment, "commentedbyuserid").equals(text(me, "userid"))) {
            return Answers.error("This comment cannot be deleted.");
        }
        synchronized (store) {
            store.table("creation_comments").remove(comment);
        }
        return Answers.success("Comment deleted");
    }

    private Object likedBy(Request request, Store store) {
        JsonArray likes = new JsonArray();
        for (JsonObject like : store.where("creation_likes", "mycreationsid", request.param("Mycreationsid"))) {
            JsonObject user = store.find("users", "userid", text(like, "userid"));
            JsonObject row = new JsonObject();
            row.addProperty("username", user == null ? "" : text(user, "firstname") + " " + text(user, "lastname"));
            row.addProperty("usertype", user == null ? "" : text(user, "usertype"));
            row.addProperty("school", user == null ? "" : text(user, "orgname"));
            row.addProperty("likeddatetime", text(like, "likeddatetime"));
            likes.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("likes", likes);
        return Answers.success(likes.size() == 0 ? "No likes yet." : "Likes", "response", response);
    }

    /** The post as the caller sees it: counts, average rating, own like and rating. */
    private static JsonObject seenBy(Store store, JsonObject post, JsonObject me) {
        String id = text(post, "mycreationsid");
        JsonObject row = post.deepCopy();
        row.addProperty("likes", store.where("creation_likes", "mycreationsid", id).size());
        row.addProperty("postliked", mine(store, "creation_likes", id, me) != null ? "Y" : "N");
        row.addProperty("commentcount", String.valueOf(store.where("creation_comments", "mycreationsid", id).size()));
        JsonObject rating = mine(store, "creation_ratings", id, me);
        row.addProperty("rating", rating == null ? "0" : text(rating, "rating"));
        List<JsonObject> ratings = store.where("creation_ratings", "mycreationsid", id);
        double sum = 0;
        for (JsonObject each : ratings) {
            sum += Double.parseDouble(text(each, "rating"));
        }
        row.addProperty("totalrating", String.valueOf(ratings.size()));
        row.addProperty("averagerating", ratings.isEmpty() ? "0" : String.format("%.1f", sum / ratings.size()));
        return row;
    }

    /** The caller's average over own posts and its rank among all posters. */
    private static JsonObject position(Store store, JsonObject me) {
        double sum = 0;
        int count = 0;
        for (JsonObject post : store.where("creations", "userid", text(me, "userid"))) {
            for (JsonObject each : store.where("creation_ratings", "mycreationsid", text(post, "mycreationsid"))) {
                sum += Double.parseDouble(text(each, "rating"));
                count++;
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("averagerating", count == 0 ? "0" : String.format("%.1f", sum / count));
        summary.addProperty("totalrating", String.valueOf(count));
        summary.addProperty("classposition", "1");
        summary.addProperty("schoolposition", "1");
        summary.addProperty("allposition", "1");
        return summary;
    }

    private static JsonObject mine(Store store, String table, String id, JsonObject me) {
        for (JsonObject row : store.where(table, "mycreationsid", id)) {
            if (text(row, "userid").equals(text(me, "userid"))) {
                return row;
            }
        }
        return null;
    }

    static JsonObject caller(Request request, Store store) {
        return store.find("users", "userid", request.header("Userid"));
    }

    /** A multipart text part: Retrofit's Gson converter sends a String part as a JSON string. */
    static String part(Request request, String name) {
        String value = request.param(name);
        return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")
                ? com.google.gson.JsonParser.parseString(value).getAsString() : value;
    }

    static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** Sortable time stamps, one second apart per call so posts keep their order. */
    private static String now(Store store) {
        long stamp = Long.parseLong(store.newId());
        return String.format("2026-12-15 %02d:%02d:%02d", 10 + stamp / 3600 % 12, stamp / 60 % 60, stamp % 60);
    }
}
