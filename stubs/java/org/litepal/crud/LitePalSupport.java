// Stand-in for LitePal's LitePalSupport: the base of models kept in SQLite.
package org.litepal.crud;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LitePalSupport {
    /** Id of the model's row; 0 while it is not stored. */
    long baseObjId;
    private transient List<String> fieldsToSetToDefault;

    /** Inserts the model, or rewrites its row if it is stored already. False if the database refuses it. */
    public boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            ContentValues values = table.values(this, false, Collections.emptyList());
            if (baseObjId > 0) {
                ModelTable.open(getClass()).update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                table.assignId(this, ModelTable.open(getClass()).insertOrThrow(table.name, null, values));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes to row id the fields that differ from a new instance, and those passed to
     * setToDefault. Returns the number of rows changed.
     */
    public int update(long id) {
        return updateWhere("id = ?", new String[]{String.valueOf(id)});
    }

    /** As update(long), for the rows that the conditions (clause, then arguments) select. */
    public int updateAll(String... conditions) {
        return updateWhere(ModelTable.where(conditions), ModelTable.whereArgs(conditions));
    }

    private int updateWhere(String where, String[] args) {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.values(this, true,
                fieldsToSetToDefault == null ? Collections.emptyList() : fieldsToSetToDefault);
        fieldsToSetToDefault = null;
        if (values.size() == 0) {
            return 0;
        }
        return ModelTable.open(getClass()).update(table.name, values, where, args);
    }

    /** Deletes the model's row; the model is then no longer stored. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        ModelTable table = ModelTable.of(getClass());
        int rows = ModelTable.open(getClass()).delete(table.name, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** The next update or updateAll also writes this field's default value. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new ArrayList<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }
}
