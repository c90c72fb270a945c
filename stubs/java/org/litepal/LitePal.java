/*
 * Stand-in for the LitePal ORM library, written for this app on android.database.sqlite:
 * initialize(Context) reads assets/litepal.xml (dbname, version, mapped classes); getDatabase()
 * opens the database and creates one table per mapped class (named after the class's simple
 * name, columns from its non-static fields, "id" the integer primary key); plus the class-level
 * queries the app calls. Entity-level save/updateAll are in org.litepal.crud.LitePalSupport.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LitePal {

    private static Context context;
    private static String dbName = "litepal.db";
    private static int version = 1;
    private static final List<String> mappings = new ArrayList<>();
    private static SQLiteOpenHelper helper;

    /**
     * Reads assets/litepal.xml. A call with another application context (a new process or test)
     * starts over with a new database helper.
     */
    public static synchronized void initialize(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (app != context) {
            context = app;
            helper = null;
        }
        mappings.clear();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    dbName = parser.getAttributeValue(null, "value");
                    if (!dbName.endsWith(".db")) {
                        dbName = dbName + ".db";
                    }
                } else if ("version".equals(tag)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read assets/litepal.xml", e);
        }
    }

    /**
     * Opens (creating on first use) the database; every mapped class's table exists afterwards.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            helper = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Only creates tables that are missing, so new fields of an existing class get
                    // no column; LitePal itself also adds and drops columns of existing tables
                    // when the version rises.
                    createTables(db);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Runs a query; the first element is the SQL, the rest fill its "?" in order. */
    public static Cursor findBySQL(String... sqlAndArgs) {
        return getDatabase().rawQuery(sqlAndArgs[0], args(sqlAndArgs));
    }

    /** Every row of the class's table, in id order, as objects with their fields filled. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + modelClass.getSimpleName() + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields(modelClass)) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        f.set(item, read(cursor, index, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot build " + modelClass.getName(), e);
        }
        return list;
    }

    /** Writes the given columns to the row with this id; returns the number of rows changed. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return getDatabase().update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the rows matching the conditions (first element the where clause, the rest its
     * arguments); no conditions deletes every row. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return getDatabase().delete(modelClass.getSimpleName(), where, args(conditions));
    }

    // ---- shared with LitePalSupport ----

    /** The arguments after the first element, or null when there are none. */
    public static String[] args(String[] sqlAndArgs) {
        return sqlAndArgs.length > 1 ? Arrays.copyOfRange(sqlAndArgs, 1, sqlAndArgs.length) : null;
    }

    /** The stored fields of a class (its own and its superclasses' up to LitePalSupport). */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class
                && !"org.litepal.crud.LitePalSupport".equals(c.getName()); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any other type, such as another model or a List, are skipped; LitePal
                // itself maps associated models and collections into extra columns or tables.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || columnType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** SQLite column type for a field type; null for types that are not stored. */
    static String columnType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /**
     * The object's field values (without id). With onlyNonDefault, fields holding their type's
     * default (null, 0, false) are left out.
     */
    public static ContentValues values(Object model, boolean onlyNonDefault) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                if ("id".equalsIgnoreCase(f.getName())) {
                    continue;
                }
                Object v = f.get(model);
                if (onlyNonDefault && isDefault(v)) {
                    continue;
                }
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String || v instanceof Character) {
                    values.put(name, v.toString());
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else {
                    values.put(name, (byte[]) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** The object's id field, 0 when it has none. */
    public static long getId(Object model) {
        Field f = idField(model.getClass());
        try {
            return f == null ? 0 : ((Number) f.get(model)).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the object's id field (int or long). */
    public static void setId(Object model, long id) {
        Field f = idField(model.getClass());
        if (f == null) {
            return;
        }
        try {
            if (f.getType() == long.class || f.getType() == Long.class) {
                f.set(model, id);
            } else {
                f.set(model, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field idField(Class<?> modelClass) {
        for (Field f : fields(modelClass)) {
            if ("id".equalsIgnoreCase(f.getName())) {
                return f;
            }
        }
        return null;
    }

    private static boolean isDefault(Object v) {
        return v == null
                || Boolean.FALSE.equals(v)
                || (v instanceof Character && (Character) v == 0)
                || (v instanceof Number && ((Number) v).doubleValue() == 0);
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == String.class) {
            return cursor.getString(index);
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? (char) 0 : s.charAt(0);
        }
        if (t == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getBlob(index);
    }

    private static void createTables(SQLiteDatabase db) {
        for (String className : mappings) {
            Class<?> modelClass;
            try {
                modelClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("LitePal: mapped class not found: " + className, e);
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(modelClass.getSimpleName())
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                if (!"id".equalsIgnoreCase(f.getName())) {
                    sql.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
    }
}
