// Part of the backend stand-in (stubs/server): sign-in endpoints (mobile check, OTP, log in).
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Sign in as MainLoginActivity, LoginActivity and the password screen call it: the mobile
 * number check (condition "4" = a registered user goes on to the password, "1" = a new number
 * goes on to sign-up), sending an OTP, and the two log-in forms (plain password for student_api,
 * MD5 of the password for midas/login). A wrong password answers type "error".
 */
public class AuthHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "setup/setup/parent_register/verifyMobile", this::verifyMobile);
        server.route(StubServer.API + "setup/setup/parent_register/sendOtp", this::sendOtp);
        server.route(StubServer.API + "setup/setup/student_api/login", this::loginUser);
        server.route(StubServer.API + "setup/setup/midas/login", this::login);
    }

    private Object verifyMobile(Request request, Store store) {
        String mobile = request.param("mobileno").trim();
        if (mobile.isEmpty()) {
            return Answers.error("Please enter your mobile number.");
        }
        JsonObject user = store.find("users", "mobileno", mobile);
        JsonObject answer = Answers.success(user != null ? "Registered number" : "New number");
        answer.addProperty("condition", user != null ? "4" : "1");
        answer.addProperty("support", support(store));
        answer.addProperty("response", user != null ? user.get("userid").getAsString() : "");
        return answer;
    }

    private Object sendOtp(Request request, Store store) {
        String mobile = request.param("mobile_number").trim();
        if (!mobile.matches("9\\d{9}")) {
            return Answers.error("Invalid mobile number");
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("mobileno", mobile);
        otp.addProperty("code", String.valueOf(100000 + (Math.abs(mobile.hashCode()) % 900000)));
        store.add("otps", otp);
        return Answers.success("OTP code sent to " + mobile);
    }

    /** student_api/login: Username (user name or mobile number) and the plain Password. */
    private Object loginUser(Request request, Store store) throws Exception {
        JsonObject user = findUser(store, request.param("Username"));
        if (user == null || !user.get("password").getAsString().equals(request.param("Password"))) {
            return failed(store);
        }
        return loggedIn(store, user);
    }

    /** midas/login: mobileno (or user name) and the MD5 hex of the password. */
    private Object login(Request request, Store store) throws Exception {
        JsonObject user = findUser(store, request.param("mobileno"));
        if (user == null || !md5(user.get("password").getAsString()).equals(request.param("password"))) {
            return failed(store);
        }
        JsonObject answer = loggedIn(store, user);
        answer.addProperty("message", TeacherHandler.isTeacher(user) ? TeacherHandler.sync(user) : "Login successful");
        return answer;
    }

    /** Code "1" is a plain log in (other codes send the app to sign-up steps). */
    private static JsonObject loggedIn(Store store, JsonObject user) {
        JsonObject answer = Answers.success("Login successful", "response", profile(user));
        answer.addProperty("code", "1");
        answer.addProperty("support", support(store));
        return answer;
    }

    private static JsonObject failed(Store store) {
        JsonObject answer = Answers.error("Invalid username or password");
        answer.addProperty("code", "4");
        answer.addProperty("support", support(store));
        return answer;
    }

    private static JsonObject findUser(Store store, String login) {
        String key = login.trim();
        JsonObject user = store.find("users", "username", key);
        return user != null ? user : store.find("users", "mobileno", key);
    }

    /** The user as the app's UserProfile reads it: every stored field but the password. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }

    private static String support(Store store) {
        return store.table("schools").size() > 0
                ? store.table("schools").get(0).getAsJsonObject().get("support").getAsString() : "";
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
