// Stand-in for LitePal's FluentQuery: a query built by where and order.
package org.litepal;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String orderBy;

    /** Clause with ? placeholders first, then their values. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = ModelTable.open(modelClass);
        return table.read(db.query(table.name, null, ModelTable.where(conditions),
                ModelTable.whereArgs(conditions), null, null, orderBy, limit));
    }
}
