// Part of the backend stand-in (stubs/server): "My School" for parents and students (child list,
// attendance, school homework (its days come from TeacherHandler), exam routine and marks, calendar,
// messenger, class code, billing).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * School information as the guardian_api / commonApp / messenger screens read it. The caller is
 * the Userid header; a child is named by its student id (the users row of the student). Lists go
 * under "response" (or the key the screen reads), paging under "nextpage" ("" = no more pages).
 */
public class SchoolHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "setup/setup/student_api/getChildlist", this::childList);
        server.route(StubServer.API + "setup/setup/student_api/updateClassCode", this::updateClassCode);
        server.route(StubServer.API + "school/attendance/guardian_api/report", this::attendance);
        server.route(StubServer.API + "school/homework/guardian_api/report", this::homework);
        server.route(StubServer.API + "school/commonApp/getExamType", this::examTypes);
        server.route(StubServer.API + "school/exam_routine/guardian_api/report", this::examRoutine);
        server.route(StubServer.API + "school/exam_result/guardian_api/report", this::examMarks);
        server.route(StubServer.API + "school/events/school_api/getEvents", this::events);
        server.route(StubServer.API + "school/commonApp/getChildTeacher", this::childTeachers);
        server.route(StubServer.API + "setup/messenger/channelList", this::channelList);
        server.route(StubServer.API + "setup/messenger/messageList", this::messageList);
        server.route(StubServer.API + "setup/messenger/sendmessage", this::sendMessage);
        server.route(StubServer.API + "setup/messenger/getMessageStatus", this::seenList);
        server.route(StubServer.API + "messenger/storeSms", this::storeSms);
        server.route(StubServer.API + "school/billing/guardian_api/getAyear", this::academicYears);
        server.route(StubServer.API + "school/billing/guardian_api/getBills", this::bills);
    }

    /** The caller's children (parentchildren rows joined with the student's users row). */
    private Object childList(Request request, Store store) {
        JsonArray children = children(store, request.header("Userid"));
        if (children.size() == 0) {
            return Answers.error("No child is linked to your account.");
        }
        JsonObject answer = Answers.success("Children", "response", children);
        answer.add("children", children); // the profile screens read them under "children"
        return answer;
    }

    /** The parent's children as the log-in profile and the child list carry them. */
    static JsonArray children(Store store, String parentId) {
        JsonArray children = new JsonArray();
        for (JsonObject link : store.where("parentchildren", "parentid", parentId)) {
            children.add(child(store, link));
        }
        return children;
    }

    private static JsonObject child(Store store, JsonObject link) {
        JsonObject student = store.find("users", "studentid", link.get("studentid").getAsString());
        JsonObject child = new JsonObject();
        child.addProperty("userid", student.get("userid").getAsString());
        child.addProperty("studentid", student.get("studentid").getAsString());
        child.addProperty("studentfirstname", student.get("firstname").getAsString());
        child.addProperty("studentlastname", student.get("lastname").getAsString());
        for (String key : new String[]{"orgid", "orgname", "classid", "classname", "eclassid", "sectionid",
                "classcode", "district", "districtid", "gender", "email", "updateschool"}) {
            child.add(key, student.get(key));
        }
        child.addProperty("studentimage", "");
        child.add("studentcode", link.get("studentcode"));
        child.add("activeclasses", link.get("activeclasses"));
        child.add("menupermissions", link.get("menupermissions"));
        return child;
    }

    /** Links the student (by student code) to the class of the code; " " unlinks. */
    private Object updateClassCode(Request request, Store store) {
        JsonObject link = store.find("parentchildren", "studentcode", request.param("Studentcode"));
        if (link == null) {
            return Answers.error("Student not found.");
        }
        JsonObject student = store.find("users", "studentid", link.get("studentid").getAsString());
        String code = request.param("classcode").trim();
        if (code.isEmpty()) {
            student.addProperty("classcode", "");
        } else {
            JsonObject klass = store.find("classes", "classcode", code);
            if (klass == null) {
                return Answers.error("Invalid class code.");
            }
            student.addProperty("classcode", code);
            student.add("classid", klass.get("classid"));
            student.add("classname", klass.get("classname"));
        }
        JsonArray profiles = new JsonArray();
        profiles.add(child(store, link));
        return Answers.success("Class code updated.", "profiles", profiles);
    }

    /** Attendance days of the student; year and month ("" = every month) filter the dates. */
    private Object attendance(Request request, Store store) {
        String prefix = request.param("year");
        if (!prefix.isEmpty() && !request.param("month").isEmpty()) {
            prefix += "-" + String.format("%02d", Integer.parseInt(request.param("month")));
        }
        JsonArray days = new JsonArray();
        for (JsonObject day : store.where("attendance", "studentid", request.param("Studentid"))) {
            if (day.get("attendancedate").getAsString().startsWith(prefix)) {
                days.add(day);
            }
        }
        if (days.size() == 0) {
            return Answers.error("No attendance record found.");
        }
        return Answers.success("Attendance", "response", days);
    }

    private Object homework(Request request, Store store) {
        JsonArray homeworks = new JsonArray();
        for (JsonObject item : store.where("schoolhomeworks", "studentid", request.param("Studentid"))) {
            if (item.get("homeworkdate").getAsString().equals(request.param("Homeworkdate").replace('/', '-'))) {
                homeworks.add(item);
            }
        }
        if (homeworks.size() == 0) {
            return Answers.error("No homework for this day.");
        }
        return Answers.success("Homework", "homeworks", homeworks);
    }

    private Object examTypes(Request request, Store store) {
        if (teacher(request, store)) {
            return new TeacherHandler().exams(request, store);
        }
        JsonArray types = new JsonArray();
        store.where("examtypes", "orgid", request.param("Orgid")).forEach(types::add);
        if (types.size() == 0) {
            return Answers.error("No exam found.");
        }
        JsonObject answer = Answers.success("Exams", "response", types);
        answer.addProperty("requestdate", today());
        answer.addProperty("updatedate", today());
        return answer;
    }

    private Object examRoutine(Request request, Store store) {
        JsonArray subjects = new JsonArray();
        for (JsonObject item : store.where("examroutines", "examtypeid", request.param("Examtypeid"))) {
            if (item.get("classid").getAsString().equals(request.param("Classid"))) {
                subjects.add(item);
            }
        }
        if (subjects.size() == 0) {
            return Answers.error("Routine not published yet.");
        }
        return Answers.success("Routine", "response", subjects);
    }

    private Object examMarks(Request request, Store store) {
        JsonArray marks = new JsonArray();
        for (JsonObject item : store.where("exammarks", "studentid", request.param("Studentid"))) {
            if (item.get("examtypeid").getAsString().equals(request.param("Examtypeid"))) {
                marks.add(item);
            }
        }
        if (marks.size() == 0) {
            return Answers.error("Result not published yet.");
        }
        return Answers.success("Marks", "response", marks);
    }

    /** Events of the caller's school, split into the day/month/year fields the calendar stores. */
    private Object events(Request request, Store store) throws Exception {
        if (teacher(request, store)) {
            return new TeacherHandler().events(request, store);
        }
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        JsonArray events = new JsonArray();
        for (JsonObject event : store.where("schoolevents", "orgid", user == null ? "" : user.get("orgid").getAsString())) {
            JsonObject row = event.deepCopy();
            String date = event.get("eventdate").getAsString();
            row.addProperty("eventyear", date.substring(0, 4));
            row.addProperty("eventmonth", date.substring(5, 7));
            row.addProperty("eventday", String.valueOf(Integer.parseInt(date.substring(8, 10))));
            row.addProperty("weekday", new SimpleDateFormat("EEEE").format(new SimpleDateFormat("yyyy-MM-dd").parse(date)));
            row.addProperty("isactive", "Y");
            events.add(row);
        }
        JsonObject answer = Answers.success("Events", "response", events);
        answer.addProperty("requestdate", today());
        return answer;
    }

    private Object childTeachers(Request request, Store store) {
        JsonArray teachers = new JsonArray();
        for (JsonObject teacher : store.where("teachers", "classid", request.param("classid"))) {
            if (teacher.get("orgid").getAsString().equals(request.param("orgid"))) {
                teachers.add(teacher);
            }
        }
        if (teachers.size() == 0) {
            return Answers.error("No teacher found.");
        }
        return Answers.success("Teachers", "response", teachers);
    }

    /** The caller's channels with their last message; "update" is empty (no paging here). */
    private Object channelList(Request request, Store store) {
        if (teacher(request, store)) {
            return new TeacherHandler().channels(request, store);
        }
        String user = request.header("Userid");
        JsonArray channels = new JsonArray();
        for (JsonElement element : store.table("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (!("," + channel.get("members").getAsString() + ",").contains("," + user + ",")) {
                continue;
            }
            List<JsonObject> messages = store.where("channelmessages", "channel", channel.get("channelname").getAsString());
            JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            JsonObject row = new JsonObject();
            row.add("channelname", channel.get("channelname"));
            row.add("channeldisplayname", channel.get("channeldisplayname"));
            row.addProperty("message", last == null ? "" : last.get("message").getAsString());
            row.add("mobilelist", channel.get("members"));
            String posted = last == null ? "" : last.get("datapostdatetime").getAsString();
            row.addProperty("date", posted.isEmpty() ? "" : posted.substring(0, 10));
            row.addProperty("time", posted.isEmpty() ? "" : posted.substring(11, 16));
            row.addProperty("readstatus", last != null && seenBy(last, user) ? "R" : "U");
            row.addProperty("senderimage", "");
            row.addProperty("datapostdatetime", posted);
            channels.add(row);
        }
        JsonObject answer = Answers.success(channels.size() == 0 ? "No messages yet." : "Channels", "response", channels);
        answer.add("update", new JsonArray());
        answer.addProperty("nextpage", "");
        return answer;
    }

    /** Messages of a channel, oldest first; reading them marks them seen by the caller. */
    private Object messageList(Request request, Store store) {
        if (teacher(request, store)) {
            return new TeacherHandler().messages(request, store);
        }
        String user = request.header("Userid");
        JsonArray messages = new JsonArray();
        for (JsonObject message : store.where("channelmessages", "channel", request.param("channelid"))) {
            if (!seenBy(message, user)) {
                message.addProperty("seenby", message.get("seenby").getAsString() + "," + user);
            }
            messages.add(message(message));
        }
        JsonObject answer = Answers.success(messages.size() == 0 ? "No messages yet." : "Messages", "response", messages);
        answer.addProperty("nextpage", "");
        return answer;
    }

    /** A text message is stored in its channel and answered as the chat shows it. */
    private Object sendMessage(Request request, Store store) {
        if (teacher(request, store)) {
            return new TeacherHandler().sendMessage(request, store);
        }
        String text = request.param("message").trim();
        if (request.param("channel").isEmpty() || text.isEmpty()) {
            return Answers.error("Message not sent.");
        }
        JsonObject message = channelMessage(store, request.param("channel"), request.param("senderid"),
                request.param("sendername"), text, request.param("messagetype"));
        store.add("channelmessages", message);
        JsonObject answer = message(message);
        answer.addProperty("type", "success");
        answer.addProperty("message", "Message sent.");
        answer.addProperty("messagetext", text);
        answer.addProperty("senderid", request.param("senderid"));
        return answer;
    }

    /**
     * The chat messages queued offline (and sent as SMS), a JSON array under "data": each is stored
     * in its channel as sendMessage stores one (a teacher's among the teachers' messages).
     */
    private Object storeSms(Request request, Store store) {
        List<JsonObject> messages = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(request.param("data")).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                messages.add(channelMessage(store, entry.get("channel").getAsString(), entry.get("senderid").getAsString(),
                        entry.get("displayname").getAsString(), entry.get("message").getAsString(),
                        entry.get("messagetype").getAsString()));
            }
        } catch (RuntimeException e) {
            return Answers.error("Messages not synced.");
        }
        String table = teacher(request, store) ? "teacher_messages" : "channelmessages";
        messages.forEach(message -> store.add(table, message));
        return Answers.success(messages.size() + " messages synced.");
    }

    /** A channel message as stored, posted now by its sender, who has seen it. */
    private static JsonObject channelMessage(Store store, String channel, String senderId, String sender,
                                             String text, String type) {
        JsonObject message = new JsonObject();
        message.addProperty("messageid", store.newId());
        message.addProperty("channel", channel);
        message.addProperty("senderuserid", senderId);
        message.addProperty("sender", sender);
        message.addProperty("message", text);
        message.addProperty("messagetype", type);
        message.addProperty("datapostdatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.addProperty("approved", "Y");
        message.addProperty("seenby", senderId);
        return message;
    }

    private Object seenList(Request request, Store store) {
        JsonObject message = store.find("channelmessages", "messageid", request.param("messageid"));
        if (message == null) {
            return Answers.error("Message not found.");
        }
        JsonArray users = new JsonArray();
        for (String id : message.get("seenby").getAsString().split(",")) {
            JsonObject user = store.find("users", "userid", id);
            JsonObject teacher = store.find("teachers", "userid", id);
            if ((user != null || teacher != null) && !id.equals(message.get("senderuserid").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("username", user != null ? user.get("firstname").getAsString() + " "
                        + user.get("lastname").getAsString() : teacher.get("teachername").getAsString());
                row.addProperty("image", "");
                row.addProperty("date", message.get("datapostdatetime").getAsString().substring(0, 10));
                row.addProperty("time", message.get("datapostdatetime").getAsString().substring(11, 16));
                users.add(row);
            }
        }
        JsonObject answer = Answers.success(users.size() == 0 ? "Nobody has seen it yet." : "Seen by", "response", users);
        answer.addProperty("nextpage", "");
        return answer;
    }

    private Object academicYears(Request request, Store store) {
        return Answers.success("Academic years", "academicyears", store.table("academicyears"));
    }

    /** Bills of the child (userid = the child's user id) in the academic year. */
    private Object bills(Request request, Store store) {
        JsonObject student = store.find("users", "userid", request.param("userid"));
        JsonArray bills = new JsonArray();
        for (JsonObject bill : store.where("bills", "ayearid", request.param("ayearid"))) {
            if (student != null && bill.get("studentid").getAsString().equals(student.get("studentid").getAsString())) {
                bills.add(bill);
            }
        }
        if (bills.size() == 0) {
            return Answers.error("No bills for this academic year.");
        }
        return Answers.success("Bills", "response", bills);
    }

    private static boolean seenBy(JsonObject message, String user) {
        return ("," + message.get("seenby").getAsString() + ",").contains("," + user + ",");
    }

    private static JsonObject message(JsonObject stored) {
        JsonObject row = new JsonObject();
        String posted = stored.get("datapostdatetime").getAsString();
        row.add("messageid", stored.get("messageid"));
        row.add("sender", stored.get("sender"));
        row.add("message", stored.get("message"));
        row.addProperty("date", posted.substring(0, 10));
        row.addProperty("time", posted.substring(11, 16));
        row.add("senderuserid", stored.get("senderuserid"));
        row.add("messagetype", stored.get("messagetype"));
        row.addProperty("senderimage", "");
        row.addProperty("datapostdatetime", posted);
        row.add("approved", stored.get("approved"));
        return row;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The same paths serve teachers and parents: a teacher's answers come from TeacherHandler. */
    private static boolean teacher(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        return user != null && TeacherHandler.isTeacher(user);
    }
}
