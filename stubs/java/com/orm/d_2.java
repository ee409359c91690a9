// Stands in for Sugar ORM's SugarRecord static queries (scrambled as com.orm.d_2), handing on to
// the real com.orm.SugarRecord.
package com.orm;

import java.util.List;

public final class d_2 {
    private d_2() {
    }

    public static <T> List<T> find(Class<T> type, String whereClause, String[] whereArgs, String groupBy,
            String orderBy, String limit) {
        return SugarRecord.find(type, whereClause, whereArgs, groupBy, orderBy, limit);
    }
}
