package cloud.selnolin.selnolin.recorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Starts RecorderService as Android does and plays GPS, sensors and time. */
public abstract class RecorderHarness {
    static final double LAT = 23.0;
    Application app;
    ServiceController<RecorderService> ctl;
    RecorderService svc;
    LocationManager lm;
    double north;

    @Before
    public void up() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BLUETOOTH_CONNECT);
        RecorderService.status = Collections.singletonMap("state", "idle");
        RecorderService.stateListener = null;
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void down() {
        if (ctl != null) {
            ctl.destroy();
            svc.recordDb.close();
        }
    }

    Intent action(String name) {
        return new Intent(app, RecorderService.class).setAction("bhr.recorder." + name);
    }

    /** Delivers an intent through onStartCommand and runs the worker. */
    RecorderService send(Intent intent) {
        if (ctl == null) {
            ctl = Robolectric.buildService(RecorderService.class, intent).create();
            svc = ctl.get();
        } else {
            ctl.withIntent(intent);
        }
        ctl.startCommand(0, 1);
        idle(0);
        return svc;
    }

    RecorderService start() {
        return send(action("START"));
    }

    /** Advances the clock by ms, running the worker's due tasks (ticks) on the way. */
    void idle(long ms) {
        shadowOf(svc.workerThread.getLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One fix metres north of the start with the given accuracy (0: none) and device speed. */
    Location fix(double northM, float acc, Float speed, Double alt) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT + northM / 111195.0802335329);
        l.setLongitude(72.5);
        if (acc > 0) {
            l.setAccuracy(acc);
        }
        if (speed != null) {
            l.setSpeed(speed);
            l.setBearing(0f);
        }
        if (alt != null) {
            l.setAltitude(alt);
        }
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        idle(0);
        return l;
    }

    /** n fixes one second apart, moving speed m/s north (device speed given). */
    void walk(int n, float speed) {
        for (int i = 0; i < n; i++) {
            idle(1000);
            north += speed;
            fix(north, 5f, speed, null);
        }
    }

    Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(s);
        return s;
    }

    void sensorEvent(Sensor s, float value) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[]{value}).build());
    }

    long count(String sql, String... args) {
        try (Cursor c = svc.recordDb.getReadableDatabase().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    long events(String kind) {
        return count("SELECT COUNT(*) FROM event WHERE rec_id = ? AND kind = ?", svc.recordId, kind);
    }
}
