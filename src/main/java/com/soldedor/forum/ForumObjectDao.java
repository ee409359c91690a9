/*
 * Maps ForumQuestion objects to rows of the FORUM_OBJECT SQLite table through the greenDAO base
 * class, which calls these methods when it writes and reads rows. createTable and dropTable manage
 * the schema. The bindValues overloads copy an entity's 47 values into statement parameters 1 to
 * 47. readEntity builds an entity back from the same 47 cursor columns. One column order is shared
 * by the Properties ordinals, the CREATE TABLE column list, the bind indices and the cursor
 * offsets, so a column added, removed or moved in one place must change in all four. The key type
 * is Void, so no row carries a key.
 */
package com.soldedor.forum;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FORUM_OBJECT".
*/
public class ForumObjectDao extends AbstractDao<ForumQuestion, Void> {

    /**
     * Every SQL string in this class writes the table name out again in quotes instead of using
     * this constant, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "FORUM_OBJECT";

    /**
     * Column properties of entity ForumQuestion.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal equals the cursor offset in readEntity and is one less than the bind
         * index in bindValues, so Uid at ordinal 0 is bound at index 1 and read at offset + 0.
         * This column is filled from getSpacer and read back into the constructor's first
         * argument.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Isviewed = new Property(1, String.class, "Isviewed", false, "ISVIEWED");
        /**
         * Ordinal 2 is bound at index 3 and read at offset + 2. The schema declares this column
         * UNIQUE, so it is the only column on which the table rejects duplicates.
         */
        public final static Property Questionsofstudentsid = new Property(2, String.class, "questionsofstudentsid", false, "QUESTIONSOFSTUDENTSID");
        public final static Property Messagetostudent = new Property(3, String.class, "messagetostudent", false, "MESSAGETOSTUDENT");
        public final static Property Studentname = new Property(4, String.class, "studentname", false, "STUDENTNAME");
        public final static Property Studentimage = new Property(5, String.class, "studentimage", false, "STUDENTIMAGE");
        public final static Property Classname = new Property(6, String.class, "classname", false, "CLASSNAME");
        public final static Property Eclassid = new Property(7, String.class, "eclassid", false, "ECLASSID");
        /**
         * Integer rather than int marks a nullable numeric column: bindValues skips it when null
         * and readEntity returns null for a NULL cell, so the field keeps the difference between
         * no value and zero.
         */
        public final static Property Similarity = new Property(8, Integer.class, "similarity", false, "SIMILARITY");
        public final static Property Comparision = new Property(9, Integer.class, "comparision", false, "COMPARISION");
        public final static Property Questiontext = new Property(10, String.class, "questiontext", false, "QUESTIONTEXT");
        public final static Property Orgname = new Property(11, String.class, "orgname", false, "ORGNAME");
        public final static Property Dataposteddatetime = new Property(12, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public final static Property Lastdate = new Property(13, String.class, "lastdate", false, "LASTDATE");
        /**
         * Primitive int columns (likes, comments, views) are declared NOT NULL in the schema. They
         * are bound without a null check and read without isNull, so they always come back as
         * numbers.
         */
        public final static Property Likescount = new Property(14, int.class, "likescount", false, "LIKESCOUNT");
        public final static Property Comments = new Property(15, int.class, "comments", false, "COMMENTS");
        public final static Property Postliked = new Property(16, String.class, "postliked", false, "POSTLIKED");
        public final static Property Mediatype = new Property(17, String.class, "mediatype", false, "MEDIATYPE");
        public final static Property Questionimage = new Property(18, String.class, "questionimage", false, "QUESTIONIMAGE");
        public final static Property Questionvideo = new Property(19, String.class, "questionvideo", false, "QUESTIONVIDEO");
        public final static Property Views = new Property(20, int.class, "views", false, "VIEWS");
        public final static Property Status = new Property(21, String.class, "status", false, "STATUS");
        public final static Property Postedbyuserid = new Property(22, String.class, "postedbyuserid", false, "POSTEDBYUSERID");
        public final static Property Queueno = new Property(23, String.class, "queueno", false, "QUEUENO");
        public final static Property Hasanswer = new Property(24, String.class, "hasanswer", false, "HASANSWER");
        public final static Property Timer = new Property(25, String.class, "timer", false, "TIMER");
        public final static Property Rating = new Property(26, String.class, "rating", false, "RATING");
        public final static Property Averagerating = new Property(27, String.class, "averagerating", false, "AVERAGERATING");
        public final static Property Totalrating = new Property(28, String.class, "totalrating", false, "TOTALRATING");
        public final static Property Hasteacheranswer = new Property(29, String.class, "hasteacheranswer", false, "HASTEACHERANSWER");
        public final static Property Isnepali = new Property(30, String.class, "isnepali", false, "ISNEPALI");
        public final static Property Islocked = new Property(31, String.class, "islocked", false, "ISLOCKED");
        public final static Property Liveanstime = new Property(32, String.class, "liveanstime", false, "LIVEANSTIME");
        public final static Property Answercount = new Property(33, String.class, "answercount", false, "ANSWERCOUNT");
        public final static Property Chaptertopicid = new Property(34, String.class, "chaptertopicid", false, "CHAPTERTOPICID");
        public final static Property Subjectname = new Property(35, String.class, "subjectname", false, "SUBJECTNAME");
        public final static Property Chaptername = new Property(36, String.class, "chaptername", false, "CHAPTERNAME");
        public final static Property Topicname = new Property(37, String.class, "topicname", false, "TOPICNAME");
        public final static Property Chapterid = new Property(38, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Videocount = new Property(39, String.class, "videocount", false, "VIDEOCOUNT");
        public final static Property Bookmarked = new Property(40, String.class, "bookmarked", false, "BOOKMARKED");
        public final static Property Showteacher = new Property(41, String.class, "showteacher", false, "SHOWTEACHER");
        /**
         * Boolean properties are stored as INTEGER. bindValues writes true as 1 and false as 0,
         * and readEntity treats any nonzero value as true, so a stored 1 reads as true, 0 as false
         * and NULL as null.
         */
        public final static Property Speaking = new Property(42, Boolean.class, "speaking", false, "SPEAKING");
        public final static Property Checked = new Property(43, Boolean.class, "checked", false, "CHECKED");
        public final static Property Vsourcetype = new Property(44, String.class, "vsourcetype", false, "VSOURCETYPE");
        public final static Property Lessoncount = new Property(45, String.class, "lessoncount", false, "LESSONCOUNT");
        /**
         * The last ordinal, 46, pairs with bind index 47, the highest index bindValues uses, and
         * with cursor offset + 46, the last constructor argument in readEntity.
         */
        public final static Property Exerciseqaid = new Property(46, String.class, "exerciseqaid", false, "EXERCISEQAID");
    }


    /**
     * The config holds the table metadata the base class uses to build its statements, and the
     * session is passed through to the base class unchanged.
     */
    public ForumObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FORUM_OBJECT"
        // (...) and does nothing when the table is already there. With false it raises an SQLite
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so rows are told apart only by SQLite's hidden rowid,
        // which this class never reads. Under the UNIQUE on QUESTIONSOFSTUDENTSID, a plain insert
        // of a non-null value already present fails, while SQLite allows any number of rows with
        // NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_OBJECT\" (" +
                "\"UID\" TEXT," + // 0: uid
                "\"ISVIEWED\" TEXT," + // 1: Isviewed
                "\"QUESTIONSOFSTUDENTSID\" TEXT UNIQUE ," + // 2: questionsofstudentsid
                "\"MESSAGETOSTUDENT\" TEXT," + // 3: messagetostudent
                "\"STUDENTNAME\" TEXT," + // 4: studentname
                "\"STUDENTIMAGE\" TEXT," + // 5: studentimage
                "\"CLASSNAME\" TEXT," + // 6: classname
                "\"ECLASSID\" TEXT," + // 7: eclassid
                "\"SIMILARITY\" INTEGER," + // 8: similarity
                "\"COMPARISION\" INTEGER," + // 9: comparision
                "\"QUESTIONTEXT\" TEXT," + // 10: questiontext
                "\"ORGNAME\" TEXT," + // 11: orgname
                "\"DATAPOSTEDDATETIME\" TEXT," + // 12: dataposteddatetime
                "\"LASTDATE\" TEXT," + // 13: lastdate
                "\"LIKESCOUNT\" INTEGER NOT NULL ," + // 14: likescount
                "\"COMMENTS\" INTEGER NOT NULL ," + // 15: comments
                "\"POSTLIKED\" TEXT," + // 16: postliked
                "\"MEDIATYPE\" TEXT," + // 17: mediatype
                "\"QUESTIONIMAGE\" TEXT," + // 18: questionimage
                "\"QUESTIONVIDEO\" TEXT," + // 19: questionvideo
                "\"VIEWS\" INTEGER NOT NULL ," + // 20: views
                "\"STATUS\" TEXT," + // 21: status
                "\"POSTEDBYUSERID\" TEXT," + // 22: postedbyuserid
                "\"QUEUENO\" TEXT," + // 23: queueno
                "\"HASANSWER\" TEXT," + // 24: hasanswer
                "\"TIMER\" TEXT," + // 25: timer
                "\"RATING\" TEXT," + // 26: rating
                "\"AVERAGERATING\" TEXT," + // 27: averagerating
                "\"TOTALRATING\" TEXT," + // 28: totalrating
                "\"HASTEACHERANSWER\" TEXT," + // 29: hasteacheranswer
                "\"ISNEPALI\" TEXT," + // 30: isnepali
                "\"ISLOCKED\" TEXT," + // 31: islocked
                "\"LIVEANSTIME\" TEXT," + // 32: liveanstime
                "\"ANSWERCOUNT\" TEXT," + // 33: answercount
                "\"CHAPTERTOPICID\" TEXT," + // 34: chaptertopicid
                "\"SUBJECTNAME\" TEXT," + // 35: subjectname
                "\"CHAPTERNAME\" TEXT," + // 36: chaptername
                "\"TOPICNAME\" TEXT," + // 37: topicname
                "\"CHAPTERID\" TEXT," + // 38: chapterid
                "\"VIDEOCOUNT\" TEXT," + // 39: videocount
                "\"BOOKMARKED\" TEXT," + // 40: bookmarked
                "\"SHOWTEACHER\" TEXT," + // 41: showteacher
                "\"SPEAKING\" INTEGER," + // 42: speaking
                "\"CHECKED\" INTEGER," + // 43: checked
                "\"VSOURCETYPE\" TEXT," + // 44: vsourcetype
                "\"LESSONCOUNT\" TEXT," + // 45: lessoncount
                "\"EXERCISEQAID\" TEXT);"); // 46: exerciseqaid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error. With
        // true the call does nothing in that case. The table's rows are lost either way, since
        // nothing here copies them first.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_OBJECT\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's fields to the Android SQLiteStatement. This overload and the
     * DatabaseStatement overload below must bind the same getters to the same indices, because
     * which one runs depends on the statement type the base class has at hand.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumQuestion entity) {
        // Statements are reused from one entity to the next and null fields are skipped instead of
        // bound. Without this call a null field would keep the previous entity's value; once
        // cleared, each skipped index is written as NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so the field at ordinal 0 goes to index 1. A null string
        // leaves the parameter NULL in the UID column.
        String spacer = entity.getSpacer();
        if (spacer != null) {
            stmt.bindString(1, spacer);
        }
 
        String isViewed = entity.getIsViewed();
        if (isViewed != null) {
            stmt.bindString(2, isViewed);
        }
 
        // Binding the same non-null value for two different entities makes the second plain insert
        // fail on the UNIQUE column. A null here always passes that check.
        String questionsOfStudentsId = entity.getQuestionsOfStudentsId();
        if (questionsOfStudentsId != null) {
            stmt.bindString(3, questionsOfStudentsId);
        }
 
        String messageToStudent = entity.getMessageToStudent();
        if (messageToStudent != null) {
            stmt.bindString(4, messageToStudent);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(5, studentName);
        }
 
        String studentImage = entity.getStudentImage();
        if (studentImage != null) {
            stmt.bindString(6, studentImage);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }
 
        String eclassId = entity.getEclassId();
        if (eclassId != null) {
            stmt.bindString(8, eclassId);
        }
 
        // Integer fields are bound with bindLong after unboxing. The null check comes first
        // because unboxing a null Integer would throw a NullPointerException.
        Integer similarity = entity.getSimilarity();
        if (similarity != null) {
            stmt.bindLong(9, similarity);
        }
 
        Integer comparision = entity.getComparision();
        if (comparision != null) {
            stmt.bindLong(10, comparision);
        }
 
        String questionText = entity.getQuestionText();
        if (questionText != null) {
            stmt.bindString(11, questionText);
        }
 
        String organizationName = entity.getOrganizationName();
        if (organizationName != null) {
            stmt.bindString(12, organizationName);
        }
 
        String dataPostedDateTime = entity.getDataPostedDateTime();
        if (dataPostedDateTime != null) {
            stmt.bindString(13, dataPostedDateTime);
        }
 
        String lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindString(14, lastDate);
        }
        // Likes and comments are primitive ints, so they are bound every time. A default of 0 is
        // written as 0, never as NULL, which satisfies the NOT NULL columns.
        stmt.bindLong(15, entity.getLikesCount());
        stmt.bindLong(16, entity.getComments());
 
        String postLiked = entity.getPostLiked();
        if (postLiked != null) {
            stmt.bindString(17, postLiked);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(18, mediaType);
        }
 
        String questionImage = entity.getQuestionImage();
        if (questionImage != null) {
            stmt.bindString(19, questionImage);
        }
 
        String questionVideo = entity.getQuestionVideo();
        if (questionVideo != null) {
            stmt.bindString(20, questionVideo);
        }
        // Views is also a primitive int bound at index 21 for ordinal 20. Its value is stored even
        // when it is 0.
        stmt.bindLong(21, entity.getViews());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }
 
        String postedByUserId = entity.getPostedByUserId();
        if (postedByUserId != null) {
            stmt.bindString(23, postedByUserId);
        }
 
        String queueNo = entity.getQueueNo();
        if (queueNo != null) {
            stmt.bindString(24, queueNo);
        }
 
        String hasAnswer = entity.getHasAnswer();
        if (hasAnswer != null) {
            stmt.bindString(25, hasAnswer);
        }
 
        String timer = entity.getTimer();
        if (timer != null) {
            stmt.bindString(26, timer);
        }
 
        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(27, rating);
        }
 
        String averageRating = entity.getAverageRating();
        if (averageRating != null) {
            stmt.bindString(28, averageRating);
        }
 
        String totalRating = entity.getTotalRating();
        if (totalRating != null) {
            stmt.bindString(29, totalRating);
        }
 
        String hasTeacherAnswer = entity.getHasTeacherAnswer();
        if (hasTeacherAnswer != null) {
            stmt.bindString(30, hasTeacherAnswer);
        }
 
        String isNepali = entity.getIsNepali();
        if (isNepali != null) {
            stmt.bindString(31, isNepali);
        }
 
        String isLocked = entity.getIsLocked();
        if (isLocked != null) {
            stmt.bindString(32, isLocked);
        }
 
        String liveAnsTime = entity.getLiveAnsTime();
        if (liveAnsTime != null) {
            stmt.bindString(33, liveAnsTime);
        }
 
        String answerCount = entity.getAnswerCount();
        if (answerCount != null) {
            stmt.bindString(34, answerCount);
        }
 
        String chapterTopicId = entity.getChapterTopicId();
        if (chapterTopicId != null) {
            stmt.bindString(35, chapterTopicId);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(36, subjectName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(37, chapterName);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(38, topicName);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(39, chapterId);
        }
 
        String videoCount = entity.getVideoCount();
        if (videoCount != null) {
            stmt.bindString(40, videoCount);
        }
 
        String bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindString(41, bookmarked);
        }
 
        String showTeacher = entity.getShowTeacher();
        if (showTeacher != null) {
            stmt.bindString(42, showTeacher);
        }
 
        // The speaking column (index 43) is filled from getIsSelected, and true becomes 1L, false
        // 0L. A null Boolean is skipped and stays NULL after clearBindings.
        Boolean speaking = entity.getIsSelected();
        if (speaking != null) {
            stmt.bindLong(43, speaking ? 1L: 0L);
        }
 
        Boolean checked = entity.getIsChecked();
        if (checked != null) {
            stmt.bindLong(44, checked ? 1L: 0L);
        }
 
        String vsourceType = entity.getVSourceType();
        if (vsourceType != null) {
            stmt.bindString(45, vsourceType);
        }
 
        String lessonCount = entity.getLessonCount();
        if (lessonCount != null) {
            stmt.bindString(46, lessonCount);
        }
 
        // Index 47 is the last parameter, matching the 47 columns in CREATE TABLE. The getter's
        // spelling differs from the column name but they refer to the same slot.
        String exerciseQaId = entity.getExcerciseQaId();
        if (exerciseQaId != null) {
            stmt.bindString(47, exerciseQaId);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement wrapper.
     * Every index and getter here must match that method one for one, or rows written through the
     * two paths would differ.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumQuestion entity) {
        // Clearing before binding matters here for the same reason as above: a reused statement
        // would otherwise keep values from the last entity in every slot this entity leaves null.
        stmt.clearBindings();
 
        String spacer = entity.getSpacer();
        if (spacer != null) {
            stmt.bindString(1, spacer);
        }
 
        String isViewed = entity.getIsViewed();
        if (isViewed != null) {
            stmt.bindString(2, isViewed);
        }
 
        String questionsOfStudentsId = entity.getQuestionsOfStudentsId();
        if (questionsOfStudentsId != null) {
            stmt.bindString(3, questionsOfStudentsId);
        }
 
        String messageToStudent = entity.getMessageToStudent();
        if (messageToStudent != null) {
            stmt.bindString(4, messageToStudent);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(5, studentName);
        }
 
        String studentImage = entity.getStudentImage();
        if (studentImage != null) {
            stmt.bindString(6, studentImage);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }
 
        String eclassId = entity.getEclassId();
        if (eclassId != null) {
            stmt.bindString(8, eclassId);
        }
 
        Integer similarity = entity.getSimilarity();
        if (similarity != null) {
            stmt.bindLong(9, similarity);
        }
 
        Integer comparision = entity.getComparision();
        if (comparision != null) {
            stmt.bindLong(10, comparision);
        }
 
        String questionText = entity.getQuestionText();
        if (questionText != null) {
            stmt.bindString(11, questionText);
        }
 
        String organizationName = entity.getOrganizationName();
        if (organizationName != null) {
            stmt.bindString(12, organizationName);
        }
 
        String dataPostedDateTime = entity.getDataPostedDateTime();
        if (dataPostedDateTime != null) {
            stmt.bindString(13, dataPostedDateTime);
        }
 
        String lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindString(14, lastDate);
        }
        // As in the other overload, the two NOT NULL int columns are bound unconditionally at
        // indices 15 and 16.
        stmt.bindLong(15, entity.getLikesCount());
        stmt.bindLong(16, entity.getComments());
 
        String postLiked = entity.getPostLiked();
        if (postLiked != null) {
            stmt.bindString(17, postLiked);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(18, mediaType);
        }
 
        String questionImage = entity.getQuestionImage();
        if (questionImage != null) {
            stmt.bindString(19, questionImage);
        }
 
        String questionVideo = entity.getQuestionVideo();
        if (questionVideo != null) {
            stmt.bindString(20, questionVideo);
        }
        stmt.bindLong(21, entity.getViews());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }
 
        String postedByUserId = entity.getPostedByUserId();
        if (postedByUserId != null) {
            stmt.bindString(23, postedByUserId);
        }
 
        String queueNo = entity.getQueueNo();
        if (queueNo != null) {
            stmt.bindString(24, queueNo);
        }
 
        String hasAnswer = entity.getHasAnswer();
        if (hasAnswer != null) {
            stmt.bindString(25, hasAnswer);
        }
 
        String timer = entity.getTimer();
        if (timer != null) {
            stmt.bindString(26, timer);
        }
 
        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(27, rating);
        }
 
        String averageRating = entity.getAverageRating();
        if (averageRating != null) {
            stmt.bindString(28, averageRating);
        }
 
        String totalRating = entity.getTotalRating();
        if (totalRating != null) {
            stmt.bindString(29, totalRating);
        }
 
        String hasTeacherAnswer = entity.getHasTeacherAnswer();
        if (hasTeacherAnswer != null) {
            stmt.bindString(30, hasTeacherAnswer);
        }
 
        String isNepali = entity.getIsNepali();
        if (isNepali != null) {
            stmt.bindString(31, isNepali);
        }
 
        String isLocked = entity.getIsLocked();
        if (isLocked != null) {
            stmt.bindString(32, isLocked);
        }
 
        String liveAnsTime = entity.getLiveAnsTime();
        if (liveAnsTime != null) {
            stmt.bindString(33, liveAnsTime);
        }
 
        String answerCount = entity.getAnswerCount();
        if (answerCount != null) {
            stmt.bindString(34, answerCount);
        }
 
        String chapterTopicId = entity.getChapterTopicId();
        if (chapterTopicId != null) {
            stmt.bindString(35, chapterTopicId);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(36, subjectName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(37, chapterName);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(38, topicName);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(39, chapterId);
        }
 
        String videoCount = entity.getVideoCount();
        if (videoCount != null) {
            stmt.bindString(40, videoCount);
        }
 
        String bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindString(41, bookmarked);
        }
 
        String showTeacher = entity.getShowTeacher();
        if (showTeacher != null) {
            stmt.bindString(42, showTeacher);
        }
 
        // Index 43 again takes the value of getIsSelected, and index 44 below takes getIsChecked.
        // Swapping these calls would swap the two columns on this path only.
        Boolean speaking = entity.getIsSelected();
        if (speaking != null) {
            stmt.bindLong(43, speaking ? 1L: 0L);
        }
 
        Boolean checked = entity.getIsChecked();
        if (checked != null) {
            stmt.bindLong(44, checked ? 1L: 0L);
        }
 
        String vsourceType = entity.getVSourceType();
        if (vsourceType != null) {
            stmt.bindString(45, vsourceType);
        }
 
        String lessonCount = entity.getLessonCount();
        if (lessonCount != null) {
            stmt.bindString(46, lessonCount);
        }
 
        // The final bind at index 47 closes the 47 parameters. A statement built from the table
        // metadata needs exactly this many placeholders.
        String exerciseQaId = entity.getExcerciseQaId();
        if (exerciseQaId != null) {
            stmt.bindString(47, exerciseQaId);
        }
    }

    /**
     * With a Void key type there is nothing to read, so every row gives a null key and no cursor
     * column is consumed for it.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from the 47 columns starting at offset. The offset lets the base class
     * read this entity's columns out of a wider row in which they do not start at column 0. With
     * offset 0, column 14 becomes likesCount.
     */
    @Override
    public ForumQuestion readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order exactly, and they are matched by
        // position only, so a shift of one column would quietly put each value into the wrong
        // field. Nullable columns are checked with isNull first so that NULL becomes null instead
        // of an empty or zero value. The three NOT NULL int columns are read directly.
        ForumQuestion entity = new ForumQuestion(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // spacer
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // isViewed
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionsOfStudentsId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageToStudent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // studentName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // studentImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // className
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eclassId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // similarity
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // comparision
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // questionText
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // organizationName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dataPostedDateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastDate
            cursor.getInt(offset + 14), // likesCount
            cursor.getInt(offset + 15), // comments
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // postLiked
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediaType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // questionImage
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // questionVideo
            cursor.getInt(offset + 20), // views
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // status
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // postedByUserId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // queueNo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hasAnswer
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // timer
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rating
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // averageRating
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // totalRating
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // hasTeacherAnswer
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isNepali
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // isLocked
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // liveAnsTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // answerCount
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // chapterTopicId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // subjectName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // chapterName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // topicName
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // chapterId
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // videoCount
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // bookmarked
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // showTeacher
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // speaking
            cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // checked
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // vsourceType
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // lessonCount
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // excerciseQaId
        );
        // The returned entity is a new object each time, built only from the cursor row, and no
        // key is attached because readKey gives none.
        return entity;
    }
    
    /**
     * The rowid SQLite assigns to a new row is passed in but dropped, since the entity has no key
     * field to receive it, and null is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(ForumQuestion entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, so the base class never sees a key on any ForumQuestion.
     */
    @Override
    public Void getKey(ForumQuestion entity) {
        return null;
    }

    /**
     * Returning true tells the base class that entities of this type may be updated, not treated
     * as read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Because getKey always returns null, this method always returns false for every entity.
     */
    @Override
    protected boolean hasKey(ForumQuestion entity) {
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, ForumQuestion entity, int offset) {
        // Any base-class path that fills an existing entity from a cursor ends in this exception
        // rather than a partly filled object, so reads must go through the readEntity overload
        // that builds a new instance.
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
