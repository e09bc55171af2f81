/*
 * Stand-in for LitePal, which no registry serves: one SQLite database in which each model class
 * is a table with an autoincrement id and a text column for each of its fields.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * initialize opens litepal.db directly, where the real LitePal reads its litepal.xml setup; every
 * non-static field becomes a TEXT column, and find sets each field from a String, unlike LitePal's
 * columns typed by field type.
 */
public final class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static Query order(String orderBy) {
        return new Query(orderBy);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The model's table, created on first use.
     */
    public static String table(Class<?> model) {
        String name = model.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(model)) {
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(')').toString());
        return name;
    }

    public static List<Field> fields(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field field : model.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static final class Query {
        private final String orderBy;

        Query(String orderBy) {
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> model) {
            List<T> rows = new ArrayList<>();
            List<Field> fields = fields(model);
            try (Cursor cursor = database.query(table(model), null, null, null, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    T row = model.newInstance();
                    for (Field field : fields) {
                        field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }
}
