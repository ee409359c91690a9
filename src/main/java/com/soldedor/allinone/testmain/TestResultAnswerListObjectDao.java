/*
 * Maps TestResultAnswerListObject to table TEST_RESULT_ANSWER_LIST_OBJECT for greenDAO. It creates
 * and drops the table, binds an entity's six fields to statement parameters, builds entities from
 * cursor rows, and looks up answers by test id. The table has no primary key: the key type is Void
 * and the key methods return null, so rows are told apart only by their column values. TESTID
 * links each row to a TEST_RESULT_OBJECT row by value, with no database constraint.
 */
package com.soldedor.allinone.testmain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

/**
 * DAO for table "TEST_RESULT_ANSWER_LIST_OBJECT".
 */
public class TestResultAnswerListObjectDao extends AbstractDao<TestResultAnswerListObject, Void> {

    public static final String TABLENAME = "TEST_RESULT_ANSWER_LIST_OBJECT";

    /**
     * Properties of entity TestResultAnswerListObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each field's column position: the bind parameter is ordinal plus one, and
         * the cursor column is offset plus ordinal. None is marked as primary key.
         */
        public final static Property Testid = new Property(0, Long.class, "testid", false, "TESTID");
        public final static Property Questionid = new Property(1, String.class, "questionid", false, "QUESTIONID");
        public final static Property Quiztype = new Property(2, String.class, "quiztype", false, "QUIZTYPE");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property Timetakenperque = new Property(5, String.class, "timetakenperque", false, "TIMETAKENPERQUE");
    }

    /**
     * Built on the first call to findByTestId and reused with a new parameter on every later call.
     */
    private Query<TestResultAnswerListObject> testIdQuery;

    public TestResultAnswerListObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so an existing table is left as it is; the column order
        // must match Properties and the bind and read methods.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_RESULT_ANSWER_LIST_OBJECT\" (" + //
                "\"TESTID\" INTEGER," + // 0: testid
                "\"QUESTIONID\" TEXT," + // 1: questionid
                "\"QUIZTYPE\" TEXT," + // 2: quiztype
                "\"QUESTION\" TEXT," + // 3: question
                "\"ANSWER\" TEXT," + // 4: answer
                "\"TIMETAKENPERQUE\" TEXT);"); // 5: timetakenperque
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_RESULT_ANSWER_LIST_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestResultAnswerListObject entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, and
        // without clearing the parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            stmt.bindLong(1, testid);
        }
 
        String questionid = entity.getQuestionId();
        if (questionid != null) {
            stmt.bindString(2, questionid);
        }
 
        String quiztype = entity.getQuizType();
        if (quiztype != null) {
            stmt.bindString(3, quiztype);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String timetakenperque = entity.getTimeTakenPerQuestion();
        if (timetakenperque != null) {
            stmt.bindString(6, timetakenperque);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestResultAnswerListObject entity) {
        // Same mapping as the SQLiteStatement overload, for greenDAO's database wrapper; the two
        // must change together.
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            stmt.bindLong(1, testid);
        }
 
        String questionid = entity.getQuestionId();
        if (questionid != null) {
            stmt.bindString(2, questionid);
        }
 
        String quiztype = entity.getQuizType();
        if (quiztype != null) {
            stmt.bindString(3, quiztype);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String timetakenperque = entity.getTimeTakenPerQuestion();
        if (timetakenperque != null) {
            stmt.bindString(6, timetakenperque);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TestResultAnswerListObject readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets a query place
        // them after other columns; each NULL cell becomes null.
        TestResultAnswerListObject entity = new TestResultAnswerListObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // quiztype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // question
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // timetakenperque
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TestResultAnswerListObject entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form.
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuizType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeTakenPerQuestion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TestResultAnswerListObject entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TestResultAnswerListObject entity) {
        // Always null, so hasKey is false for every entity of this type.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Loads the answers stored for the given test id. */
    public List<TestResultAnswerListObject> findByTestId(Long testId) {
        // Builds the shared query under the DAO's lock so that two threads cannot both build it;
        // eq(null) only reserves parameter 0 for the test id.
        synchronized (this) {
            if (testIdQuery == null) {
                QueryBuilder<TestResultAnswerListObject> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Testid.eq(null));
                testIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter does not
        // disturb a query running on another thread.
        Query<TestResultAnswerListObject> query = testIdQuery.forCurrentThread();
        query.setParameter(0, testId);
        return query.list();
    }

    @Override
    protected boolean hasKey(TestResultAnswerListObject entity) {
        // Always false here, because getKey never returns a key.
        return getKey(entity) != null;
    }
}
