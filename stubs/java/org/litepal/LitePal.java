// Stand-in for LitePal's static entry point (LitePal 3.x): queries, updates, deletes and transactions.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.ModelTable;
import org.litepal.tablemanager.Connector;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Connector.use(context.getApplicationContext());
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return new FluentQuery().where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        // Only this table's row is deleted, whereas LitePal's delete also removes the rows of
        // other tables that refer to it through associations.
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /** Deletes the rows the conditions select (clause, then arguments); all rows without any. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.open(modelClass).delete(ModelTable.of(modelClass).name,
                ModelTable.where(conditions), ModelTable.whereArgs(conditions));
    }

    /** The values' keys are field names. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return updateAll(modelClass, values, "id = ?", String.valueOf(id));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return ModelTable.open(modelClass).update(ModelTable.of(modelClass).name, values,
                ModelTable.where(conditions), ModelTable.whereArgs(conditions));
    }

    public static void beginTransaction() {
        Connector.getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Connector.getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Connector.getDatabase().endTransaction();
    }
}
