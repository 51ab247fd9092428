// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): entities that store themselves in the app's SQLite database.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Base class of the stored entities. Conditions are given as LitePal takes them: the SQL where
 * clause with "?" placeholders first, then the values, which are bound as SQL parameters.
 * update(id) and updateAll(...) write only the fields that do not hold their type's default
 * value (0, false, null); save() and saveOrUpdate(...) write every field.
 */
public class DataSupport {
    long baseObjId;

    /** Inserts this entity, or writes all its fields to its row when it was saved before. */
    public synchronized boolean save() {
        if (baseObjId > 0 && write(getClass(), values(false), "id=?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        List<Object[]> values = values(false);
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Object[] v : values) {
            cols.append(cols.length() == 0 ? "" : ",").append('"').append(v[0]).append('"');
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        SQLiteDatabase db = Connector.getDatabase(getClass());
        String sql = values.isEmpty() ? "INSERT INTO " + Connector.tableName(getClass()) + " DEFAULT VALUES"
                : "INSERT INTO " + Connector.tableName(getClass()) + " (" + cols + ") VALUES (" + marks + ")";
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, values, null);
            long id = statement.executeInsert();
            if (id <= 0) {
                return false;
            }
            assign(id);
            return true;
        } finally {
            statement.close();
        }
    }

    /** Writes all fields to each row that matches the conditions; saves a new row when none does. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<Long> ids = ids(getClass(), conditions);
        if (ids.isEmpty()) {
            return save();
        }
        for (long id : ids) {
            write(getClass(), values(false), "id=?", new String[]{String.valueOf(id)});
            assign(id);
        }
        return true;
    }

    /** Writes the fields that hold no default value to the row with this id. */
    public synchronized int update(long id) {
        return write(getClass(), values(true), "id=?", new String[]{String.valueOf(id)});
    }

    /** Writes the fields that hold no default value to every row that matches the conditions. */
    public synchronized int updateAll(String... conditions) {
        return write(getClass(), values(true), clause(conditions), args(conditions));
    }

    /**
     * Deletes only this entity's own row. LitePal's delete() also removes associated rows that
     * point to it and counts them in the result.
     */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = Connector.getDatabase(getClass()).delete(Connector.tableName(getClass()), "id=?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    /**
     * Removes only the matching rows of this one table. LitePal's deleteAll also deletes
     * associated rows that point to them.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.getDatabase(modelClass).delete(Connector.tableName(modelClass), clause(conditions), args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return new ClusterQuery(conditions).count(modelClass) > 0;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new ClusterQuery(null).find(modelClass);
        }
        List<T> found = new ArrayList<>();
        for (long id : ids) {
            found.addAll(query(modelClass, "id=?", new String[]{String.valueOf(id)}, null, null));
        }
        return found;
    }

    public static int count(Class<?> modelClass) {
        return new ClusterQuery(null).count(modelClass);
    }

    /**
     * The conditions are split here without checking that the number of "?" placeholders in the
     * clause matches the values that follow. LitePal makes that check and throws when they differ.
     */
    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static List<Long> ids(Class<?> modelClass, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        String where = clause(conditions);
        try (Cursor c = Connector.getDatabase(modelClass).rawQuery("SELECT id FROM " + Connector.tableName(modelClass)
                + (where == null ? "" : " WHERE " + where), args(conditions))) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        return ids;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<Field> fields = Connector.fields(modelClass);
        StringBuilder sql = new StringBuilder("SELECT id");
        for (Field f : fields) {
            sql.append(",\"").append(f.getName()).append('"');
        }
        sql.append(" FROM ").append(Connector.tableName(modelClass));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> found = new ArrayList<>();
        try (Cursor c = Connector.getDatabase(modelClass).rawQuery(sql.toString(), args)) {
            while (c.moveToNext()) {
                Constructor<T> make = modelClass.getDeclaredConstructor();
                make.setAccessible(true);
                T item = make.newInstance();
                for (int i = 0; i < fields.size(); i++) {
                    if (!c.isNull(i + 1)) {
                        fields.get(i).set(item, read(c, i + 1, fields.get(i).getType()));
                    }
                }
                ((DataSupport) item).assign(c.getLong(0));
                found.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return found;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == byte[].class) return c.getBlob(i);
        return c.getString(i);
    }

    private void assign(long id) {
        baseObjId = id;
        Field idField = Connector.idField(getClass());
        try {
            if (idField == null) {
                return;
            }
            Class<?> t = idField.getType();
            idField.set(this, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Column name and value of each stored field; without the default-valued ones if skipDefaults. */
    private List<Object[]> values(boolean skipDefaults) {
        List<Object[]> values = new ArrayList<>();
        try {
            for (Field f : Connector.fields(getClass())) {
                Object v = f.get(this);
                if (v instanceof Boolean) v = (Boolean) v ? 1L : 0L;
                else if (v instanceof Character) v = ((Character) v) == '\0' ? null : String.valueOf(v);
                else if (v instanceof Date) v = ((Date) v).getTime();
                if (skipDefaults && (v == null || (v instanceof Number && ((Number) v).doubleValue() == 0))) {
                    continue;
                }
                values.add(new Object[]{f.getName(), v});
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static int write(Class<?> modelClass, List<Object[]> values, String where, String[] args) {
        if (values.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE " + Connector.tableName(modelClass) + " SET ");
        for (int i = 0; i < values.size(); i++) {
            sql.append(i == 0 ? "\"" : ",\"").append(values.get(i)[0]).append("\"=?");
        }
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        SQLiteStatement statement = Connector.getDatabase(modelClass).compileStatement(sql.toString());
        try {
            bind(statement, values, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, List<Object[]> values, String[] args) {
        int i = 1;
        for (Object[] value : values) {
            Object v = value[1];
            if (v == null) statement.bindNull(i);
            else if (v instanceof Float || v instanceof Double) statement.bindDouble(i, ((Number) v).doubleValue());
            else if (v instanceof Number) statement.bindLong(i, ((Number) v).longValue());
            else if (v instanceof byte[]) statement.bindBlob(i, (byte[]) v);
            else statement.bindString(i, v.toString());
            i++;
        }
        if (args != null) {
            for (String arg : args) {
                if (arg == null) statement.bindNull(i++);
                else statement.bindString(i++, arg);
            }
        }
    }
}
