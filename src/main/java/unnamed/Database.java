/*
 * SQLiteOpenHelper at schema version 1 with two tables: events holds payload blobs keyed by _id,
 * and log_event_dropped holds a running dropped count per log source and reason. onUpgrade is
 * empty, so a version change alters no table.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The event store's SQLite database: queued events and counts of dropped ones.
public final class Database extends SQLiteOpenHelper {
    public Database(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getWritable() {
        return getWritableDatabase();
    }

    // "(1, 2, 3)" for an SQL IN clause; ids are numbers, so nothing needs quoting.
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            // A length above 1 means an id already follows the opening parenthesis, so the comma
            // goes before every id but the first: ids 4 and 9 give "(4, 9)", and no ids give "()".
            if (sb.length() > 1) sb.append(", ");
            // Each id must be a Number, or the cast throws ClassCastException.
            sb.append(((Number) id).longValue());
        }
        return sb.append(')').toString();
    }

    // Adds count to the dropped total of this source and reason.
    public void recordDropped(int count, Status reason, String logSource) {
        SQLiteDatabase db = getWritableDatabase();
        String[] where = {logSource, String.valueOf(reason.number)};
        // The row is looked up first because the table has no unique key on log_source and reason
        // that could merge a plain insert into an existing count.
        try (Cursor c = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", where)) {
            if (c.moveToFirst()) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.number});
                return;
            }
        }
        db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                new Object[]{logSource, reason.number, count});
    }
}
