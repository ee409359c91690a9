// Part of the backend stand-in (stubs/server): the landing's endpoints (setup data, course list,
// chapters of a subject, keyword suggestions, child list, updates, teacher classes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the landing (LandingTabActivity / CoursesFragment), the course picker, the chapter tab and
 * the home search read. The user is the one of the request's Userid header; a request without a
 * known user answers type "error".
 */
public class LandingHandler implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "elearning/commonApp/getSetupData", this::setupData);
        server.route(StubServer.API + "elearning/studentApp/getEClass", this::eClassList);
        server.route(StubServer.API + "school/studentAppV1/getChapter", this::chapters);
        server.route(StubServer.API + "elearning/forum/studentApi/getAutocomplete", this::autocomplete);
        server.route("/renewal", this::renewalSeen);
        server.route(StubServer.API + "school/commonApp/getTeacherEclass", this::teacherClasses);
    }

    /** getTeacherEclass: the class sections of the teacher's school ("teacher_sections"). */
    private Object teacherClasses(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null || !"Teacher".equals(user.get("usertype").getAsString())) {
            return Answers.error("Only teachers can pick a class here.");
        }
        JsonArray classes = new JsonArray();
        for (JsonObject section : store.where("teacher_sections", "orgid", user.get("orgid").getAsString())) {
            JsonObject klass = store.find("classes", "classid", section.get("classid").getAsString());
            JsonObject item = new JsonObject();
            item.add("classid", section.get("classid"));
            item.addProperty("classname", section.get("classname").getAsString() + " " + section.get("section").getAsString());
            item.add("classcode", klass == null ? section.get("classid") : klass.get("classcode"));
            item.add("sectionname", section.get("section"));
            item.add("sectionid", section.get("sectionid"));
            item.add("hiddenin", new JsonArray());
            classes.add(item);
        }
        return Answers.success(classes.size() + " classes", "classes", classes);
    }

    /**
     * The update / renewal page a profile's "updateurl" may name: records that the user (authcode)
     * saw it for the feature (type) of the child (childid).
     */
    private Object renewalSeen(Request request, Store store) {
        JsonObject user = store.find("users", "authcode", request.param("authcode"));
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        JsonObject seen = new JsonObject();
        seen.add("userid", user.get("userid"));
        seen.addProperty("type", request.param("type"));
        seen.addProperty("childid", request.param("childid"));
        store.add("renewal_seen", seen);
        return Answers.success("Renew your package to keep learning.");
    }

    static JsonObject user(Request request, Store store) {
        String userId = request.header("Userid");
        return userId.isEmpty() ? null : store.find("users", "userid", userId);
    }

    /** getSetupData: classes, subjects, the user's subscriptions and the background music. */
    private Object setupData(Request request, Store store) {
        JsonObject user = user(request, store);
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        JsonArray classes = new JsonArray();
        int priority = 1;
        for (JsonElement element : store.table("classes")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("classid", row.get("classid"));
            item.add("eclassid", row.get("classid"));
            item.add("classname", row.get("classname"));
            item.addProperty("priority", priority++);
            item.addProperty("stauts", "y");
            classes.add(item);
        }
        JsonArray subjects = new JsonArray();
        priority = 1;
        for (JsonElement element : store.table("subjects")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("priority", String.valueOf(priority++));
            defaults(item, "status", "y", "isnepali", "n", "isstory", "n", "allowmockup", "n", "icon", "");
            subjects.add(item);
        }
        JsonArray subscriptions = new JsonArray();
        for (JsonObject row : store.where("eclass_subscriptions", "userid", user.get("userid").getAsString())) {
            subscriptions.add(row);
        }
        JsonArray music = new JsonArray();
        for (JsonElement element : store.table("bgmusic")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String key : new String[] {"music1", "music2", "music3", "music4"}) {
                item.addProperty(key, OfflineHandler.url(request, item.get(key).getAsString()));
            }
            music.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("class", classes);
        data.add("subject", subjects);
        data.add("subscription", subscriptions);
        data.add("music", music);
        return Answers.success("Setup data", "data", data);
    }

    /** getEClass: every class as a course tile. */
    private Object eClassList(Request request, Store store) {
        JsonArray courses = new JsonArray();
        for (JsonElement element : store.table("classes")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("classid", row.get("classid"));
            item.add("classname", row.get("classname"));
            item.addProperty("image", "");
            item.addProperty("classcategory", row.get("classcode").getAsString());
            item.addProperty("islive", "n");
            item.addProperty("userclasstype", "School");
            item.add("hiddenin", new JsonArray());
            item.addProperty("orgclassid", row.get("classid").getAsString());
            courses.add(item);
        }
        JsonObject answer = Answers.success("Classes", "response", courses);
        answer.addProperty("activeflag", "y");
        return answer;
    }

    /**
     * studentAppV1/getChapter: the chapters of a subject (subjectid) or of a class (classid), locked
     * or open as the e-class chapters are (EclassHandler.chapterItem: free chapters and subscribed
     * subjects open).
     */
    private Object chapters(Request request, Store store) {
        JsonObject user = user(request, store);
        String subjectId = request.param("subjectid");
        String classId = request.param("classid");
        JsonArray chapters = new JsonArray();
        int number = 1;
        for (JsonElement element : store.table("chapters")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject subject = store.find("subjects", "subjectid", item.get("subjectid").getAsString());
            String chapterClass = subject == null ? "" : subject.get("classid").getAsString();
            if (subjectId.isEmpty() ? !chapterClass.equals(classId) : !item.get("subjectid").getAsString().equals(subjectId)) {
                continue;
            }
            item = EclassHandler.chapterItem(store, user == null ? "" : user.get("userid").getAsString(), "", item);
            item.addProperty("classid", chapterClass);
            item.addProperty("chapterno", number++);
            defaults(item, "chaptercode", item.get("chapterid").getAsString(), "haschild", "n", "offlinequiz", "n",
                    "image_path", "");
            chapters.add(item);
        }
        if (chapters.size() == 0) {
            return Answers.error("No chapters found");
        }
        // The class-wide download reads the list under "chapters", the chapter tab under "response".
        return Answers.success("Chapters", subjectId.isEmpty() ? "chapters" : "response", chapters);
    }

    /** getAutocomplete: keywords of the class whose word contains the typed text. */
    private Object autocomplete(Request request, Store store) {
        String classId = request.param("classid");
        String typed = request.param("keyword").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement element : store.table("keywords")) {
            JsonObject keyword = element.getAsJsonObject();
            JsonObject chapter = store.find("chapters", "chapterid", keyword.get("chapterid").getAsString());
            JsonObject subject = chapter == null ? null : store.find("subjects", "subjectid", chapter.get("subjectid").getAsString());
            if (subject == null || !subject.get("classid").getAsString().equals(classId)
                    || !keyword.get("word").getAsString().toLowerCase().contains(typed)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("word", keyword.get("word"));
            item.add("chapterid", chapter.get("chapterid"));
            item.add("chaptername", chapter.get("chaptername"));
            item.add("subjectid", subject.get("subjectid"));
            item.add("subjectname", subject.get("subjectname"));
            item.add("classid", subject.get("classid"));
            item.addProperty("topicname", "");
            found.add(item);
        }
        return Answers.success(found.size() + " suggestions", "response", found);
    }

    /** Sets each (key, value) pair the record lacks. */
    static void defaults(JsonObject record, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (!record.has(pairs[i])) {
                record.addProperty(pairs[i], pairs[i + 1]);
            }
        }
    }
}
