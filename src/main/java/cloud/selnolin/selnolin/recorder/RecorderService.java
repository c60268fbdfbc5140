/*
 * Records a workout as a foreground service, turning location fixes, step and pressure sensors and
 * an optional heart-rate strap into running totals. Every fix becomes a row in the record
 * database, and totals are saved periodically, so a session left in the recording or paused state
 * can be picked up again by restoreSession. onStartCommand enters the foreground and posts the
 * intent's action to a worker HandlerThread. Location updates, sensor events and the heart-rate
 * monitor are all registered on that thread's looper or handler. onLocation smooths each fix and
 * adds distance; tick adds moving time and drives auto-pause, splits and voice cues. Both end in
 * throttled saves and in publishing the static status map to stateListener and the notification.
 */
package cloud.selnolin.selnolin.recorder;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.WorkSource;
import android.speech.tts.TextToSpeech;

import cloud.selnolin.app.R;
import cloud.selnolin.selnolin.MainActivity;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import unnamed.SplitRecord;
import unnamed.NotificationBuilder;
import unnamed.SplitTracker;
import unnamed.ElevationTracker;
import unnamed.FixResult;
import unnamed.Deque;
import unnamed.PedestrianFilter;
import unnamed.TaskRunnable;
import unnamed.RecorderActionTask;
import unnamed.RecordDatabase;
import unnamed.VoiceAnnouncer;
import unnamed.LiveSession;
import unnamed.HandlerTask;
import unnamed.ProtoUtils;
import unnamed.CollectionUtils;
import unnamed.PluginHolder;
import unnamed.ApiSettings;
import unnamed.StateListener;
import unnamed.FixSample;
import unnamed.ListMapper;
import unnamed.NoOptions;
import unnamed.ListUtils;
import unnamed.RangesKt;
import unnamed.PlayServicesAvailability;
import unnamed.LocationListenerLegacy;
import unnamed.PlayServicesVersion;
import unnamed.PermissionChecker;
import unnamed.HrMonitorListener;
import unnamed.MapFactory;
import unnamed.FusedLocationClient;
import unnamed.RecorderSensorListener;
import unnamed.CourseTracker;
import unnamed.KeyValuePair;
import unnamed.Triple;
import unnamed.AutoPauseAction;
import unnamed.HrMonitor;
import unnamed.LocationCallback;
import unnamed.AutoPauseDetector;

/**
 * Foreground service that records a run: GPS fixes via a Kalman-filter path tracker, auto-pause,
 * splits, cadence and HR from a Bluetooth strap, all landing in the {@link RecordDatabase} so an
 * interrupted run can be recovered.
 */
public final class RecorderService extends Service {

    /**
     * Used by both startForeground and publishState's notify. Because the ID is the same, each
     * state update replaces the foreground notification instead of adding a second one.
     */
    static final int NOTIFICATION_ID = 4210;
    /**
     * The channel is created in onCreate only when it is missing, and buildNotification posts
     * every notification to it.
     */
    static final String CHANNEL_ID = "recording";

    /**
     * Readers copy this field into a local before the null check and the call. A concurrent
     * reassignment then cannot turn a non-null check into a null call.
     */
    public static volatile StateListener stateListener;
    /**
     * The map is always replaced whole, never changed in place. The volatile write lets any thread
     * reading it see the latest snapshot. Until a session publishes, it holds only the idle state.
     */
    public static volatile Map status = Collections.singletonMap("state", "idle");

    /**
     * Speed of the last kept fix: the device-reported speed when the fix has one, otherwise the
     * filter's speed. resetSession sets it back to null.
     */
    public Double speedNow;
    public boolean hasBarometer;
    public boolean hasStepSensor;
    public long baroBaseAt;
    public long stepsBaseAt;
    public long hrBaseAt;
    public SensorManager sensorManager;
    public VoiceAnnouncer voiceAnnouncer;
    public HrMonitor hrMonitor;
    /**
     * The last heart-rate reading and the elapsedRealtime at which it arrived. buildNotification
     * and publishState treat readings older than 5000 ms as absent.
     */
    public Integer heartRate;
    public long heartRateAt;
    /**
     * Running sum, count and maximum used for the published average and maximum. A count or
     * maximum of 0 publishes null rather than a zero value.
     */
    public long heartRateSum;
    public int heartRateCount;
    public int heartRateMax;
    public Integer hrBattery;
    public boolean hrConnected;
    public RecordDatabase recordDb;
    public long lastSensorAt;
    /**
     * Started in onCreate. The worker Handler, the location requests and the sensor registrations
     * all use this thread's looper.
     */
    public HandlerThread workerThread;
    public LiveSession liveSession;
    public Handler worker;
    /**
     * elapsedRealtime of the last live push, which pushLiveUpdate uses to space pushes at least 15
     * s apart unless forced.
     */
    public long lastLiveAt;
    /**
     * Smoothed coordinates of the last kept fix, not the raw ones. pushLiveUpdate sends nothing
     * while either is null.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Distance and moving time at the last voice cue, or the rebased values after a restore. The
     * next cue's segment pace is measured from this point.
     */
    public double splitBaseM;
    public long splitBaseMs;
    /**
     * Set once the first successful startTracking has posted its worker task, so later calls only
     * re-register location updates.
     */
    public boolean trackingStarted;
    public FusedLocationClient fusedClient;
    public LocationCallback fusedCallback;
    public LocationListenerLegacy legacyLocationListener;
    public PowerManager.WakeLock wakeLock;
    /**
     * Null means no active recording. onLocation and saveProgress return early, and stopRecording
     * only releases the service.
     */
    public String recordId;
    public Long clubRunId;
    public long startedAt;
    /**
     * "auto" for detector-driven pauses, otherwise the reason passed in. It is cleared on resume;
     * tick only auto-resumes when it is "auto".
     */
    public String pauseKind;
    /**
     * Grows only while state is "recording", through tick. Auto-pause and auto-resume then trim it
     * or add to it.
     */
    public long movingMs;
    /**
     * elapsedRealtime of the last tick or resume. The difference to now is what gets added to
     * movingMs.
     */
    public long lastTickAt;
    public int laps;
    public long lastFixAt;
    public long lastDbSaveAt;
    public long lastNotifyAt;
    public String sport = "run";
    public String state = "idle";
    /**
     * Starts at -1 so the first stored point gets seq 0. publishState reports the point count as
     * pointSeq + 1.
     */
    public long pointSeq = -1L;
    public PedestrianFilter pathTracker = new PedestrianFilter("run");
    public boolean autoPause = true;
    public AutoPauseDetector autoPauseDetector = new AutoPauseDetector("run", false);
    public SplitTracker splitTracker = new SplitTracker();
    public final ArrayList<Long> splits = new ArrayList<>();
    public ElevationTracker elevationTracker = new ElevationTracker(5.0);
    public CourseTracker courseTracker = new CourseTracker();
    public PluginHolder cadenceTracker = new PluginHolder(9);
    /**
     * Spacing of voice cues in metres. A value of 0 or less leaves voiceAnnouncer null and skips
     * cues. nextAudioM is the distance that triggers the next cue.
     */
    public int audioEveryM = 1000;
    public double nextAudioM = 1000.0;
    /**
     * One listener instance for every sensor registration, so a single unregisterListener call
     * removes all of them.
     */
    public final RecorderSensorListener sensorListener = new RecorderSensorListener(this);

    /**
     * Holds a partial wake lock, checks the fine-location permission, then asks for location
     * updates delivered on the worker looper. It uses the fused client when the Play services
     * availability code is 0, and otherwise the GPS provider with a 1000 ms interval and no
     * minimum distance. Only the first successful call posts the worker task.
     */
    public final void startTracking() {
        // The wake lock has an 8 h ceiling in case the service is killed before stop.
        PowerManager.WakeLock lock = wakeLock;
        // The lock is only re-created when it is missing or no longer held, for example after its
        // timeout ran out. It is not reference-counted, so a single release in releaseAndStop or
        // onDestroy frees it.
        if (lock == null || !lock.isHeld()) {
            PowerManager.WakeLock fresh = ((PowerManager) getSystemService(POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bhr:recorder");
            fresh.setReferenceCounted(false);
            fresh.acquire(8 * 60 * 60 * 1000L);
            wakeLock = fresh;
        }
        // Resetting here keeps the next tick from counting the time before tracking began as
        // moving time.
        lastTickAt = SystemClock.elapsedRealtime();

        // Without fine location the state becomes "error", which buildNotification shows as the
        // permission title. It returns before any listener is registered and before
        // trackingStarted is set.
        if (PermissionChecker.check(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            state = "error";
            publishState(false);
            return;
        }

        if (PlayServicesAvailability.INSTANCE.availabilityCode(this, PlayServicesVersion.VERSION_CODE) == 0) {
            FusedLocationClient client = new FusedLocationClient(this, FusedLocationClient.API,
                    NoOptions.NO_OPTIONS, ApiSettings.DEFAULT_SETTINGS);
            LocationRequest request = new LocationRequest(100, 1000L, 1000L, 1000L,
                    Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, false, -1L, 0, 0, false,
                    new WorkSource(null), null);
            LocationCallback callback = new LocationCallback(2, this);
            // Updates are delivered on the worker thread's looper, not the main thread. This puts
            // them on the same thread as the worker Handler posts and the sensor callbacks.
            client.requestLocationUpdates(request, callback, workerThread.getLooper());
            fusedClient = client;
            fusedCallback = callback;
        } else {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            LocationListenerLegacy listener = new LocationListenerLegacy(1, this);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0F, listener,
                    workerThread.getLooper());
            legacyLocationListener = listener;
        }
        // A second call, for example after a restore, still re-registers location above but does
        // not post the worker task again.
        if (trackingStarted) {
            return;
        }
        trackingStarted = true;
        worker.post(new HandlerTask(18, this));
    }

    /**
     * Builds the ongoing notification. The text is distance in km with two decimals, plus pace as
     * m:ss per km when the filter has one, plus bpm when the heart rate is under 5 s old. For
     * example, 1500 m at 330 s/km reads "1.50 km · 5:30 /km". The title follows the state, and the
     * action buttons depend on whether the session is recording or paused.
     */
    public final Notification buildNotification() {
        // Tapping the notification reopens MainActivity on the /record route with SINGLE_TOP.
        // FLAG_UPDATE_CURRENT refreshes the extras on the existing PendingIntent.
        PendingIntent open = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("route", "/record"),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String distance = String.format("%.2f km", pathTracker.distanceM / 1000.0);
        Double paceNow = pathTracker.paceAt(SystemClock.elapsedRealtime());
        String pacePart;
        if (paceNow != null) {
            // Fractional seconds are dropped: 330.7 s/km becomes 330, shown as 5:30.
            int s = (int) paceNow.doubleValue();
            pacePart = ProtoUtils.concat(" \u00b7 ", String.format("%d:%02d", s / 60, s % 60), " /km");
        } else {
            pacePart = "";
        }
        String hrPart = "";
        Integer hr = heartRate;
        if (hr != null && SystemClock.elapsedRealtime() - heartRateAt < 5000L) {
            hrPart = ProtoUtils.wrapNumber(hr, " \u00b7 ", " bpm");
        }
        // Title precedence: error first, then auto-pause, then any other pause, then the
        // sport-specific recording title. An unknown sport falls through to the run title.
        boolean paused = Objects.equals(state, "paused");
        String title;
        if (Objects.equals(state, "error")) {
            title = "Location permission needed";
        } else if (paused && Objects.equals(pauseKind, "auto")) {
            title = "Auto-paused";
        } else if (paused) {
            title = "Paused";
        } else if (Objects.equals(sport, "walk")) {
            title = "Recording walk";
        } else {
            title = "Recording run";
        }
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_stat_record;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(distance + pacePart + hrPart);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.silent = true;
        builder.category = Notification.CATEGORY_WORKOUT;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        builder.foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
        builder.contentIntent = open;
        // Live elapsed timer on the shade.
        if (Objects.equals(state, "recording")) {
            builder.usesChronometer = true;
            // Setting when to now minus movingMs makes the chronometer show moving time, not wall
            // time. For example, 600000 ms of moving time starts the display at 10:00. The value
            // is recomputed on every rebuild, so paused stretches stay out.
            notification.when = System.currentTimeMillis() - movingMs;
            builder.showWhen = true;
            // Each button gets its own request code and action. The PendingIntent starts this
            // service again, so the press arrives in onStartCommand and is handled on the worker.
            builder.addAction(0, actionPendingIntent(1, "bhr.recorder.PAUSE"), "Pause");
            builder.addAction(0, actionPendingIntent(2, "bhr.recorder.LAP"), "Lap");
        } else if (paused) {
            builder.addAction(0, actionPendingIntent(3, "bhr.recorder.RESUME"), "Resume");
        }
        return builder.build();
    }

    /**
     * Ends the session. The final tick accounts the last segment and splits, and a forced live
     * push is sent unless discarding. Then the live session, location, sensors, heart-rate link
     * and speech are torn down. Finally the recording is either deleted or marked finished with
     * totals and wall-clock end time, and an idle status carrying lastId is published. Without a
     * recordId it only releases the wake lock and stops.
     */
    public final void stopRecording(boolean discard) {
        String id = recordId;
        if (id == null) {
            releaseAndStop();
            return;
        }
        // Ticking before teardown makes moving time, splits and voice cues include the time up to
        // now.
        tick();
        if (!discard) {
            // force skips the 15 s throttle and marks the payload finished=true. This has to
            // happen before the executor below is shut down.
            pushLiveUpdate(true);
        }
        LiveSession session = liveSession;
        if (session != null) {
            session.executor.shutdown();
        }
        liveSession = null;
        stopLocationUpdates();
        SensorManager manager = sensorManager;
        if (manager != null) {
            manager.unregisterListener(sensorListener);
        }
        sensorManager = null;
        HrMonitor monitor = hrMonitor;
        if (monitor != null) {
            monitor.disconnect();
        }
        hrMonitor = null;
        VoiceAnnouncer announcer = voiceAnnouncer;
        if (announcer != null) {
            TextToSpeech tts = announcer.tts;
            tts.stop();
            tts.shutdown();
            announcer.audioManager.abandonAudioFocusRequest(announcer.focusRequest);
        }
        voiceAnnouncer = null;
        if (discard) {
            recordDb.deleteRecording(id);
        } else {
            recordDb.addEvent(id, "stop", null, SystemClock.elapsedRealtime());
            // The finished row stores the totals directly instead of relying on the last throttled
            // saveProgress write.
            recordDb.updateRecording(id, "finished", null, movingMs, pathTracker.distanceM, elevationTracker.gainM,
                    System.currentTimeMillis());
        }
        state = "finished";
        // The published state is "idle" even though the field becomes "finished". lastId lets a
        // listener find the saved run and is null when the run was discarded.
        status = MapFactory.mapOf(new KeyValuePair("state", "idle"),
                new KeyValuePair("lastId", discard ? null : id));
        StateListener listener = stateListener;
        if (listener != null) {
            listener.onState(status);
        }
        // Clearing the id turns late fixes in onLocation and saves in saveProgress into no-ops.
        recordId = null;
        releaseAndStop();
    }

    /**
     * Returns the saved strap address, but only if the app may use it. On API 31+ it needs
     * BLUETOOTH_CONNECT, so without that grant it returns null. The result decides both the
     * foreground service type and whether resetSession creates a monitor.
     */
    public final String loadHrAddress() {
        String address = getSharedPreferences("bhr_recorder", MODE_PRIVATE).getString("hr_address", null);
        if (address != null) {
            if (Build.VERSION.SDK_INT >= 31
                    && PermissionChecker.check(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return address;
        }
        return null;
    }

    /**
     * Handles one fix. It copies the optional fields into a FixSample, runs the position filter
     * inline to get a FixResult (kept, moving, metres added, smoothed lat/lon), and updates
     * auto-pause timers and course for kept fixes. GPS elevation is added only when there is no
     * barometer. Every fix is then stored as a point row, followed by a throttled save and, for
     * kept fixes, a publish.
     */
    public final void onLocation(Location location) {
        String id = recordId;
        if (id == null) {
            return;
        }
        long wall = location.getTime();
        // Converts nanoseconds to milliseconds so gaps can be compared with
        // SystemClock.elapsedRealtime values used elsewhere.
        long rt = location.getElapsedRealtimeNanos() / 1000000L;
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        Float acc = null;
        if (location.hasAccuracy()) {
            acc = location.getAccuracy();
        }
        int sdk = Build.VERSION.SDK_INT;
        Double alt = null;
        // On API 34+ mean-sea-level altitude is preferred when present, otherwise ellipsoid
        // altitude is used. The msl flag stored with the point records which one it was.
        if (sdk >= 34 && location.hasMslAltitude()) {
            alt = location.getMslAltitudeMeters();
        } else if (location.hasAltitude()) {
            alt = location.getAltitude();
        }
        Float vacc = null;
        if (location.hasVerticalAccuracy()) {
            vacc = location.getVerticalAccuracyMeters();
        }
        Float speed = null;
        if (location.hasSpeed()) {
            speed = location.getSpeed();
        }
        Float bearing = null;
        if (location.hasBearing()) {
            bearing = location.getBearing();
        }
        boolean msl = sdk >= 34 && location.hasMslAltitude();
        Float sAcc = null;
        if (location.hasSpeedAccuracy()) {
            sAcc = location.getSpeedAccuracyMetersPerSecond();
        }
        FixSample sample = new FixSample(wall, rt, lat, lon, acc, alt, vacc, speed, bearing, msl, sAcc);
        lastFixAt = SystemClock.elapsedRealtime();
        boolean recording = Objects.equals(state, "recording");

        PedestrianFilter tracker = pathTracker;
        double[][] cov = tracker.covariance;
        double metersPerDegLat = tracker.metersPerDegLat;
        Deque distanceHistory = tracker.distanceHistory;
        Deque positionHistory = tracker.positionHistory;
        double[] x = tracker.state;
        // A fix without accuracy counts as 999 m, so the 25 m test below rejects it.
        double accuracy = acc != null ? acc.floatValue() : 999.0F;
        tracker.accuracy = accuracy;
        FixResult fix;
        // Every branch of this labelled block assigns fix. The outlier path leaves early with
        // break filter so it skips the update and distance steps.
        filter:
        {
            // A fix worse than 25 m is not kept and leaves the filter state alone, apart from the
            // reported accuracy.
            if (accuracy > 25.0) {
                fix = new FixResult(false, false, 0.0, lat, lon);
            } else {
                double moved = 0.0;
                // Local metric frame anchored at the first usable fix.
                if (tracker.metersPerDegLon == 0.0) {
                    tracker.originLat = lat;
                    tracker.originLon = lon;
                    // A metersPerDegLon of 0 marks the frame as not yet anchored. Scaling by
                    // cos(lat) shrinks east-west metres per degree; at 60° latitude it is half the
                    // north-south value.
                    tracker.metersPerDegLon = Math.cos(Math.toRadians(lat)) * metersPerDegLat;
                }
                // Equirectangular projection into metres east and north of the frame origin, used
                // by all filter arithmetic below.
                double east = (lon - tracker.originLon) * tracker.metersPerDegLon;
                double north = (lat - tracker.originLat) * metersPerDegLat;
                // The filter is uninitialized on the first fix and again after pause or resume
                // clear the flag. The fix then re-seeds the state; it is kept but adds no
                // distance.
                if (!tracker.initialized) {
                    tracker.reset(east, north, accuracy, rt, sample);
                    fix = new FixResult(true, false, 0.0, lat, lon);
                } else {
                    long gapMs = rt - tracker.lastAt;
                    // Clamping the gap to at least 1 ms keeps dt positive, so a repeated or
                    // backwards timestamp gives dt = 0.001 s instead of a divide by zero.
                    double dt = (gapMs < 1L ? 1L : gapMs) / 1000.0;
                    if (gapMs > tracker.maxGapMs) {
                        // After a long gap re-anchor; the straight-line jump counts only if plausible.
                        double jump = Math.hypot(east - tracker.anchorX, north - tracker.anchorY);
                        // A jump is plausible when its implied speed is within maxSpeed. For
                        // example, 300 m after 60 s is 5 m/s. The jump is counted only while
                        // recording, and moving is reported only when distance was actually added.
                        boolean plausible = jump / dt <= tracker.maxSpeed;
                        if (!plausible || !recording) {
                            jump = 0.0;
                        }
                        tracker.distanceM += jump;
                        tracker.reset(east, north, accuracy, rt, sample);
                        fix = new FixResult(plausible, jump > 0.0, jump, lat, lon);
                    } else {
                        // Predict: constant-velocity model.
                        x[0] = x[2] * dt + x[0];
                        x[1] = x[3] * dt + x[1];
                        // predicted holds F·P. The loop after it writes (F·P)·Fᵀ back into cov,
                        // reading transition[col][k] as the transpose.
                        double[][] transition = {{1.0, 0.0, dt, 0.0}, {0.0, 1.0, 0.0, dt}, {0.0, 0.0, 1.0, 0.0},
                                {0.0, 0.0, 0.0, 1.0}};
                        double[][] predicted = new double[4][];
                        for (int row = 0; row < 4; row++) {
                            double[] line = new double[4];
                            for (int col = 0; col < 4; col++) {
                                double sum = 0.0;
                                for (int k = 0; k <= 3; k++) {
                                    sum = transition[row][k] * cov[k][col] + sum;
                                }
                                line[col] = sum;
                            }
                            predicted[row] = line;
                        }
                        double noise = tracker.processNoise;
                        // Discrete white-acceleration noise, per axis: velocity q·dt², cross
                        // q·dt³/2, position q·dt⁴/4, where q = processNoise². With processNoise 1
                        // and dt 1 these are 1, 0.5 and 0.25.
                        double velNoise = noise * noise * dt * dt;
                        double cubic = velNoise * dt;
                        double posNoise = dt * cubic / 4.0;
                        double crossNoise = cubic / 2.0;
                        for (int row = 0; row < 4; row++) {
                            for (int col = 0; col < 4; col++) {
                                double[] line = cov[row];
                                double sum = 0.0;
                                for (int k = 0; k <= 3; k++) {
                                    sum = predicted[row][k] * transition[col][k] + sum;
                                }
                                line[col] = sum;
                            }
                        }
                        // Noise is added to each axis on its own: east with its velocity (0,2) and
                        // north with its velocity (1,3). The axes stay uncoupled.
                        for (int axis = 0; axis < 2; axis++) {
                            int vel = axis + 2;
                            double[] posRow = cov[axis];
                            posRow[axis] += posNoise;
                            posRow[vel] += crossNoise;
                            double[] velRow = cov[vel];
                            velRow[axis] += crossNoise;
                            velRow[vel] += velNoise;
                        }
                        // Gate the position innovation.
                        double dx = east - x[0];
                        double dy = north - x[1];
                        double measNoise = accuracy * accuracy;
                        double[] firstRow = cov[0];
                        // Innovation covariance S for the position part is the predicted
                        // covariance plus accuracy² on the diagonal. s01 is the off-diagonal term
                        // and det its determinant.
                        double s00 = firstRow[0] + measNoise;
                        double s11 = cov[1][1] + measNoise;
                        double s01 = firstRow[1];
                        double det = s00 * s11 - s01 * s01;
                        // Squared Mahalanobis distance via the closed-form 2x2 inverse; above 25
                        // means beyond 5 sigma. A fix is rejected only if it also lies more than
                        // 3×accuracy away in metres, for example 30 m at 10 m accuracy.
                        if ((dy * dy * s00 + (dx * dx * s11 - 2.0 * dx * dy * s01)) / det > 25.0) {
                            double innovation = Math.hypot(dx, dy);
                            double gate = 3.0 * accuracy;
                            if (innovation > gate) {
                                // Repeated consistent outliers mean the filter is wrong: re-anchor after 5.
                                int count;
                                // Consecutive outliers only build a streak when each lands within
                                // the gate plus 10 m of the previous one. Scattered outliers keep
                                // restarting the count at 1.
                                if (tracker.outlierCount > 0
                                        && Math.hypot(east - tracker.outlierX, north - tracker.outlierY) < gate + 10.0) {
                                    count = tracker.outlierCount + 1;
                                } else {
                                    count = 1;
                                }
                                tracker.outlierCount = count;
                                tracker.outlierX = east;
                                tracker.outlierY = north;
                                // Below five in a row, the fix is dropped but lastAt advances so
                                // the next dt starts here. On the fifth, the filter re-seeds at
                                // the outlier cluster and keeps that fix.
                                if (count < 5) {
                                    tracker.lastAt = rt;
                                    fix = new FixResult(false, false, 0.0, sample.lat, sample.lon);
                                } else {
                                    tracker.reset(east, north, accuracy, rt, sample);
                                    fix = new FixResult(true, false, 0.0, sample.lat, sample.lon);
                                }
                                break filter;
                            }
                        }
                        // An accepted fix ends any outlier streak. The position update reuses the
                        // innovation and the S entries already computed for the gate.
                        tracker.outlierCount = 0;
                        tracker.update(0, dx, dy, s00, s11, s01, det);
                        // When velocityFrom returns a velocity measurement and its variance, a
                        // second update corrects the velocity components (index 2). Its innovation
                        // and S are built the same way from the velocity block of cov.
                        Triple velocity = tracker.velocityFrom(sample);
                        if (velocity != null) {
                            double vx = ((Number) velocity.first).doubleValue();
                            double vy = ((Number) velocity.second).doubleValue();
                            double vNoise = ((Number) velocity.third).doubleValue();
                            double[] velRow = cov[2];
                            double v00 = velRow[2] + vNoise;
                            double v11 = cov[3][3] + vNoise;
                            double v01 = velRow[3];
                            tracker.update(2, vx - x[2], vy - x[3], v00, v11, v01, v00 * v11 - v01 * v01);
                        }
                        tracker.lastAt = rt;
                        positionHistory.addLast(new Triple(rt, x[0], x[1]));
                        // Trims entries older than historyMs but always leaves at least two, so
                        // the moving test below has an oldest entry to measure from.
                        while (positionHistory.size > 2
                                && rt - ((Number) ((Triple) positionHistory.first()).first).longValue() > tracker.historyMs) {
                            positionHistory.removeFirst();
                        }
                        tracker.speed = Math.hypot(x[2], x[3]);
                        double minSpeed = tracker.minMovingSpeed;
                        boolean moving;
                        // Moving is decided by device speed when present. Otherwise, with under 8
                        // s of history, the filter speed is used. With longer history, net
                        // displacement must reach max(0.8·minSpeed·span, 2·accuracy); for 0.5 m/s,
                        // 10 s and 5 m accuracy that is 10 m.
                        if (speed != null) {
                            moving = speed.floatValue() >= minSpeed;
                        } else {
                            Triple oldest = (Triple) positionHistory.first();
                            long oldestAt = ((Number) oldest.first).longValue();
                            double oldestX = ((Number) oldest.second).doubleValue();
                            double oldestY = ((Number) oldest.third).doubleValue();
                            double span = (tracker.lastAt - oldestAt) / 1000.0;
                            if (span < 8.0) {
                                moving = tracker.speed >= minSpeed;
                            } else {
                                moving = Math.hypot(x[0] - oldestX, x[1] - oldestY)
                                        >= Math.max(minSpeed * span * 0.8, 2.0 * accuracy);
                            }
                        }
                        if (moving) {
                            // Distance is only added once the smoothed position is minStepM from
                            // the anchor. Small jitter then builds up into one real step instead
                            // of adding a little every fix. Outside recording the anchor still
                            // moves, but no distance is added.
                            double step = Math.hypot(x[0] - tracker.anchorX, x[1] - tracker.anchorY);
                            if (step >= tracker.minStepM) {
                                if (recording) {
                                    tracker.distanceM += step;
                                    distanceHistory.addLast(new KeyValuePair(rt, tracker.distanceM));
                                    // Keeps about 30 s of cumulative distance, with at least two
                                    // entries left in the deque.
                                    while (distanceHistory.size > 2
                                            && rt - ((Number) ((KeyValuePair) distanceHistory.first()).first).longValue() > 30000L) {
                                        distanceHistory.removeFirst();
                                    }
                                    moved = step;
                                }
                                tracker.anchorX = x[0];
                                tracker.anchorY = x[1];
                            }
                        } else {
                            // While not moving, the anchor follows the estimate so stationary
                            // drift is not later counted as a step.
                            tracker.anchorX = x[0];
                            tracker.anchorY = x[1];
                        }
                        // Inverse of the projection above, turning the smoothed east/north state
                        // back into latitude and longitude.
                        double smoothLat = x[1] / metersPerDegLat + tracker.originLat;
                        double smoothLon = x[0] / tracker.metersPerDegLon + tracker.originLon;
                        fix = new FixResult(true, moving && recording, moved, smoothLat, smoothLon);
                    }
                }
            }
        }
        double smoothLon = fix.lon;
        double smoothLat = fix.lat;
        boolean kept = fix.kept;
        // Only kept fixes drive auto-pause timers, the published position, speed and course.
        // Rejected fixes are still stored below.
        if (kept) {
            AutoPauseDetector detector = autoPauseDetector;
            double pauseSpeed;
            if (speed != null) {
                pauseSpeed = speed.floatValue();
            } else {
                pauseSpeed = pathTracker.speed;
            }
            // slowSince and fastSince remember when the speed first fell below stillSpeed or rose
            // above movingSpeed. They are cleared as soon as that condition stops holding, and
            // tick reads them to size time adjustments.
            if (pauseSpeed < detector.stillSpeed) {
                if (detector.slowSince == null) {
                    detector.slowSince = rt;
                }
            } else {
                detector.slowSince = null;
            }
            if (pauseSpeed > detector.movingSpeed) {
                if (detector.fastSince == null) {
                    detector.fastSince = rt;
                }
            } else {
                detector.fastSince = null;
            }
            latitude = smoothLat;
            longitude = smoothLon;
            Double currentSpeed = speedNow = speed != null ? speed.floatValue() : pathTracker.speed;
            CourseTracker course = courseTracker;
            // A NaN anchor means no course yet, so the first kept fix becomes the anchor and
            // travelled is 0.
            if (Double.isNaN(course.anchorLat)) {
                course.anchorLat = smoothLat;
                course.anchorLon = smoothLon;
            }
            double fromLat = course.anchorLat;
            double fromLon = course.anchorLon;
            double dLat = Math.toRadians(smoothLat - fromLat);
            // 6.3710088E06 m is the mean Earth radius. travelled is the equirectangular distance
            // from the course anchor, using the mean latitude for the east-west scale.
            double eastM = Math.toRadians(smoothLon - fromLon) * 6.3710088E06;
            double travelled = Math.hypot(Math.cos(Math.toRadians((fromLat + smoothLat) / 2.0)) * eastM,
                    dLat * 6.3710088E06);
            if (bearing != null && currentSpeed >= 1.0) {
                // The device bearing is only trusted at 1 m/s or faster, and is normalised into
                // 0–360: -90 becomes 270.
                course.course = (bearing.floatValue() % 360.0 + 360.0) % 360.0;
                course.anchorLat = smoothLat;
                course.anchorLon = smoothLon;
            } else if (travelled >= 5.0) {
                // Without a usable device bearing, the course is the bearing from the last anchor.
                double lat1 = Math.toRadians(course.anchorLat);
                double lat2 = Math.toRadians(smoothLat);
                double dLon = Math.toRadians(smoothLon - course.anchorLon);
                double northPart = Math.sin(lat2) * Math.cos(lat1);
                double crossPart = Math.cos(lat2) * Math.sin(lat1);
                // Initial great-circle bearing from anchor to fix: atan2(sinΔλ·cosφ2, cosφ1·sinφ2
                // − sinφ1·cosφ2·cosΔλ), shifted into 0–360. Due east along the equator gives 90.
                course.course = (Math.toDegrees(Math.atan2(Math.cos(lat2) * Math.sin(dLon),
                        northPart - Math.cos(dLon) * crossPart)) + 360.0) % 360.0;
                course.anchorLat = smoothLat;
                course.anchorLon = smoothLon;
            }
        }
        // No barometer: take elevation from GPS but only trust vertically accurate fixes.
        if (!hasBarometer && recording && kept && alt != null
                && (vacc != null ? vacc.floatValue() : 10.0F) <= 15.0F) {
            elevationTracker.add(alt);
        }

        // Every fix, kept or not, gets the next seq and a row with both raw and smoothed
        // coordinates plus its kept and moving flags. CONFLICT_REPLACE overwrites any existing row
        // that clashes with a table constraint.
        pointSeq += 1L;
        long seq = pointSeq;
        SQLiteDatabase db = recordDb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rec_id", id);
        values.put("seq", seq);
        values.put("t", sample.time);
        values.put("rt", rt);
        values.put("lat", sample.lat);
        values.put("lon", sample.lon);
        values.put("acc", sample.accuracy);
        values.put("alt", alt);
        values.put("vacc", vacc);
        values.put("speed", speed);
        values.put("bearing", bearing);
        values.put("sacc", sample.speedAccuracy);
        values.put("msl", sample.msl ? 1 : 0);
        values.put("kept", kept ? 1 : 0);
        values.put("moving", fix.moving ? 1 : 0);
        values.put("slat", smoothLat);
        values.put("slon", smoothLon);
        db.insertWithOnConflict("point", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // The save is throttled to 5 s. Only kept fixes publish, and publishState throttles the
        // notification itself.
        saveProgress(false);
        if (kept) {
            publishState(false);
        }
    }

    /**
     * Moves from recording to paused; in any other state it does nothing. Clearing initialized
     * makes the first fix after resuming re-seed the filter without adding the gap as distance.
     * The event name carries the reason, a cue is spoken in the announcer's language, and the save
     * and publish are forced so the paused state is stored and shown at once.
     */
    public final void pauseRecording(String reason, boolean fromAutoDetector) {
        if (!Objects.equals(state, "recording")) {
            return;
        }
        // The auto path skips this because tick is the caller and has already added the elapsed
        // time.
        if (!fromAutoDetector) {
            tick(); // a manual pause accounts the final segment
        }
        state = "paused";
        pauseKind = reason;
        PedestrianFilter tracker = pathTracker;
        tracker.initialized = false;
        tracker.distanceHistory.clear();
        recordDb.addEvent(recordId, "pause_" + reason, null, SystemClock.elapsedRealtime());
        VoiceAnnouncer announcer = voiceAnnouncer;
        if (announcer != null) {
            String language = announcer.language;
            announcer.speak(Objects.equals(language, "gu") ? "વિરામ"
                    : Objects.equals(language, "hi") ? "रुका" : "Paused");
        }
        saveProgress(true);
        publishState(true);
    }

    /**
     * Builds a service PendingIntent whose action tells the handler posted from onStartCommand
     * which button was pressed.
     */
    public final PendingIntent actionPendingIntent(int requestCode, String action) {
        return PendingIntent.getService(
                this,
                requestCode,
                new Intent(this, RecorderService.class).setAction(action),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Rebuilds the full status snapshot and hands it to the listener on every call. The
     * notification is re-posted at most every 5 s unless forced. Heart rate is null once stale,
     * fixAgeMs stays null until a fix has arrived, and the average pace needs more than 50 m; for
     * example, 600000 ms over 2000 m gives 300 s/km.
     */
    public final void publishState(boolean force) {
        long now = SystemClock.elapsedRealtime();
        double distance = pathTracker.distanceM;
        Integer hr = heartRate;
        if (hr == null || now - heartRateAt >= 5000L) {
            hr = null;
        }
        LiveSession session = liveSession;
        VoiceAnnouncer announcer = voiceAnnouncer;
        status = MapFactory.mapOf(
                new KeyValuePair("state", state),
                new KeyValuePair("id", recordId),
                new KeyValuePair("sport", sport),
                new KeyValuePair("clubRunId", clubRunId),
                new KeyValuePair("pauseKind", pauseKind),
                new KeyValuePair("startedAt", startedAt),
                new KeyValuePair("movingMs", movingMs),
                new KeyValuePair("elapsedMs", System.currentTimeMillis() - startedAt),
                new KeyValuePair("distanceM", distance),
                new KeyValuePair("paceNow", pathTracker.paceAt(now)),
                new KeyValuePair("paceAvg",
                        distance > 50.0 ? Double.valueOf(movingMs / 1000.0 / distance * 1000.0) : null),
                new KeyValuePair("accuracy", pathTracker.accuracy),
                new KeyValuePair("fixAgeMs", lastFixAt > 0L ? Long.valueOf(now - lastFixAt) : null),
                new KeyValuePair("lat", latitude),
                new KeyValuePair("lon", longitude),
                new KeyValuePair("course", courseTracker.course),
                new KeyValuePair("speed", speedNow),
                new KeyValuePair("seq", pointSeq),
                new KeyValuePair("points", pointSeq + 1L),
                new KeyValuePair("laps", laps),
                new KeyValuePair("elevationGainM", elevationTracker.gainM),
                new KeyValuePair("cadence", cadenceTracker.computeRate(now)),
                new KeyValuePair("splitsMs", CollectionUtils.toList(splits)),
                new KeyValuePair("autoPause", autoPause),
                new KeyValuePair("hr", hr),
                new KeyValuePair("hrAvg",
                        heartRateCount > 0 ? Double.valueOf((double) heartRateSum / heartRateCount) : null),
                new KeyValuePair("hrMax", heartRateMax > 0 ? Integer.valueOf(heartRateMax) : null),
                new KeyValuePair("hrConnected", hrConnected),
                new KeyValuePair("live", session != null ? session.status : null),
                new KeyValuePair("hrBattery", hrBattery),
                new KeyValuePair("audioEveryM", audioEveryM),
                new KeyValuePair("voice", announcer != null ? announcer.language : null),
                new KeyValuePair("sensors", ListUtils.nonNullList(new String[]{
                        hasStepSensor ? "steps" : null,
                        hasBarometer ? "barometer" : null})));
        StateListener listener = stateListener;
        if (listener != null) {
            listener.onState(status);
        }
        // Pause and resume force this so the buttons change at once. Per-fix and per-tick updates
        // share the 5 s throttle.
        if (!force && now - lastNotifyAt < 5000L) {
            return;
        }
        lastNotifyAt = now;
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, buildNotification());
    }

    /**
     * Prepares fresh per-session trackers for the current sport. It re-registers sensors on the
     * worker handler, reconnects the saved heart-rate strap and rebuilds the voice announcer from
     * preferences. It does not touch recordId, movingMs or pointSeq; restoreSession sets those
     * itself and applies restored totals only after this call.
     */
    public final void resetSession() {
        pathTracker = new PedestrianFilter(sport);
        splitTracker = new SplitTracker();
        splits.clear();
        cadenceTracker = new PluginHolder(9);
        SensorManager previous = sensorManager;
        if (previous != null) {
            previous.unregisterListener(sensorListener);
        }
        VoiceAnnouncer newAnnouncer = null;
        SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager = manager;
        // Step sensors need ACTIVITY_RECOGNITION from API 29; below that they are used without
        // asking.
        boolean granted = Build.VERSION.SDK_INT < 29
                || PermissionChecker.check(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
        hasStepSensor = false;
        if (granted) {
            Sensor detector = manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (detector != null) {
                // hasStepSensor reflects only whether the step detector registration succeeded,
                // not the step counter. It is also passed to the auto-pause detector below.
                hasStepSensor = manager.registerListener(sensorListener, detector,
                        SensorManager.SENSOR_DELAY_FASTEST, worker);
            }
            Sensor counter = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (counter != null) {
                manager.registerListener(sensorListener, counter, SensorManager.SENSOR_DELAY_NORMAL, worker);
            }
        }
        Sensor pressure = manager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // The barometer counts only if registration succeeded. This flag also decides whether
        // onLocation takes elevation from GPS.
        hasBarometer = pressure != null
                && manager.registerListener(sensorListener, pressure, SensorManager.SENSOR_DELAY_NORMAL, worker);

        // Reconnect the heart-rate strap saved in preferences.
        HrMonitor monitor = hrMonitor;
        if (monitor != null) {
            monitor.disconnect();
        }
        hrMonitor = null;
        heartRate = null;
        heartRateSum = 0L;
        heartRateCount = 0;
        heartRateMax = 0;
        hrConnected = false;
        // A null address, whether from no saved strap or a missing Bluetooth grant, leaves
        // hrMonitor null with the heart-rate fields already cleared.
        String hrAddress = loadHrAddress();
        if (hrAddress != null) {
            HrMonitor created = new HrMonitor(this, hrAddress, worker,
                    new HrMonitorListener(this, 0),
                    new HrMonitorListener(this, 1),
                    new HrMonitorListener(this, 2));
            created.connect();
            hrMonitor = created;
        }
        autoPauseDetector = new AutoPauseDetector(sport, hasStepSensor);
        // Elevation tracking is built with 3.0 when a barometer is present and 5.0 otherwise.
        elevationTracker = new ElevationTracker(hasBarometer ? 3.0 : 5.0);
        courseTracker = new CourseTracker();
        speedNow = null;
        // Preferences are read per session so they can change between runs without restart.
        SharedPreferences prefs = getSharedPreferences("bhr_recorder", MODE_PRIVATE);
        audioEveryM = prefs.getInt("audio_every_m", 1000);
        VoiceAnnouncer announcer = voiceAnnouncer;
        // Any previous speech engine is stopped, shut down and gives up audio focus before a new
        // announcer may replace it.
        if (announcer != null) {
            TextToSpeech tts = announcer.tts;
            tts.stop();
            tts.shutdown();
            announcer.audioManager.abandonAudioFocusRequest(announcer.focusRequest);
        }
        if (audioEveryM > 0) {
            String voice = prefs.getString("voice", "en");
            newAnnouncer = new VoiceAnnouncer(this, voice != null ? voice : "en");
        }
        voiceAnnouncer = newAnnouncer;
        splitBaseM = 0.0;
        // Cue tracking restarts at zero, so with 1000 m spacing the first cue fires at 1000 m.
        nextAudioM = audioEveryM;
        splitBaseMs = 0L;
    }

    /**
     * Brings back a recording after the service was recreated. If one is already active it only
     * republishes. Otherwise it loads the first recording still marked recording or paused, or
     * stops the service when there is none. It restores identity, state, moving time and seq, then
     * calls resetSession before putting back distance, elevation, splits and cue progress. It logs
     * a "recovered" event and starts tracking again.
     */
    public final void restoreSession() {
        if (recordId != null) {
            publishState(false);
            return;
        }
        Map session = (Map) CollectionUtils.firstOrNull(
                recordDb.queryRecordings("state IN ('recording','paused')", new String[0], 1));
        if (session == null) {
            releaseAndStop();
            return;
        }
        recordId = (String) session.get("id");
        sport = (String) session.get("sport");
        clubRunId = (Long) session.get("clubRunId");
        startedAt = (Long) session.get("startedAt");
        state = (String) session.get("state");
        pauseKind = (String) session.get("pauseKind");
        movingMs = (Long) session.get("movingMs");
        // Derive the seq counter from persisted points so resumed samples never collide
        // with already-written rows.
        long lastSeq;
        try (Cursor cursor = recordDb.getReadableDatabase()
                .rawQuery("SELECT IFNULL(MAX(seq), -1) FROM point WHERE rec_id = ?", new String[]{recordId})) {
            // IFNULL makes a recording without points give -1, so the next fix gets seq 0.
            lastSeq = cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
        pointSeq = lastSeq;
        autoPause = (Boolean) session.get("autoPause");
        // This has to run before distance, gain and splits are restored, because it replaces the
        // trackers and empties the splits list.
        resetSession();
        pathTracker.distanceM = (Double) session.get("distanceM");
        elevationTracker.gainM = (Double) session.get("elevationGainM");
        // Rebuild split progress from persisted splits.
        ArrayList persistedSplits = recordDb.splitTimes(recordId);
        ArrayList<Long> restored = new ArrayList<>(ListMapper.sizeOf(persistedSplits));
        for (Object split : persistedSplits) {
            restored.add((long) ((Number) split).doubleValue());
        }
        splits.addAll(restored);
        SplitTracker tracker = splitTracker;
        double restoredDistance = (Double) session.get("distanceM");
        long restoredMovingMs = movingMs;
        tracker.lastDistanceM = restoredDistance;
        tracker.lastMovingMs = restoredMovingMs;
        // The next split is the next whole kilometre above the restored distance: 3450 m gives
        // 4000. splitStartMs is the restored moving time, so the next split's duration is measured
        // from the point of recovery.
        tracker.nextSplitM = (Math.floor(restoredDistance / 1000.0) + 1.0) * 1000.0;
        tracker.splitStartMs = restoredMovingMs;
        // The audio watermark follows the restored distance so a recovered run never fires
        // missed milestones.
        double floor = Math.floor(pathTracker.distanceM / Math.max(audioEveryM, 1));
        double every = audioEveryM;
        nextAudioM = (splitBaseM = floor * every) + every;
        splitBaseMs = movingMs;
        recordDb.addEvent(recordId, "recovered", null, SystemClock.elapsedRealtime());
        startTracking();
    }

    /**
     * Moves from paused to recording; in any other state it does nothing. Resetting lastTickAt
     * keeps the paused time out of movingMs, and the filter re-seeds on the next fix. The event
     * uses the same timestamp, a cue is spoken, and the save and publish are forced.
     */
    public final void resumeRecording(String reason) {
        if (!Objects.equals(state, "paused")) {
            return;
        }
        lastTickAt = SystemClock.elapsedRealtime();
        state = "recording";
        pauseKind = null;
        PedestrianFilter tracker = pathTracker;
        tracker.initialized = false; // re-acquire before trusting fixes again
        tracker.distanceHistory.clear();
        recordDb.addEvent(recordId, "resume_" + reason, null, lastTickAt);
        VoiceAnnouncer announcer = voiceAnnouncer;
        if (announcer != null) {
            String language = announcer.language;
            announcer.speak(Objects.equals(language, "gu") ? "ફરી શરૂ"
                    : Objects.equals(language, "hi") ? "फिर शुरू" : "Resumed");
        }
        saveProgress(true);
        publishState(true);
    }

    /**
     * Writes state, pause kind, moving time, distance and elevation gain at most every 5 s unless
     * forced. A null finish time leaves the recording open.
     */
    public final void saveProgress(boolean force) {
        String id = recordId;
        if (id == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (!force && now - lastDbSaveAt < 5000L) {
            return;
        }
        lastDbSaveAt = now;
        recordDb.updateRecording(id, state, pauseKind, movingMs, pathTracker.distanceM, elevationTracker.gainM, null);
    }

    /**
     * Sends the current position and totals to the live session at most every 15 s unless forced.
     * Nothing is sent without a session or position. Only one request may be in flight, and
     * nothing goes out once the session status is "closed" or "refused". Moving time goes out as
     * whole seconds (95500 ms gives 95) and pace as whole seconds per km.
     */
    public final void pushLiveUpdate(boolean force) {
        LiveSession session = liveSession;
        if (session == null) {
            return;
        }
        Double lat = latitude;
        if (lat == null) {
            return;
        }
        Double lon = longitude;
        if (lon == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (!force && now - lastLiveAt < 15000L) {
            return;
        }
        lastLiveAt = now;
        PedestrianFilter tracker = pathTracker;
        Double pace = pathTracker.paceAt(now);
        Map payload = MapFactory.mapOf(
                new KeyValuePair("lat", lat),
                new KeyValuePair("lon", lon),
                new KeyValuePair("accuracy", tracker.accuracy),
                new KeyValuePair("distance_m", tracker.distanceM),
                new KeyValuePair("moving_s", movingMs / 1000L),
                new KeyValuePair("pace_s_per_km", pace != null ? Integer.valueOf((int) pace.doubleValue()) : null),
                new KeyValuePair("finished", force));
        if (!session.requestInFlight && !Objects.equals(session.status, "closed")
                && !Objects.equals(session.status, "refused")) {
            session.requestInFlight = true;
            session.executor.execute(new TaskRunnable(23, session, payload));
        }
    }

    /**
     * Removes whichever location registration exists and clears both fields, so calling it again
     * does nothing.
     */
    public final void stopLocationUpdates() {
        LocationCallback callback = fusedCallback;
        if (callback != null) {
            FusedLocationClient client = fusedClient;
            if (client != null) {
                client.removeLocationUpdates(callback);
            }
        }
        fusedCallback = null;
        LocationListenerLegacy listener = legacyLocationListener;
        if (listener != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(listener);
        }
        legacyLocationListener = null;
    }

    /**
     * Releases the wake lock only if it is held, then removes the notification and stops the
     * service.
     */
    public final void releaseAndStop() {
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /**
     * Returning null makes the service start-only; clients talk to it through intents and the
     * static status and listener.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Opens the database and starts the worker thread before any onStartCommand can post to it.
     * Creates the low-importance recording channel only if it is missing.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        recordDb = RecordDatabase.Companion.open(this);
        HandlerThread thread = new HandlerThread("bhr-recorder");
        thread.start();
        workerThread = thread;
        worker = new Handler(workerThread.getLooper());
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Run recording",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Time, distance and pace while a run is recording");
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Unregisters location, sensors, the heart-rate link and speech. Pending worker tasks are
     * dropped before the thread quits, and the wake lock is released if still held.
     */
    @Override
    public final void onDestroy() {
        stopLocationUpdates();
        SensorManager manager = sensorManager;
        if (manager != null) {
            manager.unregisterListener(sensorListener);
        }
        sensorManager = null;
        HrMonitor monitor = hrMonitor;
        if (monitor != null) {
            monitor.disconnect();
        }
        VoiceAnnouncer announcer = voiceAnnouncer;
        if (announcer != null) {
            TextToSpeech tts = announcer.tts;
            tts.stop();
            tts.shutdown();
            announcer.audioManager.abandonAudioFocusRequest(announcer.focusRequest);
        }
        worker.removeCallbacksAndMessages(null);
        workerThread.quitSafely();
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Enter the foreground immediately for every start, then handle the command on the
        // worker thread.
        Notification notification = buildNotification();
        // On API 29+ the foreground type is location, plus connected-device when a usable strap
        // address is saved.
        if (Build.VERSION.SDK_INT >= 29) {
            int type = ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
            if (loadHrAddress() != null) {
                type = type | ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;
            }
            startForeground(NOTIFICATION_ID, notification, type);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // After a sticky restart the intent can be null, which reaches the worker task as a null
        // action.
        String action = intent != null ? intent.getAction() : null;
        worker.post(new RecorderActionTask(action, this, intent, 2));
        return START_STICKY;
    }

    /**
     * Advances the session clock. It adds elapsed moving time, applies auto-pause and auto-resume
     * with their time corrections, and records each whole kilometre split with an interpolated
     * time. It speaks a cue when the audio distance is reached, then runs the throttled save, live
     * push and publish.
     */
    public final void tick() {
        long now = SystemClock.elapsedRealtime();
        if (Objects.equals(state, "recording")) {
            // Only recording time counts. lastTickAt 10000 and now 11000 add 1000 ms; lastTickAt
            // always moves to now.
            movingMs = now - lastTickAt + movingMs;
        }
        lastTickAt = now;

        // Auto-pause / auto-resume on moving time.
        if (autoPause && recordId != null) {
            if (Objects.equals(state, "recording")
                    && autoPauseDetector.check(now, false) == AutoPauseAction.PAUSE) {
                // On auto-pause, up to 15 s of slow time before detection is removed from moving
                // time; slow for 20 s removes 15000 ms. The result never goes below 0, and
                // pauseRecording is told not to tick again.
                Long slowSince = autoPauseDetector.slowSince;
                long adjusted = movingMs
                        - (slowSince != null ? RangesKt.coerceInLong(now - slowSince.longValue(), 0L, 15000L) : 0L);
                movingMs = adjusted < 0L ? 0L : adjusted;
                pauseRecording("auto", true);
            } else if (Objects.equals(state, "paused")
                    && Objects.equals(pauseKind, "auto")
                    && autoPauseDetector.check(now, true) == AutoPauseAction.RESUME) {
                long before = movingMs;
                AutoPauseDetector detector = autoPauseDetector;
                // On auto-resume, up to 10 s of motion before detection is added back. Motion
                // starts at the earlier of fastSince and the oldest step within the last 4 s. For
                // example, fastSince at now-6000 and the first recent step at now-3000 add 6000
                // ms.
                ArrayList<Object> recentSteps = new ArrayList<>();
                for (Object stepAt : detector.stepTimes) {
                    if (now - ((Number) stepAt).longValue() <= 4000L) {
                        recentSteps.add(stepAt);
                    }
                }
                Long firstStep = (Long) CollectionUtils.minOrNull(recentSteps);
                Long motionSince = (Long) CollectionUtils.minOrNull(
                        ListUtils.nonNullList(new Long[]{detector.fastSince, firstStep}));
                movingMs = before
                        + (motionSince != null ? RangesKt.coerceInLong(now - motionSince.longValue(), 0L, 10000L) : 0L);
                resumeRecording("auto");
            }
        }

        SplitTracker tracker = splitTracker;
        double distance = pathTracker.distanceM;
        long moving = movingMs;
        ArrayList<SplitRecord> newSplits = new ArrayList<>();
        while (true) {
            double splitAt = tracker.nextSplitM;
            // One loop pass per whole kilometre crossed since the last tick, so a jump across two
            // boundaries gives two splits.
            if (!(distance >= splitAt)) {
                break;
            }
            double fromM = tracker.lastDistanceM;
            // Requiring progress past lastDistanceM keeps the interpolation from dividing by zero.
            if (!(distance > fromM)) {
                break;
            }
            // Interpolate the moving time at which the split distance was crossed.
            long fromMs = tracker.lastMovingMs;
            // Moving time at the boundary is interpolated linearly. From 950 m at 300000 ms to
            // 1100 m at 330000 ms, 1000 m falls one third in, giving 310000. The split duration is
            // that minus splitStartMs.
            long splitMs = fromMs + (long) ((moving - fromMs) * ((splitAt - fromM) / (distance - fromM)));
            newSplits.add(new SplitRecord(splitMs - tracker.splitStartMs, (int) (splitAt / 1000.0)));
            tracker.splitStartMs = splitMs;
            double reached = tracker.lastDistanceM = tracker.nextSplitM;
            tracker.lastMovingMs = splitMs;
            tracker.nextSplitM = reached + 1000.0;
        }
        // Stores this tick's distance and time as the start of the next interpolation.
        tracker.lastDistanceM = distance;
        tracker.lastMovingMs = moving;
        for (SplitRecord split : newSplits) {
            splits.add(split.durationMs);
            // Each split is kept in memory and stored as an event whose value is its duration in
            // ms. restoreSession reads these back.
            recordDb.addEvent(recordId, "split", (double) split.durationMs, now);
        }

        // Spoken cue each time the audio interval is passed.
        if (audioEveryM > 0 && Objects.equals(state, "recording")) {
            double covered = pathTracker.distanceM;
            if (covered >= nextAudioM) {
                double segMeters = covered - splitBaseM;
                Double segPace;
                // Segment pace in s/km since the last cue, only past 50 m; 300000 ms over 1000 m
                // gives 300.
                if (segMeters > 50.0) {
                    segPace = (movingMs - splitBaseMs) / 1000.0 / segMeters * 1000.0;
                } else {
                    segPace = null;
                }
                VoiceAnnouncer announcer = voiceAnnouncer;
                if (announcer != null) {
                    long cueMovingMs = movingMs;
                    double km = nextAudioM / 1000.0;
                    double fraction = km % 1.0;
                    String kmText;
                    // The spoken distance is the cue threshold, not the current distance. It has
                    // one decimal unless within 0.05 km of a whole number, so 1500 m says "1.5"
                    // and 2000 m says "2".
                    if (!(fraction < 0.05) && !(fraction > 0.95)) {
                        kmText = String.format("%.1f", km);
                    } else {
                        kmText = String.format("%.0f", km);
                    }
                    // 3725000 ms splits into 1 h, 2 min and 5 s; hours are spoken only when above
                    // zero.
                    long hours = cueMovingMs / 3600000L;
                    long minutes = cueMovingMs / 60000L % 60L;
                    long seconds = cueMovingMs / 1000L % 60L;
                    Integer pace = null;
                    if (segPace != null) {
                        double value = segPace;
                        // Pace is only spoken between 120 and 1800 s/km, that is 2:00 to 30:00 per
                        // km.
                        if (120.0 <= value && value <= 1800.0) {
                            pace = (int) value;
                        }
                    }
                    String language = announcer.language;
                    String cue;
                    // The announcer's language picks the template. "gu" and "hi" use their own
                    // scripted wording, and anything else uses English with singular or plural
                    // words.
                    if (Objects.equals(language, "gu")) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("\u0a85\u0a82\u0aa4\u0ab0, " + kmText
                                + " \u0a95\u0abf\u0ab2\u0acb\u0aae\u0ac0\u0a9f\u0ab0. \u0ab8\u0aae\u0aaf, ");
                        if (hours > 0L) {
                            builder.append(hours + " \u0a95\u0ab2\u0abe\u0a95 ");
                        }
                        builder.append(minutes + " \u0aae\u0abf\u0aa8\u0abf\u0a9f " + seconds
                                + " \u0ab8\u0ac7\u0a95\u0aa8\u0acd\u0aa1.");
                        if (pace != null) {
                            builder.append(ProtoUtils.concatNumbers(" \u0a97\u0aa4\u0abf, ", pace / 60,
                                    " \u0aae\u0abf\u0aa8\u0abf\u0a9f ", pace % 60,
                                    " \u0ab8\u0ac7\u0a95\u0aa8\u0acd\u0aa1 \u0aaa\u0acd\u0ab0\u0aa4\u0abf \u0a95\u0abf\u0ab2\u0acb\u0aae\u0ac0\u0a9f\u0ab0."));
                        }
                        cue = builder.toString();
                    } else if (Objects.equals(language, "hi")) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("\u0926\u0942\u0930\u0940, " + kmText
                                + " \u0915\u093f\u0932\u094b\u092e\u0940\u091f\u0930\u0964 \u0938\u092e\u092f, ");
                        if (hours > 0L) {
                            builder.append(hours + " \u0918\u0902\u091f\u093e ");
                        }
                        builder.append(minutes + " \u092e\u093f\u0928\u091f " + seconds
                                + " \u0938\u0947\u0915\u0902\u0921\u0964");
                        if (pace != null) {
                            builder.append(ProtoUtils.concatNumbers(" \u0930\u092b\u093c\u094d\u0924\u093e\u0930, ",
                                    pace / 60, " \u092e\u093f\u0928\u091f ", pace % 60,
                                    " \u0938\u0947\u0915\u0902\u0921 \u092a\u094d\u0930\u0924\u093f \u0915\u093f\u0932\u094b\u092e\u0940\u091f\u0930\u0964"));
                        }
                        cue = builder.toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append("Distance, " + kmText + " " + (kmText.equals("1") ? "kilometre" : "kilometres")
                                + ". Time, ");
                        if (hours > 0L) {
                            builder.append(hours + " " + (hours == 1L ? "hour" : "hours") + " ");
                        }
                        builder.append(minutes + " " + (minutes == 1L ? "minute" : "minutes") + " " + seconds + ".");
                        if (pace != null) {
                            builder.append(ProtoUtils.concatNumbers(" Pace, ", pace / 60, " minutes ",
                                    pace % 60, " per kilometre."));
                        }
                        cue = builder.toString();
                    }
                    announcer.speak(cue);
                }
                // Rebases the segment and sets the next cue at the next multiple above the current
                // distance. With 1000 m spacing and 2030 m covered the next cue is at 3000, so
                // passing several thresholds in one tick gives one cue.
                double base = splitBaseM = pathTracker.distanceM;
                splitBaseMs = movingMs;
                nextAudioM = (Math.floor(base / audioEveryM) + 1.0) * audioEveryM;
            }
        }

        // All three are throttled, so a tick does not write, push or re-notify every time.
        saveProgress(false);
        pushLiveUpdate(false);
        publishState(false);
    }
}
