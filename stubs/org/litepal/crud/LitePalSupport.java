/*
 * Stand-in for LitePal's model base, which no registry serves: save() adds the model as a row of
 * its class's table.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Unlike LitePal, the new id isn't kept.
        return LitePal.getDatabase().insert(LitePal.table(getClass()), null, values) != -1;
    }
}
