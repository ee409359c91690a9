// Part of the backend stand-in (stubs/server): profile and account (edit a student's profile and
// photo, a parent's own profile and photo, change password), changing the "users" table.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Profile endpoints as StudentProfileFragment, ParentProfile, UpgradeclassActivity,
 * PaymentPartnersActivity and the change-password screens call them. The caller is the user of
 * the Userid header; a student edits itself, a parent (isparent "Y") edits its linked children.
 */
public class ProfileHandler implements StubServer.Endpoints {

    private static final String STUDENT = StubServer.API + "setup/setup/student_api/";
    private static final String USER = StubServer.API + "setup/setup/user/";

    @Override
    public void register(StubServer server) {
        server.route(STUDENT + "updateProfile", this::updateStudent);
        server.route(STUDENT + "updateImage", this::updateStudentImage);
        server.route(STUDENT + "changePassword", this::changeStudentPassword);
        server.route(STUDENT + "removeChild", this::removeChild);
        server.route(STUDENT + "addChild", this::addChild);
        server.route(STUDENT + "setKycDetails", this::setKyc);
        server.route(StubServer.API + "setup/setup/midas/getDistrict", this::districtsWithVdcs);
        server.route(StubServer.API + "setup/setup/student_register/getVdc", this::vdcs);
        server.route(StubServer.API + "setup/setup/student_register/getOrganisation", this::schools);
        server.route(USER + "updateProfile", this::updateUser);
        server.route(USER + "uploadImage", this::updateUserImage);
        server.route(USER + "changePassword", this::changeUserPassword);
    }

    /** Changes the given fields of the child (blank childuserid: the caller); answers the caller's profile. */
    private Object updateStudent(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        if (caller == null) {
            return Answers.error("Please log in again.");
        }
        String childId = request.param("childuserid").trim();
        JsonObject student = childId.isEmpty() ? caller : store.find("users", "userid", childId);
        if (student == null || student != caller && !isParentOf(store, caller, student)) {
            return Answers.error("This profile cannot be changed.");
        }
        String email = request.param("email").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Answers.error("Please enter valid email.");
        }
        String classId = request.param("classid").trim();
        if (!classId.isEmpty()) {
            JsonObject type = store.find("classes", "classid", classId);
            if (type == null) {
                return Answers.error("No such class.");
            }
            student.addProperty("classid", classId);
            student.addProperty("eclassid", classId);
            student.addProperty("classname", CreationHandler.text(type, "classname"));
        }
        copy(request, student, "fname", "firstname");
        copy(request, student, "lname", "lastname");
        copy(request, student, "dob", "dob");
        copy(request, student, "gender", "gender");
        copy(request, student, "email", "email");
        copy(request, student, "bloodgroup", "blood");
        copy(request, student, "address", "address");
        copy(request, student, "districtid", "districtid");
        String orgId = request.param("orgid").trim();
        JsonObject school = orgId.isEmpty() ? null : store.find("schools", "orgid", orgId);
        if (school != null && !orgId.equals(CreationHandler.text(student, "orgid"))) {
            student.addProperty("orgid", orgId);
            student.addProperty("orgname", CreationHandler.text(school, "orgname"));
        }
        copy(request, student, "vdcid", "vdcid");
        copy(request, student, "ward", "ward");
        JsonObject answer = Answers.success("Profile updated.", "response", profile(store, caller));
        answer.addProperty("code", "1");
        return answer;
    }

    /** image: the Base64 JPEG; answers message {time, file}. */
    private Object updateStudentImage(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        String childId = request.param("childuserid").trim();
        JsonObject student = childId.isEmpty() ? caller : store.find("users", "userid", childId);
        if (caller == null || student == null || student != caller && !isParentOf(store, caller, student)) {
            return Answers.error("This profile cannot be changed.");
        }
        return saveImage(request, store, student, "studentimage");
    }

    /** Every district with its municipalities ("vdc": vdcid, vdcname). */
    private Object districtsWithVdcs(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement element : store.table("districts")) {
            JsonObject district = element.getAsJsonObject().deepCopy();
            district.add("vdc", vdcList(store, CreationHandler.text(district, "districtid")));
            list.add(district);
        }
        return Answers.success("Districts", "response", list);
    }

    /** Schools of the district whose name holds the keyword, ten a page (Page "0" first). */
    private Object schools(Request request, Store store) {
        String keyword = request.param("Keyword").trim().toLowerCase();
        int page = request.param("Page").trim().isEmpty() ? 0 : Integer.parseInt(request.param("Page").trim());
        JsonArray found = new JsonArray();
        for (JsonObject school : store.where("schools", "districtid", request.param("Districtid").trim())) {
            if (CreationHandler.text(school, "orgname").toLowerCase().contains(keyword)) {
                JsonObject row = new JsonObject();
                row.addProperty("organizationid", CreationHandler.text(school, "orgid"));
                row.addProperty("organizationname", CreationHandler.text(school, "orgname"));
                row.addProperty("address", CreationHandler.text(school, "address"));
                row.addProperty("districtname", CreationHandler.text(school, "district"));
                found.add(row);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = page * 10; i < Math.min(found.size(), page * 10 + 10); i++) {
            rows.add(found.get(i));
        }
        if (rows.size() == 0 && page == 0) {
            return Answers.error("No school found.");
        }
        JsonObject answer = Answers.success("Schools", "data", rows);
        answer.add("response", rows); // where the sign-up's school list reads them
        answer.addProperty("nextpage", String.valueOf(page + 1));
        return answer;
    }

    private Object vdcs(Request request, Store store) {
        JsonArray list = vdcList(store, request.param("districtid"));
        return list.size() == 0 ? Answers.error("No municipality found.") : Answers.success("Municipalities", "response", list);
    }

    private static JsonArray vdcList(Store store, String districtId) {
        JsonArray list = new JsonArray();
        for (JsonObject vdc : store.where("municipalities", "districtid", districtId)) {
            list.add(vdc);
        }
        return list;
    }

    /** The parent's KYC for a telecom package: stored; the caller then has location details. */
    private Object setKyc(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        if (caller == null) {
            return Answers.error("Please log in again.");
        }
        if (request.param("districtid").trim().isEmpty() || request.param("vdcid").trim().isEmpty()
                || request.param("wardno").trim().isEmpty()) {
            return Answers.error("Please fill your district, municipality and ward.");
        }
        JsonObject kyc = new JsonObject();
        kyc.addProperty("userid", CreationHandler.text(caller, "userid"));
        request.params.forEach(kyc::addProperty);
        store.add("kyc", kyc);
        caller.addProperty("haslocationdetails", "Y");
        return Answers.success("Update Successful");
    }

    /**
     * The parent of mobileno (its number or user name, as the app keeps it) adds a child: the
     * school's student of that student code ("studentid"), else a new student of the names; the
     * child is linked to the parent and answered as a child row ("data").
     */
    private Object addChild(Request request, Store store) {
        JsonObject parent = store.find("users", "mobileno", request.param("mobileno").trim());
        parent = parent != null ? parent : store.find("users", "username", request.param("mobileno").trim());
        String first = request.param("Studentfirstname").trim();
        String last = request.param("Studentlastname").trim();
        if (parent == null || !"Parent".equals(CreationHandler.text(parent, "usertype"))) {
            return Answers.error("Only a parent can add a child.");
        }
        if (first.isEmpty() || last.isEmpty()) {
            return Answers.error("Enter the child's first and last name");
        }
        String code = request.param("studentid").trim();
        JsonObject student = code.isEmpty() ? null : store.find("users", "studentcode", code);
        if (!code.isEmpty() && student == null) {
            return Answers.error("No student has the code " + code + ".");
        }
        if (student == null) {
            student = store.add("users", SignupHandler.newUser(store, "Student",
                    SignupHandler.freeUserName(store, first), "", "", first, last, ""));
            student.addProperty("studentcode", "STU" + CreationHandler.text(student, "userid"));
            student.addProperty("guardianmobileno", CreationHandler.text(parent, "mobileno"));
        } else if (isParentOf(store, parent, student)) {
            return Answers.error(first + " is already your child.");
        }
        JsonObject link = new JsonObject();
        link.addProperty("parentid", CreationHandler.text(parent, "userid"));
        link.addProperty("studentid", CreationHandler.text(student, "studentid"));
        link.addProperty("studentcode", CreationHandler.text(student, "studentcode"));
        link.addProperty("activeclasses", "0");
        link.add("menupermissions", new JsonArray());
        store.add("parentchildren", link);
        return Answers.success(first + " is added.", "data", child(student));
    }

    /** Unlinks the caller's child of that student code. */
    private Object removeChild(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        for (JsonObject link : store.where("parentchildren", "studentcode", request.param("studentcode").trim())) {
            if (caller != null && CreationHandler.text(link, "parentid").equals(CreationHandler.text(caller, "userid"))) {
                synchronized (store) {
                    store.table("parentchildren").remove(link);
                }
                return Answers.success("User removed.");
            }
        }
        return Answers.error("No such user.");
    }

    private Object updateUser(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        if (caller == null) {
            return Answers.error("Please log in again.");
        }
        if (request.param("fname").trim().length() < 2 || request.param("lname").trim().length() < 2) {
            return Answers.error("Please enter your full name.");
        }
        copy(request, caller, "fname", "firstname");
        copy(request, caller, "lname", "lastname");
        copy(request, caller, "dob", "dob");
        copy(request, caller, "gender", "gender");
        copy(request, caller, "email", "email");
        copy(request, caller, "bloodgroup", "blood");
        // ParentProfile reads the saved values back from "message".
        JsonObject saved = new JsonObject();
        saved.addProperty("fname", CreationHandler.text(caller, "firstname"));
        saved.addProperty("lname", CreationHandler.text(caller, "lastname"));
        saved.addProperty("gender", CreationHandler.text(caller, "gender"));
        saved.addProperty("dob", CreationHandler.text(caller, "dob"));
        saved.addProperty("bloodgroup", CreationHandler.text(caller, "blood"));
        saved.addProperty("email", CreationHandler.text(caller, "email"));
        saved.addProperty("allownameedit", "N");
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "success");
        answer.add("message", saved);
        return answer;
    }

    private Object updateUserImage(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        if (caller == null) {
            return Answers.error("Please log in again.");
        }
        return saveImage(request, store, caller, "image");
    }

    private static Object saveImage(Request request, Store store, JsonObject user, String field) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(request.param("image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return Answers.error("Please choose a photo.");
        }
        String file = "http://127.0.0.1/files/profile/" + CreationHandler.text(user, "userid") + "-" + store.newId() + ".jpg";
        user.addProperty(field, file);
        JsonObject message = new JsonObject();
        message.addProperty("time", String.valueOf(System.currentTimeMillis()));
        message.addProperty("file", file);
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "success");
        answer.add("message", message);
        return answer;
    }

    private Object changeStudentPassword(Request request, Store store) {
        return changePassword(CreationHandler.caller(request, store), request.param("oldpassword"), request.param("newpassword"));
    }

    /** The parent names itself by mobile number (its user name); it must be the caller. */
    private Object changeUserPassword(Request request, Store store) {
        JsonObject caller = CreationHandler.caller(request, store);
        String mobile = request.param("mobileno").trim();
        if (caller != null && !CreationHandler.text(caller, "mobileno").equals(mobile)
                && !CreationHandler.text(caller, "username").equals(mobile)) {
            caller = null;
        }
        return changePassword(caller, request.param("oldpassword"), request.param("password"));
    }

    private static Object changePassword(JsonObject user, String old, String fresh) {
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        if (!CreationHandler.text(user, "password").equals(old)) {
            return Answers.error("Old password is incorrect.");
        }
        if (fresh.length() < 6) {
            return Answers.error("Password must be at least 6 characters");
        }
        user.addProperty("password", fresh);
        return Answers.success("Password changed.");
    }

    private static void copy(Request request, JsonObject user, String param, String field) {
        String value = request.param(param).trim();
        if (!value.isEmpty()) {
            user.addProperty(field, value);
        }
    }

    private static boolean isParentOf(Store store, JsonObject parent, JsonObject student) {
        for (JsonObject link : store.where("parentchildren", "parentid", CreationHandler.text(parent, "userid"))) {
            if (CreationHandler.text(link, "studentid").equals(CreationHandler.text(student, "studentid"))) {
                return true;
            }
        }
        return false;
    }

    /** The caller as the log-in profile reads it, with "children" as ChildInfo rows (a student: itself). */
    private static JsonObject profile(Store store, JsonObject caller) {
        JsonObject profile = AuthHandler.profile(caller);
        JsonArray children = new JsonArray();
        if (CreationHandler.text(caller, "isparent").equals("Y") || CreationHandler.text(caller, "isparent").equals("true")) {
            for (JsonObject link : store.where("parentchildren", "parentid", CreationHandler.text(caller, "userid"))) {
                JsonObject student = store.find("users", "studentid", CreationHandler.text(link, "studentid"));
                if (student != null) {
                    children.add(child(student));
                }
            }
        } else {
            children.add(child(caller));
        }
        profile.add("children", children);
        return profile;
    }

    public static JsonObject child(JsonObject student) {
        JsonObject child = new JsonObject();
        child.addProperty("studentfirstname", CreationHandler.text(student, "firstname"));
        child.addProperty("studentlastname", CreationHandler.text(student, "lastname"));
        for (String key : new String[]{"userid", "studentid", "orgid", "orgname", "classid", "classname", "eclassid",
                "sectionid", "classcode", "district", "districtid", "address", "gender", "dob", "email", "blood",
                "studentimage", "studentcode", "updateschool"}) {
            child.addProperty(key, CreationHandler.text(student, key));
        }
        child.add("menupermissions", new JsonArray());
        child.addProperty("activeclasses", "");
        return child;
    }
}
