// Part of the backend stand-in (stubs/server): the teacher app's endpoints (teacherapp.*): the
// teacher's session check, classes, subjects, students, attendance, homework, marks, routine, events, chat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/**
 * Answers the teacher screens from the seed's teacher tables. The teacher is the user whose
 * Userid and Authcode headers the app sends (RequestHeaders).
 */
public class TeacherHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "school/commonApp/getAdDateToBsDate", this::dates);
        server.route(StubServer.API + "setup/setup/midas/checkUpdates", this::checkUpdates);
        server.route(StubServer.API + "school/commonApp/getClassWithSection", this::classes);
        server.route(StubServer.API + "school/attendance/teacher_api/getStudentAttendance", this::attendanceList);
        server.route(StubServer.API + "school/attendance/teacher_api/save", this::saveAttendance);
        server.route(StubServer.API + "school/dashboard/teacher_api/report", this::report);
        server.route(StubServer.API + "school/commonApp/getSubject", this::subjects);
        server.route(StubServer.API + "school/teacher_account/teacher_api/schoolcode", this::joinSchool);
        server.route(StubServer.API + "school/commonApp/getStudent", this::studentList);
        server.route(StubServer.API + "school/message/teacher_api/getClassSectionWithStudentCount", this::chatClasses);
        server.route(StubServer.API + "school/commonApp/getStudentProfile", this::studentProfile);
        server.route(StubServer.API + "school/attendance/teacher_api/getStudentWiseAttendance", this::studentAttendance);
        server.route(StubServer.API + "school/homework/teacher_api/report", this::studentHomework);
        server.route(StubServer.API + "school/commonApp/addClassCode", this::addClassCode);
        server.route(StubServer.API + "school/profile/school_api/getTeacher", this::teachers);
        server.route(StubServer.API + "school/events/school_api/addEvent", this::saveEvent);
        server.route(StubServer.API + "school/exam_routine/teacher_api/getExamRoutine", this::routine);
        server.route(StubServer.API + "school/exam_routine/teacher_api/getAllExamRoutine", this::allRoutines);
        server.route(StubServer.API + "school/exam_result/teacher_api/record", this::marksList);
        server.route(StubServer.API + "school/exam_result/teacher_api/setFullPassMarkSubjectWise", this::saveFullMarks);
        server.route(StubServer.API + "school/exam_result/teacher_api/getStudentMarkSubjectWise", this::studentMark);
        server.route(StubServer.API + "school/exam_result/teacher_api/setStudentMarkSubjectWise", this::saveStudentMark);
        server.route(StubServer.API + "school/homework/teacher_api/record", this::homework);
        server.route(StubServer.API + "school/homework/teacher_api/saveHomework", this::saveHomework);
        server.route(StubServer.API + "school/homework/teacher_api/getHomeworkCheck", this::homeworkCheck);
        server.route(StubServer.API + "school/homework/teacher_api/saveCheckHomework", this::saveHomeworkCheck);
        server.route(StubServer.API + "school/dashboard/teacher_api/getAttendanceDetail", this::attendanceDetail);
        server.route(StubServer.API + "school/dashboard/teacher_api/schooldashboard", this::userStats);
        server.route(StubServer.API + "school/report/teacher_api/getClassList", this::usageClasses);
        server.route(StubServer.API + "school/report/teacher_api/GetusesDetail", this::usageStudents);
        server.route(StubServer.API + "school/dashboard/teacher_api/getReportFilter", this::billingMonths);
        server.route(StubServer.API + "school/dashboard/teacher_api/getBillDetail", this::billDetail);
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
            JsonObject row = section.deepCopy();
            JsonObject code = classCode(store, text(section, "classid"), text(section, "sectionid"));
            row.add("classcode", code == null ? com.google.gson.JsonNull.INSTANCE : code.get("code"));
            rows.add(row);
        }
        JsonObject answer = Answers.success("", "response", rows);
        answer.addProperty("date", LocalDate.now().toString());
        return answer.toString(); // as text, so that a class without a code keeps "classcode": null
    }

    /** The last seven school days (newest first), each with its AD and BS date and weekday. */
    private Object dates(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (int back = 0; back < 7; back++) {
            LocalDate day = LocalDate.now().minusDays(back);
            JsonObject row = new JsonObject();
            row.addProperty("addate", day.toString().replace('-', '/'));
            row.addProperty("bsdate", bs(day));
            row.addProperty("weekday", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            rows.add(row);
        }
        JsonObject answer = Answers.success("", "response", rows);
        answer.add("dates", rows);
        return answer;
    }

    /** The day in the Bikram Sambat calendar (yyyy-MM-dd), by the app's date converter. */
    static String bs(LocalDate day) {
        com.hornet.dateconverter.ConvertedDate date = new com.hornet.dateconverter.DateConverter()
                .convert(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDay());
    }

    /** Students of a class-section with their attendance on the day ("" when not yet taken). */
    private Object attendanceList(Request request, Store store) {
        String date = day(request.param("Attendancedate"));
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
        String date = day(text(sheet, "Attendancedate"));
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

    /** The dashboard reports (reportype attendance, ...) of the teacher's school. */
    private Object report(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        switch (request.param("reportype")) {
            case "attendance":
                return attendanceReport(store, text(user, "orgid"), day(request.param("startdate")));
            case "homeworkall":
                return Answers.success("", "classlist", subjectReport(store, text(user, "orgid"), day(request.param("startdate")), null));
            case "bills":
                return Answers.success("", "data", billsPerClass(store, text(user, "orgid"), request.param("ayear"), request.param("month")));
            case "marksheet":
                return Answers.success("", "data", subjectReport(store, text(user, "orgid"), null, request.param("examtypeid")));
            default:
                return Answers.error("No such report.");
        }
    }

    /** The school's classes, each with its sections (classid, classname, sections). */
    private static java.util.Collection<JsonObject> classesWithSections(Store store, String orgId) {
        java.util.Map<String, JsonObject> byClass = new java.util.LinkedHashMap<>();
        for (JsonObject section : store.where("teacher_sections", "orgid", orgId)) {
            JsonObject row = byClass.get(text(section, "classid"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("classid", text(section, "classid"));
                row.addProperty("classname", text(section, "classname"));
                row.add("sections", new JsonArray());
                byClass.put(text(section, "classid"), row);
            }
            JsonObject item = new JsonObject();
            item.addProperty("sectionid", text(section, "sectionid"));
            item.addProperty("sectionname", text(section, "section"));
            row.getAsJsonArray("sections").add(item);
        }
        return byClass.values();
    }

    /** Per class: students, present and late on the day, percentages and the sections. */
    private Object attendanceReport(Store store, String orgId, String date) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : classesWithSections(store, orgId)) {
            int all = 0, present = 0, late = 0, absent = 0;
            for (JsonObject student : students(store, text(row, "classid"), "")) {
                all++;
                JsonObject mark = attendance(store, text(student, "studentid"), date);
                String status = mark == null ? "" : text(mark, "status");
                present += status.equals("Y") ? 1 : 0;
                late += status.equals("L") ? 1 : 0;
                absent += status.equals("N") ? 1 : 0;
            }
            row.addProperty("all", String.valueOf(all));
            row.addProperty("present", String.valueOf(present));
            row.addProperty("latecount", String.valueOf(late));
            row.addProperty("percentage", String.valueOf(all == 0 ? 0 : present * 100 / all));
            row.addProperty("latepercent", String.valueOf(all == 0 ? 0 : late * 100 / all));
            row.addProperty("absentpercent", String.valueOf(all == 0 ? 0 : absent * 100 / all));
            rows.add(row);
        }
        return Answers.success("", "attendancereports", rows);
    }

    /** Students of a section with their present and late days between startdate and enddate. */
    private Object attendanceDetail(Request request, Store store) {
        String from = day(request.param("startdate"));
        String to = request.param("enddate").isEmpty() ? from : day(request.param("enddate"));
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("classid"), request.param("Sectionid"))) {
            int present = 0, late = 0, days = 0;
            for (JsonObject mark : store.where("teacher_attendance", "studentid", text(student, "studentid"))) {
                String date = text(mark, "date");
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    days++;
                    present += text(mark, "status").equals("Y") ? 1 : 0;
                    late += text(mark, "status").equals("L") ? 1 : 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("studentname", text(student, "studentname"));
            row.addProperty("image", text(student, "image"));
            row.addProperty("present", String.valueOf(present));
            row.addProperty("late", String.valueOf(late));
            row.addProperty("days", String.valueOf(days));
            rows.add(row);
        }
        return rows.size() == 0 ? Answers.error("No students in this section.") : Answers.success("", "students", rows);
    }

    /** A day as yyyy-MM-dd (the app sends both yyyy/MM/dd and yyyy-MM-dd). */
    static String day(String date) {
        return date.trim().replace('/', '-');
    }

    /** Subjects of a class (Classid). */
    private Object subjects(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject subject : store.where("subjects", "classid", request.param("Classid"))) {
            rows.add(subject.deepCopy());
        }
        return rows.size() == 0 ? Answers.error("No subjects for this class.") : Answers.success("", "response", rows);
    }

    static JsonObject homeworkOf(Store store, String classId, String sectionId, String subjectId, String date) {
        for (JsonObject homework : store.where("teacher_homeworks", "classid", classId)) {
            if (text(homework, "sectionid").equals(sectionId) && text(homework, "subjectid").equals(subjectId)
                    && text(homework, "date").equals(day(date))) {
                return homework;
            }
        }
        return null;
    }

    /** The homework given for a class-section-subject on a day, or an error when none was. */
    private Object homework(Request request, Store store) {
        JsonObject homework = homeworkOf(store, request.param("Classid"), request.param("Sectionid"),
                request.param("Subjectid"), request.param("Homeworkdate"));
        return homework == null ? Answers.error("No homework given on this day.")
                : Answers.success("", "response", homework.deepCopy());
    }

    /**
     * Gives (or changes, by Masterid) a day's homework; the dashboard's form sends only the class,
     * section, subject and date (ismanual) to mark homework given in class.
     */
    private Object saveHomework(Request request, Store store) {
        String text = request.params.containsKey("ismanual") ? "Given in class" : request.param("Homework").trim();
        if (text.length() < 3) {
            return Answers.error("Please write the homework.");
        }
        JsonObject homework = homeworkOf(store, request.param("Classid"), request.param("Sectionid"),
                request.param("Subjectid"), request.param("Homeworkdate"));
        if (homework == null) {
            homework = new JsonObject();
            homework.addProperty("masterid", store.newId());
            homework.addProperty("classid", request.param("Classid"));
            homework.addProperty("sectionid", request.param("Sectionid"));
            homework.addProperty("subjectid", request.param("Subjectid"));
            homework.addProperty("date", day(request.param("Homeworkdate")));
            store.add("teacher_homeworks", homework);
        }
        homework.addProperty("homework", text);
        homework.addProperty("chapter", request.param("Chapter"));
        homework.addProperty("page", request.param("Page"));
        homework.addProperty("submitdate", request.param("Homeworksubmitdate"));
        homework.addProperty("homeworkfile", request.param("Homeworkfile"));
        homework.addProperty("url", request.param("Homeworkfile").isEmpty() ? "" : "files/" + request.param("Homeworkfile"));
        JsonObject answer = Answers.success("Homework saved.");
        answer.addProperty("response", text(homework, "masterid"));
        return answer;
    }

    static JsonObject check(Store store, String masterId, String studentId) {
        for (JsonObject check : store.where("teacher_homework_checks", "masterid", masterId)) {
            if (text(check, "studentid").equals(studentId)) {
                return check;
            }
        }
        return null;
    }

    /** Students of the section with whether they did the day's homework. */
    private Object homeworkCheck(Request request, Store store) {
        JsonObject homework = homeworkOf(store, request.param("Classid"), request.param("Sectionid"),
                request.param("Subjectid"), request.param("Homeworkdate"));
        if (homework == null) {
            return Answers.error("No homework given on this day.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("Classid"), request.param("Sectionid"))) {
            JsonObject check = check(store, text(homework, "masterid"), text(student, "studentid"));
            JsonObject row = new JsonObject();
            row.addProperty("studentname", text(student, "studentname"));
            row.addProperty("image", text(student, "image"));
            row.addProperty("rollno", text(student, "rollno"));
            row.addProperty("studentid", text(student, "studentid"));
            row.addProperty("masterid", text(homework, "masterid"));
            row.addProperty("status", check == null ? "" : text(check, "status").toLowerCase());
            row.addProperty("detailid", check == null ? "" : text(check, "detailid"));
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.addProperty("nextpage", "");
        list.add("studentlist", rows);
        return Answers.success("", "response", list);
    }

    /** Homeworksave: {Classid, Sectionid, Subjectid, Homeworkdate, Studentlist: [{Status, Studentid, Masterid}]}. */
    private Object saveHomeworkCheck(Request request, Store store) {
        JsonObject sheet = JsonParser.parseString(request.param("Homeworksave")).getAsJsonObject();
        int checked = 0;
        for (JsonElement element : sheet.getAsJsonArray("Studentlist")) {
            JsonObject entry = element.getAsJsonObject();
            if (text(entry, "Status").isEmpty() || text(entry, "Masterid").isEmpty()) {
                continue;
            }
            JsonObject check = check(store, text(entry, "Masterid"), text(entry, "Studentid"));
            if (check == null) {
                check = new JsonObject();
                check.addProperty("detailid", store.newId());
                check.addProperty("masterid", text(entry, "Masterid"));
                check.addProperty("studentid", text(entry, "Studentid"));
                store.add("teacher_homework_checks", check);
            }
            check.addProperty("status", text(entry, "Status"));
            checked++;
        }
        return checked == 0 ? Answers.error("Mark the students first.") : Answers.success("Homework check saved.");
    }

    /** Exam terminals of the school (Orgid, else the teacher's). */
    /** getExamType for a teacher (SchoolHandler hands teachers on here). */
    Object exams(Request request, Store store) {
        JsonObject user = user(request, store);
        String orgId = user != null ? text(user, "orgid") : request.param("Orgid");
        JsonArray rows = new JsonArray();
        for (JsonObject exam : store.where("teacher_exams", "orgid", orgId)) {
            rows.add(exam.deepCopy());
        }
        return rows.size() == 0 ? Answers.error("No exams set up.") : Answers.success("", "response", rows);
    }

    /** The record of one class-section-subject-exam in a table, or null. */
    static JsonObject exam(Store store, String table, Request request, String studentId) {
        for (JsonObject row : store.where(table, "subjectid", request.param("Subjectid"))) {
            if (text(row, "classid").equals(request.param("Classid")) && text(row, "sectionid").equals(request.param("Sectionid"))
                    && text(row, "examtypeid").equals(request.param("Examtypeid"))
                    && (studentId == null || text(row, "studentid").equals(studentId))) {
                return row;
            }
        }
        return null;
    }

    /** Full/pass marks and each student's marks of a subject in an exam. */
    private Object marksList(Request request, Store store) {
        JsonObject full = exam(store, "teacher_fullmarks", request, null);
        JsonObject result = new JsonObject();
        for (String key : new String[] {"theoryfm", "theorypm", "practicalfm", "practicalpm", "ispractical"}) {
            result.addProperty(key, full == null ? "" : text(full, key));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("Classid"), request.param("Sectionid"))) {
            JsonObject mark = exam(store, "teacher_marks", request, text(student, "studentid"));
            JsonObject row = new JsonObject();
            row.addProperty("rollno", text(student, "rollno"));
            row.addProperty("studentname", text(student, "studentname"));
            row.addProperty("studentid", text(student, "studentid"));
            row.addProperty("theorymark", mark == null ? "" : text(mark, "theorymark"));
            row.addProperty("practicalmark", mark == null ? "" : text(mark, "practicalmark"));
            rows.add(row);
        }
        if (rows.size() == 0) {
            return Answers.error("No students in this section.");
        }
        JsonObject list = new JsonObject();
        list.addProperty("nextpage", "");
        list.add("resultmarks", result);
        list.add("studentlist", rows);
        return Answers.success("", "response", list);
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Full and pass marks: a pass mark above its full mark, or a missing theory full mark, is refused. */
    private Object saveFullMarks(Request request, Store store) {
        double theoryFm = number(request.param("Theoryfm"));
        double theoryPm = number(request.param("Theorypm"));
        boolean practical = "y".equalsIgnoreCase(request.param("Ispractical"));
        if (theoryFm <= 0 || theoryPm < 0 || theoryPm > theoryFm
                || practical && number(request.param("Practicalpm")) > number(request.param("Practicalfm"))) {
            return Answers.error("Pass marks must not be more than full marks.");
        }
        JsonObject full = exam(store, "teacher_fullmarks", request, null);
        if (full == null) {
            full = new JsonObject();
            for (String key : new String[] {"Classid", "Sectionid", "Subjectid", "Examtypeid"}) {
                full.addProperty(key.toLowerCase(), request.param(key));
            }
            store.add("teacher_fullmarks", full);
        }
        full.addProperty("theoryfm", request.param("Theoryfm"));
        full.addProperty("theorypm", request.param("Theorypm"));
        full.addProperty("practicalfm", request.param("Practicalfm"));
        full.addProperty("practicalpm", request.param("Practicalpm"));
        full.addProperty("ispractical", practical ? "y" : "n");
        return Answers.success("Full marks saved.");
    }

    /** One student's marks in a subject and exam. */
    private Object studentMark(Request request, Store store) {
        JsonObject student = store.find("teacher_students", "studentid", request.param("Studentid"));
        if (student == null) {
            return Answers.error("No such student.");
        }
        JsonObject mark = exam(store, "teacher_marks", request, request.param("Studentid"));
        JsonObject row = new JsonObject();
        row.addProperty("markid", mark == null ? "" : text(mark, "markid"));
        row.addProperty("studentname", text(student, "studentname"));
        row.addProperty("rollno", text(student, "rollno"));
        row.addProperty("image", text(student, "image"));
        row.addProperty("theorymark", mark == null ? "" : text(mark, "theorymark"));
        row.addProperty("practicalmark", mark == null ? "" : text(mark, "practicalmark"));
        return Answers.success("", "response", row);
    }

    /** Stores a student's marks; a mark above the subject's full mark is refused. */
    private Object saveStudentMark(Request request, Store store) {
        JsonObject full = exam(store, "teacher_fullmarks", request, null);
        double theory = number(request.param("Theorymark"));
        if (theory < 0 || full != null && theory > number(text(full, "theoryfm"))) {
            return Answers.error("Theory mark must be between 0 and the full mark.");
        }
        JsonObject mark = exam(store, "teacher_marks", request, request.param("Studentid"));
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("markid", store.newId());
            for (String key : new String[] {"Classid", "Sectionid", "Subjectid", "Examtypeid", "Studentid"}) {
                mark.addProperty(key.toLowerCase(), request.param(key));
            }
            store.add("teacher_marks", mark);
        }
        mark.addProperty("theorymark", request.param("Theorymark"));
        mark.addProperty("practicalmark", request.param("Practicalmark"));
        JsonObject answer = Answers.success("Marks saved.");
        answer.addProperty("response", text(mark, "markid"));
        return answer;
    }

    /** The exam routine of a class-section in an exam terminal. */
    private Object routine(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject exam : store.where("teacher_routines", "examtypeid", request.param("Examtypeid"))) {
            if (text(exam, "classid").equals(request.param("Classid"))
                    && (request.param("Sectionid").isEmpty() || text(exam, "sectionid").equals(request.param("Sectionid")))) {
                rows.add(exam.deepCopy());
            }
        }
        return rows.size() == 0 ? Answers.error("No exam routine published yet.") : Answers.success("", "response", rows);
    }

    /** An event as the calendars read it: its date split into year, month, day and weekday. */
    static JsonObject event(JsonObject stored) {
        JsonObject event = stored.deepCopy();
        LocalDate date = LocalDate.parse(text(stored, "eventdate"));
        event.addProperty("eventyear", String.format("%04d", date.getYear()));
        event.addProperty("eventmonth", String.format("%02d", date.getMonthValue()));
        event.addProperty("eventday", String.format("%02d", date.getDayOfMonth()));
        event.addProperty("weekday", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        return event;
    }

    /** The school's events, with the date of this answer to send back next time. */
    /** getEvents for a teacher (SchoolHandler hands teachers on here). */
    Object events(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject stored : store.where("teacher_events", "orgid", org(request, store))) {
            rows.add(event(stored));
        }
        JsonObject list = new JsonObject();
        list.addProperty("requestdate", LocalDate.now().toString());
        list.add("events", rows);
        return Answers.success("", "response", list);
    }

    /** Adds an event, or changes the one of eventid (isactive "N" removes it from the calendar). */
    private Object saveEvent(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null || !"y".equalsIgnoreCase(text(user, "is_management"))) {
            return Answers.error("Only the school's management can change events.");
        }
        if (request.param("eventtitle").trim().isEmpty() || !request.param("eventdatead").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Answers.error("Please give the event a title and a date.");
        }
        JsonObject event = request.param("eventid").isEmpty() ? null : store.find("teacher_events", "eventid", request.param("eventid"));
        if (event == null) {
            event = new JsonObject();
            event.addProperty("eventid", store.newId());
            event.addProperty("orgid", text(user, "orgid"));
            store.add("teacher_events", event);
        }
        event.addProperty("eventdate", request.param("eventdatead"));
        event.addProperty("eventtitle", request.param("eventtitle"));
        event.addProperty("eventdescription", request.param("eventdescription"));
        event.addProperty("type", request.param("type"));
        event.addProperty("isactive", request.param("isactive").isEmpty() ? "Y" : request.param("isactive"));
        return Answers.success("Event saved.", "response", event(event));
    }

    /** Students of a class-section (all their fields). */
    private Object studentList(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("Classid"), request.param("Sectionid"))) {
            JsonObject row = student.deepCopy();
            for (JsonObject section : store.where("teacher_sections", "sectionid", text(student, "sectionid"))) {
                row.addProperty("classname", text(section, "classname"));
                row.addProperty("sectionname", text(section, "section"));
            }
            JsonObject account = store.find("users", "mobileno", text(student, "mobileno"));
            row.addProperty("studentmobileno", text(student, "mobileno"));
            row.addProperty("guardianmobileno", text(student, "mobileno"));
            row.addProperty("sappuser", account != null ? "y" : "n");
            row.addProperty("suserid", account != null ? text(account, "userid") : "");
            row.addProperty("pappuser", account != null ? "y" : "n");
            row.addProperty("puserid", account != null ? text(account, "userid") : "");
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

    static JsonObject classCode(Store store, String classId, String sectionId) {
        for (JsonObject code : store.where("teacher_class_codes", "classid", classId)) {
            if (text(code, "sectionid").equals(sectionId)) {
                return code;
            }
        }
        return null;
    }

    /** A code students join the class-section with, valid for interval days (management only). */
    private Object addClassCode(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null || !"y".equalsIgnoreCase(text(user, "is_management"))) {
            return Answers.error("Only the school's management can give class codes.");
        }
        int days;
        try {
            days = Integer.parseInt(request.param("interval").trim());
        } catch (NumberFormatException e) {
            days = 0;
        }
        JsonObject section = null;
        for (JsonObject row : store.where("teacher_sections", "classid", request.param("classid"))) {
            if (text(row, "sectionid").equals(request.param("sectionid"))) {
                section = row;
            }
        }
        if (section == null || days < 1) {
            return Answers.error("Give a class and a number of days.");
        }
        JsonObject code = classCode(store, text(section, "classid"), text(section, "sectionid"));
        if (code == null) {
            code = new JsonObject();
            code.addProperty("classid", text(section, "classid"));
            code.addProperty("sectionid", text(section, "sectionid"));
            store.add("teacher_class_codes", code);
        }
        code.addProperty("code", text(section, "classname").replace(" ", "").toUpperCase() + text(section, "section") + "-" + store.newId());
        code.addProperty("validuntil", LocalDate.now().plusDays(days).toString());
        JsonObject answer = Answers.success("Class code valid until " + text(code, "validuntil") + ".");
        answer.addProperty("response", text(code, "code"));
        return answer;
    }

    /** Teachers of the school. */
    private Object teachers(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject user : store.where("users", "orgid", org(request, store))) {
            if (isTeacher(user)) {
                JsonObject row = new JsonObject();
                row.addProperty("teacherid", text(user, "userid"));
                row.addProperty("teachername", text(user, "firstname") + " " + text(user, "lastname"));
                row.addProperty("image", text(user, "image"));
                row.addProperty("subjectclass", "y".equalsIgnoreCase(text(user, "is_management")) ? "Management" : "Teacher");
                rows.add(row);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("nextpage", "");
        list.add("teacherlist", rows);
        return Answers.success("", "response", list);
    }

    /** A student's details, at the top level of the answer. */
    private Object studentProfile(Request request, Store store) {
        JsonObject student = store.find("teacher_students", "studentid", request.param("Studentid"));
        if (student == null) {
            return Answers.error("No such student.");
        }
        JsonObject answer = Answers.success("");
        answer.addProperty("studentname", text(student, "studentname"));
        answer.addProperty("rollno", text(student, "rollno"));
        answer.addProperty("dob", text(student, "dob"));
        answer.addProperty("gender", text(student, "gender"));
        answer.addProperty("guardianname", text(student, "guardian"));
        answer.addProperty("guardianmobileno", text(student, "mobileno"));
        answer.addProperty("photo", text(student, "image"));
        return answer;
    }

    /** The days a student's attendance was taken, newest first. */
    private Object studentAttendance(Request request, Store store) {
        java.util.List<JsonObject> marks = store.where("teacher_attendance", "studentid", request.param("Studentid"));
        marks.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
        JsonArray rows = new JsonArray();
        for (JsonObject mark : marks) {
            LocalDate date = LocalDate.parse(text(mark, "date"));
            JsonObject row = new JsonObject();
            row.addProperty("attendancedate", text(mark, "date"));
            row.addProperty("bsdate", bs(date));
            row.addProperty("days", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("attendance", text(mark, "status"));
            rows.add(row);
        }
        return rows.size() == 0 ? Answers.error("No attendance taken yet.") : Answers.success("", "response", rows);
    }

    /** The homework of a student's section on a day, with whether the student did it. */
    private Object studentHomework(Request request, Store store) {
        JsonObject student = store.find("teacher_students", "studentid", request.param("Studentid"));
        if (student == null) {
            return Answers.error("No such student.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject homework : store.where("teacher_homeworks", "classid", text(student, "classid"))) {
            if (!text(homework, "sectionid").equals(text(student, "sectionid"))
                    || !text(homework, "date").equals(day(request.param("Homeworkdate")))) {
                continue;
            }
            JsonObject check = check(store, text(homework, "masterid"), text(student, "studentid"));
            JsonObject section = null;
            for (JsonObject row : store.where("teacher_sections", "sectionid", text(homework, "sectionid"))) {
                section = row;
            }
            JsonObject subject = store.find("subjects", "subjectid", text(homework, "subjectid"));
            LocalDate date = LocalDate.parse(text(homework, "date"));
            JsonObject row = new JsonObject();
            row.addProperty("status", check == null ? "" : text(check, "status"));
            row.addProperty("submitdate", text(homework, "submitdate"));
            row.addProperty("file", text(homework, "url"));
            row.addProperty("classname", section == null ? "" : text(section, "classname"));
            row.addProperty("sectionname", section == null ? "" : text(section, "section"));
            row.addProperty("subjectname", subject == null ? "" : text(subject, "subjectname"));
            row.addProperty("nepalidate", bs(date));
            row.addProperty("academicyear", String.valueOf(date.getYear()));
            row.addProperty("homeworkdate", text(homework, "date"));
            row.addProperty("weekday", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("homework", text(homework, "homework"));
            row.addProperty("teachername", "");
            row.addProperty("classid", text(homework, "classid"));
            row.addProperty("sectionid", text(homework, "sectionid"));
            row.addProperty("subjectid", text(homework, "subjectid"));
            rows.add(row);
        }
        return rows.size() == 0 ? Answers.error("No homework on this day.") : Answers.success("", "response", rows);
    }

    /** A stored chat message as the chat screen reads it (date and time from its post time). */
    static JsonObject message(JsonObject stored) {
        JsonObject row = stored.deepCopy();
        java.time.LocalDateTime posted = java.time.LocalDateTime.parse(text(stored, "datapostdatetime").replace(' ', 'T'));
        row.addProperty("date", posted.format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)));
        row.addProperty("time", posted.format(java.time.format.DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)));
        row.addProperty("messagetext", text(stored, "message"));
        row.addProperty("senderid", text(stored, "senderuserid"));
        return row;
    }

    /** The school's chat channels, each with its newest message. */
    /** setup/messenger for a teacher (SchoolHandler hands teachers on here). */
    Object channels(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject channel : store.where("teacher_channels", "orgid", text(user, "orgid"))) {
            List<JsonObject> posts = store.where("teacher_messages", "channel", text(channel, "channelname"));
            JsonObject row = channel.deepCopy();
            JsonObject last = posts.isEmpty() ? null : message(posts.get(posts.size() - 1));
            if (last != null && text(last, "datapostdatetime").compareTo(request.param("datapostdatetime")) <= 0) {
                continue; // the app already has it
            }
            for (String key : new String[] {"message", "date", "time", "senderimage", "datapostdatetime"}) {
                row.addProperty(key, last == null ? "" : text(last, key));
            }
            row.addProperty("readstatus", "y");
            rows.add(row);
        }
        JsonObject answer = Answers.success(rows.size() == 0 ? "No conversations yet." : "", "response", rows);
        answer.add("update", new JsonArray());
        answer.addProperty("nextpage", "");
        return answer;
    }

    /** The messages of a channel, oldest first. */
    /** setup/messenger for a teacher (SchoolHandler hands teachers on here). */
    Object messages(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject stored : store.where("teacher_messages", "channel", request.param("channelid"))) {
            rows.add(message(stored));
        }
        JsonObject answer = Answers.success(rows.size() == 0 ? "No messages yet." : "", "response", rows);
        answer.addProperty("nextpage", "");
        return answer;
    }

    /** Posts a text message to a channel of the sender's school; answers the stored message. */
    /** setup/messenger for a teacher (SchoolHandler hands teachers on here). */
    Object sendMessage(Request request, Store store) {
        JsonObject user = user(request, store);
        JsonObject channel = store.find("teacher_channels", "channelname", request.param("channel"));
        if (channel == null && user != null && request.param("channel").startsWith(text(user, "orgid") + "-")) {
            channel = new JsonObject(); // a new conversation, named by the app (org-type-class-section)
            channel.addProperty("channelname", request.param("channel"));
            channel.addProperty("channeldisplayname", request.param("displayname"));
            channel.addProperty("orgid", text(user, "orgid"));
            channel.addProperty("mobilelist", "");
            store.add("teacher_channels", channel);
        }
        if (user == null || channel == null || !text(channel, "orgid").equals(text(user, "orgid"))) {
            return Answers.error("You cannot post to this conversation.");
        }
        if (request.param("message").trim().isEmpty()) {
            return Answers.error("Write a message first.");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("messageid", store.newId());
        stored.addProperty("channel", text(channel, "channelname"));
        stored.addProperty("sender", text(user, "firstname") + " " + text(user, "lastname"));
        stored.addProperty("senderuserid", text(user, "userid"));
        stored.addProperty("message", request.param("message"));
        stored.addProperty("messagetype", request.param("messagetype").isEmpty() ? "text" : request.param("messagetype"));
        stored.addProperty("senderimage", request.param("senderimage"));
        stored.addProperty("datapostdatetime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        stored.addProperty("approved", "y");
        stored.addProperty("seenby", "");
        store.add("teacher_messages", stored);
        JsonObject answer = message(stored);
        for (String key : new String[] {"type", "status", "message"}) {
            answer.add(key, Answers.success("Message sent.").get(key));
        }
        answer.addProperty("messagetext", text(stored, "message"));
        return answer;
    }

    /** The routine of every class of the school in an exam terminal, class by class. */
    private Object allRoutines(Request request, Store store) {
        java.util.Map<String, JsonObject> byClass = new java.util.LinkedHashMap<>();
        for (JsonObject section : store.where("teacher_sections", "orgid", org(request, store))) {
            if (!byClass.containsKey(text(section, "classid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("classid", text(section, "classid"));
                row.addProperty("classname", text(section, "classname"));
                row.add("exam", new JsonArray());
                byClass.put(text(section, "classid"), row);
            }
        }
        for (JsonObject exam : store.where("teacher_routines", "examtypeid", request.param("Examtypeid"))) {
            JsonObject row = byClass.get(text(exam, "classid"));
            if (row != null) {
                JsonObject item = new JsonObject();
                item.addProperty("examroutineid", text(exam, "classid") + "-" + text(exam, "subjectid"));
                item.addProperty("subjectname", text(exam, "subjectname"));
                item.addProperty("examdate", text(exam, "examdate"));
                item.addProperty("examtime", text(exam, "examtime"));
                row.getAsJsonArray("exam").add(item);
            }
        }
        JsonArray rows = new JsonArray();
        byClass.values().forEach(rows::add);
        return rows.size() == 0 ? Answers.error("No classes.") : Answers.success("", "response", rows);
    }

    /**
     * Per class (with its sections) and subject: the homework of the day (given, given in class,
     * students who did it or not) or, for an exam, how many passed and failed.
     */
    private JsonArray subjectReport(Store store, String orgId, String date, String examId) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : classesWithSections(store, orgId)) {
            row.add("subject", new JsonArray());
            String classId = text(row, "classid");
            int all = students(store, classId, "").size();
            for (JsonObject subject : store.where("subjects", "classid", classId)) {
                JsonObject item = new JsonObject();
                item.addProperty("subjectid", text(subject, "subjectid"));
                item.addProperty("subjectname", text(subject, "subjectname"));
                item.addProperty("all", String.valueOf(all));
                int yes = 0, no = 0;
                boolean given = false, manual = false;
                if (examId == null) {
                    for (JsonObject homework : store.where("teacher_homeworks", "subjectid", text(subject, "subjectid"))) {
                        if (text(homework, "classid").equals(classId) && text(homework, "date").equals(date)) {
                            given = true;
                            manual |= text(homework, "homework").equals("Given in class");
                            for (JsonObject check : store.where("teacher_homework_checks", "masterid", text(homework, "masterid"))) {
                                yes += text(check, "status").equalsIgnoreCase("n") ? 0 : 1;
                                no += text(check, "status").equalsIgnoreCase("n") ? 1 : 0;
                            }
                        }
                    }
                } else {
                    for (JsonObject mark : store.where("teacher_marks", "subjectid", text(subject, "subjectid"))) {
                        if (!text(mark, "classid").equals(classId) || !text(mark, "examtypeid").equals(examId)) {
                            continue;
                        }
                        JsonObject full = null;
                        for (JsonObject row2 : store.where("teacher_fullmarks", "subjectid", text(subject, "subjectid"))) {
                            if (text(row2, "classid").equals(classId) && text(row2, "sectionid").equals(text(mark, "sectionid"))
                                    && text(row2, "examtypeid").equals(examId)) {
                                full = row2;
                            }
                        }
                        boolean passed = full == null || number(text(mark, "theorymark")) >= number(text(full, "theorypm"));
                        yes += passed ? 1 : 0;
                        no += passed ? 0 : 1;
                    }
                }
                item.addProperty("isassigned", given ? "y" : "n");
                item.addProperty("ismanual", manual ? "y" : "n");
                item.addProperty("submitted", String.valueOf(yes));
                item.addProperty("notsubmitted", String.valueOf(no));
                item.addProperty("passed", String.valueOf(yes));
                item.addProperty("failed", String.valueOf(no));
                row.getAsJsonArray("subject").add(item);
            }
            rows.add(row);
        }
        return rows;
    }

    /** Per class: how many of its students (or their parents, by mobile number) use the app. */
    private Object userStats(Request request, Store store) {
        String orgId = org(request, store);
        JsonArray rows = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject section : store.where("teacher_sections", "orgid", orgId)) {
            if (!seen.add(text(section, "classid"))) {
                continue;
            }
            int total = 0, active = 0;
            for (JsonObject student : students(store, text(section, "classid"), "")) {
                total++;
                active += store.find("users", "mobileno", text(student, "mobileno")) != null ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("classname", text(section, "classname"));
            row.addProperty("totalusers", String.valueOf(total));
            row.addProperty("activeusers", String.valueOf(active));
            rows.add(row);
        }
        return Answers.success("", "userstats", rows);
    }

    /** The bills of a student in an academic year ("" = any) and month. */
    static List<JsonObject> bills(Store store, String studentId, String yearId, String monthId) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject bill : store.where("teacher_bills", "studentid", studentId)) {
            if ((yearId.isEmpty() || text(bill, "ayearid").equals(yearId)) && text(bill, "monthid").equals(monthId)) {
                found.add(bill);
            }
        }
        return found;
    }

    /** The months bills were made in (type "month"). */
    private Object billingMonths(Request request, Store store) {
        if (!request.param("type").equals("month")) {
            return Answers.error("No such filter.");
        }
        JsonArray rows = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : store.table("teacher_bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (seen.add(text(bill, "monthid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("monthid", text(bill, "monthid"));
                row.addProperty("monthname", text(bill, "monthname"));
                rows.add(row);
            }
        }
        return rows.size() == 0 ? Answers.error("No bills yet.") : Answers.success("", "data", rows);
    }

    /** Per class: billed and received amounts and how many students paid in full or not. */
    private JsonArray billsPerClass(Store store, String orgId, String yearId, String monthId) {
        JsonArray rows = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject section : store.where("teacher_sections", "orgid", orgId)) {
            if (!seen.add(text(section, "classid"))) {
                continue;
            }
            double billed = 0, received = 0;
            int paid = 0, unpaid = 0;
            JsonArray sections = new JsonArray();
            for (JsonObject other : store.where("teacher_sections", "classid", text(section, "classid"))) {
                JsonObject item = new JsonObject();
                item.addProperty("sectionid", text(other, "sectionid"));
                item.addProperty("sectionname", text(other, "section"));
                sections.add(item);
            }
            for (JsonObject student : students(store, text(section, "classid"), "")) {
                for (JsonObject bill : bills(store, text(student, "studentid"), yearId, monthId)) {
                    billed += number(text(bill, "amount"));
                    received += number(text(bill, "paid"));
                    boolean full = number(text(bill, "paid")) >= number(text(bill, "amount"));
                    paid += full ? 1 : 0;
                    unpaid += full ? 0 : 1;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("classid", text(section, "classid"));
            row.addProperty("classname", text(section, "classname"));
            row.addProperty("billamount", String.valueOf((long) billed));
            row.addProperty("receivedamount", String.valueOf((long) received));
            row.addProperty("paid", String.valueOf(paid));
            row.addProperty("unpaid", String.valueOf(unpaid));
            row.add("sections", sections);
            rows.add(row);
        }
        return rows;
    }

    /** The students of a class with their bill and payment in the month. */
    private Object billDetail(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("classid"), "")) {
            for (JsonObject bill : bills(store, text(student, "studentid"), request.param("ayear"), request.param("month"))) {
                JsonObject row = new JsonObject();
                row.addProperty("studentname", text(student, "studentname"));
                row.addProperty("image", text(student, "image"));
                row.addProperty("billamount", text(bill, "amount"));
                row.addProperty("paid", text(bill, "paid"));
                rows.add(row);
            }
        }
        return rows.size() == 0 ? Answers.error("No bills for this class.") : Answers.success("", "data", rows);
    }

    static final String[] USES = {"hh", "qe", "pe", "t", "lc", "mc"};

    /** A student's e-class use: the count per section, and their total (null when never used). */
    static JsonObject usage(Store store, JsonObject student) {
        JsonObject use = store.find("teacher_usage", "studentid", text(student, "studentid"));
        if (use == null) {
            return null;
        }
        int total = 0;
        for (String key : USES) {
            total += (int) Math.max(0, number(text(use, key)));
        }
        JsonObject row = new JsonObject();
        for (String key : USES) {
            row.addProperty(key, text(use, key));
        }
        row.addProperty("total", String.valueOf(total));
        return row;
    }

    /** Per class: students, those with an e-class account, and those who used it. */
    private Object usageClasses(Request request, Store store) {
        JsonArray rows = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject section : store.where("teacher_sections", "orgid", org(request, store))) {
            if (!seen.add(text(section, "classid"))) {
                continue;
            }
            int total = 0, users = 0, active = 0;
            for (JsonObject student : students(store, text(section, "classid"), "")) {
                JsonObject use = usage(store, student);
                total++;
                users += use != null ? 1 : 0;
                active += use != null && number(text(use, "total")) > 0 ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("classid", text(section, "classid"));
            row.addProperty("classname", text(section, "classname"));
            row.addProperty("total", String.valueOf(total));
            row.addProperty("eclassuser", String.valueOf(users));
            row.addProperty("active", String.valueOf(active));
            rows.add(row);
        }
        return Answers.success("", "classlist", rows);
    }

    /** The students of a class who used the e-class, with their use per section. */
    private Object usageStudents(Request request, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : students(store, request.param("classid"), "")) {
            JsonObject use = usage(store, student);
            if (use != null && number(text(use, "total")) > 0) {
                JsonObject section = store.find("teacher_sections", "classid", text(student, "classid"));
                use.addProperty("studentname", text(student, "studentname"));
                use.addProperty("studentimage", text(student, "image"));
                use.addProperty("classname", section == null ? "" : text(section, "classname"));
                rows.add(use);
            }
        }
        JsonObject answer = Answers.success("", "usages", rows);
        answer.addProperty("nextpagetoken", "");
        return answer;
    }

    /** The school's class-sections with their students and the mobile numbers to message them on. */
    private Object chatClasses(Request request, Store store) {
        JsonArray rows = new JsonArray();
        int all = 0;
        StringBuilder allGuardians = new StringBuilder();
        for (JsonObject section : store.where("teacher_sections", "orgid", org(request, store))) {
            List<JsonObject> members = students(store, text(section, "classid"), text(section, "sectionid"));
            StringBuilder mobiles = new StringBuilder();
            for (JsonObject student : members) {
                mobiles.append(mobiles.length() == 0 ? "" : ";").append(text(student, "mobileno"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("classid", text(section, "classid"));
            row.addProperty("classname", text(section, "classname"));
            row.addProperty("sectionid", text(section, "sectionid"));
            row.addProperty("sectionname", text(section, "section"));
            row.addProperty("totalstudent", String.valueOf(members.size()));
            row.addProperty("studentmobileno", mobiles.toString());
            row.addProperty("guardianmobileno", mobiles.toString());
            rows.add(row);
            all += members.size();
            if (mobiles.length() > 0) {
                allGuardians.append(allGuardians.length() == 0 ? "" : ";").append(mobiles);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalstudent", String.valueOf(all));
        list.addProperty("allguardianmobileno", allGuardians.toString());
        list.add("classwithsection", rows);
        return Answers.success("", "response", list);
    }

    /**
     * A teacher joins the school of a school code. The school goes under "response" (read by the
     * code page) and "org" (read by the change-code page).
     */
    private Object joinSchool(Request request, Store store) {
        JsonObject code = store.find("teacher_school_codes", "schoolcode", request.param("schoolcode").trim().toUpperCase());
        JsonObject user = user(request, store);
        JsonObject school = code == null ? null : store.find("schools", "orgid", text(code, "orgid"));
        if (user == null || school == null) {
            return Answers.error("Invalid school code.");
        }
        user.addProperty("orgid", text(school, "orgid"));
        user.addProperty("orgname", text(school, "orgname"));
        JsonObject info = new JsonObject();
        info.addProperty("organizationid", text(school, "orgid"));
        info.addProperty("organizationname", text(school, "orgname"));
        info.addProperty("address", text(school, "address"));
        info.addProperty("schoolcode", text(code, "schoolcode"));
        JsonObject answer = Answers.success("You joined " + text(school, "orgname") + ".", "response", info);
        answer.add("org", info.deepCopy());
        return answer;
    }
}
