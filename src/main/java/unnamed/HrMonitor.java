/*
 * Connects to one strap by address and runs the GATT steps in order: connect, discover services,
 * enable measurement notifications, then read the battery. Each step starts only after the
 * previous one's callback. Heart-rate and connection values leave the Bluetooth callback thread
 * through post. disconnect sets closed before tearing the connection down, and closed is checked
 * both when posting and when the posted task runs.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import java.util.UUID;

/**
 * Bluetooth LE heart-rate strap client for one saved address: subscribes to the standard heart
 * rate measurement and reads the battery level. Values reach the listeners on the handler's
 * thread: heartRate gets bpm, connection 1 or 0, battery the battery percent.
 */
public final class HrMonitor extends BluetoothGattCallback {
    public static final UUID HR_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    public static final UUID HR_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;
    public final String address;
    public final Handler handler;
    public final HrMonitorListener heartRate;
    public final HrMonitorListener connection;
    public final HrMonitorListener battery;
    /**
     * Volatile because GATT callbacks arrive on a Bluetooth thread while connect and disconnect
     * may run on another.
     */
    public volatile BluetoothGatt gatt;
    /**
     * Never reset in this class, so after disconnect, heart-rate and connection values are dropped
     * for good.
     */
    public volatile boolean closed;

    public HrMonitor(Context context, String address, Handler handler, HrMonitorListener heartRate,
            HrMonitorListener connection, HrMonitorListener battery) {
        this.context = context;
        this.address = address;
        this.handler = handler;
        this.heartRate = heartRate;
        this.connection = connection;
        this.battery = battery;
    }

    /** Connects with auto-connect, so the strap is picked up again whenever it comes in range. */
    public final void connect() {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // Without an adapter, or with an invalid address, connect returns silently and gatt keeps
        // its previous value.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // TRANSPORT_LE requests a low-energy connection even when the device also supports classic
        // Bluetooth.
        gatt = device.connectGatt(context, true, this, BluetoothDevice.TRANSPORT_LE);
    }

    public final void disconnect() {
        closed = true;
        // Reading gatt once into a local keeps the null check and both calls on the same object,
        // even if the field changes meanwhile.
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.disconnect();
            current.close();
        }
    }

    private void post(HrMonitorListener target, int value) {
        // Checked twice: here to avoid queuing after close, and again on the handler because
        // disconnect may run between the post and its delivery.
        if (!closed) {
            handler.post(() -> {
                if (!closed) {
                    target.onValue(value);
                }
            });
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any other state, including connecting or disconnecting, is reported as 0.
        boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
        post(connection, connected ? 1 : 0);
        if (connected) {
            // Discovery is only started after a connection, and its result arrives in
            // onServicesDiscovered.
            gatt.discoverServices();
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(HR_SERVICE);
        BluetoothGattCharacteristic measurement = service != null ? service.getCharacteristic(HR_MEASUREMENT) : null;
        if (measurement != null) {
            gatt.setCharacteristicNotification(measurement, true);
            BluetoothGattDescriptor config = measurement.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                // The battery is read once the subscription is written; one GATT operation at a time.
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(config)) {
                    return;
                }
            }
        }
        // Reached when the heart-rate service, characteristic or descriptor is missing, or the
        // descriptor write could not start; the battery is then read right away.
        readBattery(gatt);
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Runs whatever the write status was, so the battery read always follows the subscription
        // attempt.
        readBattery(gatt);
    }

    private void readBattery(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(BATTERY_SERVICE);
        BluetoothGattCharacteristic level = service != null ? service.getCharacteristic(BATTERY_LEVEL) : null;
        // A strap without a battery service only reports heart rate.
        if (level != null) {
            gatt.readCharacteristic(level);
        }
    }

    /**
     * Callback form that carries the value array; the older form below reads the value from the
     * characteristic. Both end in onValue.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            byte[] value) {
        onValue(characteristic, value);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        onValue(characteristic, characteristic.getValue());
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            byte[] value, int status) {
        // Failed reads are dropped without telling the battery listener.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onValue(characteristic, value);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onValue(characteristic, characteristic.getValue());
        }
    }

    /**
     * Heart rate measurement: flags bit 0 selects a 16-bit little-endian value over an 8-bit one.
     * Battery level: one unsigned byte.
     */
    public final void onValue(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value == null || value.length == 0 || closed) {
            return;
        }
        UUID uuid = characteristic.getUuid();
        // At least two bytes are needed: the flags byte plus an 8-bit value.
        if (HR_MEASUREMENT.equals(uuid) && value.length >= 2) {
            // For example, flags 0x01 with bytes 0x2C 0x01 give 0x012C = 300 bpm, and flags 0x00
            // with 0x48 give 72. The 16-bit flag with only two bytes falls back to the single
            // byte.
            int bpm = (value[0] & 1) != 0 && value.length >= 3
                    ? (value[1] & 255) | (value[2] & 255) << 8
                    : value[1] & 255;
            post(heartRate, bpm);
        } else if (BATTERY_LEVEL.equals(uuid)) {
            // The battery bytes are handed to a TaskRunnable on the handler as raw data, rather
            // than going through post.
            handler.post(new TaskRunnable(17, this, value));
        }
    }
}
