// Stands in for greenDAO's Property (scrambled as org.greenrobot.greendao.h): the real
// org.greenrobot.greendao.Property.
package org.greenrobot.greendao;

import org.greenrobot.greendao.query.WhereCondition;

public class h extends Property {
    public h(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    /** eq */
    public WhereCondition a(Object value) {
        return eq(value);
    }

    /** like */
    public WhereCondition a(String value) {
        return like(value);
    }

    /** isNull */
    public WhereCondition a() {
        return isNull();
    }
}
