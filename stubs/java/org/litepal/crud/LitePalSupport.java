/*
 * Stand-in for LitePal's entity base class (see org.litepal.LitePal): save() inserts the object
 * as a row of the table named after its class and sets its id (or, when the id is already set,
 * rewrites that row); updateAll(conditions) writes the fields that hold a non-default value.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Inserts this object (every stored field, nulls included) and sets its id to the new row's;
     * when its id is already set and that row exists, rewrites that row instead.
     * Returns false when the database refused the row.
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName();
        ContentValues values = LitePal.values(this, false);
        long id = LitePal.getId(this);
        if (id > 0) {
            if (db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            values.put("id", id);
        }
        long rowId = db.insert(table, null, values);
        if (rowId == -1) {
            return false;
        }
        LitePal.setId(this, rowId);
        return true;
    }

    /**
     * Writes this object's fields that hold a non-default value (not null, 0 or false; id never)
     * to every row matching the conditions (first element the where clause, the rest its
     * arguments; none = every row). Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = LitePal.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        String where = conditions.length > 0 ? conditions[0] : null;
        return LitePal.getDatabase().update(getClass().getSimpleName(), values, where, LitePal.args(conditions));
    }
}
