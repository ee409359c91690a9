// Part of the backend stand-in (stubs/server): the online quiz endpoints of
// elearning/quiz/studentApi and the quiz progress upload.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * A chapter's quiz questions (table quiz_questions, "quiztype" FITB / MCQ / TF) and each user's
 * attempts (quiz_progress). The attempts reach the server as the quiz screens send them: the
 * "Track" JSON array with the next question request, or saveProgress from the offline players.
 * A question's "status" is what the user's latest attempt made it: "New", "Correct" or "Wrong".
 */
public class QuizHandler implements StubServer.Endpoints {

    private static final String QUIZ = StubServer.API + "elearning/quiz/studentApi/";

    @Override
    public void register(StubServer server) {
        server.route(QUIZ + "getQuestionKey", this::getQuestionKey);
        server.route(QUIZ + "getQuestionAnswer", this::getQuestionAnswer);
        server.route(QUIZ + "saveProgress", this::saveProgress);
        server.route(StubServer.API + "elearning/commonApp/getProgress", this::getProgress);
        server.route(StubServer.API + "elearning/questionanswer/studentApi/getQuestionKey", this::qaKeys);
        server.route(StubServer.API + "elearning/questionanswer/studentApi/getQuestionAnswer", this::qaQuestion);
        server.route(QUIZ + "getAllQuestionAnswer", this::downloadQuestions);
        server.route(StubServer.API + "elearning/commonApp/getAppFiles", this::appFiles);
    }

    /** A chapter's questions of one type (Quiztype in any case) under "data", for offline play. */
    private Object downloadQuestions(Request request, Store store) {
        if (request.param("Chapterid").isEmpty() && !request.param("Subjectid").isEmpty()) {
            return OfflineHandler.subjectQuizQuestions(request, store);
        }
        JsonArray data = new JsonArray();
        for (JsonObject question : store.where("quiz_questions", "chapterid", request.param("Chapterid"))) {
            if (request.param("Quiztype").equalsIgnoreCase(ForumHandler.field(question, "quiztype"))) {
                data.add(question);
            }
        }
        if (data.size() == 0) {
            return Answers.error("No questions to download.");
        }
        return Answers.success(data.size() + " questions", "data", data);
    }

    /** The media files of a chapter's quiz (field "files" of its questions); none in the seed. */
    private Object appFiles(Request request, Store store) {
        if (request.param("Chapterid").isEmpty() && !request.param("Subjectid").isEmpty()) {
            return OfflineHandler.subjectQuizFiles(request, store);
        }
        JsonArray files = new JsonArray();
        for (JsonObject question : store.where("quiz_questions", "chapterid", request.param("Chapterid"))) {
            if (request.param("quiztype").equalsIgnoreCase(ForumHandler.field(question, "quiztype")) && question.has("files")) {
                files.addAll(question.getAsJsonArray("files"));
            }
        }
        return Answers.success(files.size() + " files", "data", files);
    }

    /** Ids of the chapter's question-and-answer cards (table qa_questions). */
    private Object qaKeys(Request request, Store store) {
        JsonArray ids = new JsonArray();
        for (JsonObject card : store.where("qa_questions", "chapterid", request.param("Chapterid"))) {
            ids.add(ForumHandler.field(card, "questionid"));
        }
        if (ids.size() == 0) {
            return Answers.error("No questions found.");
        }
        return Answers.success(ids.size() + " questions", "response", ids);
    }

    /** One card, under "data" and "response"; the time spent on it is kept as a view. */
    private Object qaQuestion(Request request, Store store) {
        JsonObject card = store.find("qa_questions", "questionid", request.param("Questionid"));
        if (card == null) {
            return Answers.error("Question not found");
        }
        JsonObject view = new JsonObject();
        view.addProperty("userid", request.header("Userid"));
        view.addProperty("questionid", request.param("Questionid"));
        view.addProperty("time", request.param("Time"));
        view.addProperty("duration", request.param("Duration"));
        store.add("qa_views", view);
        JsonObject answer = Answers.success("Question", "data", card);
        answer.add("response", card);
        return answer;
    }

    /**
     * The chapter's quiz menu: one row a quiz type with its question count and how many the user did,
     * then one row for each other kind of content the chapter has (key points, summary, question-and-answer
     * cards, references, teachers' answers), counting the cards the user has viewed.
     */
    private Object getProgress(Request request, Store store) {
        String user = request.header("Userid");
        String[][] kinds = {{"MCQ", "mcq", "Multiple Choice"}, {"TF", "tf", "True or False"}, {"FITB", "fitb", "Fill in the Blanks"}};
        JsonArray menu = new JsonArray();
        for (String[] kind : kinds) {
            int total = 0;
            int done = 0;
            for (JsonObject question : store.where("quiz_questions", "chapterid", request.param("Chapterid"))) {
                if (kind[0].equals(ForumHandler.field(question, "quiztype"))) {
                    total++;
                    done += latest(store, user, ForumHandler.field(question, "questionid")) != null ? 1 : 0;
                }
            }
            addMenuRow(menu, request, kind, total, done);
        }
        String[][] contents = {{"eclass_keypoints", "keypoints", "Key Points"}, {"eclass_summaries", "su", "Summary"},
                {"qa_questions", "qa", "Question Answer"}, {"eclass_references", "references", "References"},
                {"student_queries", "tto", "Teachers Online"}};
        for (String[] content : contents) {
            int done = 0;
            List<JsonObject> rows = store.where(content[0], "chapterid", request.param("Chapterid"));
            for (JsonObject row : rows) {
                done += store.where("qa_views", "questionid", ForumHandler.field(row, "questionid")).stream()
                        .anyMatch(view -> user.equals(ForumHandler.field(view, "userid"))) ? 1 : 0;
            }
            addMenuRow(menu, request, content, rows.size(), done);
        }
        if (menu.size() == 0) {
            return Answers.error("No quizzes in this chapter yet.");
        }
        return Answers.success(menu.size() + " quizzes", "response", menu);
    }

    private static void addMenuRow(JsonArray menu, Request request, String[] kind, int total, int done) {
        if (total > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("chapterid", request.param("Chapterid"));
            row.addProperty("chaptercode", "CH" + request.param("Chapterid"));
            row.addProperty("title", kind[2]);
            row.addProperty("type", kind[1]);
            row.addProperty("total", total);
            row.addProperty("completed", done);
            row.addProperty("attempted", done);
            row.addProperty("isoffline", "N");
            menu.add(row);
        }
    }

    /**
     * Ids of the chapter's questions of one type, under "response" (FITB, MCQ) and "items" (TF);
     * filter "new" / "practiced" by the user's attempts.
     */
    private Object getQuestionKey(Request request, Store store) {
        String user = request.header("Userid");
        String filter = request.param("filter");
        JsonArray ids = new JsonArray();
        for (JsonObject question : store.where("quiz_questions", "chapterid", request.param("Chapterid"))) {
            if (!request.param("Quiztype").equals(ForumHandler.field(question, "quiztype"))) {
                continue;
            }
            boolean practiced = latest(store, user, ForumHandler.field(question, "questionid")) != null;
            if ("new".equals(filter) && practiced || "practiced".equals(filter) && !practiced) {
                continue;
            }
            ids.add(ForumHandler.field(question, "questionid"));
        }
        if (ids.size() == 0) {
            return Answers.error("No questions found.");
        }
        JsonObject answer = Answers.success(ids.size() + " questions", "response", ids);
        answer.add("items", ids);
        return answer;
    }

    /**
     * Records the sent Track, then answers the question with the user's status, under "data"
     * (read by the FITB and MCQ pages) and "response" (read by the true/false page). The homework
     * player asks here too: an e-homework question (ehw_questions) is answered in the quiz form.
     */
    private Object getQuestionAnswer(Request request, Store store) {
        String user = request.header("Userid");
        record(store, user, request.param("Track"));
        JsonObject question = store.find("quiz_questions", "questionid", request.param("Questionid"));
        if (question == null) {
            question = homeworkQuestion(store.find("ehw_questions", "questionid", request.param("Questionid")));
        }
        if (question == null) {
            return Answers.error("Question not found");
        }
        JsonObject data = question.deepCopy();
        JsonObject attempt = latest(store, user, ForumHandler.field(question, "questionid"));
        data.addProperty("status", attempt == null ? "New"
                : "Y".equalsIgnoreCase(ForumHandler.field(attempt, "iscorrect")) ? "Correct" : "Wrong");
        JsonObject answer = Answers.success("Question", "data", data);
        answer.add("response", data);
        return answer;
    }

    /**
     * An e-homework question (option: the texts, answer: the right text) as a quiz question: an MCQ's
     * options as answer rows with optionid 1, 2, ... in their order (HomeworkHandler scores by these
     * ids), a true/false answer as Y/N; null stays null.
     */
    private static JsonObject homeworkQuestion(JsonObject question) {
        if (question == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"questionid", "chapterid", "question", "reason"}) {
            data.add(key, question.get(key));
        }
        String right = ForumHandler.field(question, "answer");
        if ("tf".equalsIgnoreCase(ForumHandler.field(question, "questiontype"))) {
            data.addProperty("answer", "True".equalsIgnoreCase(right) ? "Y" : "N");
            return data;
        }
        JsonArray options = new JsonArray();
        JsonArray texts = question.getAsJsonArray("option");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("optionid", String.valueOf(i + 1));
            option.addProperty("option", texts.get(i).getAsString());
            option.addProperty("iscorrect", texts.get(i).getAsString().equals(right) ? "Y" : "N");
            options.add(option);
        }
        data.add("answer", options);
        return data;
    }

    /** The offline players' upload: "track", a JSON array of attempts (questionid, iscorrect, time). */
    private Object saveProgress(Request request, Store store) {
        if (!request.param("track").trim().startsWith("[")) {
            return Answers.error("No progress to save");
        }
        record(store, request.header("Userid"), request.param("track"));
        return Answers.success("Progress saved");
    }

    private static void record(Store store, String user, String track) {
        if (track.trim().isEmpty()) {
            return;
        }
        for (JsonElement element : JsonParser.parseString(track).getAsJsonArray()) {
            JsonObject attempt = element.getAsJsonObject().deepCopy();
            attempt.addProperty("userid", user);
            store.add("quiz_progress", attempt);
        }
    }

    /** The user's last attempt at the question, or null. */
    private static JsonObject latest(Store store, String user, String questionId) {
        JsonObject last = null;
        List<JsonObject> attempts = store.where("quiz_progress", "questionid", questionId);
        for (JsonObject attempt : attempts) {
            if (user.equals(ForumHandler.field(attempt, "userid"))) {
                last = attempt;
            }
        }
        return last;
    }
}
