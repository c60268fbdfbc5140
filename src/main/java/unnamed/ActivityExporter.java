/*
 * Builds the export record for one recording as a single map. It loads the recording's fields and
 * its ordered track points, keeps only the points the filter marked, and simplifies their smoothed
 * coordinates with Douglas-Peucker before encoding them as a polyline. It also writes the kept raw
 * points as GPX, then gzips and base64-encodes that text. Split times, cadence and heart-rate
 * figures, and durations derived from the recording's timestamps are added to the map.
 * appendPolylineValue and formatIsoTimestamp are the helpers buildActivityMap calls for the
 * polyline and for GPX and start times.
 */
package unnamed;

import android.database.Cursor;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

/** Builds an exportable snapshot of a recorded activity. */
public abstract class ActivityExporter {

    /** Returns the export fields of a recording, or null if there is no such recording or a coordinate is NaN. */
    public static Map buildActivityMap(RecordDatabase db, String recordId) {
        // A missing recording ends the export here, before any point query runs.
        Map record = db.findRecording(recordId);
        if (record == null) {
            return null;
        }

        List<TrackPoint> points = new ArrayList<>();
        // IFNULL falls back to the raw latitude and longitude when no smoothed value was stored,
        // so columns 3 and 4 are never null when lat and lon are set. ORDER BY seq keeps recording
        // order, which the polyline deltas and the GPX track both depend on.
        Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT t, lat, lon, IFNULL(slat, lat), IFNULL(slon, lon), alt, kept "
                        + "FROM point WHERE rec_id = ? ORDER BY seq",
                new String[]{recordId});
        try {
            while (c.moveToNext()) {
                points.add(new TrackPoint(
                        c.getLong(0), c.getDouble(1), c.getDouble(2), c.getDouble(3), c.getDouble(4),
                        c.isNull(5) ? null : c.getDouble(5), c.getInt(6) == 1));
            }
        } catch (Throwable e) {
            // On any error the throwable is rethrown unchanged, and the finally block passes the
            // cursor and the error to CloseHelper.closeFinally. On the normal path the cursor is
            // closed just after the loop.
            try {
                throw e;
            } finally {
                CloseHelper.closeFinally(c, e);
            }
        }
        c.close();

        // Only points the filter kept.
        List<TrackPoint> kept = new ArrayList<>();
        for (TrackPoint p : points) {
            if (p.kept) {
                kept.add(p);
            }
        }
        List<double[]> coords = new ArrayList<>(ListMapper.sizeOf(kept));
        for (TrackPoint p : kept) {
            // The polyline uses the smoothed coordinates, while the GPX below uses the raw ones.
            coords.add(new double[]{p.smoothLat, p.smoothLon});
        }

        // Douglas-Peucker simplification in local meters with a 3 m tolerance.
        if (coords.size() >= 3) {
            // Points are projected to flat meters around the first point's latitude, so the 3 m
            // tolerance is a real distance. For example, at latitude 60 the cosine is 0.5, so one
            // degree of longitude counts as about 55597.5 m while one degree of latitude stays
            // 111195.08 m.
            double lat0 = coords.get(0)[0];
            double dLon = 111195.0802335329 * Math.cos(Math.toRadians(lat0)); // meters per degree of longitude at this latitude
            double yScale = 111195.0802335329;
            List<double[]> pts = new ArrayList<>(ListMapper.sizeOf(coords));
            for (double[] pt : coords) {
                // x comes from longitude (index 1) and y from latitude (index 0), the reverse of
                // the order in coords.
                pts.add(new double[]{pt[1] * dLon, pt[0] * yScale});
            }

            // Both endpoints are always kept, so the simplified track has at least two points
            // whenever this branch runs.
            boolean[] keep = new boolean[coords.size()];
            keep[0] = true;
            keep[coords.size() - 1] = true;

            // An explicit stack of index ranges replaces recursion. Each popped range looks for
            // its interior point farthest from the chord between its ends.
            Deque<KeyValuePair<Integer, Integer>> stack = new Deque<>();
            stack.addLast(new KeyValuePair<>(0, coords.size() - 1));
            while (!stack.isEmpty()) {
                KeyValuePair<Integer, Integer> range = stack.removeLast();
                int start = range.first;
                int end = range.second;
                double sx = pts.get(start)[0], sy = pts.get(start)[1];
                double ex = pts.get(end)[0], ey = pts.get(end)[1];
                double dx = ex - sx, dy = ey - sy;
                double len2 = dx * dx + dy * dy;
                int maxIdx = -1;
                double maxDist = 0.0;
                for (int i = start + 1; i < end; i++) {
                    double px = pts.get(i)[0], py = pts.get(i)[1];
                    double dist;
                    // When start and end project to the same spot, the distance is measured to
                    // that spot itself.
                    if (len2 == 0.0) {
                        dist = Math.hypot(px - sx, py - sy);
                    } else {
                        // t is the position of the point's projection along the chord. Clamping it
                        // to 0..1 measures the distance to the segment rather than the infinite
                        // line. For example, a point beyond the end gets t > 1, which is clamped
                        // to 1, so its distance is measured to the end point.
                        double t = ((px - sx) * dx + (py - sy) * dy) / len2;
                        t = RangesKt.coerceInDouble(t, 0.0, 1.0);
                        dist = Math.hypot(px - (sx + t * dx), py - (sy + t * dy));
                    }
                    if (dist > maxDist) {
                        maxDist = dist;
                        maxIdx = i;
                    }
                }
                // A range is split only if its farthest point lies more than 3 m off. The two new
                // ranges share that point as an endpoint. A range with no interior points leaves
                // maxIdx at -1 and is dropped.
                if (maxIdx >= 0 && maxDist > 3.0) {
                    keep[maxIdx] = true;
                    stack.addLast(new KeyValuePair<>(start, maxIdx));
                    stack.addLast(new KeyValuePair<>(maxIdx, end));
                }
            }
            // Rebuilds the list in the original order from the keep flags, with i tracking the
            // index of each coordinate.
            List<double[]> simplified = new ArrayList<>();
            int i = 0;
            for (double[] pt : coords) {
                int nextI = i + 1;
                if (keep[i]) {
                    simplified.add(pt);
                }
                i = nextI;
            }
            // From here on, coords holds the simplified track, and its size is exported as the
            // point count.
            coords = simplified;
        }

        List<Long> splits = new ArrayList<>();
        for (Object t : db.splitTimes(recordId)) {
            // Each split time is read through Number.doubleValue and cast to long, which drops any
            // fractional part.
            splits.add((long) ((Number) t).doubleValue());
        }

        // These sample lists decide below whether the cadence and heart-rate averages are null.
        List<Double> cadenceSamples = db.sensorValues(recordId, "cadence");
        List<Double> hrSamples = db.sensorValues(recordId, "hr");

        // Google encoded polyline format, precision 5.
        long prevPrLat = 0;
        // Both previous values start at 0, so the first point is encoded as its absolute value and
        // every later point as the difference from the one before.
        long prevPrLon = 0;
        StringBuilder encoded = new StringBuilder();
        for (double[] coord : coords) {
            double latE5 = coord[0] * 1e5;
            if (Double.isNaN(latE5)) {
                Check.raise("Cannot round NaN value.");
                return null;
            }
            // Math.round rounds halves upward. For example, latitude 38.123456 becomes 3812346.
            long prLat = Math.round(latE5);
            double lonE5 = coord[1] * 1e5;
            if (Double.isNaN(lonE5)) {
                Check.raise("Cannot round NaN value.");
                return null;
            }
            long prLon = Math.round(lonE5);
            // Each point writes its latitude delta before its longitude delta.
            appendPolylineValue(prLat - prevPrLat, encoded);
            appendPolylineValue(prLon - prevPrLon, encoded);
            prevPrLat = prLat;
            prevPrLon = prLon;
        }
        String polyline = encoded.toString();

        // GPX -> gzip -> base64.
        Object sportVal = record.get("sport");
        // The sport field must be present. Only "walk" maps to the GPX type walking, and every
        // other value maps to running.
        String sport = ((String) Objects.requireNonNull(sportVal));
        // This filter matches the earlier kept list, but the GPX uses these points' raw lat and
        // lon, without smoothing or simplification.
        List<TrackPoint> keptForGpx = new ArrayList<>();
        for (TrackPoint p : points) {
            if (p.kept) {
                keptForGpx.add(p);
            }
        }
        StringBuilder gpx = new StringBuilder(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<gpx version=\"1.1\" creator=\"Example Tracker\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n"
                        + "<trk>"
                        + "<type>" + (sport.equals("walk") ? "walking" : "running") + "</type>"
                        + "<trkseg>\n");
        for (TrackPoint p : keptForGpx) {
            // Locale.US forces a '.' decimal separator whatever the device locale is. Coordinates
            // get seven decimals.
            gpx.append("<trkpt lat=\"")
                    .append(String.format(java.util.Locale.US, "%.7f", p.lat))
                    .append("\" lon=\"")
                    .append(String.format(java.util.Locale.US, "%.7f", p.lon))
                    .append("\">");
            if (p.altitude != null) {
                double alt = p.altitude;
                // Elevation is written only when it is non-null and strictly between -10000 and
                // 10000; otherwise the ele element is left out.
                if (alt > -10000 && alt < 10000) {
                    gpx.append("<ele>").append(String.format(java.util.Locale.US, "%.1f", alt)).append("</ele>");
                }
            }
            gpx.append("<time>")
                    .append(formatIsoTimestamp(p.timeMs))
                    .append("</time></trkpt>\n");
        }
        gpx.append("</trkseg></trk></gpx>\n");
        String gpxText = gpx.toString();

        ByteArrayOutputStream gzipBytes = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(gzipBytes);
            try {
                gzip.write(gpxText.getBytes(StandardCharsets.UTF_8));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseHelper.closeFinally(gzip, e);
                }
            }
            // Closing writes the gzip trailer, so it must come before toByteArray reads the bytes,
            // or the output would be incomplete.
            gzip.close();
        } catch (IOException e) {
            // The IOException leaves the method unchecked through rethrow.
            throw rethrow(e);
        }
        // NO_WRAP yields one base64 line with no line breaks.
        String gpxGzB64 = Base64.encodeToString(gzipBytes.toByteArray(), Base64.NO_WRAP);

        Object idObj = "id";
        Object typeObj = "type";
        Object startObj = "start";
        Object durationObj = "elapsed_s";
        Object movingObj = "moving_s";
        Object distanceObj = "distance_m";
        Object elevationObj = "elevation_m";
        Object cadenceAvgObj = "cadence_avg";
        Object hrAvgObj = "hr_avg";
        Object hrMaxObj = "hr_max";
        Object splitsObj = "splits_ms";
        Object polylineObj = "polyline";
        Object gpxGzB64Obj = "gpx_gz_b64";
        Object pointsObj = "points";
        Object sportObj = sportVal;
        Object startedAtObj = record.get("startedAt");
        String startedAtStr = formatIsoTimestamp(Objects.requireNonNull((Long) startedAtObj));
        Long endedAtBoxed = (Long) record.get("endedAt");
        // A recording with no end time is measured up to the current time. Milliseconds are turned
        // into whole seconds by truncation, so 125900 ms becomes 125 s.
        Object elapsedObj = ((endedAtBoxed != null ? endedAtBoxed : System.currentTimeMillis()) - (Long) Objects.requireNonNull((Long) record.get("startedAt"))) / 1000L;
        Long movingMsBoxed = (Long) record.get("movingMs");
        // movingMs must be present, and it is truncated to whole seconds the same way.
        Object movingSecObj = Objects.requireNonNull(movingMsBoxed) / 1000L;
        Object distanceVal = record.get("distanceM");
        Object elevationVal = record.get("elevationGainM");
        Object cadenceAvgVal = cadenceSamples.isEmpty() ? null : NumberLists.average(cadenceSamples);
        Object hrAvgVal = hrSamples.isEmpty() ? null : NumberLists.average(hrSamples);
        Object hrMaxVal = NumberLists.max(hrSamples);
        Object splitsVal = splits;

        // Distance and elevation are passed on exactly as stored in the recording.
        Map map = MapFactory.mapOf(
                new KeyValuePair<>(idObj, recordId),
                new KeyValuePair<>(typeObj, sportObj),
                new KeyValuePair<>(startObj, startedAtStr),
                new KeyValuePair<>(durationObj, elapsedObj),
                new KeyValuePair<>(movingObj, movingSecObj),
                new KeyValuePair<>(distanceObj, distanceVal),
                new KeyValuePair<>(elevationObj, elevationVal),
                new KeyValuePair<>(cadenceAvgObj, cadenceAvgVal),
                new KeyValuePair<>(hrAvgObj, hrAvgVal),
                new KeyValuePair<>(hrMaxObj, hrMaxVal),
                new KeyValuePair<>(splitsObj, splitsVal),
                new KeyValuePair<>(polylineObj, polyline),
                new KeyValuePair<>(gpxGzB64Obj, gpxGzB64),
                new KeyValuePair<>(pointsObj, coords.size()));
        return map;
    }

    /**
     * Zigzag-encodes the value, so the sign ends up in the lowest bit, then writes 5-bit groups
     * low first. Every group except the last has 32 added as a continuation bit, and every
     * character is offset by 63. For example, 17 gives v = 34, which writes (2|32)+63 = 'a' and
     * then 1+63 = '@', producing "a@". The value -1 gives v = ~(-2) = 1, producing "@".
     */
    public static void appendPolylineValue(long value, StringBuilder out) {
        long v = value << 1;
        if (value < 0) {
            v = ~v;
        }
        while (v >= 32) {
            out.append((char) ((int) ((v & 31) | 32) + 63));
            v >>= 5;
        }
        out.append((char) ((int) v + 63));
    }

    /**
     * Formats in UTC to whole seconds with a literal Z, dropping milliseconds. A new formatter is
     * built on each call.
     */
    public static String formatIsoTimestamp(long ms) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        String s = fmt.format(new Date(ms));
        return s;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write throw rethrow(e) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
