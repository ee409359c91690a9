// Part of the backend stand-in (stubs/server): the offline downloads' endpoints and the small
// files they fetch (the seed's "files" table, served at their paths).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileNotFoundException;

/**
 * Each row of the "files" table (paths under files/) is served as plain bytes at its path, looked
 * up when asked; a download URL the app gets from an answer is that path on this server (see
 * {@link #url}).
 */
public class OfflineHandler implements StubServer.Endpoints {

    static final int PAGE = 2;

    @Override
    public void register(StubServer server) {
        server.route("/files/", this::file);
        server.route(StubServer.API + "elearning/search/studentApi/getKeyword", this::keywords);
        server.route(StubServer.API + "school/studentApp/offlinePHF", this::profileHelpFaq);
        server.route(StubServer.API + "school/studentAppV1/getTopics", this::classTopics);
        server.route(StubServer.API + "elearning/forum/studentApi/getOnlineQuestions", this::forumPage);
    }

    /** The stored file at the request's path; one missing from the store answers 404. */
    private Object file(Request request, Store store) throws FileNotFoundException {
        JsonObject file = store.find("files", "path", request.path.substring(1));
        if (file == null) {
            throw new FileNotFoundException(request.path);
        }
        return file.get("content").getAsString();
    }

    /**
     * getOnlineQuestions: one page (PAGE questions, "start" from 0) of the subject's forum
     * questions with their answers and the media files they show; past the last page an error.
     */
    private Object forumPage(Request request, Store store) {
        java.util.List<JsonObject> all = store.where("forum_questions", "subjectid", request.param("Subjectid"));
        int page = request.param("start").isEmpty() ? 0 : Integer.parseInt(request.param("start"));
        JsonArray questions = new JsonArray();
        JsonArray answers = new JsonArray();
        JsonArray images = new JsonArray();
        for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) {
            JsonObject question = all.get(i);
            questions.add(question);
            answers.addAll(toArray(store.where("forum_answers", "questionsofstudentsid",
                    question.get("questionsofstudentsid").getAsString())));
            if (question.has("questionimage") && !question.get("questionimage").getAsString().isEmpty()) {
                images.add(url(request, question.get("questionimage").getAsString()));
            }
        }
        if (questions.size() == 0) {
            return Answers.error("No more questions");
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.add("answers", answers);
        data.add("imagepath", images);
        data.add("audiopath", new JsonArray());
        data.add("videopath", new JsonArray());
        return Answers.success("Questions", "data", data);
    }

    private static JsonArray toArray(java.util.List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /**
     * getVideoTutorial asked by class (classid, "Type" ALL = every one), as the offline download
     * asks it: the class's tutorial class videos. EclassHandler's route hands such requests here.
     */
    static Object classTutorials(Request request, Store store) {
        JsonArray videos = new JsonArray();
        for (JsonObject row : store.where("tutorial_videos", "classid", request.param("classid"))) {
            JsonObject video = row.deepCopy();
            video.remove("path");
            video.addProperty("link", url(request, row.get("path").getAsString()));
            videos.add(video);
        }
        if (videos.size() == 0) {
            return Answers.error("No tutorial videos for this class yet.");
        }
        return Answers.success(videos.size() + " videos", "videos", videos);
    }

    /**
     * getAllQuestionAnswer asked by subject (Subjectid), as the offline quiz download asks it: the
     * subject's questions of one quiz type under "items" (each names its chapter). QuizHandler's
     * route hands such requests here.
     */
    static Object subjectQuizQuestions(Request request, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject question : store.where("quiz_questions", "subjectid", request.param("Subjectid"))) {
            if (question.get("quiztype").getAsString().equalsIgnoreCase(request.param("Quiztype"))) {
                items.add(question);
            }
        }
        if (items.size() == 0) {
            return Answers.error("No questions found");
        }
        JsonObject answer = Answers.success(items.size() + " questions", "items", items);
        answer.add("data", items); // the Practice tab's download reads "data"
        return answer;
    }

    /**
     * getAppFiles asked by subject (Subjectid), as the offline quiz download asks it: the URLs of
     * the media files the subject's quizzes of one type use. QuizHandler's route hands such
     * requests here.
     */
    static Object subjectQuizFiles(Request request, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject file : store.where("quiz_files", "subjectid", request.param("Subjectid"))) {
            if (file.get("quiztype").getAsString().equals(request.param("quiztype"))) {
                items.add(url(request, file.get("path").getAsString()));
            }
        }
        JsonObject answer = Answers.success(items.size() + " files", "items", items);
        answer.add("data", items);
        return answer;
    }

    /** studentAppV1/getTopics: every topic of the class with its lesson files (as the e-class topics). */
    private Object classTopics(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject topic : store.where("eclass_topics", "classid", request.param("classid").trim())) {
            JsonObject item = topic.deepCopy();
            JsonArray files = EclassHandler.files(request, store, "chaptertopicid", topic.get("chaptertopicid").getAsString());
            item.addProperty("videocount", files.size());
            item.addProperty("progress", 0);
            item.addProperty("isactive", "Y");
            item.add("flasharr", files);
            list.add(item);
        }
        if (list.size() == 0) {
            return Answers.error("No topics found");
        }
        return Answers.success("Topics", "topics", list);
    }

    /**
     * offlinePHF: the profiles the app keeps (a student's own as the one-entry list, a parent's
     * children as the child list gives them), the active help videos and the FAQ.
     */
    private Object profileHelpFaq(Request request, Store store) {
        JsonObject user = LandingHandler.user(request, store);
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        JsonObject profile = new JsonObject();
        for (String key : new String[] {"userid", "studentid", "orgid", "orgname", "classid", "classname", "eclassid",
                "sectionid", "classcode", "district", "districtid", "gender", "email", "updateschool"}) {
            profile.add(key, user.get(key));
        }
        profile.add("studentfirstname", user.get("firstname"));
        profile.add("studentlastname", user.get("lastname"));
        JsonArray profiles = SchoolHandler.children(store, user.get("userid").getAsString());
        if (!"Parent".equals(user.get("usertype").getAsString())) {
            profiles.add(profile);
        }
        JsonArray help = new JsonArray();
        for (JsonObject video : store.where("helpvideos", "isactive", "Y")) {
            help.add(helpVideo(request, video));
        }
        JsonObject data = new JsonObject();
        data.add("profile", profiles);
        data.add("help", help);
        data.add("faq", store.table("faq").get(0));
        return Answers.success("Profile, help and FAQ", "response", data);
    }

    /**
     * getKeyword: the class's dictionary words (without a chapter, which the offline search asks
     * for), PAGE of them per page ("nextpage" from 0).
     */
    private Object keywords(Request request, Store store) {
        JsonArray all = new JsonArray();
        for (JsonElement element : store.table("keywords")) {
            JsonObject keyword = element.getAsJsonObject();
            JsonObject chapter = store.find("chapters", "chapterid", keyword.get("chapterid").getAsString());
            JsonObject subject = chapter == null ? null : store.find("subjects", "subjectid", chapter.get("subjectid").getAsString());
            if (subject != null && subject.get("classid").getAsString().equals(request.param("classid"))) {
                JsonObject item = new JsonObject();
                item.add("word", keyword.get("word"));
                item.add("subjectid", subject.get("subjectid"));
                item.add("subjectname", subject.get("subjectname"));
                item.add("classid", subject.get("classid"));
                all.add(item);
            }
        }
        int page = request.param("nextpage").isEmpty() ? 0 : Integer.parseInt(request.param("nextpage"));
        JsonArray items = new JsonArray();
        for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) {
            items.add(all.get(i));
        }
        return Answers.success(items.size() + " words", "response", items);
    }

    /** A help video with its link (the path of a stored file) as a URL on this server. */
    static JsonObject helpVideo(Request request, JsonObject row) {
        JsonObject video = row.deepCopy();
        video.addProperty("vidlink", url(request, row.get("vidlink").getAsString()));
        return video;
    }

    /** The path as a full URL on this server (the host the request came to). */
    static String url(Request request, String path) {
        return "http://" + request.header("Host") + "/" + path;
    }
}
