/*
 * Gson fills one instance per list answer. A caller reads the getter named after the key its
 * endpoint uses, and the other lists stay null, since no getter here turns null into an empty
 * list. Flag-like values arrive either as Strings (activeflag, allowpost, hassimilar, similarflag)
 * or as primitive booleans, which stay false when the key is absent. forum and question are always
 * read as ForumQuestion, whatever T is. Paging values sit in cursor, nextcursor, nextpage and
 * nextpagetoken beside the list.
 */
package com.soldedor.util.Retrofit;

import com.google.gson.annotations.SerializedName;
import com.soldedor.forum.ForumQuestion;

import java.util.List;

/**
 * Envelope of the list answers: "type" is "success" or "error", "message" the text to show, and
 * the items T arrive as a list under whichever key the endpoint uses ("response", "data",
 * "items", ...), with paging and flag fields beside them. Subclasses fix T so Gson can read it
 * after erasure.
 */
public class ForumResponse<T> {
    /**
     * Compared as text by callers; getType and getType2 both return this field.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("activeflag")
    private String activeFlag;
    @SerializedName("allpsubs")
    private String allPsubs;
    /**
     * A String rather than a boolean, so callers compare its text, and an absent key gives null
     * rather than false.
     */
    @SerializedName("allowpost")
    private String allowPost;
    /**
     * The paging values are all kept as text; this class does not interpret them or relate one to
     * another.
     */
    @SerializedName("cursor")
    private String cursor;
    /**
     * Kept as text even when the server sends a number, so it must be compared with equals.
     */
    @SerializedName("errorcode")
    private String errorCode;
    @SerializedName("hassimilar")
    private String hasSimilar;
    @SerializedName("nextcursor")
    private String nextCursor;
    @SerializedName("nextpage")
    private String nextPage;
    @SerializedName("nextpagetoken")
    private String nextPageToken;
    @SerializedName("psubsmessage")
    private String psubsMessage;
    /**
     * Request and update stamps are kept exactly as sent; nothing here parses them.
     */
    @SerializedName("requestdate")
    private String requestDate;
    @SerializedName("similarflag")
    private String similarFlag;
    @SerializedName("subjectmessage")
    private String subjectMessage;
    @SerializedName("subjectstatus")
    private String subjectStatus;
    @SerializedName("updatedate")
    private String updateDate;
    /**
     * A primitive boolean stays false when its key is missing or null in the JSON, because Gson
     * does not set a primitive from null, so absent and false look the same.
     */
    @SerializedName("showhelp")
    private boolean showHelp;
    @SerializedName("hassuggestion")
    private boolean suggestion;
    @SerializedName("hasresults")
    private boolean results;
    @SerializedName("confirmationrequired")
    private boolean confirmationRequired;
    /**
     * Typed as ForumQuestion regardless of T, so a single question object can travel beside a list
     * of any item type in one parse.
     */
    @SerializedName("forum")
    private ForumQuestion forum;
    @SerializedName("question")
    private ForumQuestion question;
    /**
     * Each list key has its own field, and Gson sets only the keys present in the answer. Every
     * other list getter returns null, so callers must check for null before iterating.
     */
    @SerializedName("response")
    private List<T> response;
    @SerializedName("data")
    private List<T> data;
    @SerializedName("items")
    private List<T> items;
    @SerializedName("questions")
    private List<T> questions;
    @SerializedName("answers")
    private List<T> answers;
    /**
     * The remaining list fields follow one rule: the field maps to the same name in lowercase, and
     * all of them share T. One response class can therefore read whichever list the endpoint
     * sends.
     */
    @SerializedName("academicyears")
    private List<T> academicYears;
    @SerializedName("activeclasses")
    private List<T> activeClasses;
    @SerializedName("attendancereports")
    private List<T> attendanceReports;
    @SerializedName("banks")
    private List<T> banks;
    @SerializedName("chapterfiles")
    private List<T> chapterFiles;
    @SerializedName("chapters")
    private List<T> chapters;
    @SerializedName("children")
    private List<T> children;
    @SerializedName("classlist")
    private List<T> classList;
    @SerializedName("classes")
    private List<T> classes;
    @SerializedName("dates")
    private List<T> dates;
    @SerializedName("events")
    private List<T> events;
    @SerializedName("examtypes")
    private List<T> examTypes;
    @SerializedName("filelist")
    private List<T> fileList;
    @SerializedName("files")
    private List<T> files;
    @SerializedName("filters")
    private List<T> filters;
    @SerializedName("forumlist")
    private List<T> forumList;
    @SerializedName("helpvideolist")
    private List<T> helpVideoList;
    @SerializedName("homeworkitems")
    private List<T> homeworkItems;
    @SerializedName("homeworklist")
    private List<T> homeworkList;
    @SerializedName("homeworks")
    private List<T> homeworks;
    @SerializedName("profiles")
    private List<T> profiles;
    @SerializedName("reports")
    private List<T> reports;
    /**
     * A List here, while ApiResponse declares "result" as a String, so the two envelopes are not
     * interchangeable for an endpoint that sends this key.
     */
    @SerializedName("result")
    private List<T> result;
    @SerializedName("shops")
    private List<T> shops;
    @SerializedName("students")
    private List<T> students;
    @SerializedName("subjects")
    private List<T> subjects;
    @SerializedName("topics")
    private List<T> topics;
    @SerializedName("usages")
    private List<T> usages;
    @SerializedName("userstats")
    private List<T> userStats;
    @SerializedName("videos")
    private List<T> videos;
    @SerializedName("messagelist")
    private List<T> messagelist;
    /**
     * A List of T here, unlike ApiResponse, where "suggestions" is a List of String.
     */
    @SerializedName("suggestions")
    private List<T> suggestions;
    @SerializedName("fileurls")
    private List<T> fileUrls;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public String getAllPsubs() {
        return allPsubs;
    }

    public String getAllowPost() {
        return allowPost;
    }

    public String getCursor() {
        return cursor;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getHasSimilar() {
        return hasSimilar;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getPsubsMessage() {
        return psubsMessage;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSimilarFlag() {
        return similarFlag;
    }

    public String getSubjectMessage() {
        return subjectMessage;
    }

    public String getSubjectStatus() {
        return subjectStatus;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * The same "type" field under the name some screens use.
     */
    public String getType2() {
        return type;
    }

    /**
     * Returns false when the key was absent as well as when it was false.
     */
    public boolean getShowHelp() {
        return showHelp;
    }

    public boolean hasSuggestion() {
        return suggestion;
    }

    /**
     * Reads the "hasresults" key; an absent key gives false.
     */
    public boolean hasResults() {
        return results;
    }

    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    public ForumQuestion getForum() {
        return forum;
    }

    public ForumQuestion getQuestion2() {
        return question;
    }

    /**
     * Returns the stored list itself, so a change made by one caller shows up in later calls.
     */
    public List<T> getResponse() {
        return response;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getQuestions() {
        return questions;
    }

    public List<T> getAnswers() {
        return answers;
    }

    public List<T> getAcademicYears() {
        return academicYears;
    }

    public List<T> getActiveClasses() {
        return activeClasses;
    }

    public List<T> getAttendanceReports() {
        return attendanceReports;
    }

    public List<T> getBanks() {
        return banks;
    }

    public List<T> getChapterFiles() {
        return chapterFiles;
    }

    public List<T> getChapters() {
        return chapters;
    }

    public List<T> getChildren() {
        return children;
    }

    public List<T> getClassList() {
        return classList;
    }

    public List<T> getClasses() {
        return classes;
    }

    public List<T> getDates() {
        return dates;
    }

    public List<T> getEvents() {
        return events;
    }

    public List<T> getExamTypes() {
        return examTypes;
    }

    public List<T> getFileList() {
        return fileList;
    }

    public List<T> getFiles() {
        return files;
    }

    public List<T> getFilters() {
        return filters;
    }

    public List<T> getForumList() {
        return forumList;
    }

    public List<T> getHelpVideoList() {
        return helpVideoList;
    }

    public List<T> getHomeworkItems() {
        return homeworkItems;
    }

    public List<T> getHomeworkList() {
        return homeworkList;
    }

    public List<T> getHomeworks() {
        return homeworks;
    }

    public List<T> getProfiles() {
        return profiles;
    }

    public List<T> getReports() {
        return reports;
    }

    public List<T> getResult() {
        return result;
    }

    public List<T> getShops() {
        return shops;
    }

    public List<T> getStudents() {
        return students;
    }

    public List<T> getSubjects() {
        return subjects;
    }

    public List<T> getTopics() {
        return topics;
    }

    public List<T> getUsages() {
        return usages;
    }

    public List<T> getUserStats() {
        return userStats;
    }

    public List<T> getVideos() {
        return videos;
    }

    public List<T> getFileUrls() {
        return fileUrls;
    }

    public List<T> getMessagelist() {
        return messagelist;
    }

    public List<T> getSuggestions() {
        return suggestions;
    }
}
