// Part of the backend stand-in (stubs/server): the answer envelopes the app parses.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's envelopes (ApiResponse / ForumResponse / ApiCallHandler): "type" is "success" or
 * "error", "message" the text shown; the payload goes under a key the screen reads.
 */
public class Answers {

    public static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "success");
        answer.addProperty("status", "success");
        answer.addProperty("message", message);
        return answer;
    }

    public static JsonObject success(String message, String key, JsonElement payload) {
        JsonObject answer = success(message);
        answer.add(key, payload);
        return answer;
    }

    public static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "error");
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        return answer;
    }
}
