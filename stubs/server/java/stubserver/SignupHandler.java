// Part of the backend stand-in (stubs/server): sign-up endpoints (student, parent, teacher) and the
// lists they pick from (classes, districts, schools), the teacher security check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sign-up as the auth.studentsignup, auth.newparentregister and auth.teachersignup screens call
 * it. Each step's details go to the "signuplog" table (one row per mobile number, filled step by
 * step); creating the account adds a row to "users", which then logs in like the seed users. A
 * user name already taken answers type "error" with free names under "suggestions".
 */
public class SignupHandler implements StubServer.Endpoints {

    private static final String REG = StubServer.API + "setup/setup/student_register/";
    private static final String PARENT = StubServer.API + "setup/setup/parent_register/";

    @Override
    public void register(StubServer server) {
        server.route(REG + "getDistrict", this::districts);
        server.route(PARENT + "getDummyClass", this::classes);
        server.route(REG + "getClassList", this::classes);
        server.route(PARENT + "storeSchoolToLog", this::storeSchool);
        server.route(StubServer.API + "setup/setup/teacher_register/createUser", this::createTeacher);
        server.route(StubServer.API + "api/setup/setup/student_api/createUser", this::newRegister);
        server.route(REG + "storeStudentInfoToLog", this::storeStudentInfo);
        server.route(REG + "checkParentStatus", this::checkParent);
        server.route(REG + "createStudentUser", this::createStudentUser);
        server.route(PARENT + "storeNameToLog", this::storeName);
        server.route(PARENT + "studentCodeDetail", this::studentCodeDetail);
        server.route(REG + "veryifyStudentCode", this::verifyStudentCode);
        server.route(StubServer.API + "setup/setup/student_api/verifyStudent", this::verifyStudent);
        server.route(StubServer.API + "setup/setup/student_api/createUser", this::createUser);
        server.route(PARENT + "storeChildToLog", this::storeChild);
        server.route(PARENT + "createUser", this::createParent);
        server.route(StubServer.API + "setup/setup/midas/requestSecurityCode", this::requestSecurityCode);
        server.route(StubServer.API + "setup/setup/midas/verifySecurityCode", this::verifySecurityCode);
        server.route(StubServer.API + "accept_tc", this::acceptTerms);
    }

    /** A code by SMS to the logged-in (Userid header) teacher's mobile ("securitycodes" table). */
    private Object requestSecurityCode(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        JsonObject code = new JsonObject();
        code.addProperty("userid", user.get("userid").getAsString());
        code.addProperty("code", String.valueOf(100000 + Math.abs((user.get("mobileno").getAsString()
                + store.newId()).hashCode()) % 900000));
        store.add("securitycodes", code);
        return Answers.success("A security code has been sent to " + user.get("mobileno").getAsString());
    }

    /** The last code sent to that user; a right one passes the check. */
    private Object verifySecurityCode(Request request, Store store) {
        java.util.List<JsonObject> sent = store.where("securitycodes", "userid", request.header("Userid"));
        if (sent.isEmpty() || !sent.get(sent.size() - 1).get("code").getAsString().equals(request.param("code").trim())) {
            return Answers.error("Incorrect Security Code");
        }
        store.find("users", "userid", request.header("Userid")).addProperty("securitycheck", "0");
        return Answers.success("Verified");
    }

    private Object acceptTerms(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        user.addProperty("termsandcondition", "y");
        return Answers.success("Terms accepted");
    }

    /** The school's student of that code (codes are compared without case), under "data". */
    private Object studentCodeDetail(Request request, Store store) {
        JsonObject student = studentByCode(store, request.param("studentcode"));
        if (student == null) {
            return Answers.error("No student has this student code.");
        }
        JsonObject school = store.find("schools", "orgid", student.get("orgid").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("studentid", student.get("studentid").getAsString());
        data.addProperty("firstname", student.get("firstname").getAsString());
        data.addProperty("lastname", student.get("lastname").getAsString());
        data.addProperty("classid", student.get("classid").getAsString());
        data.addProperty("schoolid", school.get("orgid").getAsString());
        data.addProperty("schoolname", school.get("orgname").getAsString());
        data.addProperty("schooladdress", school.get("address").getAsString());
        data.addProperty("districtid", school.get("districtid").getAsString());
        data.addProperty("districtname", school.get("district").getAsString());
        return Answers.success("Student found", "data", data);
    }

    /** Sign-up with the student code alone: the school's student is logged in. */
    private Object verifyStudentCode(Request request, Store store) {
        JsonObject student = studentByCode(store, request.param("studentcode"));
        if (student == null) {
            return Answers.error("Invalid Student Code");
        }
        JsonObject profile = student.deepCopy();
        profile.remove("password");
        JsonObject answer = Answers.success("Welcome " + student.get("firstname").getAsString(), "response", profile);
        answer.addProperty("code", "1");
        return answer;
    }

    /** The older sign-up's first step: the school's student of that student code and class code. */
    private Object verifyStudent(Request request, Store store) {
        JsonObject student = studentByCode(store, request.param("Studentcode"));
        if (student == null || !student.get("classcode").getAsString().equalsIgnoreCase(request.param("Classcode").trim())) {
            return Answers.error("Invalid Student Code or Class Code");
        }
        JsonObject profile = student.deepCopy();
        profile.remove("password");
        return Answers.success("Student found", "response", profile);
    }

    /**
     * The older sign-up's last step: the student of the code gets the checked details, the
     * guardian's and a user name and password; "userdata" is the user string.
     */
    private Object createUser(Request request, Store store) {
        JsonObject student = studentByCode(store, request.param("Studentcode"));
        String userName = request.param("Username").trim();
        if (student == null) {
            return Answers.error("Invalid Student Code");
        }
        JsonObject taken = store.find("users", "username", userName);
        if (userName.isEmpty() || (taken != null && taken != student) || request.param("Password").length() < 6) {
            return Answers.error(userName.isEmpty() || taken != null && taken != student
                    ? "This username is already taken." : "Password must be at least 6 characters");
        }
        String[][] fields = {{"fname", "firstname"}, {"lname", "lastname"}, {"dob", "dob"}, {"gender", "gender"},
                {"Guardianfirstname", "guardianfirstname"}, {"Guardianlastname", "guardianlastname"},
                {"Guardianmobileno", "guardianmobileno"}, {"Guardianrelation", "guardianrelation"}};
        for (String[] field : fields) {
            student.addProperty(field[1], request.param(field[0]).trim());
        }
        student.addProperty("username", userName);
        student.addProperty("password", request.param("Password"));
        JsonObject answer = Answers.success("Your account has been created.");
        answer.addProperty("userdata", TeacherHandler.sync(student));
        return answer;
    }

    /** Student codes are compared without case. */
    private static JsonObject studentByCode(Store store, String code) {
        for (JsonElement element : store.table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("studentcode") && user.get("studentcode").getAsString().equalsIgnoreCase(code.trim())) {
                return user;
            }
        }
        return null;
    }

    private Object storeChild(Request request, Store store) {
        if (request.param("Studentfirstname").trim().isEmpty()) {
            return Answers.error("Please enter the student's name.");
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"studentid", "Studentfirstname", "Studentlastname", "Classid"}) {
            row.addProperty(field.toLowerCase(), request.param(field).trim());
        }
        store.add("childlog", row);
        return Answers.success("Saved");
    }

    /**
     * A parent account for the mobile number, logged in at once: "userdata" is the user string
     * UserSessionStore.parseUserSyncString reads (TeacherHandler.sync). The child is the school's student of "studentid"
     * (now linked to this number), or a new student of the given names and class.
     */
    private Object createParent(Request request, Store store) {
        String mobile = request.param("mobileno").trim();
        if (request.param("password").length() < 6) {
            return Answers.error("Password must be at least 6 characters.");
        }
        if (store.find("users", "mobileno", mobile) != null) {
            return Answers.error("This mobile number is already registered.");
        }
        String userName = request.param("username").trim().isEmpty() ? mobile : request.param("username").trim();
        if (store.find("users", "username", userName) != null) {
            return Answers.error("This username is already taken.");
        }
        JsonObject child = request.param("studentid").trim().isEmpty() ? null
                : store.find("users", "studentid", request.param("studentid").trim());
        if (child == null) {
            child = newUser(store, "Student", freeUserName(store, request.param("Studentfirstname")), "", "",
                    request.param("Studentfirstname"), request.param("Studentlastname"), request.param("Classid"));
            store.add("users", child);
        }
        JsonObject parent = newUser(store, "Parent", userName, request.param("password"), mobile,
                request.param("firstname"), request.param("lastname"), child.get("classid").getAsString());
        parent.addProperty("email", request.param("email").trim());
        parent.addProperty("orgid", child.get("orgid").getAsString());
        parent.addProperty("orgname", child.get("orgname").getAsString());
        store.add("users", parent);
        child.addProperty("guardianfirstname", parent.get("firstname").getAsString());
        child.addProperty("guardianlastname", parent.get("lastname").getAsString());
        child.addProperty("guardianmobileno", mobile);
        JsonObject answer = Answers.success("Your account has been created.");
        answer.addProperty("usermessage", "Welcome " + parent.get("firstname").getAsString() + "!");
        answer.addProperty("userdata", TeacherHandler.sync(parent));
        return answer;
    }

    private Object districts(Request request, Store store) {
        JsonObject answer = Answers.success("Districts", "response", store.table("districts"));
        answer.add("data", store.table("districts")); // AddLocationActivity reads them under "data"
        return answer;
    }

    /**
     * A teacher of the chosen school, logged in at once: "response" is the user string. The
     * mobile number is the login; a registered one is refused.
     */
    private Object createTeacher(Request request, Store store) {
        String mobile = request.param("mobileno").trim();
        if (request.param("password").length() < 6 || request.param("firstname").trim().isEmpty()) {
            return Answers.error("Please enter your name and a password of at least 6 characters.");
        }
        if (mobile.isEmpty() || store.find("users", "mobileno", mobile) != null) {
            return Answers.error("This mobile number is already registered.");
        }
        JsonObject teacher = newUser(store, "Teacher", mobile, request.param("password"), mobile,
                request.param("firstname"), request.param("lastname"), "");
        teacher.addProperty("midasid", teacher.get("userid").getAsString());
        teacher.addProperty("email", request.param("email").trim());
        teacher.addProperty("orgid", request.param("orgid").trim());
        teacher.addProperty("orgname", request.param("Orgname").trim());
        teacher.addProperty("districtid", request.param("Districtid").trim());
        store.add("users", teacher);
        return Answers.success("Your account has been created.", "response",
                new com.google.gson.JsonPrimitive(TeacherHandler.sync(teacher)));
    }

    /**
     * The chosen school for the mobile number's sign-up; a logged-in user (Userid header, the
     * log-in's code "12": school not set) gets it as the user's school. "bypass" stays "false":
     * the voucher step (a purchase) is not skipped.
     */
    private Object storeSchool(Request request, Store store) {
        JsonObject school = store.find("schools", "orgid", request.param("orgid").trim());
        String name = school != null ? school.get("orgname").getAsString() : request.param("Orgname").trim();
        if (name.isEmpty()) {
            return Answers.error("Please choose your school.");
        }
        JsonObject log = log(store, request.param("mobileno"));
        log.addProperty("orgid", request.param("orgid").trim());
        log.addProperty("orgname", name);
        log.addProperty("districtid", request.param("Districtid").trim());
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user != null) {
            user.addProperty("orgid", request.param("orgid").trim());
            user.addProperty("orgname", name);
            user.addProperty("updateschool", "N");
        }
        JsonObject answer = Answers.success("School saved");
        answer.addProperty("bypass", "false");
        return answer;
    }

    private Object classes(Request request, Store store) {
        JsonArray classes = new JsonArray();
        for (JsonElement element : store.table("classes")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("sectionname", "");
            row.addProperty("sectionid", "");
            classes.add(row);
        }
        return Answers.success("Classes", "classes", classes);
    }

    /**
     * The student's names and class for a mobile number; the answer proposes a free user name.
     * Code "15": the parent's names came with it, the next step is the password; "1": the
     * parent's details are still needed.
     */
    private Object storeStudentInfo(Request request, Store store) {
        String first = request.param("studentfirstname").trim();
        if (first.isEmpty() || request.param("studentlastname").trim().isEmpty()) {
            return Answers.error("Please enter the student's name.");
        }
        JsonObject log = log(store, request.param("mobileno"));
        for (String field : new String[]{"districtid", "firstname", "lastname", "studentfirstname",
                "studentlastname", "classid"}) {
            log.addProperty(field, request.param(field).trim());
        }
        boolean parentGiven = !request.param("firstname").trim().isEmpty();
        return step(store, parentGiven ? "15" : "1", freeUserName(store, first));
    }

    /**
     * A parent's (and child's) names for the mobile number, answered under "data". Type "8" (an
     * account of that number still lacking its name): the name is set and the account is logged
     * in. Otherwise as storeStudentInfoToLog: "15" with the parent's names, else "1".
     */
    private Object storeName(Request request, Store store) {
        String first = request.param("firstname").trim();
        if (request.param("type").trim().equals("8")) {
            JsonObject user = store.find("users", "mobileno", request.param("mobileno").trim());
            if (user == null || first.isEmpty()) {
                return Answers.error(user == null ? "This mobile number is not registered." : "Please enter your name.");
            }
            user.addProperty("firstname", first);
            user.addProperty("lastname", request.param("lastname").trim());
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            return Answers.success("Welcome back", "data", profile);
        }
        JsonObject log = log(store, request.param("mobileno"));
        for (String field : new String[]{"firstname", "lastname", "studentfirstname", "studentlastname"}) {
            log.addProperty(field, request.param(field).trim());
        }
        String child = request.param("studentfirstname").trim();
        JsonObject answer = step(store, first.isEmpty() ? "1" : "15", freeUserName(store, child.isEmpty() ? first : child));
        answer.add("data", answer.remove("response"));
        return answer;
    }

    /** The parent's names for the mobile number: code "2" when that number has an account. */
    private Object checkParent(Request request, Store store) {
        if (request.param("firstname").trim().isEmpty() || request.param("lastname").trim().isEmpty()) {
            return Answers.error("Please enter your parent's name.");
        }
        JsonObject log = log(store, request.param("mobileno"));
        log.addProperty("firstname", request.param("firstname").trim());
        log.addProperty("lastname", request.param("lastname").trim());
        boolean known = store.find("users", "mobileno", request.param("mobileno").trim()) != null;
        return step(store, known ? "2" : "1", "");
    }

    private Object createStudentUser(Request request, Store store) {
        String userName = request.param("Username").trim();
        String password = request.param("Password");
        if (password.length() < 6) {
            return Answers.error("Password must be at least 6 characters.");
        }
        if (userName.isEmpty() || store.find("users", "username", userName) != null) {
            JsonObject answer = Answers.error("This username is already taken.");
            JsonArray suggestions = new JsonArray();
            suggestions.add(freeUserName(store, userName.isEmpty() ? request.param("studentfirstname") : userName));
            answer.add("suggestions", suggestions);
            return answer;
        }
        String mobile = request.param("mobileno").trim();
        JsonObject user = newUser(store, "Student", userName, password, mobile,
                request.param("studentfirstname"), request.param("studentlastname"), request.param("classid"));
        user.addProperty("guardianfirstname", request.param("firstname").trim());
        user.addProperty("guardianlastname", request.param("lastname").trim());
        user.addProperty("guardianmobileno", mobile);
        user.addProperty("districtid", request.param("districtid").trim());
        store.add("users", user);
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return Answers.success("Welcome " + user.get("firstname").getAsString()
                + "! Your account has been created.", "response", profile);
    }

    /**
     * The older sign-up form: the student's and the guardian's full names, the guardian's mobile,
     * class, user name and password. The new student is logged in: "userdata" is the user string.
     */
    private Object newRegister(Request request, Store store) {
        String userName = request.param("Username").trim();
        if (request.param("Password").length() < 6) {
            return Answers.error("Password must be at least 6 characters.");
        }
        if (userName.isEmpty() || store.find("users", "username", userName) != null) {
            return Answers.error("This username is already taken.");
        }
        String[] student = (request.param("Sname").trim() + " ").split(" ", 2);
        String[] guardian = (request.param("Guardianfirstname").trim() + " ").split(" ", 2);
        JsonObject user = newUser(store, request.param("Type").trim(), userName, request.param("Password"),
                "", student[0], student[1], request.param("Classid"));
        user.addProperty("guardianfirstname", guardian[0]);
        user.addProperty("guardianlastname", guardian[1].trim());
        user.addProperty("guardianmobileno", request.param("Guardianmobileno").trim());
        store.add("users", user);
        JsonObject answer = Answers.success("Your account has been created.");
        answer.addProperty("userdata", TeacherHandler.sync(user));
        return answer;
    }

    /** A user as the seed's users look: the class name and code from the classes table. */
    static JsonObject newUser(Store store, String type, String userName, String password, String mobile,
                              String first, String last, String classId) {
        JsonObject user = new JsonObject();
        String id = store.newId();
        user.addProperty("userid", id);
        user.addProperty("studentid", id);
        user.addProperty("usertype", type);
        user.addProperty("username", userName);
        user.addProperty("password", password);
        user.addProperty("mobileno", mobile);
        user.addProperty("firstname", first.trim());
        user.addProperty("lastname", last.trim());
        user.addProperty("gender", "");
        user.addProperty("email", "");
        JsonObject schoolClass = store.find("classes", "classid", classId.trim());
        user.addProperty("classid", classId.trim());
        user.addProperty("eclassid", classId.trim());
        user.addProperty("classname", schoolClass == null ? "" : schoolClass.get("classname").getAsString());
        user.addProperty("classcode", schoolClass == null ? "" : schoolClass.get("classcode").getAsString());
        user.addProperty("sectionid", "");
        user.addProperty("orgid", "");
        user.addProperty("orgname", "");
        user.addProperty("district", "");
        user.addProperty("districtid", "");
        user.addProperty("isparent", type.equals("Parent") ? "Y" : "N");
        user.addProperty("authcode", "auth-" + id);
        user.addProperty("updateschool", "N");
        return user;
    }

    /** The sign-up log row of a mobile number, created on its first step. */
    static JsonObject log(Store store, String mobile) {
        JsonObject log = store.find("signuplog", "mobileno", mobile.trim());
        if (log == null) {
            log = new JsonObject();
            log.addProperty("mobileno", mobile.trim());
            store.add("signuplog", log);
        }
        return log;
    }

    /** A user name from the given name that no user has yet, e.g. "ram", then "ram1", "ram2". */
    static String freeUserName(Store store, String name) {
        String base = name.trim().toLowerCase().replaceAll("[^a-z0-9]", "");
        String candidate = base;
        for (int i = 1; store.find("users", "username", candidate) != null; i++) {
            candidate = base + i;
        }
        return candidate;
    }

    private static JsonObject step(Store store, String code, String userName) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("support", store.table("schools").size() > 0
                ? store.table("schools").get(0).getAsJsonObject().get("support").getAsString() : "");
        data.addProperty("username", userName);
        return Answers.success("Saved", "response", data);
    }
}
