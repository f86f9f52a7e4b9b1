// Stand-in for LitePal's table mapping: a LitePalSupport model class and its SQLite table, by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModelTable {
    private static final Map<Class<?>, ModelTable> MAPPINGS = new HashMap<>();
    /** Classes whose table is known to exist in the database opened since the last initialize. */
    private static final Set<Class<?>> READY = new HashSet<>();

    public final String name;
    private final Class<?> type;
    /** The model's own "id" field, if it has one: it mirrors the id column. */
    private final Field idField;
    private final List<Field> fields = new ArrayList<>();

    private ModelTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        Field id = null;
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Fields of any other type, such as associated models or collections, get no
                // column and are neither saved nor read, whereas LitePal maps associations to
                // foreign keys or join tables and keeps generic collections in tables of their
                // own.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id")) {
                    if (id == null && sqlType(f.getType()).equals("integer")) {
                        id = f;
                    }
                    continue;
                }
                fields.add(f);
            }
        }
        idField = id;
    }

    public static synchronized ModelTable of(Class<?> type) {
        ModelTable table = MAPPINGS.get(type);
        if (table == null) {
            table = new ModelTable(type);
            MAPPINGS.put(type, table);
        }
        return table;
    }

    /** The database, with the table of this model created on first use. */
    public static SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = Connector.getDatabase();
        boolean ready;
        synchronized (ModelTable.class) {
            ready = READY.contains(type);
        }
        // Each model's table is made or widened here on its first use, whereas LitePal creates and
        // upgrades every table listed in its litepal.xml when the database is opened.
        if (!ready) {
            of(type).create(db);
        }
        return db;
    }

    public static synchronized void forgetTables() {
        READY.clear();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    /** The where clause of LitePal's conditions (clause first, then its arguments), or null. */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** Creates the table, or adds the columns of fields that it lacks. */
    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(name)
                .append(" (id integer primary key autoincrement");
        for (Field f : fields) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            if (column != null && column.unique()) {
                sql.append(" unique");
            }
        }
        db.execSQL(sql.append(')').toString());
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + name + ")", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        // Columns are only added, so a column whose field was removed stays in the table, whereas
        // LitePal's upgrade removes it.
        for (Field f : fields) {
            if (!columns.contains(f.getName().toLowerCase())) {
                db.execSQL("alter table " + name + " add column " + f.getName() + ' ' + sqlType(f.getType()));
            }
        }
        // Made inside a transaction, the table is gone again if the transaction is rolled back.
        if (!db.inTransaction()) {
            synchronized (ModelTable.class) {
                READY.add(type);
            }
        }
    }

    /**
     * The column values of a model: every field, or (onlyChanged) only those that differ from a
     * newly made instance plus the fields named in toDefault, which get the new instance's value.
     */
    ContentValues values(Object model, boolean onlyChanged, Collection<String> toDefault) {
        ContentValues values = new ContentValues();
        Object empty = onlyChanged ? newInstance() : null;
        try {
            for (Field f : fields) {
                Object value = f.get(model);
                if (onlyChanged) {
                    Object initial = f.get(empty);
                    if (toDefault.contains(f.getName())) {
                        value = initial;
                    } else if (value == null ? initial == null : value.equals(initial)) {
                        continue;
                    }
                }
                put(values, f.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    /** Records the row id on the model: in its base id and in its own id field if it has one. */
    void assignId(LitePalSupport model, long id) {
        model.baseObjId = id;
        if (idField != null) {
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) {
                    idField.set(model, (int) id);
                } else if (t == long.class || t == Long.class) {
                    idField.set(model, id);
                } else if (t == short.class || t == Short.class) {
                    idField.set(model, (short) id);
                } else {
                    idField.set(model, (byte) id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The models of the rows that a query returned. */
    public <T> List<T> read(Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        f.set(model, cursor.isNull(i) && !f.getType().isPrimitive() ? null : value(cursor, i, f.getType()));
                    }
                }
                assignId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object value(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == byte[].class) return c.getBlob(i);
        String s = c.getString(i);
        if (t == char.class || t == Character.class) return s == null || s.isEmpty() ? '\0' : s.charAt(0);
        return s;
    }

    /**
     * A new instance: through the no-argument constructor, or else the shortest constructor given
     * zeros, false and empty strings.
     */
    private Object newInstance() {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (best == null || c.getParameterCount() < best.getParameterCount()) {
                    best = c;
                }
            }
            best.setAccessible(true);
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                Class<?> p = params[i];
                if (p == boolean.class) args[i] = false;
                else if (p == char.class) args[i] = '\0';
                else if (p == String.class) args[i] = "";
                else if (p.isPrimitive()) args[i] = value0(p);
            }
            return best.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + type.getName(), e);
        }
    }

    private static Object value0(Class<?> p) {
        if (p == long.class) return 0L;
        if (p == float.class) return 0f;
        if (p == double.class) return 0d;
        if (p == short.class) return (short) 0;
        if (p == byte.class) return (byte) 0;
        return 0;
    }
}
