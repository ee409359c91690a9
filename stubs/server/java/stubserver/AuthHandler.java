// Part of the backend stand-in (stubs/server): sign-in endpoints (mobile check, OTP, log in,
// password reset).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

/**
 * Sign in as MainLoginActivity, LoginActivity and the password screen call it: the mobile
 * number check (condition "4" = a registered user goes on to the password, "3" = the parent number
 * of a school's student goes on to the student code, "1" = a new number
 * goes on to sign-up), sending an OTP, and the two log-in forms (plain password for student_api,
 * MD5 of the password for midas/login). A wrong password answers type "error". A password reset
 * sends a code to the account's mobile (kept in the "resets" table, as the SMS would carry it),
 * checks it, and then sets the new password of that account.
 */
public class AuthHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "setup/setup/parent_register/verifyMobile", this::verifyMobile);
        server.route(StubServer.API + "setup/setup/parent_register/sendOtp", this::sendOtp);
        server.route(StubServer.API + "setup/setup/parent_register/verifyOTP", this::verifyOtp);
        server.route(StubServer.API + "setup/setup/student_api/login", this::loginUser);
        server.route(StubServer.API + "setup/setup/midas/login", this::login);
        server.route(StubServer.API + "setup/setup/student_api/logMobile", this::logMobile);
        server.route(StubServer.API + "setup/setup/parent_register/getUserMobileno", this::userMobileNumbers);
        server.route(StubServer.API + "setup/setup/parent_register/forgotPassword", this::forgotPassword);
        server.route(StubServer.API + "setup/setup/parent_register/verifyCode", this::verifyCode);
        server.route(StubServer.API + "setup/setup/parent_register/changePassword", this::changePassword);
        server.route(StubServer.API + "setup/setup/student_api/resetPassword", this::resetChildPassword);
    }

    /** The mobile numbers registered for a user name (none: an empty list and a message). */
    private Object userMobileNumbers(Request request, Store store) {
        JsonArray numbers = new JsonArray();
        for (JsonObject user : store.where("users", "username", request.param("username").trim())) {
            if (!numbers.contains(user.get("mobileno"))) {
                numbers.add(user.get("mobileno"));
            }
        }
        return Answers.success(numbers.size() == 0 ? "No account has this username." : "Mobile numbers found",
                "response", numbers);
    }

    /**
     * isparent "true": the account of that mobile number; "false": the student named userid whose
     * parent has that number (a student without a user name: the first such). Status "1" = code sent.
     */
    private Object forgotPassword(Request request, Store store) {
        String mobile = request.param("mobileno").trim();
        JsonObject user = null;
        if (request.param("isparent").equals("true")) {
            user = store.find("users", "mobileno", mobile);
        } else {
            for (JsonObject child : store.where("users", "guardianmobileno", mobile)) {
                if (user == null && (request.param("userid").isEmpty()
                        || child.get("username").getAsString().equals(request.param("userid").trim()))) {
                    user = child;
                }
            }
        }
        if (user == null) {
            return Answers.error("This mobile number is not registered.");
        }
        JsonObject reset = store.find("resets", "mobileno", mobile);
        if (reset == null) {
            reset = store.add("resets", new JsonObject());
            reset.addProperty("mobileno", mobile);
        }
        reset.addProperty("userid", user.get("userid").getAsString());
        reset.addProperty("code", String.valueOf(1000 + (Math.abs((mobile + store.newId()).hashCode()) % 9000)));
        reset.addProperty("verified", "N");
        JsonObject answer = Answers.success("A security code has been sent to " + mobile);
        answer.addProperty("status", "1");
        return answer;
    }

    private Object verifyCode(Request request, Store store) {
        JsonObject reset = store.find("resets", "mobileno", request.param("mobileno").trim());
        if (reset == null || !reset.get("code").getAsString().equals(request.param("code").trim())) {
            return Answers.error("Invalid security code");
        }
        reset.addProperty("verified", "Y");
        return Answers.success("Security code verified");
    }

    /** A logged-in parent (Userid header) sets the password of one of the parent's children. */
    private Object resetChildPassword(Request request, Store store) {
        String childId = request.param("userid").trim();
        boolean linked = false;
        for (JsonObject link : store.where("parentchildren", "parentid", request.header("Userid"))) {
            linked |= link.get("studentid").getAsString().equals(childId);
        }
        JsonObject child = store.find("users", "userid", childId);
        if (!linked || child == null) {
            return Answers.error("You can only change your own child's password.");
        }
        if (request.param("newpassword").length() < 6) {
            return Answers.error("Password must be at least 6 characters");
        }
        child.addProperty("password", request.param("newpassword"));
        return Answers.success("Password changed");
    }

    /** Only after the code of that number was verified; the code is used up. */
    private Object changePassword(Request request, Store store) {
        JsonObject reset = store.find("resets", "mobileno", request.param("mobileno").trim());
        if (reset == null || !reset.get("verified").getAsString().equals("Y")) {
            return Answers.error("Please verify the security code first.");
        }
        store.find("users", "userid", reset.get("userid").getAsString())
                .addProperty("password", request.param("password"));
        store.table("resets").remove(reset);
        JsonObject answer = Answers.success("Your password has been changed.");
        answer.addProperty("result", "success");
        return answer;
    }

    private Object verifyMobile(Request request, Store store) {
        String mobile = request.param("mobileno").trim();
        if (mobile.isEmpty()) {
            return Answers.error("Please enter your mobile number.");
        }
        JsonObject user = store.find("users", "mobileno", mobile);
        JsonObject child = store.find("users", "guardianmobileno", mobile);
        String telecom = telecom(mobile);
        if (user == null && child != null) {
            // "3": a school registered a child with this parent number; sign up with the student code
            JsonObject answer = Answers.success(child.get("firstname").getAsString() + " is registered at "
                    + child.get("orgname").getAsString() + ". Please enter the student code.");
            answer.addProperty("condition", "3");
            answer.addProperty("telecom", telecom);
            answer.addProperty("support", support(store));
            answer.addProperty("response", "3");
            return answer;
        }
        JsonObject answer = Answers.success(user != null ? "Registered number" : "New number");
        answer.addProperty("condition", user != null ? "4" : "1");
        answer.addProperty("telecom", telecom);
        answer.addProperty("support", support(store));
        // the older MobileNoPageActivity reads the condition under "response"
        answer.addProperty("response", answer.get("condition").getAsString());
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

    /** The last code sent to that number (a resend replaces the one before); a wrong one is type "failure". */
    private Object verifyOtp(Request request, Store store) {
        List<JsonObject> sent = store.where("otps", "mobileno", request.param("mobileno").trim());
        if (sent.isEmpty() || !sent.get(sent.size() - 1).get("code").getAsString().equals(request.param("otp_code"))) {
            JsonObject answer = Answers.error("Invalid verification code");
            answer.addProperty("type", "failure");
            return answer;
        }
        return Answers.success("Mobile number verified");
    }

    /** student_api/login: Username (user name or mobile number) and the plain Password. */
    private Object loginUser(Request request, Store store) throws Exception {
        JsonObject user = findUser(store, request.param("Username"));
        if (user == null || !user.get("password").getAsString().equals(request.param("Password"))) {
            return failed(store, user, request.param("Username"));
        }
        return loggedIn(store, user);
    }

    /**
     * midas/login: mobileno (or user name) and the MD5 hex of the password. The teacher/school
     * logins read "message" as the "#*#" user string (UserSessionStore.parseUserSyncString) and
     * the school's address under "response".
     */
    private Object login(Request request, Store store) throws Exception {
        JsonObject user = findUser(store, request.param("mobileno"));
        if (user == null || !md5(user.get("password").getAsString()).equals(request.param("password"))) {
            return failed(store, user, request.param("mobileno"));
        }
        JsonObject answer = loggedIn(store, user);
        answer.addProperty("message", TeacherHandler.isTeacher(user) ? TeacherHandler.sync(user) : "Login successful");
        return answer;
    }

    /** A number typed on a login screen is logged ("logins" table). */
    private Object logMobile(Request request, Store store) {
        JsonObject row = new JsonObject();
        row.addProperty("countrycode", request.param("countrycode"));
        row.addProperty("mobileno", request.param("mobileno").trim());
        store.add("logins", row);
        return Answers.success("Logged");
    }

    /** Code "1" is a plain log in (other codes send the app to sign-up steps). */
    private static JsonObject loggedIn(Store store, JsonObject user) {
        JsonObject answer = Answers.success("Login successful", "response", profile(user));
        answer.getAsJsonObject("response").add("children", SchoolHandler.children(store, user.get("userid").getAsString()));
        answer.addProperty("code", "1");
        answer.addProperty("support", support(store));
        return answer;
    }

    /** Code "4": wrong password; "7": a number nobody registered; "13": an unknown user name. */
    private static JsonObject failed(Store store, JsonObject user, String login) {
        JsonObject answer = Answers.error(user != null ? "Invalid username or password"
                : "\"" + login.trim() + "\" is not registered.");
        answer.addProperty("code", user != null ? "4" : login.trim().matches("\\d{10}") ? "7" : "13");
        answer.addProperty("support", support(store));
        return answer;
    }

    /** A user with a password (a school's student without an account can't log in). */
    private static JsonObject findUser(Store store, String login) {
        String key = login.trim();
        if (key.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("users", "username", key);
        user = user != null ? user : store.find("users", "mobileno", key);
        return user == null || user.get("password").getAsString().isEmpty() ? null : user;
    }

    /**
     * The user as the app's UserProfile reads it: every stored field but the password, the
     * number's telecom and whether the user is a parent (for every user type).
     */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.addProperty("telecom", telecom(CreationHandler.text(user, "mobileno")));
        profile.addProperty("isparent", CreationHandler.text(user, "isparent").matches("Y|true"));
        return profile;
    }

    /** The number's telecom, which the app keeps as "teletype" (984-986 NTC, 980-982 Ncell). */
    static String telecom(String mobile) {
        return mobile.matches("98[456]\\d*") ? "NTC" : mobile.matches("98[012]\\d*") ? "NCELL" : "";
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
