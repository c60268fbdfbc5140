/*
 * Copies a start call's arguments onto an Intent: first is the recording id, second the
 * MethodCall. String arguments are always put, even when absent, while each boolean or number is
 * put only when present.
 */
package unnamed;

import android.content.Intent;

// Kind 8: puts the start call's arguments and the new recording id on the START intent, under the
// extras RecorderActionTask reads; arguments the call leaves out keep the service's defaults.
public final class StartExtras {
    public final Object first;
    public final Object second;

    public StartExtras(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void apply(Intent intent) {
        // Both fields are cast here, so an instance built with other types fails with
        // ClassCastException.
        MethodCall call = (MethodCall) this.second;
        intent.putExtra("id", (String) this.first);
        // putExtra with a null String still adds the key, holding null.
        intent.putExtra("sport", (String) call.argument("sport"));
        intent.putExtra("voice", (String) call.argument("voice"));
        intent.putExtra("live_url", (String) call.argument("liveUrl"));
        intent.putExtra("live_token", (String) call.argument("liveToken"));
        // A boxed Boolean separates absence from false; an absent flag is simply not added to the
        // intent.
        Boolean platformGps = (Boolean) call.argument("platformGps");
        if (platformGps != null) {
            intent.putExtra("platform_gps", platformGps.booleanValue());
        }
        Boolean autoPause = (Boolean) call.argument("autoPause");
        if (autoPause != null) {
            intent.putExtra("auto_pause", autoPause.booleanValue());
        }
        // Read as Number so either an Integer or a Long argument works; intValue narrows, so a
        // long beyond int range wraps.
        Number audioEvery = (Number) call.argument("audioEveryM");
        if (audioEvery != null) {
            intent.putExtra("audio_every_m", audioEvery.intValue());
        }
        Number clubRunId = (Number) call.argument("clubRunId");
        if (clubRunId != null) {
            // longValue keeps the full 64-bit id.
            intent.putExtra("club_run_id", clubRunId.longValue());
        }
    }
}
