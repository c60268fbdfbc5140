/*
 * Stores recordings and everything captured for them in one SQLite file, shared per application
 * through Companion.open. onCreate builds four tables tied by recording id: recordings, GPS points
 * keyed by (rec_id, seq), events and sensor samples. Writers insert or update through
 * ContentValues on the writable database. Readers turn recording rows into maps with camelCase
 * keys, points into maps or numeric arrays, and events or samples into lists of doubles.
 * deleteRecording removes one recording's rows from all four tables in one transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recorder's SQLite store: recordings, their GPS points keyed by (rec_id, seq), events
 * (start, pause_*, resume_*, lap, split, stop, recovered) stamped with elapsed realtime, and sensor
 * samples ("cadence", "hr").
 */
public final class RecordDatabase extends SQLiteOpenHelper {
    public static final Companion Companion = new Companion();
    /**
     * The application context; open compares it by reference to decide whether to reuse this
     * helper.
     */
    public final Context context;

    public RecordDatabase(Context context) {
        // Schema version 1; SQLiteOpenHelper calls onCreate when the file does not exist yet.
        super(context, "bhr_recorder.db", null, 1);
        this.context = context;
    }

    public static final class Companion {
        /**
         * Read and replaced only inside the synchronized open, so concurrent callers get the same
         * helper.
         */
        private RecordDatabase instance;

        /** The one instance per application. */
        public final synchronized RecordDatabase open(Context context) {
            Context app = context.getApplicationContext();
            // Calls from different activities of one app resolve to the same application context
            // and share one helper; a different context replaces the cached one.
            if (instance == null || instance.context != app) {
                instance = new RecordDatabase(app);
            }
            return instance;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // upload_state starts as 'pending', auto_pause as 1, and the totals as 0, so a new row
        // needs only id, sport, state, started_at and updated_at.
        db.execSQL("CREATE TABLE recording (id TEXT PRIMARY KEY, sport TEXT NOT NULL, club_run_id INTEGER,"
                + " state TEXT NOT NULL, auto_pause INTEGER NOT NULL DEFAULT 1, started_at INTEGER NOT NULL,"
                + " updated_at INTEGER NOT NULL, finished_at INTEGER, moving_ms INTEGER NOT NULL DEFAULT 0,"
                + " distance_m REAL NOT NULL DEFAULT 0, elevation_gain_m REAL NOT NULL DEFAULT 0, pause_kind TEXT,"
                + " upload_state TEXT NOT NULL DEFAULT 'pending', server_id INTEGER, meta TEXT)");
        // The composite key allows each seq once per recording; slat and slon may stay NULL, and
        // trackPoints then falls back to lat and lon.
        db.execSQL("CREATE TABLE point (rec_id TEXT NOT NULL, seq INTEGER NOT NULL, t INTEGER, rt INTEGER,"
                + " lat REAL, lon REAL, acc REAL, alt REAL, vacc REAL, speed REAL, bearing REAL, sacc REAL,"
                + " msl INTEGER, kept INTEGER, moving INTEGER, slat REAL, slon REAL, PRIMARY KEY (rec_id, seq))");
        // No key, so repeated events are kept; readers order them by rowid.
        db.execSQL("CREATE TABLE event (rec_id TEXT NOT NULL, kind TEXT NOT NULL, value REAL, rt INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX event_rec ON event (rec_id)");
        db.execSQL("CREATE TABLE sample (rec_id TEXT NOT NULL, kind TEXT NOT NULL, value REAL NOT NULL,"
                + " t INTEGER NOT NULL)");
        // Covers the rec_id and kind filter used by sensorValues.
        db.execSQL("CREATE INDEX sample_rec ON sample (rec_id, kind)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void addEvent(String recId, String kind, Double value, long rt) {
        ContentValues values = new ContentValues();
        values.put("rec_id", recId);
        values.put("kind", kind);
        // A null value is stored as SQL NULL, which the column allows.
        values.put("value", value);
        values.put("rt", rt);
        getWritableDatabase().insert("event", null, values);
    }

    /**
     * t is whatever time the caller passes; the sensor listener passes wall-clock milliseconds.
     */
    public final void addSample(String recId, String kind, double value, long t) {
        ContentValues values = new ContentValues();
        values.put("rec_id", recId);
        values.put("kind", kind);
        values.put("value", value);
        values.put("t", t);
        getWritableDatabase().insert("sample", null, values);
    }

    /**
     * Writes the totals; a null pause kind is stored as null, a null elevation gain or finish time
     * leaves the stored value.
     */
    public final void updateRecording(String id, String state, String pauseKind, long movingMs, double distanceM,
            Double elevationGainM, Long finishedAt) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // pause_kind is always written, so passing null clears a stored pause kind, unlike
        // elevation gain and finish time.
        values.put("pause_kind", pauseKind);
        values.put("moving_ms", movingMs);
        values.put("distance_m", distanceM);
        if (elevationGainM != null) {
            values.put("elevation_gain_m", elevationGainM);
        }
        if (finishedAt != null) {
            values.put("finished_at", finishedAt);
        }
        // Every call refreshes updated_at with the wall-clock time.
        values.put("updated_at", System.currentTimeMillis());
        // An id with no row updates nothing and raises no error.
        getWritableDatabase().update("recording", values, "id = ?", new String[]{id});
    }

    public final void markUploaded(String id, long serverId, String meta) {
        ContentValues values = new ContentValues();
        values.put("upload_state", "uploaded");
        values.put("server_id", serverId);
        // A null meta keeps the stored one; updated_at is left unchanged here.
        if (meta != null) {
            values.put("meta", meta);
        }
        getWritableDatabase().update("recording", values, "id = ?", new String[]{id});
    }

    public final void setMeta(String id, String meta) {
        ContentValues values = new ContentValues();
        // Unlike markUploaded, a null meta here writes NULL and clears the stored value.
        values.put("meta", meta);
        getWritableDatabase().update("recording", values, "id = ?", new String[]{id});
    }

    /** Deletes the recording with its points, events and samples. */
    public final void deleteRecording(String id) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {id};
        // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // all four deletes, so no partial removal remains.
        db.beginTransaction();
        try {
            db.delete("point", "rec_id = ?", args);
            db.delete("event", "rec_id = ?", args);
            db.delete("sample", "rec_id = ?", args);
            db.delete("recording", "id = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Recordings matching where, newest first, as maps. */
    public final ArrayList<Map> queryRecordings(String where, String[] args, int limit) {
        ArrayList<Map> list = new ArrayList<>();
        // The projection order fixes the column indexes read below, so adding or moving a column
        // means shifting every later index; the limit goes in as text, as query expects.
        try (Cursor c = getReadableDatabase().query("recording", new String[]{"id", "sport", "club_run_id", "state",
                        "auto_pause", "started_at", "updated_at", "finished_at", "moving_ms", "distance_m",
                        "elevation_gain_m", "pause_kind", "upload_state", "server_id", "meta"},
                where, args, null, null, "started_at DESC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                LinkedHashMap map = new LinkedHashMap();
                map.put("id", c.getString(0));
                map.put("sport", c.getString(1));
                // Nullable columns are tested with isNull so that SQL NULL stays null in the map
                // rather than becoming a number.
                map.put("clubRunId", c.isNull(2) ? null : c.getLong(2));
                map.put("state", c.getString(3));
                map.put("autoPause", c.getInt(4) != 0);
                map.put("startedAt", c.getLong(5));
                map.put("updatedAt", c.getLong(6));
                // finished_at appears under the key endedAt.
                map.put("endedAt", c.isNull(7) ? null : c.getLong(7));
                map.put("movingMs", c.getLong(8));
                map.put("distanceM", c.getDouble(9));
                // elevation_gain_m is NOT NULL with default 0, so it is read without a null check.
                map.put("elevationGainM", c.getDouble(10));
                map.put("pauseKind", c.getString(11));
                map.put("uploadState", c.getString(12));
                map.put("serverId", c.isNull(13) ? null : c.getLong(13));
                map.put("meta", c.getString(14));
                list.add(map);
            }
        }
        return list;
    }

    /** The recording's map, or null when there is none. */
    public final Map findRecording(String id) {
        // id is the primary key, so a limit of 1 loses nothing.
        return (Map) CollectionUtils.firstOrNull(queryRecordings("id = ?", new String[]{id}, 1));
    }

    /** The durations in ms stored as "split" events, in order. */
    public final ArrayList<Double> splitTimes(String recId) {
        // rowid order is the order in which the split events were appended.
        return doubles("SELECT value FROM event WHERE rec_id = ? AND kind = 'split' ORDER BY rowid",
                new String[]{recId});
    }

    public final ArrayList<Double> sensorValues(String recId, String kind) {
        // Sorted by sample time, with rowid breaking ties between equal times.
        return doubles("SELECT value FROM sample WHERE rec_id = ? AND kind = ? ORDER BY t, rowid",
                new String[]{recId, kind});
    }

    private ArrayList<Double> doubles(String sql, String[] args) {
        ArrayList<Double> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(c.getDouble(0));
            }
        }
        return list;
    }

    /**
     * Kept points after afterSeq, in order, with the filtered position: seq, t, lat, lon, alt,
     * moving.
     */
    public final ArrayList<Map> trackPoints(long afterSeq, String recId) {
        ArrayList<Map> list = new ArrayList<>();
        // IFNULL prefers the smoothed slat/slon over raw lat/lon. seq > afterSeq lets a caller
        // fetch only newer points, so afterSeq 10 returns seq 11 onward. The seq column's integer
        // affinity makes the bound text compare as a number.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT seq, t, IFNULL(slat, lat), IFNULL(slon, lon), alt,"
                + " moving FROM point WHERE rec_id = ? AND seq > ? AND kept = 1 ORDER BY seq",
                new String[]{recId, String.valueOf(afterSeq)})) {
            while (c.moveToNext()) {
                LinkedHashMap map = new LinkedHashMap();
                map.put("seq", c.getLong(0));
                map.put("t", c.getLong(1));
                map.put("lat", c.getDouble(2));
                map.put("lon", c.getDouble(3));
                map.put("alt", c.isNull(4) ? null : c.getDouble(4));
                // moving is true only for the stored value 1.
                map.put("moving", c.getInt(5) == 1);
                list.add(map);
            }
        }
        return list;
    }

    /**
     * Every stored fix in seq order as numbers: seq, t, rt, lat, lon, acc, alt, vacc, speed,
     * bearing, sacc, msl, kept, moving, slat, slon; NaN where a value is missing.
     */
    public final ArrayList<double[]> rawSamples(String recId) {
        ArrayList<double[]> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT seq, t, rt, lat, lon, acc, alt, vacc, speed, bearing,"
                + " sacc, msl, kept, moving, slat, slon FROM point WHERE rec_id = ? ORDER BY seq", new String[]{recId})) {
            // Each row has one slot per selected column, 16 here, in SELECT order.
            int columns = c.getColumnCount();
            while (c.moveToNext()) {
                double[] row = new double[columns];
                for (int i = 0; i < columns; i++) {
                    // NULL becomes NaN so every row stays a plain double array; kept and moving
                    // come out as 1.0, 0.0 or NaN.
                    row[i] = c.isNull(i) ? Double.NaN : c.getDouble(i);
                }
                list.add(row);
            }
        }
        return list;
    }
}
