// Stand-in for LitePal 1.x (org.litepal.tablemanager.Connector): opens the app's SQLite database and makes each entity's table.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The database of the application context ("litepal.db"). Each entity (a subclass of DataSupport)
 * has a table named after its class, with an "id" primary key and one column for each field of a
 * supported type; tables are made, and columns added, the first time a class is used.
 */
public class Connector {
    private static SQLiteOpenHelper helper;
    private static Context owner;
    private static final Set<Class<?>> made = new HashSet<>();

    public static synchronized SQLiteDatabase getDatabase() {
        Context app = application();
        if (helper == null || owner != app) {
            if (helper != null) {
                helper.close();
            }
            // Always opens "litepal.db" at version 1 with empty onCreate and onUpgrade, unlike
            // LitePal, which takes the name and version from litepal.xml and creates and upgrades
            // the mapped tables from there.
            helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            owner = app;
            made.clear();
        }
        return helper.getWritableDatabase();
    }

    /** The database with the table of {@code type} made. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> type) {
        SQLiteDatabase db = getDatabase();
        // Tables are made lazily, once per class for each helper, and missing columns are only
        // added, never dropped or retyped; LitePal instead builds every table listed in
        // litepal.xml when the database opens.
        if (made.add(type)) {
            String table = tableName(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            List<Field> fields = fields(type);
            for (Field f : fields) {
                sql.append(", \"").append(f.getName()).append("\" ").append(columnType(f.getType()));
            }
            db.execSQL(sql.append(")").toString());
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    have.add(c.getString(1).toLowerCase(Locale.ROOT));
                }
            }
            for (Field f : fields) {
                if (!have.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" "
                            + columnType(f.getType()));
                }
            }
        }
        return db;
    }

    public static String tableName(Class<?> type) {
        return "\"" + type.getSimpleName() + "\"";
    }

    /** The stored fields of an entity: non-static, non-transient, of a supported type, except its id. */
    public static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class
                && !c.getName().equals("org.litepal.crud.DataSupport"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || columnType(f.getType()) == null || isId(f)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** The entity's own id field ("id" or "_id"), or null. */
    public static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (isId(f) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean isId(Field f) {
        Class<?> t = f.getType();
        return (f.getName().equalsIgnoreCase("id") || f.getName().equals("_id"))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    static String columnType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == java.util.Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static Context application() {
        try {
            // The context comes from ActivityThread by reflection, not from the application
            // context LitePal stores for itself.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("LitePal: no application context");
    }
}
