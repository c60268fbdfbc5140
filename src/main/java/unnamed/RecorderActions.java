/*
 * Starts the recorder service with an action and optional extras through startForegroundService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cloud.selnolin.selnolin.recorder.RecorderService;

// Hands a recorder action to RecorderService, started in the foreground as the "recover" call does.
public final class RecorderActions {
    public RecorderActions(int kind) {
    }

    public static void sendAction(Context context, String action) {
        sendActionWithExtras(context, action, null);
    }

    public static void sendActionWithExtras(Context context, String action, StartExtras extras) {
        Intent intent = new Intent(context, RecorderService.class).setAction(action);
        // Without extras, the intent carries only the action.
        if (extras != null) {
            extras.apply(intent);
        }
        // Android requires a service started this way to call startForeground shortly after it
        // starts.
        context.startForegroundService(intent);
    }
}
