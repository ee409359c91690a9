// Part of the backend stand-in (stubs/server): the forum (homework help) endpoints of
// elearning/forum/studentApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Questions (table forum_questions), their answers (forum_answers), likes and bookmarks
 * (forum_likes, forum_answer_likes, forum_bookmarks) as the forum screens read them: a posted
 * question or answer is stored and then listed, likes and bookmarks toggle per user (header
 * Userid), lists page by "lastdate" (newest first, ten a page).
 */
public class ForumHandler implements StubServer.Endpoints {

    private static final String FORUM = StubServer.API + "elearning/forum/studentApi/";
    private static final int PAGE = 10;

    @Override
    public void register(StubServer server) {
        server.route(FORUM + "getQuestion", this::getQuestion);
        server.route(FORUM + "addQuestion", this::addQuestion);
        server.route(FORUM + "deleteQuestion", this::deleteQuestion);
        server.route(FORUM + "likes", this::likeQuestion);
        server.route(FORUM + "bookmark", this::bookmark);
        server.route(FORUM + "getQuestionDetails", this::getQuestionDetails);
        server.route(FORUM + "getAnswersv2", this::getAnswers);
        server.route(FORUM + "addAnswer", this::addAnswer);
        server.route(FORUM + "likes/answer", this::likeAnswer);
        server.route(FORUM + "deleteAnswer", this::deleteAnswer);
        server.route(FORUM + "setRating", this::rate);
        server.route(FORUM + "tagQuestion", this::tagQuestion);
        server.route(FORUM + "getAskedBy", this::askedBy);
        server.route(FORUM + "searchhistory", this::searchHistory);
        server.route(FORUM + "getSuggestions", this::suggestions);
        server.route(StubServer.API + "elearning/studentqueries/studentApi/saveQuery", this::saveQuery);
        server.route(FORUM + "getTeacherProfile", this::teacherProfile);
        server.route(StubServer.API + "elearning/teacheronline/studentApi/getTeacherOnline", this::teacherOnline);
    }

    /**
     * The three getQuestion forms: chapter/topic list, my questions (filter ONLYME) or bookmarks
     * (BOOKMARKED), search (searchquery; a first page is kept in the user's search history, and
     * finding nothing is an error). The page goes under "response" (ForumActivity, ForumSearch)
     * and "data" (MyQuestionsFragment); "hasresults" says whether any matched (the Q&A tab's search).
     */
    private Object getQuestion(Request request, Store store) {
        String user = request.header("Userid");
        String filter = request.param("filter");
        String search = request.param("searchquery").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject question : newestFirst(store.table("forum_questions"))) {
            if (!matches(question, "subjectid", request.param("subjectid"))
                    || !matches(question, "chapterid", request.param("chapterid"))
                    || !matches(question, "chaptertopicid", request.param("chaptertopicid"))
                    || "ONLYME".equals(filter) && !user.equals(field(question, "postedbyuserid"))
                    || "BOOKMARKED".equals(filter) && liked(store, "forum_bookmarks", "questionsofstudentsid",
                            field(question, "questionsofstudentsid"), user).equals("N")
                    || !search.isEmpty() && !field(question, "questiontext").toLowerCase().contains(search)) {
                continue;
            }
            found.add(question);
        }
        JsonArray page = new JsonArray();
        for (JsonObject question : after(found, request.param("lastdate"))) {
            page.add(view(store, question, user));
        }
        if (!search.isEmpty() && request.param("lastdate").trim().isEmpty()) {
            JsonObject searched = new JsonObject();
            searched.addProperty("userid", user);
            searched.addProperty("searchquery", request.param("searchquery").trim());
            searched.addProperty("datapostdatetime", now());
            store.add("forum_searches", searched);
            if (found.isEmpty()) {
                return Answers.error("No questions found for '" + request.param("searchquery").trim() + "'");
            }
        }
        JsonObject answer = Answers.success(page.size() + " questions", "response", page);
        answer.add("data", page);
        answer.addProperty("allowpost", "Y");
        answer.addProperty("hasresults", !found.isEmpty());
        return answer;
    }

    /**
     * Suggestions while typing: the texts of the newest ten questions (of the subject and chapter,
     * when given) holding the typed text, under "data" (SearchkeyActivity, NewForum).
     */
    private Object suggestions(Request request, Store store) {
        String typed = request.param("searchquery").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject question : newestFirst(store.table("forum_questions"))) {
            if (!typed.isEmpty() && matches(question, "subjectid", request.param("subjectid"))
                    && matches(question, "chapterid", request.param("chapterid"))
                    && field(question, "questiontext").toLowerCase().contains(typed)) {
                found.add(question);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject question : after(found, " ")) {
            data.add(field(question, "questiontext"));
        }
        return Answers.success(data.size() + " suggestions", "data", data);
    }

    /**
     * A new question (questionsofstudentsid " ") is stored unless getsimilar is "true" and the
     * chapter already holds one with the same words: then similarflag "true" lists those (under
     * "response", where SimilarQuestionActivity reads them; a stored post comes under "data"). An
     * existing id of the poster's own question is edited. A new question in a chapter locked to
     * the user (EclassHandler.open) is refused with errorcode 1 (NewForum's purchase prompt).
     */
    private Object addQuestion(Request request, Store store) {
        String user = request.header("Userid");
        String text = part(request, "questiontext").trim();
        if (text.isEmpty() && request.param("file").isEmpty()) {
            return Answers.error("Empty Post");
        }
        String id = part(request, "questionsofstudentsid").trim();
        JsonObject question = id.isEmpty() ? null : store.find("forum_questions", "questionsofstudentsid", id);
        if (question != null && !user.equals(field(question, "postedbyuserid"))) {
            return Answers.error("You can edit only your own question.");
        }
        if (question == null && locked(store, user, store.find("chapters", "chapterid", part(request, "chapterid")))) {
            return errorCode("Please purchase this package to ask in this chapter.", "1");
        }
        JsonArray data = new JsonArray();
        if (question == null && "true".equals(part(request, "getsimilar"))) {
            for (JsonObject other : store.where("forum_questions", "chapterid", part(request, "chapterid"))) {
                if (words(field(other, "questiontext")).equals(words(text))) {
                    data.add(view(store, other, user));
                }
            }
        }
        JsonObject answer;
        if (data.size() > 0) {
            answer = Answers.success("Similar questions found", "response", data);
            answer.addProperty("similarflag", "true");
            return answer;
        }
        if (question == null) {
            JsonObject poster = store.find("users", "userid", user);
            question = new JsonObject();
            question.addProperty("questionsofstudentsid", store.newId());
            question.addProperty("postedbyuserid", user);
            question.addProperty("studentname", poster == null ? ""
                    : field(poster, "firstname") + " " + field(poster, "lastname"));
            question.addProperty("classname", poster == null ? "" : field(poster, "classname"));
            question.addProperty("organizationname", poster == null ? "" : field(poster, "orgname"));
            question.addProperty("dataposteddatetime", now());
            question.addProperty("status", "P");
            question.addProperty("views", 0);
            store.add("forum_questions", question);
        }
        question.addProperty("questiontext", text);
        question.addProperty("subjectid", part(request, "subjectid"));
        question.addProperty("chapterid", part(request, "chapterid"));
        String topic = part(request, "chaptertopicid").trim();
        if (!topic.isEmpty()) {
            question.addProperty("chaptertopicid", topic);
        }
        question.addProperty("mediatype", request.param("file").isEmpty() ? "text" : "image");
        question.addProperty("questionimage", request.param("file").isEmpty() ? "" : request.param("file"));
        data.add(view(store, question, user));
        answer = Answers.success("Question posted", "data", data);
        answer.addProperty("similarflag", "false");
        return answer;
    }

    private Object deleteQuestion(Request request, Store store) {
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", request.param("questionsofstudentsid"));
        if (question == null || !request.header("Userid").equals(field(question, "postedbyuserid"))) {
            return Answers.error("You can delete only your own question.");
        }
        store.table("forum_questions").remove(question);
        return Answers.success("Question deleted");
    }

    private Object likeQuestion(Request request, Store store) {
        return toggle(store, "forum_likes", "questionsofstudentsid", request.param("questionsofstudentsid"),
                request.header("Userid"), "Liked", "Like removed");
    }

    private Object bookmark(Request request, Store store) {
        return toggle(store, "forum_bookmarks", "questionsofstudentsid", request.param("questionsofstudentsid"),
                request.header("Userid"), "Question bookmarked", "Bookmark removed");
    }

    /** The question under "forum" with its counts; each look counts as a view. */
    private Object getQuestionDetails(Request request, Store store) {
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", request.param("questionsofstudentsid"));
        if (question == null) {
            return Answers.error("Question not found");
        }
        question.addProperty("views", question.has("views") ? question.get("views").getAsInt() + 1 : 1);
        return Answers.success("Question", "forum", view(store, question, request.header("Userid")));
    }

    private Object getAnswers(Request request, Store store) {
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", request.param("questionsofstudentsid"));
        if (question == null) {
            return Answers.error("Question not found");
        }
        return answerList(store, question, request.header("Userid"), request.param("lastdate"));
    }

    /** Stores the answer and answers with the question's first page of answers. */
    private Object addAnswer(Request request, Store store) {
        String user = request.header("Userid");
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", request.param("questionsofstudentsid"));
        String text = request.param("answertext").trim();
        if (question == null || text.isEmpty()) {
            return errorCode(question == null ? "Question not found" : "Answer should not be empty.", "0");
        }
        JsonObject poster = store.find("users", "userid", user);
        JsonObject answer = new JsonObject();
        answer.addProperty("answerstoquestionsid", store.newId());
        answer.addProperty("questionsofstudentsid", field(question, "questionsofstudentsid"));
        answer.addProperty("answertext", text);
        answer.addProperty("mediatype", "text");
        answer.addProperty("answerbytype", "true".equals(request.param("isparent")) ? "Parent" : "Student");
        answer.addProperty("answerbyid", user);
        answer.addProperty("username", poster == null ? "" : field(poster, "firstname") + " " + field(poster, "lastname"));
        answer.addProperty("classname", poster == null ? "" : field(poster, "classname"));
        answer.addProperty("organizationname", poster == null ? "" : field(poster, "orgname"));
        answer.addProperty("dataposteddatetime", now());
        answer.addProperty("status", "Y");
        store.add("forum_answers", answer);
        return answerList(store, question, user, " ");
    }

    private Object likeAnswer(Request request, Store store) {
        return toggle(store, "forum_answer_likes", "answerstoquestionsid", request.param("answerstoquestionsid"),
                request.header("Userid"), "Liked", "Like removed");
    }

    /** The profile of the teacher who answered (forum_teachers by userid = answerbyid). */
    private Object teacherProfile(Request request, Store store) {
        JsonObject teacher = store.find("forum_teachers", "userid", request.param("answerbyid"));
        if (teacher == null) {
            return Answers.error("Teacher not found");
        }
        return Answers.success("Teacher profile", "response", teacher);
    }

    /** Ask a teacher privately: the text (or a recording under "file") is queued for the chapter. */
    private Object saveQuery(Request request, Store store) {
        String text = part(request, "textquery").trim();
        if (text.isEmpty() && request.param("file").isEmpty()) {
            return Answers.error("Invalid question");
        }
        JsonObject query = new JsonObject();
        query.addProperty("studentqueriesid", store.newId());
        query.addProperty("userid", request.header("Userid"));
        query.addProperty("usertype", part(request, "usertype"));
        query.addProperty("heading", text);
        query.addProperty("description", "");
        query.addProperty("classid", part(request, "classid"));
        query.addProperty("subjectid", part(request, "subjectid"));
        query.addProperty("chapterid", part(request, "chapterid"));
        query.addProperty("audio", request.param("file"));
        query.addProperty("dataposteddatetime", now());
        store.add("student_queries", query);
        return Answers.success("Question Submitted");
    }

    /**
     * Teacher Online: the chapter's answered queries (those with a description), newest first,
     * whose heading or answer holds the keyword; 15 a page from offset "Next".
     */
    private Object teacherOnline(Request request, Store store) {
        String keyword = request.param("Keyword").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject query : newestFirst(store.table("student_queries"))) {
            if (matches(query, "chapterid", request.param("chapterid")) && matches(query, "subjectid", request.param("subjectid"))
                    && !field(query, "description").isEmpty()
                    && (field(query, "heading") + " " + field(query, "description")).toLowerCase().contains(keyword)) {
                found.add(query);
            }
        }
        int from = request.param("Next").matches("\\d+") ? Integer.parseInt(request.param("Next")) : 0;
        JsonArray videos = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + 15); i++) {
            videos.add(found.get(i));
        }
        if (found.isEmpty()) {
            return Answers.error("No answers found.");
        }
        JsonObject page = new JsonObject();
        page.add("videos", videos);
        page.addProperty("count", found.size());
        return Answers.success(found.size() + " answers", "response", page);
    }

    /** The user's searches, newest first, 20 a page; "cursor" is the next Page (unchanged at the end). */
    private Object searchHistory(Request request, Store store) {
        int page = request.param("Page").matches("\\d+") ? Integer.parseInt(request.param("Page")) : 0;
        List<JsonObject> searches = store.where("forum_searches", "userid", request.header("Userid"));
        java.util.Collections.reverse(searches);
        JsonArray data = new JsonArray();
        for (int i = page * 20; i < Math.min(searches.size(), page * 20 + 20); i++) {
            data.add(searches.get(i));
        }
        JsonObject answer = Answers.success(data.size() + " searches", "data", data);
        answer.addProperty("cursor", String.valueOf(data.size() == 0 ? page : page + 1));
        return answer;
    }

    /** "I have the same question": the user joins the askers of mergetoqid. */
    private Object tagQuestion(Request request, Store store) {
        String user = request.header("Userid");
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", request.param("mergetoqid"));
        if (question == null) {
            return Answers.error("Question not found");
        }
        if (!user.equals(field(question, "postedbyuserid")) && !asked(store, question, user)) {
            JsonObject asker = new JsonObject();
            asker.addProperty("questionsofstudentsid", field(question, "questionsofstudentsid"));
            asker.addProperty("userid", user);
            asker.addProperty("dataposteddatetime", now());
            store.add("forum_askers", asker);
        }
        JsonArray data = new JsonArray();
        data.add(view(store, question, user));
        JsonObject answer = Answers.success("Added to the question", "response", data);
        answer.addProperty("similarflag", "false");
        return answer;
    }

    /** Who asked the question: its poster, then those who tagged it, oldest first. */
    private Object askedBy(Request request, Store store) {
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", request.param("questionsofstudentsid"));
        if (question == null) {
            return Answers.error("Question not found");
        }
        JsonArray people = new JsonArray();
        JsonObject poster = new JsonObject();
        poster.addProperty("studentname", field(question, "studentname"));
        poster.addProperty("classname", field(question, "classname"));
        poster.addProperty("organizationname", field(question, "organizationname"));
        poster.addProperty("dataposteddatetime", field(question, "dataposteddatetime"));
        people.add(poster);
        for (JsonObject asker : store.where("forum_askers", "questionsofstudentsid", field(question, "questionsofstudentsid"))) {
            JsonObject user = store.find("users", "userid", field(asker, "userid"));
            JsonObject row = new JsonObject();
            row.addProperty("studentname", user == null ? "" : field(user, "firstname") + " " + field(user, "lastname"));
            row.addProperty("classname", user == null ? "" : field(user, "classname"));
            row.addProperty("organizationname", user == null ? "" : field(user, "orgname"));
            row.addProperty("dataposteddatetime", field(asker, "dataposteddatetime"));
            people.add(row);
        }
        return Answers.success(people.size() + " students asked this", "response", people);
    }

    private static boolean asked(Store store, JsonObject question, String user) {
        for (JsonObject asker : store.where("forum_askers", "questionsofstudentsid", field(question, "questionsofstudentsid"))) {
            if (user.equals(field(asker, "userid"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's 1..5 stars for a question ("4.0" as the app sends them), replacing an earlier rating. */
    private Object rate(Request request, Store store) {
        String id = request.param("questionsofstudentsid");
        String user = request.header("Userid");
        if (store.find("forum_questions", "questionsofstudentsid", id) == null || !request.param("Rating").matches("[1-4](\\.\\d)?|5(\\.0)?")) {
            return Answers.error("Could not rate");
        }
        for (JsonObject rating : store.where("forum_ratings", "questionsofstudentsid", id)) {
            if (user.equals(field(rating, "userid"))) {
                store.table("forum_ratings").remove(rating);
            }
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("questionsofstudentsid", id);
        rating.addProperty("userid", user);
        rating.addProperty("rating", request.param("Rating"));
        store.add("forum_ratings", rating);
        JsonObject question = store.find("forum_questions", "questionsofstudentsid", id);
        return Answers.success("Thank you for rating", "forum", view(store, question, user));
    }

    /**
     * Removes the user's own answer and answers with the question's first page of answers, as
     * addAnswer does (the answer screen reads it under "answers" after a delete or an edit).
     */
    private Object deleteAnswer(Request request, Store store) {
        JsonObject answer = store.find("forum_answers", "answerstoquestionsid", request.param("answerstoquestionsid"));
        if (answer == null || !request.header("Userid").equals(field(answer, "answerbyid"))) {
            return Answers.error("You can delete only your own answer.");
        }
        store.table("forum_answers").remove(answer);
        return answerList(store, store.find("forum_questions", "questionsofstudentsid", field(answer, "questionsofstudentsid")),
                request.header("Userid"), " ");
    }

    private static JsonObject answerList(Store store, JsonObject question, String user, String lastDate) {
        JsonArray page = new JsonArray();
        for (JsonObject answer : after(newestFirst(store.where("forum_answers", "questionsofstudentsid",
                field(question, "questionsofstudentsid"))), lastDate)) {
            JsonObject row = answer.deepCopy();
            row.addProperty("lastdate", field(answer, "dataposteddatetime"));
            row.addProperty("likes", store.where("forum_answer_likes", "answerstoquestionsid",
                    field(answer, "answerstoquestionsid")).size());
            row.addProperty("postliked", liked(store, "forum_answer_likes", "answerstoquestionsid",
                    field(answer, "answerstoquestionsid"), user));
            page.add(row);
        }
        JsonObject result = Answers.success(page.size() + " answers", "response", page);
        result.add("answers", page);
        result.add("question", view(store, question, user));
        result.add("forum", view(store, question, user));
        return result;
    }

    /**
     * The question as one user sees it: counts, names, that user's like and bookmark, locked as its
     * chapter is, and its id again as "vsourcetype" (ForumQuestion.getVideotype, which the answer
     * screen's rate, edit, delete and asked-by calls send as questionsofstudentsid).
     */
    private static JsonObject view(Store store, JsonObject question, String user) {
        String id = field(question, "questionsofstudentsid");
        JsonObject row = question.deepCopy();
        int answers = store.where("forum_answers", "questionsofstudentsid", id).size();
        row.addProperty("likescount", store.where("forum_likes", "questionsofstudentsid", id).size());
        row.addProperty("comments", answers);
        row.addProperty("answercount", String.valueOf(answers));
        row.addProperty("hasanswer", answers > 0 ? "Y" : "N");
        row.addProperty("postliked", liked(store, "forum_likes", "questionsofstudentsid", id, user));
        row.addProperty("bookmarked", liked(store, "forum_bookmarks", "questionsofstudentsid", id, user));
        row.addProperty("lastdate", field(question, "dataposteddatetime"));
        JsonObject chapter = store.find("chapters", "chapterid", field(question, "chapterid"));
        row.addProperty("islocked", locked(store, user, chapter) ? "Y" : "N");
        row.addProperty("vsourcetype", id);
        row.addProperty("isviewed", "N");
        row.addProperty("videocount", "0");
        row.addProperty("lessoncount", "0");
        List<JsonObject> ratings = store.where("forum_ratings", "questionsofstudentsid", id);
        double sum = 0;
        String mine = "0";
        for (JsonObject rating : ratings) {
            sum += Double.parseDouble(field(rating, "rating"));
            mine = user.equals(field(rating, "userid")) ? field(rating, "rating") : mine;
        }
        row.addProperty("rating", mine);
        row.addProperty("totalrating", String.valueOf(ratings.size()));
        row.addProperty("averagerating", ratings.isEmpty() ? "0" : String.format("%.1f", sum / ratings.size()));
        JsonObject subject = store.find("subjects", "subjectid", field(question, "subjectid"));
        row.addProperty("subjectname", subject == null ? "" : field(subject, "subjectname"));
        row.addProperty("chaptername", chapter == null ? "" : field(chapter, "chaptername"));
        return row;
    }

    /** A chapter closed to the user, as the chapter lists lock it. */
    private static boolean locked(Store store, String user, JsonObject chapter) {
        return chapter != null && !EclassHandler.open(store, user, "", chapter);
    }

    private static Object toggle(Store store, String table, String key, String id, String user, String on, String off) {
        if (id.isEmpty()) {
            return Answers.error("Nothing selected");
        }
        for (JsonObject mark : store.where(table, key, id)) {
            if (user.equals(field(mark, "userid"))) {
                store.table(table).remove(mark);
                return Answers.success(off, "response", new com.google.gson.JsonPrimitive("N"));
            }
        }
        JsonObject mark = new JsonObject();
        mark.addProperty(key, id);
        mark.addProperty("userid", user);
        store.add(table, mark);
        return Answers.success(on, "response", new com.google.gson.JsonPrimitive("Y"));
    }

    private static String liked(Store store, String table, String key, String id, String user) {
        for (JsonObject mark : store.where(table, key, id)) {
            if (user.equals(field(mark, "userid"))) {
                return "Y";
            }
        }
        return "N";
    }

    private static JsonObject errorCode(String message, String code) {
        JsonObject answer = Answers.error(message);
        answer.addProperty("errorcode", code);
        return answer;
    }

    /** Records sorted by dataposteddatetime, newest first. */
    private static List<JsonObject> newestFirst(Iterable<?> records) {
        List<JsonObject> sorted = new ArrayList<>();
        for (Object record : records) {
            sorted.add(((com.google.gson.JsonElement) record).getAsJsonObject());
        }
        sorted.sort((a, b) -> field(b, "dataposteddatetime").compareTo(field(a, "dataposteddatetime")));
        return sorted;
    }

    /** One page of rows older than the cursor (" " or empty = the first page). */
    private static List<JsonObject> after(List<JsonObject> rows, String lastDate) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject row : rows) {
            if (page.size() < PAGE && (lastDate.trim().isEmpty()
                    || field(row, "dataposteddatetime").compareTo(lastDate.trim()) < 0)) {
                page.add(row);
            }
        }
        return page;
    }

    /** An empty or absent request value matches every record. */
    private static boolean matches(JsonObject record, String name, String value) {
        return value.trim().isEmpty() || value.trim().equals(field(record, name));
    }

    /** A multipart field as Retrofit's Gson converter sends a String: JSON-quoted. */
    static String part(Request request, String name) {
        String value = request.param(name);
        return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")
                ? com.google.gson.JsonParser.parseString(value).getAsString() : value;
    }

    static String field(JsonObject record, String name) {
        return record.has(name) && !record.get(name).isJsonNull() ? record.get(name).getAsString() : "";
    }

    private static String words(String text) {
        return text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
