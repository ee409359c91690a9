// Part of the backend stand-in (stubs/server): My Homework (e-homework): the teacher's question
// bank, homework sets, assigning and reports; the student's list, play, submit and answer sheet.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: ehw_questions (the bank, per class/subject/chapter), ehw_sets (a teacher's homework:
 * title and question ids), ehw_students (one row per student an assignment reached, named by
 * its studenthomeworkmasterid; objsubmitteddate "" until submitted). The caller is the Userid
 * header. No paging: every list answers with an empty next token.
 */
public class HomeworkHandler implements StubServer.Endpoints {

    private static final String TEACHER = StubServer.API + "elearning/myhomework/teacherApi/";
    private static final String STUDENT = StubServer.API + "elearning/myhomework/studentApi/";

    @Override
    public void register(StubServer server) {
        server.route(TEACHER + "getHomeworkList", this::teacherList);
        server.route(TEACHER + "getNewHomework", this::bank);
        server.route(TEACHER + "createHomework", this::create);
        server.route(TEACHER + "saveQuiz", this::saveQuiz);
        server.route(TEACHER + "getHomeworkView", this::view);
        server.route(TEACHER + "getStudentList", this::students);
        server.route(TEACHER + "assignHomework", this::assign);
        server.route(TEACHER + "getViewReport", this::report);
        server.route(TEACHER + "reassignHomework", this::reassign);
        server.route(STUDENT + "getHomeworkList", this::studentList);
        server.route(STUDENT + "getQuestions", this::questions);
        server.route(STUDENT + "submitHomework", this::submit);
        server.route(STUDENT + "getStudentAnswers", this::answers);
    }

    /** The teacher's sets with how many students got the latest assignment and submitted it. */
    private Object teacherList(Request request, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject set : store.where("ehw_sets", "teacherid", request.header("Userid"))) {
            List<JsonObject> rows = store.where("ehw_students", "homeworkmasterid", text(set, "homeworkmasterid"));
            JsonObject item = new JsonObject();
            for (String key : new String[]{"homeworkmasterid", "title", "classname", "subjectname"}) {
                item.add(key, set.get(key));
            }
            int submitted = 0;
            for (JsonObject row : rows) {
                submitted += text(row, "objsubmitteddate").isEmpty() ? 0 : 1;
            }
            item.addProperty("assignedcount", rows.size());
            item.addProperty("objsubmitted", submitted);
            item.addProperty("subsubmitted", submitted);
            if (!rows.isEmpty()) {
                JsonObject last = rows.get(rows.size() - 1);
                item.add("studenthomeworkmasterid", last.get("studenthomeworkmasterid"));
                item.add("assigneddate", last.get("startdate"));
                item.add("enddate", last.get("enddate"));
                item.addProperty("remainingdays", daysLeft(text(last, "enddate")));
            }
            items.add(item);
        }
        if (items.size() == 0) {
            return Answers.error("You have not created any homework yet.");
        }
        JsonObject answer = Answers.success("Homework", "homeworkitems", items);
        answer.addProperty("nextpage", "");
        return answer;
    }

    /** Bank questions of the class, subject and chapter. */
    private Object bank(Request request, Store store) {
        JsonArray questions = new JsonArray();
        for (JsonObject question : store.where("ehw_questions", "chapterid", request.param("chapterid"))) {
            if (text(question, "classid").equals(request.param("classid"))
                    && text(question, "subjectid").equals(request.param("subjectid"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"questionid", "question", "questiontype", "option"}) {
                    row.add(key, question.get(key));
                }
                questions.add(row);
            }
        }
        if (questions.size() == 0) {
            return Answers.error("No questions in this chapter yet.");
        }
        JsonObject answer = Answers.success("Questions", "questions", questions);
        answer.addProperty("nextcursor", "");
        return answer;
    }

    /** A new set from the chosen questions (the JSON list of QuestionItem) under a title. */
    private Object create(Request request, Store store) {
        List<String> ids = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(request.param("question").isEmpty() ? "[]" : request.param("question")).getAsJsonArray()) {
            ids.add(item.getAsJsonObject().get("questionid").getAsString());
        }
        if (ids.isEmpty() || request.param("title").trim().isEmpty()) {
            return Answers.error("Choose questions and a title.");
        }
        JsonObject klass = store.find("classes", "classid", request.param("classid"));
        JsonObject subject = store.find("subjects", "subjectid", request.param("subjectid"));
        JsonObject set = new JsonObject();
        set.addProperty("homeworkmasterid", store.newId());
        set.addProperty("teacherid", request.header("Userid"));
        set.addProperty("title", request.param("title").trim());
        set.addProperty("classid", request.param("classid"));
        set.addProperty("subjectid", request.param("subjectid"));
        set.addProperty("chapterid", request.param("chapterid"));
        set.addProperty("classname", klass == null ? "" : text(klass, "classname"));
        set.addProperty("subjectname", subject == null ? "" : text(subject, "subjectname"));
        set.addProperty("questions", String.join(",", ids));
        store.add("ehw_sets", set);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"homeworkmasterid", "classname", "subjectname"}) {
            info.add(key, set.get(key));
        }
        return Answers.success("Question set created.", "response", info);
    }

    /** A teacher's own MCQ (Option: JSON list of {option, iscorrect}) or true/false question. */
    private Object saveQuiz(Request request, Store store) {
        String type = part(request, "Quiztype").toLowerCase();
        if (part(request, "Question").trim().isEmpty()) {
            return Answers.error("Please write the question.");
        }
        JsonObject question = new JsonObject();
        question.addProperty("questionid", store.newId());
        question.addProperty("classid", part(request, "Classid"));
        question.addProperty("subjectid", part(request, "Subjectid"));
        question.addProperty("chapterid", part(request, "Chapterid"));
        question.addProperty("questiontype", type);
        question.addProperty("question", part(request, "Question").trim());
        question.addProperty("reason", part(request, "Reason"));
        JsonArray options = new JsonArray();
        String answer = "";
        if (type.equals("tf")) {
            options.add("True");
            options.add("False");
            answer = part(request, "Iscorrect").equalsIgnoreCase("y") || part(request, "Iscorrect").equalsIgnoreCase("true") ? "True" : "False";
        } else {
            for (JsonElement element : JsonParser.parseString(part(request, "Option")).getAsJsonArray()) {
                JsonObject option = element.getAsJsonObject();
                String text = option.has("option") ? option.get("option").getAsString() : "";
                options.add(text);
                if (option.has("iscorrect") && option.get("iscorrect").getAsString().matches("(?i)y|true|1")) {
                    answer = text;
                }
            }
            if (answer.isEmpty()) {
                return Answers.error("Mark the correct option.");
            }
        }
        question.add("option", options);
        question.addProperty("answer", answer);
        store.add("ehw_questions", question);
        return Answers.success("Question saved.");
    }

    /** The set's questions as the HTML the preview shows. */
    private Object view(Request request, Store store) {
        JsonObject set = store.find("ehw_sets", "homeworkmasterid", request.param("homeworkmasterid"));
        if (set == null) {
            return Answers.error("Homework not found.");
        }
        StringBuilder html = new StringBuilder("<h3>" + text(set, "title") + "</h3><ol>");
        for (JsonObject question : questionsOf(store, set)) {
            html.append("<li>").append(text(question, "question")).append("<ul>");
            for (JsonElement option : question.getAsJsonArray("option")) {
                html.append("<li>").append(option.getAsString()).append("</li>");
            }
            html.append("</ul></li>");
        }
        JsonObject answer = Answers.success("Homework");
        answer.addProperty("response", html.append("</ol>").toString());
        return answer;
    }

    /** Students of the set's class. */
    private Object students(Request request, Store store) {
        JsonObject set = store.find("ehw_sets", "homeworkmasterid", request.param("homeworkmasterid"));
        JsonArray students = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject user : store.where("users", "classid", set == null ? "" : text(set, "classid"))) {
            if ("Student".equals(text(user, "usertype")) && seen.add(text(user, "userid"))) {
                JsonObject row = new JsonObject();
                row.add("userid", user.get("userid"));
                row.add("studentfirstname", user.get("firstname"));
                row.add("studentlastname", user.get("lastname"));
                row.addProperty("studentimage", "");
                students.add(row);
            }
        }
        if (students.size() == 0) {
            return Answers.error("No students in this class.");
        }
        JsonObject answer = Answers.success("Students", "students", students);
        answer.addProperty("nextpage", "");
        return answer;
    }

    /** Gives the set to the chosen students (userid: comma separated) between the dates. */
    private Object assign(Request request, Store store) {
        JsonObject set = store.find("ehw_sets", "homeworkmasterid", request.param("homeworkmasterid"));
        List<String> users = new ArrayList<>(Arrays.asList(request.param("userid").split(",")));
        users.removeIf(String::isEmpty);
        if (set == null || users.isEmpty()) {
            return Answers.error("Please select students.");
        }
        if (request.param("enddate").compareTo(request.param("startdate")) < 0) {
            return Answers.error("The end date is before the start date.");
        }
        String id = store.newId();
        for (String user : users) {
            JsonObject row = new JsonObject();
            row.addProperty("studenthomeworkmasterid", id);
            row.add("homeworkmasterid", set.get("homeworkmasterid"));
            row.addProperty("userid", user);
            row.addProperty("startdate", request.param("startdate"));
            row.addProperty("enddate", request.param("enddate"));
            row.addProperty("objsubmitteddate", "");
            row.addProperty("score", "");
            row.addProperty("answers", "");
            store.add("ehw_students", row);
        }
        return Answers.success("Homework assigned.");
    }

    /** Who of an assignment submitted, when, and the score. */
    private Object report(Request request, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject row : store.where("ehw_students", "studenthomeworkmasterid", request.param("studenthomeworkmasterid"))) {
            JsonObject user = store.find("users", "userid", text(row, "userid"));
            JsonObject item = new JsonObject();
            item.addProperty("studentname", user == null ? "" : text(user, "firstname") + " " + text(user, "lastname"));
            if (!text(row, "objsubmitteddate").isEmpty()) {
                item.add("objsubmitteddate", row.get("objsubmitteddate"));
                item.add("subsubmitteddate", row.get("objsubmitteddate"));
            }
            item.add("score", row.get("score"));
            item.add("userid", row.get("userid"));
            items.add(item);
        }
        if (items.size() == 0) {
            return Answers.error("Nobody has this homework.");
        }
        JsonObject answer = Answers.success("Report", "items", items);
        answer.addProperty("cursor", "");
        return answer;
    }

    /** The student has to do the assignment again (homeworkmasterid: the studenthomeworkmasterid). */
    private Object reassign(Request request, Store store) {
        for (JsonObject row : store.where("ehw_students", "studenthomeworkmasterid", request.param("homeworkmasterid"))) {
            if (text(row, "userid").equals(request.param("studentuserid"))) {
                row.addProperty("objsubmitteddate", "");
                row.addProperty("score", "");
                row.addProperty("answers", "");
                return Answers.success("Homework reassigned.");
            }
        }
        return Answers.error("The student does not have this homework.");
    }

    /** The caller's assignments; objsubmitteddate is absent until submitted. */
    private Object studentList(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where("ehw_students", "userid", request.header("Userid"))) {
            JsonObject set = store.find("ehw_sets", "homeworkmasterid", text(row, "homeworkmasterid"));
            JsonObject teacher = store.find("users", "userid", text(set, "teacherid"));
            JsonObject item = new JsonObject();
            for (String key : new String[]{"homeworkmasterid", "subjectid", "chapterid", "subjectname", "title"}) {
                item.add(key, set.get(key));
            }
            for (String key : new String[]{"studenthomeworkmasterid", "startdate", "enddate"}) {
                item.add(key, row.get(key));
            }
            if (!text(row, "objsubmitteddate").isEmpty()) {
                item.add("objsubmitteddate", row.get("objsubmitteddate"));
            }
            item.addProperty("remainingdays", daysLeft(text(row, "enddate")));
            item.addProperty("teachername", teacher == null ? "" : text(teacher, "firstname") + " " + text(teacher, "lastname"));
            item.addProperty("profileimage", "");
            list.add(item);
        }
        if (list.size() == 0) {
            return Answers.error("No homework for you yet.");
        }
        JsonObject answer = Answers.success("Homework", "homeworklist", list);
        answer.addProperty("nextpagetoken", "");
        return answer;
    }

    /** The set's question ids and types, in order. */
    private Object questions(Request request, Store store) {
        JsonObject set = store.find("ehw_sets", "homeworkmasterid", request.param("homeworkmasterid"));
        if (set == null) {
            return Answers.error("Homework not found.");
        }
        JsonArray questions = new JsonArray();
        for (JsonObject question : questionsOf(store, set)) {
            JsonObject row = new JsonObject();
            row.add("qid", question.get("questionid"));
            row.add("qtype", question.get("questiontype"));
            questions.add(row);
        }
        return Answers.success("Questions", "response", questions);
    }

    /** Scores the answers (JSON list of Answer) against the bank and marks the row submitted. */
    private Object submit(Request request, Store store) {
        JsonObject row = null;
        for (JsonObject candidate : store.where("ehw_students", "studenthomeworkmasterid", request.param("studenthomeworkmasterid"))) {
            if (text(candidate, "userid").equals(request.header("Userid"))) {
                row = candidate;
            }
        }
        if (row == null) {
            return Answers.error("This homework is not assigned to you.");
        }
        if (!text(row, "objsubmitteddate").isEmpty()) {
            return Answers.error("You have already submitted this homework.");
        }
        JsonArray answers = JsonParser.parseString(request.param("answers")).getAsJsonArray();
        int right = 0;
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject question = store.find("ehw_questions", "questionid", text(answer, "qid"));
            if (question != null && given(answer, question).equalsIgnoreCase(text(question, "answer"))) {
                right++;
            }
        }
        row.addProperty("objsubmitteddate", LocalDate.now().toString());
        row.addProperty("score", right + "/" + answers.size());
        row.addProperty("answers", answers.toString());
        return Answers.success("Homework submitted.");
    }

    /** The caller's answer sheet of the set as HTML. */
    private Object answers(Request request, Store store) {
        for (JsonObject row : store.where("ehw_students", "userid", request.header("Userid"))) {
            if (text(row, "homeworkmasterid").equals(request.param("homeworkmasterid")) && !text(row, "objsubmitteddate").isEmpty()) {
                JsonObject set = store.find("ehw_sets", "homeworkmasterid", text(row, "homeworkmasterid"));
                StringBuilder html = new StringBuilder("<h3>" + text(set, "title") + "</h3><p>Score: "
                        + text(row, "score") + "</p><ol>");
                for (JsonObject question : questionsOf(store, set)) {
                    html.append("<li>").append(text(question, "question")).append(" <b>")
                            .append(text(question, "answer")).append("</b></li>");
                }
                JsonObject answer = Answers.success("Answers");
                answer.addProperty("response", html.append("</ol>").toString());
                return answer;
            }
        }
        return Answers.error("You have not submitted this homework.");
    }

    /** A multipart field: Retrofit's Gson converter sends a String part as a JSON string. */
    private static String part(Request request, String name) {
        String value = request.param(name);
        return value.startsWith("\"") ? JsonParser.parseString(value).getAsString() : value;
    }

    /**
     * The option the student chose: the text of the first MCQ answer (an option id, counting the
     * question's options from 1 as QuizHandler hands them to the player), or True/False.
     */
    private static String given(JsonObject answer, JsonObject question) {
        if (answer.has("mcqanswer") && answer.get("mcqanswer").isJsonArray() && answer.getAsJsonArray("mcqanswer").size() > 0) {
            return question.getAsJsonArray("option").get(answer.getAsJsonArray("mcqanswer").get(0).getAsInt() - 1).getAsString();
        }
        if (answer.has("tfanswer") && !answer.get("tfanswer").isJsonNull()) {
            return answer.get("tfanswer").getAsBoolean() ? "True" : "False";
        }
        return "";
    }

    private static List<JsonObject> questionsOf(Store store, JsonObject set) {
        List<JsonObject> questions = new ArrayList<>();
        for (String id : text(set, "questions").split(",")) {
            JsonObject question = store.find("ehw_questions", "questionid", id);
            if (question != null) {
                questions.add(question);
            }
        }
        return questions;
    }

    private static int daysLeft(String endDate) {
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(endDate));
    }

    private static String text(JsonObject record, String key) {
        return record == null || !record.has(key) || record.get(key).isJsonNull() ? "" : record.get(key).getAsString();
    }
}
