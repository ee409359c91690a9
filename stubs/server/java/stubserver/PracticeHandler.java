// Part of the backend stand-in (stubs/server): practice exams, worksheets, mock-up (final) exams,
// their answer sheets, and the progress / performance analysis endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A practice exam or worksheet is generated from the question bank ("practice_questions":
 * questionid, chapterid, question, answer, marks) for the chosen chapters, stored in
 * "practice_exams" under the caller, listed per subject (type "PE") or chapter (type "WS") and
 * shown again with its answer sheet. A mock-up exam takes questions from every chapter of the
 * subject and is logged in "practice_mockups".
 */
public class PracticeHandler implements StubServer.Endpoints {

    private static final String PRACTICE = StubServer.API + "elearning/practice_exam/studentApi/";

    @Override
    public void register(StubServer server) {
        server.route(PRACTICE + "getPracticeList", this::list);
        server.route(PRACTICE + "getPracticeExams", this::exam);
        server.route(PRACTICE + "getAnswersheet", this::answerSheet);
        server.route(StubServer.API + "elearning/studentApp/getPractiseQuestion_Log", this::mockups);
        server.route(StubServer.API + "elearning/studentApp/getPractiseQuestionView", this::mockup);
    }

    /** getPracticeList: Subjectid, and for worksheets type "ws" with chapterid. */
    private Object list(Request request, Store store) {
        boolean worksheets = request.param("type").equalsIgnoreCase("ws");
        JsonArray list = new JsonArray();
        for (JsonObject exam : store.where("practice_exams", "userid", request.header("Userid"))) {
            boolean match = worksheets
                    ? exam.get("type").getAsString().equals("WS") && exam.get("chapterids").getAsString().equals(request.param("chapterid"))
                    : exam.get("type").getAsString().equals("PE") && exam.get("subjectid").getAsString().equals(request.param("Subjectid"));
            if (match) {
                list.add(item(exam));
            }
        }
        if (list.size() == 0) {
            return Answers.error(worksheets ? "You have not generated any Worksheet yet." : "Please generate new set of Exam Paper.");
        }
        JsonObject answer = Answers.success("Practice exams", "response", list);
        answer.add("data", list);
        return answer;
    }

    /** A stored exam as PracticeListItem reads it. */
    private static JsonObject item(JsonObject exam) {
        JsonObject item = new JsonObject();
        item.addProperty("practiceexammasterid", exam.get("practiceexammasterid").getAsString());
        item.addProperty("numberofchapters", String.valueOf(chapterIds(exam.get("chapterids").getAsString()).size()));
        item.addProperty("fullmark", exam.get("fullmark").getAsString());
        item.addProperty("date", exam.get("date").getAsString());
        item.addProperty("time", exam.get("time").getAsString());
        item.addProperty("answerviewedtime", exam.has("answerviewedtime") ? exam.get("answerviewedtime").getAsString() : "");
        return item;
    }

    /**
     * getPracticeExams: practiceexammasterid (an exam of the caller) or, to generate one,
     * Chapterid (comma list), Subjectid, Marks (full mark) or limit (worksheet question count).
     */
    private Object exam(Request request, Store store) {
        String userId = request.header("Userid");
        String masterId = request.param("practiceexammasterid").trim();
        JsonObject exam;
        if (!masterId.isEmpty()) {
            exam = store.find("practice_exams", "practiceexammasterid", masterId);
            if (exam == null || !exam.get("userid").getAsString().equals(userId)) {
                return Answers.error("Exam paper not found.");
            }
        } else {
            boolean worksheet = !request.param("limit").isEmpty();
            List<String> chapters = chapterIds(request.param("Chapterid"));
            if (chapters.isEmpty()) {
                return Answers.error("Please select chapters.");
            }
            int limit = worksheet ? Integer.parseInt(request.param("limit").trim()) : Integer.MAX_VALUE;
            int fullMark = worksheet ? Integer.MAX_VALUE : Integer.parseInt(request.param("Marks").trim());
            JsonArray questions = new JsonArray();
            int marks = 0;
            for (String chapterId : chapters) {
                for (JsonObject question : store.where("practice_questions", "chapterid", chapterId)) {
                    int mark = question.get("marks").getAsInt();
                    if (questions.size() < limit && marks + mark <= fullMark) {
                        questions.add(question.get("questionid"));
                        marks += mark;
                    }
                }
            }
            if (questions.size() == 0) {
                return Answers.error("No questions available for the chosen chapters.");
            }
            Date now = new Date();
            exam = new JsonObject();
            exam.addProperty("practiceexammasterid", store.newId());
            exam.addProperty("userid", userId);
            exam.addProperty("type", worksheet ? "WS" : "PE");
            exam.addProperty("subjectid", request.param("Subjectid"));
            exam.addProperty("chapterids", String.join(",", chapters));
            exam.addProperty("fullmark", String.valueOf(marks));
            exam.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
            exam.addProperty("time", new SimpleDateFormat("HH:mm", Locale.US).format(now));
            exam.add("questionids", questions);
            store.add("practice_exams", exam);
        }
        JsonObject data = new JsonObject();
        data.addProperty("practicemasterid", exam.get("practiceexammasterid").getAsString());
        data.addProperty("html", html(store, exam, "question"));
        data.addProperty("subjectname", subjectName(store, exam.get("subjectid").getAsString()));
        data.addProperty("classname", "");
        return Answers.success("Exam paper", "response", data);
    }

    /** getAnswersheet: practiceexammasterid of one of the caller's exams; notes when it was viewed. */
    private Object answerSheet(Request request, Store store) {
        JsonObject exam = store.find("practice_exams", "practiceexammasterid", request.param("practiceexammasterid").trim());
        if (exam == null || !exam.get("userid").getAsString().equals(request.header("Userid"))) {
            return Answers.error("Answer sheet not found.");
        }
        exam.addProperty("answerviewedtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        JsonObject answer = Answers.success("Answer sheet");
        answer.addProperty("response", html(store, exam, "answer"));
        return answer;
    }

    /** getPractiseQuestion_Log: subjectid; the caller's mock-up exams of the subject. */
    private Object mockups(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject mockup : store.where("practice_mockups", "userid", request.header("Userid"))) {
            if (mockup.get("subjectid").getAsString().equals(request.param("subjectid"))) {
                list.add(item(mockup));
            }
        }
        if (list.size() == 0) {
            return Answers.error("You have not taken any final exam yet.");
        }
        return Answers.success("Final exams", "response", list);
    }

    /**
     * getPractiseQuestionView: subjectid generates a mock-up exam from every chapter of the
     * subject, logid shows one taken before. Question and answer HTML as ChapterItem reads them.
     */
    private Object mockup(Request request, Store store) {
        String userId = request.header("Userid");
        JsonObject mockup;
        if (!request.param("logid").isEmpty()) {
            mockup = store.find("practice_mockups", "practiceexammasterid", request.param("logid"));
            if (mockup == null || !mockup.get("userid").getAsString().equals(userId)) {
                return Answers.error("Final exam not found.");
            }
        } else {
            String subjectId = request.param("subjectid").trim();
            JsonArray questions = new JsonArray();
            List<String> chapters = new ArrayList<>();
            int marks = 0;
            for (JsonObject chapter : EclassHandler.chaptersOf(store, subjectId)) {
                String chapterId = chapter.get("chapterid").getAsString();
                chapters.add(chapterId);
                for (JsonObject question : store.where("practice_questions", "chapterid", chapterId)) {
                    questions.add(question.get("questionid"));
                    marks += question.get("marks").getAsInt();
                }
            }
            if (questions.size() == 0) {
                return Answers.error("No questions available for this subject.");
            }
            Date now = new Date();
            mockup = new JsonObject();
            mockup.addProperty("practiceexammasterid", store.newId());
            mockup.addProperty("userid", userId);
            mockup.addProperty("subjectid", subjectId);
            mockup.addProperty("chapterids", String.join(",", chapters));
            mockup.addProperty("fullmark", String.valueOf(marks));
            mockup.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
            mockup.addProperty("time", new SimpleDateFormat("HH:mm", Locale.US).format(now));
            mockup.add("questionids", questions);
            store.add("practice_mockups", mockup);
        }
        JsonObject item = new JsonObject();
        item.addProperty("Chapname", html(store, mockup, "question"));
        item.addProperty("Chapcode", html(store, mockup, "answer"));
        return Answers.success("Final exam", "response", item);
    }

    /** The numbered questions (or answers) of an exam as HTML. */
    private static String html(Store store, JsonObject exam, String field) {
        StringBuilder html = new StringBuilder("<ol>");
        for (com.google.gson.JsonElement id : exam.getAsJsonArray("questionids")) {
            JsonObject question = store.find("practice_questions", "questionid", id.getAsString());
            html.append("<li>").append(question.get(field).getAsString())
                    .append(" (").append(question.get("marks").getAsString()).append(")</li>");
        }
        return html.append("</ol>").toString();
    }

    private static List<String> chapterIds(String ids) {
        List<String> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                found.add(id.trim());
            }
        }
        return found;
    }

    private static String subjectName(Store store, String subjectId) {
        JsonObject subject = store.find("subjects", "subjectid", subjectId);
        return subject == null ? "" : subject.get("subjectname").getAsString();
    }
}
