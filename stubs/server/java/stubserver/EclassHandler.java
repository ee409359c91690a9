// Part of the backend stand-in (stubs/server): e-class endpoints (subjects, chapters, topics,
// chapter videos, tutorial videos, references, key points, summaries, teacher resources).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Subjects of a class with the caller's subscriptions (table "eclass_subscriptions": userid, subjectid,
 * subscriptiontype = the feature code the app sends as Source, expirydate in epoch ms, 0 = none;
 * and the bought packages of "subscriptions", good for every feature);
 * chapters of a subject, locked (chaptertype "2") unless the caller holds a subscription for the
 * subject or the chapter is listed in "eclass_free_chapters"; and the chapter content tables
 * appended to seed.json ("eclass_*").
 */
public class EclassHandler implements StubServer.Endpoints {

    /** Where the lesson files are served (their "content" as the body). */
    static final String FILES = "/files/eclass/";

    @Override
    public void register(StubServer server) {
        server.route(StubServer.API + "school/studentApp/getSubject", this::subjects);
        server.route(StubServer.API + "school/studentApp/getChapter", this::chapters);
        server.route(StubServer.API + "school/studentApp/getTopics", this::topics);
        server.route(StubServer.API + "school/studentApp/checkFeatureStatus", this::features);
        server.route(StubServer.API + "elearning/flash/studentApi/getChapterVideoLesson", this::chapterVideos);
        server.route(StubServer.API + "elearning/flash/studentApi/getVideoLessons", this::topicVideos);
        server.route(StubServer.API + "elearning/flash/studentApi/trackFlash", this::trackFlash);
        server.route(StubServer.API + "elearning/keypoint/studentApi/getKeyPointKey", this::keyPointIds);
        server.route(StubServer.API + "elearning/keypoint/studentApi/getKeyPoint", this::keyPoint);
        server.route(StubServer.API + "elearning/summary/studentApi/getSummary", this::summary);
        server.route(StubServer.API + "elearning/tutorialvideo/studentApi/getVideoTutorial", this::tutorials);
        server.route(StubServer.API + "elearning/practice_exam/studentApi/checkreference_status", this::referenceStatus);
        server.route(StubServer.API + "elearning/practice_exam/studentApi/updatereference_status", this::agreeToReferences);
        server.route(StubServer.API + "elearning/references/studentApi/getReference", this::references);
        server.route(StubServer.API + "school/teacherresource/teacher_api/getresource", this::teacherResources);
        server.route(FILES, this::lessonFile);
    }

    /** The lesson file named by the request's path, looked up in the store when asked. */
    private Object lessonFile(Request request, Store store) throws java.io.FileNotFoundException {
        String name = request.path.substring(FILES.length());
        for (String table : new String[] {"eclass_videos", "eclass_tutorials"}) {
            JsonObject video = store.find(table, "filename", name);
            if (video != null) {
                return video.get("content").getAsString();
            }
        }
        throw new java.io.FileNotFoundException(request.path);
    }

    /** getSubject: Source (feature code), Type, Classid (blank: the caller's class). */
    private Object subjects(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        String classId = request.param("Classid").trim();
        if (classId.isEmpty()) {
            classId = user.get("classid").getAsString();
        }
        String source = request.param("Source").trim();
        JsonArray list = new JsonArray();
        boolean allPaid = true;
        for (JsonObject subject : store.where("subjects", "classid", classId)) {
            JsonObject item = subject.deepCopy();
            JsonArray subscriptions = subscriptions(store, user, subject.get("subjectid").getAsString(), source);
            boolean paid = subscriptions.size() > 0;
            allPaid &= paid;
            item.addProperty("classname", className(store, classId));
            item.add("subscription", subscriptions);
            item.add("hiddenin", new JsonArray());
            item.addProperty("paidsubject", String.valueOf(paid));
            item.addProperty("ispaiduser", paid);
            item.addProperty("fullpaid", paid ? "Y" : "N");
            item.addProperty("subjectmessage", paid ? "" : "Purchase to unlock all chapters");
            item.addProperty("minpechapters", "1");
            item.addProperty("isnepali", "N");
            item.addProperty("progress", "0");
            item.addProperty("qaprogress", "");
            list.add(item);
        }
        JsonObject answer = Answers.success(list.size() == 0 ? "No subjects found" : "Subjects", "response", list);
        answer.addProperty("activeflag", "Y");
        answer.addProperty("allpsubs", allPaid ? "Y" : "N");
        answer.addProperty("psubsmessage", "Purchase now");
        answer.addProperty("subjectstatus", allPaid ? "-1" : "7");
        answer.addProperty("subjectmessage", allPaid ? "" : "Purchase now");
        answer.addProperty("showhelp", false);
        return answer;
    }

    /**
     * The user's subscriptions: per feature ("eclass_subscriptions") and the subject packages
     * bought ("subscriptions", every feature: subscriptiontype blank).
     */
    private static List<JsonObject> subscriptionRows(Store store, String userId) {
        List<JsonObject> rows = new java.util.ArrayList<>(store.where("eclass_subscriptions", "userid", userId));
        for (JsonObject row : store.where("subscriptions", "userid", userId)) {
            JsonObject any = row.deepCopy();
            any.addProperty("subscriptiontype", "");
            rows.add(any);
        }
        return rows;
    }

    /** The caller's subscriptions to the subject for one feature code. */
    private static JsonArray subscriptions(Store store, JsonObject user, String subjectId, String source) {
        JsonArray found = new JsonArray();
        for (JsonObject row : subscriptionRows(store, user.get("userid").getAsString())) {
            String type = row.get("subscriptiontype").getAsString();
            if (row.get("subjectid").getAsString().equals(subjectId) && (type.isEmpty() || type.equals(source))) {
                JsonObject info = row.deepCopy();
                info.addProperty("subscriptiontype", source);
                if (!info.has("expirydate")) {
                    info.addProperty("expirydate", 0L);
                }
                if (!info.has("nearexpirydate")) {
                    info.addProperty("nearexpirydate", 0L);
                }
                info.addProperty("expirydatemsg", "Your subscription has expired.");
                info.addProperty("nearexpirydatemsg", "Your subscription expires soon.");
                found.add(info);
            }
        }
        return found;
    }

    /** A live subscription to the subject, for the feature code source (blank: any). */
    static boolean subscribed(Store store, String userId, String subjectId, String source) {
        for (JsonObject row : subscriptionRows(store, userId)) {
            long expiry = row.has("expirydate") ? row.get("expirydate").getAsLong() : 0L;
            String type = row.get("subscriptiontype").getAsString();
            if (row.get("subjectid").getAsString().equals(subjectId)
                    && (source.isEmpty() || type.isEmpty() || type.equals(source))
                    && (expiry == 0L || expiry > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    private static String className(Store store, String classId) {
        JsonObject row = store.find("classes", "classid", classId);
        return row == null ? "" : row.get("classname").getAsString();
    }

    /**
     * getChapter: Subjectid, Source; the chapters under "response" (the chapter lists read) and
     * "chapters" (the chapter downloads read).
     */
    private Object chapters(Request request, Store store) {
        String userId = request.header("Userid");
        String subjectId = request.param("Subjectid").trim();
        if (store.find("subjects", "subjectid", subjectId) == null) {
            return Answers.error("Subject not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject chapter : chaptersOf(store, subjectId)) {
            list.add(chapterItem(store, userId, request.param("Source").trim(), chapter));
        }
        JsonObject answer = Answers.success(list.size() == 0 ? "No chapters found" : "Chapters", "response", list);
        answer.add("chapters", list);
        return answer;
    }

    static List<JsonObject> chaptersOf(Store store, String subjectId) {
        return store.where("chapters", "subjectid", subjectId);
    }

    /** A chapter open to the user: its subject subscribed (for source) or the chapter free. */
    static boolean open(Store store, String userId, String source, JsonObject chapter) {
        return subscribed(store, userId, chapter.get("subjectid").getAsString(), source)
                || store.find("eclass_free_chapters", "chapterid", chapter.get("chapterid").getAsString()) != null;
    }

    /** A chapter as EclassChapter / Chapter read it. */
    static JsonObject chapterItem(Store store, String userId, String source, JsonObject chapter) {
        String chapterId = chapter.get("chapterid").getAsString();
        boolean open = open(store, userId, source, chapter);
        JsonObject item = chapter.deepCopy();
        item.addProperty("chaptertype", open ? "0" : "2");
        item.addProperty("messagetext", open ? "" : "Purchase the subject to open this chapter.");
        item.addProperty("subjectcode", "S" + chapter.get("subjectid").getAsString());
        item.addProperty("progress", "0");
        item.add("hiddenin", new JsonArray());
        item.addProperty("haschildchapters", "N");
        item.addProperty("chaptertext", "");
        item.addProperty("gotoquiz", ForumHandler.field(chapter, "gotoquiz"));
        item.addProperty("videocount", store.where("eclass_videos", "chapterid", chapterId).size());
        item.addProperty("topiccount", store.where("eclass_topics", "chapterid", chapterId).size());
        item.addProperty("chaptertopicarr", "");
        return item;
    }

    /**
     * getTopics: Chapterid; each topic with its video count and files (flasharr), under "topics" (the
     * hub reads) and "response" (the topic downloads read).
     */
    private Object topics(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject topic : store.where("eclass_topics", "chapterid", request.param("Chapterid").trim())) {
            JsonObject item = topic.deepCopy();
            JsonArray files = files(request, store, "chaptertopicid", topic.get("chaptertopicid").getAsString());
            item.addProperty("videocount", files.size());
            item.addProperty("progress", 0);
            item.addProperty("isactive", "Y");
            item.add("flasharr", files);
            list.add(item);
        }
        JsonObject answer = Answers.success(list.size() == 0 ? "No topics found" : "Topics", "topics", list);
        answer.add("response", list);
        return answer;
    }

    /** The lesson files of a topic or chapter as TopicFile / ChapterFileInfo read them. */
    static JsonArray files(Request request, Store store, String field, String value) {
        JsonArray files = new JsonArray();
        for (JsonObject video : store.where("eclass_videos", field, value)) {
            JsonObject topic = store.find("eclass_topics", "chaptertopicid", video.get("chaptertopicid").getAsString());
            JsonObject file = video.deepCopy();
            file.remove("content");
            file.addProperty("fileurl", "http://" + request.header("Host") + FILES + video.get("filename").getAsString());
            file.addProperty("filetype", "video");
            file.addProperty("filesize", video.get("content").getAsString().length());
            file.addProperty("thumbnail", "");
            file.addProperty("subjectcode", topic.get("subjectcode").getAsString());
            file.addProperty("chaptertopiccode", topic.get("chaptertopiccode").getAsString());
            files.add(file);
        }
        return files;
    }

    /**
     * getVideoLessons: topicid (the chaptertopicid); its files under "filelist" (the hub's videos read)
     * and "videos" (the topic downloads read).
     */
    private Object topicVideos(Request request, Store store) {
        JsonArray files = files(request, store, "chaptertopicid", request.param("topicid").trim());
        if (files.size() == 0) {
            return Answers.error("No videos found for this topic");
        }
        JsonObject answer = Answers.success("Videos", "filelist", files);
        answer.add("videos", files);
        return answer;
    }

    /**
     * getChapterVideoLesson: Chapterid; the files of every topic under "chapterfiles" (the lessons
     * tab reads) and "response" (the chapter downloads read).
     */
    private Object chapterVideos(Request request, Store store) {
        JsonArray files = files(request, store, "chapterid", request.param("Chapterid").trim());
        if (files.size() == 0) {
            return Answers.error("No videos found for this chapter");
        }
        JsonObject answer = Answers.success("Videos", "chapterfiles", files);
        answer.add("response", files);
        return answer;
    }

    /** trackFlash: downloaded = JSON list of the downloads (chaptertopicid, flashid, userid). */
    private Object trackFlash(Request request, Store store) {
        JsonArray downloads = com.google.gson.JsonParser.parseString(request.param("downloaded")).getAsJsonArray();
        for (com.google.gson.JsonElement download : downloads) {
            store.add("eclass_flash_tracks", download.getAsJsonObject());
        }
        return Answers.success(downloads.size() + " downloads tracked");
    }

    /** checkFeatureStatus: chapterid; "Y" for each kind of content the chapter has. */
    private Object features(Request request, Store store) {
        String chapterId = request.param("chapterid").trim();
        JsonObject flags = new JsonObject();
        flags.addProperty("T", yes(store, "eclass_topics", chapterId));
        flags.addProperty("LC", yes(store, "eclass_tutorials", chapterId));
        flags.addProperty("RV", yes(store, "eclass_references", chapterId));
        flags.addProperty("HH", yes(store, "forum_questions", chapterId));
        flags.addProperty("QE", yes(store, "quiz_questions", chapterId));
        flags.addProperty("TE", yes(store, "quiz_questions", chapterId));
        flags.addProperty("WS", yes(store, "practice_questions", chapterId));
        flags.addProperty("TR", yes(store, "eclass_teacher_resources", chapterId));
        flags.addProperty("CL", yes(store, "eclass_customized_lessons", chapterId));
        JsonObject answer = Answers.success("Features");
        answer.add("response", flags);
        return answer;
    }

    private static String yes(Store store, String table, String chapterId) {
        return store.where(table, "chapterid", chapterId).isEmpty() ? "N" : "Y";
    }

    /** getKeyPointKey: Chapterid; the ids of its key-point pages under "data". */
    private Object keyPointIds(Request request, Store store) {
        JsonArray ids = new JsonArray();
        for (JsonObject page : store.where("eclass_keypoints", "chapterid", request.param("Chapterid").trim())) {
            ids.add(page.get("keypointid"));
        }
        if (ids.size() == 0) {
            return Answers.error("No key points for this chapter yet.");
        }
        return Answers.success("Key points", "data", ids);
    }

    /** getKeyPoint: Keypointid; the points of that page under "data". */
    private Object keyPoint(Request request, Store store) {
        JsonObject page = store.find("eclass_keypoints", "keypointid", request.param("Keypointid").trim());
        if (page == null) {
            return Answers.error("Key point not found.");
        }
        return Answers.success("Key points", "data", page.get("points"));
    }

    /** getSummary: Chapterid; its summary HTML. */
    private Object summary(Request request, Store store) {
        JsonObject row = store.find("eclass_summaries", "chapterid", request.param("Chapterid").trim());
        if (row == null) {
            return Answers.error("Summary is not available for this chapter.");
        }
        JsonObject data = new JsonObject();
        data.add("summary", row.get("summary"));
        return Answers.success("Summary", "response", data);
    }

    /** getVideoTutorial: Chapterid; its recorded tutorial classes under "data". */
    private Object tutorials(Request request, Store store) {
        if (request.param("Chapterid").isEmpty() && !request.param("classid").isEmpty()) {
            return OfflineHandler.classTutorials(request, store);
        }
        JsonArray list = new JsonArray();
        for (JsonObject tutorial : store.where("eclass_tutorials", "chapterid", request.param("Chapterid").trim())) {
            JsonObject item = tutorial.deepCopy();
            item.remove("content");
            item.remove("filename");
            item.addProperty("link", "http://" + request.header("Host") + FILES + tutorial.get("filename").getAsString());
            item.addProperty("source", "media");
            item.addProperty("vsourcetype", "media");
            item.addProperty("views", "0");
            item.addProperty("isviewed", "N");
            item.addProperty("thumb", "");
            list.add(item);
        }
        if (list.size() == 0) {
            return Answers.error("No tutorial classes for this chapter yet.");
        }
        return Answers.success("Tutorial classes", "data", list);
    }

    /** checkreference_status: toshow is true until the caller has agreed to the references' terms. */
    private Object referenceStatus(Request request, Store store) {
        JsonObject status = new JsonObject();
        status.addProperty("toshow", store.find("eclass_reference_agreements", "userid", request.header("Userid")) == null);
        JsonObject answer = Answers.success("Reference status");
        answer.add("response", status);
        return answer;
    }

    /** updatereference_status: the caller agrees to the references' terms. */
    private Object agreeToReferences(Request request, Store store) {
        String userId = request.header("Userid");
        if (store.find("users", "userid", userId) == null) {
            return Answers.error("Please log in again.");
        }
        if (store.find("eclass_reference_agreements", "userid", userId) == null) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("userid", userId);
            store.add("eclass_reference_agreements", agreement);
        }
        return Answers.success("Agreed");
    }

    /** getReference: Chapterid; its reference links under "items". */
    private Object references(Request request, Store store) {
        JsonArray links = new JsonArray();
        for (JsonObject reference : store.where("eclass_references", "chapterid", request.param("Chapterid").trim())) {
            links.add(reference);
        }
        if (links.size() == 0) {
            return Answers.error("No references for this chapter yet.");
        }
        return Answers.success("References", "items", links);
    }

    /** getresource: Chapterid; the teachers' resources for the chapter under "response". */
    private Object teacherResources(Request request, Store store) {
        JsonArray resources = new JsonArray();
        for (JsonObject resource : store.where("eclass_teacher_resources", "chapterid", request.param("Chapterid").trim())) {
            JsonObject item = resource.deepCopy();
            item.addProperty("url", OfflineHandler.url(request, resource.get("url").getAsString()));
            resources.add(item);
        }
        if (resources.size() == 0) {
            return Answers.error("No teacher resources for this chapter yet.");
        }
        return Answers.success("Teacher resources", "response", resources);
    }
}
