// Stands in for greenDAO's DatabaseStatement (scrambled as org.greenrobot.greendao.a.c_2),
// handing on to the real org.greenrobot.greendao.database.DatabaseStatement it wraps.
package org.greenrobot.greendao.a;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class c_2 {
    private final DatabaseStatement statement;

    public c_2(DatabaseStatement statement) {
        this.statement = statement;
    }

    /** bindString */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** clearBindings */
    public void c() {
        statement.clearBindings();
    }
}
