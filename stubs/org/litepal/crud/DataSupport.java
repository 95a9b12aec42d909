/*
 * Stand-in for LitePal's DataSupport (org.litepal.android:core, not served by the registry): the
 * base class of the app's models, storing them in Android's SQLite. Each model gets a table named
 * after its class, with an "id" key that keeps rows in insertion order and one column per field
 * (text, numbers, booleans as 0/1, and List<String> as a JSON array). Conditions come in as the
 * code writes them ("date=?", value) and values are always bind parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {

    /** Row id once saved or loaded; 0 for a model that is not stored yet. */
    private long baseObjId;

    private static SQLiteDatabase tablesOf;
    private static final Set<Class<?>> tables = new HashSet<>();

    /**
     * Inserts the model, or updates its row when it was saved or loaded before.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = database(getClass());
            ContentValues values = values(this, false);
            if (baseObjId > 0) {
                db.update(tableName(getClass()), values, "id=?", new String[]{String.valueOf(baseObjId)});
                return true;
            }
            long id = db.insert(tableName(getClass()), null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        }
    }

    /**
     * Writes this model's fields that differ from their Java default (0, false, null) to every row
     * that meets the conditions; returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        // There is no setToDefault here as LitePal has, so updateAll can never write 0, false or
        // null back to a column.
        synchronized (DataSupport.class) {
            ContentValues values = values(this, true);
            if (values.size() == 0) {
                return 0;
            }
            return database(getClass()).update(tableName(getClass()), values, selection(conditions), arguments(conditions));
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Every row of the model, in insertion order.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * The newest row of the model, or null when there is none.
     */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = findAll(modelClass);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * Deletes the rows that meet the conditions (all rows without conditions); returns how many.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            return database(modelClass).delete(tableName(modelClass), selection(conditions), arguments(conditions));
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        synchronized (DataSupport.class) {
            List<T> rows = new ArrayList<>();
            List<Field> fields = columns(modelClass);
            try (Cursor cursor = database(modelClass).query(tableName(modelClass), null, selection(conditions),
                    arguments(conditions), null, null, "id", limit)) {
                while (cursor.moveToNext()) {
                    T row = modelClass.getDeclaredConstructor().newInstance();
                    ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    for (Field field : fields) {
                        read(cursor, cursor.getColumnIndexOrThrow(column(field)), field, row);
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException | JSONException e) {
                // Failures come out as IllegalStateException here, where LitePal throws its
                // DataSupportException.
                throw new IllegalStateException("Cannot load " + modelClass.getName(), e);
            }
            return rows;
        }
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ENGLISH);
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ENGLISH);
    }

    /**
     * The stored fields: every instance field the model declares below DataSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = modelClass; type != null && type != DataSupport.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Column annotations such as ignore, unique or defaultValue are not read here,
                // unlike LitePal, so a field marked ignore still becomes a column.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        // A List<String> becomes one JSON text column here, while LitePal itself keeps such a
        // field in a table of its own with one row per item, so the two layouts do not match.
        if (type == String.class || Collection.class.isAssignableFrom(type)) {
            return "text";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "real";
        }
        return "integer";
    }

    /**
     * The database, with the model's table made the first time the model is used on it.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesOf) {
            tablesOf = db;
            tables.clear();
        }
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                    .append(" (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(column(field)).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /**
     * The model's fields as column values; with changedOnly, fields still at their Java default
     * are left out.
     */
    private static ContentValues values(DataSupport model, boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = column(field);
                if (changedOnly && (value == null || Boolean.FALSE.equals(value)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Collection) {
                    values.put(name, new JSONArray((Collection<?>) value).toString());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    // Any other type, a Date for one, is stored as its toString text, where
                    // LitePal stores a Date as its time in milliseconds.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Fields of types not named below, such as Date, char or byte, are never read back and keep
     * what the constructor gave them, though LitePal itself maps those types.
     */
    private static void read(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException, JSONException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(row, null);
            }
        } else if (type == String.class) {
            field.set(row, cursor.getString(index));
        } else if (Collection.class.isAssignableFrom(type)) {
            JSONArray array = new JSONArray(cursor.getString(index));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            field.set(row, list);
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(row, cursor.getShort(index));
        } else if (type == float.class || type == Float.class) {
            field.set(row, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(index));
        }
    }
}
