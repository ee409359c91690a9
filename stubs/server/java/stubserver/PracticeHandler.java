// Part of the backend stand-in (stubs/server): practice exams, worksheets, mock-up (final) exams,
// their answer sheets, and the progress / performance analysis endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A practice exam or worksheet is generated from the question bank ("practice_questions":
 * questionid, chapterid, question, answer, marks) for the chosen chapters, stored in
 * "practice_exams" under the caller, listed per subject (type "PE") or chapter (type "WS") and
 * shown again with its answer sheet. A mock-up exam takes questions from every chapter of the
 * subject and is logged in "practice_mockups". Study time reported by trackProgress is kept in
 * "progress_tracks" and charted per subject of a class by day, hour or day of month.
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
        server.route(StubServer.API + "elearning/progress/trackProgress", this::trackProgress);
        server.route(StubServer.API + "elearning/progress/getOverallPerformance", this::performance);
        server.route(StubServer.API + "elearning/progress/getOverallProgress", this::progress);
        server.route(StubServer.API + "elearning/progress/getChildActiveClasses", this::activeClasses);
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

    /** Kinds of study time the charts list, with their titles. */
    private static final String[][] ACTIVITIES = {{"KR", "Key points"}, {"T", "Lesson videos"},
            {"QE", "Quizzes"}, {"HH", "Questions"}, {"PE", "Practice exams"}, {"LT", "Learning time"}};

    /** trackProgress: subjectid, duration (ms), actiontype, event; kept under the caller. */
    private Object trackProgress(Request request, Store store) {
        long duration;
        try {
            duration = Long.parseLong(request.param("duration").trim());
        } catch (NumberFormatException e) {
            return Answers.error("Invalid duration");
        }
        JsonObject track = new JsonObject();
        track.addProperty("userid", request.header("Userid"));
        track.addProperty("subjectid", request.param("subjectid").trim());
        track.addProperty("duration", duration);
        track.addProperty("actiontype", request.param("actiontype"));
        track.addProperty("event", request.param("event"));
        track.addProperty("time", System.currentTimeMillis());
        store.add("progress_tracks", track);
        return Answers.success("Progress saved");
    }

    /**
     * getOverallPerformance: classid (blank: the caller's), Viewtype week / today / month; per
     * subject the minutes (hours for a month) studied in each slot of the period and per kind.
     */
    private Object performance(Request request, Store store) {
        String userId = request.header("Userid");
        String period = request.param("Viewtype");
        Calendar now = Calendar.getInstance();
        JsonArray reports = new JsonArray();
        for (JsonObject subject : store.where("subjects", "classid", classOf(request, store))) {
            int slots = period.equals("today") ? 24 : period.equals("month") ? 32 : 7;
            double[] chart = new double[slots];
            double[] kinds = new double[ACTIVITIES.length];
            for (JsonObject track : tracks(store, userId, subject)) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(track.get("time").getAsLong());
                boolean inPeriod = at.get(Calendar.YEAR) == now.get(Calendar.YEAR) && (period.equals("today")
                        ? at.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                        : period.equals("month") ? at.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                        : at.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR));
                if (!inPeriod) {
                    continue;
                }
                double amount = track.get("duration").getAsLong() / (period.equals("month") ? 3600000d : 60000d);
                int slot = period.equals("today") ? at.get(Calendar.HOUR_OF_DAY)
                        : period.equals("month") ? at.get(Calendar.DAY_OF_MONTH) : at.get(Calendar.DAY_OF_WEEK) - 1;
                chart[slot] += amount;
                for (int n = 0; n < ACTIVITIES.length; n++) {
                    if (ACTIVITIES[n][0].equals(track.get("actiontype").getAsString())) {
                        kinds[n] += amount;
                    }
                }
            }
            JsonArray points = new JsonArray();
            double max = 0;
            for (int n = 0; n < slots; n++) {
                JsonObject point = new JsonObject();
                point.addProperty("xval", String.valueOf(n));
                point.addProperty("yval", String.valueOf(Math.round(chart[n])));
                points.add(point);
                max = Math.max(max, chart[n]);
            }
            JsonArray items = new JsonArray();
            for (int n = 0; n < ACTIVITIES.length; n++) {
                JsonObject item = new JsonObject();
                item.addProperty("title", ACTIVITIES[n][1]);
                item.addProperty("value", Math.round(kinds[n]) + (period.equals("month") ? " hrs" : " mins"));
                item.addProperty("type", ACTIVITIES[n][0]);
                items.add(item);
            }
            JsonObject report = new JsonObject();
            report.addProperty("title", subject.get("subjectname").getAsString());
            report.addProperty("maxval", String.valueOf(Math.round(max)));
            report.add("chartprogress", points);
            report.add("progressarray", items);
            report.add("performance", new JsonArray());
            reports.add(report);
        }
        if (reports.size() == 0) {
            return Answers.error("No subjects found for this class.");
        }
        return Answers.success("Performance", "reports", reports);
    }

    /**
     * getOverallProgress: classid; per subject how much has been covered: lesson videos
     * downloaded (T) and chapters practised in exams (PE), with counts and their average.
     */
    private Object progress(Request request, Store store) {
        String userId = request.header("Userid");
        JsonArray summaries = new JsonArray();
        for (JsonObject subject : store.where("subjects", "classid", classOf(request, store))) {
            String subjectId = subject.get("subjectid").getAsString();
            List<JsonObject> chapters = EclassHandler.chaptersOf(store, subjectId);
            int videos = 0;
            int downloaded = 0;
            int practised = 0;
            for (JsonObject chapter : chapters) {
                String chapterId = chapter.get("chapterid").getAsString();
                for (JsonObject video : store.where("eclass_videos", "chapterid", chapterId)) {
                    videos++;
                    for (JsonObject track : store.where("eclass_flash_tracks", "flashid", video.get("flashid").getAsString())) {
                        if (track.get("userid").getAsString().equals(userId)) {
                            downloaded++;
                            break;
                        }
                    }
                }
                for (JsonObject exam : store.where("practice_exams", "userid", userId)) {
                    if (chapterIds(exam.get("chapterids").getAsString()).contains(chapterId)) {
                        practised++;
                        break;
                    }
                }
            }
            double lessons = videos == 0 ? 0 : 100d * downloaded / videos;
            double practice = chapters.isEmpty() ? 0 : 100d * practised / chapters.size();
            JsonArray progress = new JsonArray();
            progress.add(entry("Lesson videos", lessons, "T"));
            progress.add(entry("Practice exams", practice, "PE"));
            JsonArray performance = new JsonArray();
            performance.add(score("Videos downloaded", downloaded + "/" + videos, "QEC"));
            performance.add(score("Chapters practised", practised + "/" + chapters.size(), "PE"));
            JsonObject summary = new JsonObject();
            summary.addProperty("title", subject.get("subjectname").getAsString());
            summary.addProperty("total", String.valueOf(Math.round((lessons + practice) / 2)));
            summary.add("progress", progress);
            summary.add("performance", performance);
            summaries.add(summary);
        }
        if (summaries.size() == 0) {
            return Answers.error("No subjects found for this class.");
        }
        return Answers.success("Progress", "response", summaries);
    }

    private static JsonObject entry(String category, double progress, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("category", category);
        entry.addProperty("progress", Math.round(progress));
        entry.addProperty("max", 100);
        entry.addProperty("type", type);
        return entry;
    }

    private static JsonObject score(String title, String score, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("score", score);
        item.addProperty("type", type);
        return item;
    }

    private static List<JsonObject> tracks(Store store, String userId, JsonObject subject) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject track : store.where("progress_tracks", "userid", userId)) {
            if (track.get("subjectid").getAsString().equals(subject.get("subjectid").getAsString())) {
                found.add(track);
            }
        }
        return found;
    }

    /** The classid field, or the caller's class when it is blank. */
    private static String classOf(Request request, Store store) {
        String classId = request.param("classid").trim();
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        return classId.isEmpty() && user != null ? user.get("classid").getAsString() : classId;
    }

    /** getChildActiveClasses: the caller's own class and the classes of subjects subscribed to. */
    private Object activeClasses(Request request, Store store) {
        JsonObject user = store.find("users", "userid", request.header("Userid"));
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        List<String> classIds = new ArrayList<>();
        classIds.add(user.get("classid").getAsString());
        for (JsonObject subscription : store.where("eclass_subscriptions", "userid", user.get("userid").getAsString())) {
            JsonObject subject = store.find("subjects", "subjectid", subscription.get("subjectid").getAsString());
            if (subject != null && !classIds.contains(subject.get("classid").getAsString())) {
                classIds.add(subject.get("classid").getAsString());
            }
        }
        JsonArray classes = new JsonArray();
        for (String classId : classIds) {
            JsonObject row = store.find("classes", "classid", classId);
            JsonObject item = new JsonObject();
            item.addProperty("classid", classId);
            item.addProperty("classname", row == null ? "" : row.get("classname").getAsString());
            item.addProperty("image", "");
            classes.add(item);
        }
        return Answers.success("Active classes", "activeclasses", classes);
    }
}
