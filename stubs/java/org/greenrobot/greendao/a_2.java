// Stands in for greenDAO's AbstractDao (scrambled as org.greenrobot.greendao.a_2): the real
// org.greenrobot.greendao.AbstractDao, whose abstract methods call the DAO's scrambled ones.
package org.greenrobot.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.a.c_2;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public abstract class a_2<T, K> extends AbstractDao<T, K> {
    public a_2(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** readEntity */
    public abstract T d(Cursor cursor, int offset);

    /** readKey */
    public abstract K c(Cursor cursor, int offset);

    /** bindValues */
    protected abstract void a(c_2 stmt, T entity);

    /** bindValues */
    protected abstract void a(SQLiteStatement stmt, T entity);

    /** updateKeyAfterInsert */
    protected abstract K a(T entity, long rowId);

    /** getKey */
    public abstract K a(T entity);

    /** isEntityUpdateable */
    protected abstract boolean a();

    /** insertOrReplaceInTx */
    public void a(Iterable<T> entities) {
        insertOrReplaceInTx(entities);
    }

    /** insertOrReplaceInTx */
    @SuppressWarnings("unchecked")
    public void a(T... entities) {
        insertOrReplaceInTx(entities);
    }

    /** deleteAll */
    public void f() {
        deleteAll();
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        return d(cursor, offset);
    }

    @Override
    protected final K readKey(Cursor cursor, int offset) {
        return c(cursor, offset);
    }

    /** Only refresh reads into an entity, and it needs a key, which these DAOs' entities lack. */
    @Override
    protected final void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("Unsupported for entities without a key");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        a(new c_2(stmt), entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    @Override
    protected final K updateKeyAfterInsert(T entity, long rowId) {
        return a(entity, rowId);
    }

    @Override
    protected final K getKey(T entity) {
        return a(entity);
    }

    @Override
    protected final boolean hasKey(T entity) {
        return a(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return a();
    }
}
