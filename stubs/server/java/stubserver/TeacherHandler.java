// Part of the backend stand-in (stubs/server): the teacher app's endpoints (teacherapp.*): the
// teacher's session check, classes, subjects, students, attendance, homework, marks, routine, events, chat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Answers the teacher screens from the seed's teacher tables. The teacher is the user whose
 * Userid and Authcode headers the app sends (RequestHeaders).
 */
public class TeacherHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "setup/setup/midas/checkUpdates", this::checkUpdates);
        server.route(StubServer.API + "school/commonApp/getClassWithSection", this::classes);
        server.route(StubServer.API + "school/attendance/teacher_api/getStudentAttendance", this::attendanceList);
        server.route(StubServer.API + "school/attendance/teacher_api/save", this::saveAttendance);
    }

    static boolean isTeacher(JsonObject user) {
        return "Teacher".equals(text(user, "usertype"));
    }

    /** The "#*#" user string that UserSessionStore.parseUserSyncString reads (field 0 unused). */
    static String sync(JsonObject user) {
        String[] keys = {"mobileno", "userid", "midasid", "firstname", "lastname", "dob", "gender", "email",
                "bloodgroup", "image", "orgid", "orgname", "is_management", "termsandcondition", "authcode"};
        StringBuilder text = new StringBuilder("T");
        for (String key : keys) {
            text.append("#*#").append(text(user, key));
        }
        return text.append("#*# ").toString();
    }

    /** The logged-in user of the request, or null when the headers match nobody. */
    static JsonObject user(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        return user != null && text(user, "authcode").equals(request.header("Authcode")) ? user : null;
    }

    static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Code "1" keeps the session; "0" sends the app back to its login. */
    private Object checkUpdates(Request request, Store store) {
        JsonObject answer = Answers.success("");
        answer.addProperty("code", user(request, store) != null ? "1" : "0");
        return answer;
    }

    /** The teacher's school: the org of the request's user, else the "orgid" field. */
    static String org(Request request, Store store) {
        JsonObject user = user(request, store);
        return user != null ? text(user, "orgid") : request.param("orgid");
    }

    /** Class-section rows of the teacher's school, with the server's date. */
    private Object classes(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject section : store.where("teacher_sections", "orgid", text(user, "orgid"))) {
            rows.add(section.deepCopy());
        }
        JsonObject answer = Answers.success("", "response", rows);
        answer.addProperty("date", LocalDate.now().toString());
        return answer;
    }

    /** The last seven school days (newest first), each with its AD and BS date and weekday. */
    private Object dates(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (int back = 0; back < 7; back++) {
            LocalDate day = LocalDate.now().minusDays(back);
            JsonObject row = new JsonObject();
            row.addProperty("addate", day.toString());
            row.addProperty("bsdate", bs(day));
            row.addProperty("weekday", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            rows.add(row);
        }
        return Answers.success("", "response", rows);
    }

    /** Bikram Sambat date, near enough for display: AD + 56 years 8 months 17 days. */
    static String bs(LocalDate day) {
        return day.plusYears(56).plusMonths(8).plusDays(17).toString();
    }

    /** Students of a class-section with their attendance on the day ("" when not yet taken). */
    private Object attendanceList(Request request, Store store) {
        String date = request.param("Attendancedate");
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("Classid"), request.param("Sectionid"))) {
            JsonObject row = new JsonObject();
            String id = text(student, "studentid");
            JsonObject mark = attendance(store, id, date);
            row.addProperty("studentname", text(student, "studentname"));
            row.addProperty("image", text(student, "image"));
            row.addProperty("rollno", text(student, "rollno"));
            row.addProperty("studentid", id);
            row.addProperty("masterid", mark == null ? "" : text(mark, "masterid"));
            row.addProperty("attendance", mark == null ? "" : text(mark, "status").toLowerCase());
            row.addProperty("detailid", mark == null ? "" : text(mark, "detailid"));
            rows.add(row);
        }
        if (rows.size() == 0) {
            return Answers.error("No students in this section.");
        }
        JsonObject list = new JsonObject();
        list.addProperty("nextpage", "");
        list.add("studentlist", rows);
        return Answers.success("", "response", list);
    }

    static java.util.List<JsonObject> students(Store store, String classId, String sectionId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject student : store.where("teacher_students", "classid", classId)) {
            if (sectionId.trim().isEmpty() || text(student, "sectionid").equals(sectionId)) {
                found.add(student);
            }
        }
        return found;
    }

    static JsonObject attendance(Store store, String studentId, String date) {
        for (JsonObject mark : store.where("teacher_attendance", "studentid", studentId)) {
            if (text(mark, "date").equals(date)) {
                return mark;
            }
        }
        return null;
    }

    /** Attendacesave: {Classid, Sectionid, Attendancedate, Studentlist: [{Status, Studentid, ...}]}. */
    private Object saveAttendance(Request request, Store store) {
        JsonObject sheet = JsonParser.parseString(request.param("Attendacesave")).getAsJsonObject();
        String date = text(sheet, "Attendancedate");
        String masterId = text(sheet, "Classid") + "-" + text(sheet, "Sectionid") + "-" + date;
        int marked = 0;
        for (JsonElement element : sheet.getAsJsonArray("Studentlist")) {
            JsonObject entry = element.getAsJsonObject();
            String status = text(entry, "Status");
            if (status.isEmpty()) {
                continue;
            }
            JsonObject mark = attendance(store, text(entry, "Studentid"), date);
            if (mark == null) {
                mark = new JsonObject();
                mark.addProperty("detailid", store.newId());
                mark.addProperty("studentid", text(entry, "Studentid"));
                mark.addProperty("date", date);
                mark.addProperty("classid", text(sheet, "Classid"));
                mark.addProperty("sectionid", text(sheet, "Sectionid"));
                mark.addProperty("masterid", masterId);
                store.add("teacher_attendance", mark);
            }
            mark.addProperty("status", status);
            marked++;
        }
        return marked == 0 ? Answers.error("Mark the students first.") : Answers.success("Attendance saved.");
    }
}
