// Stands in for the shared_preferences Flutter plugin's async API (DataStore-backed): an in-memory store written on its own thread.
package io.flutter.plugins.sharedpreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import unnamed.Check;
import unnamed.SetStringListContinuation;
import unnamed.TaskDispatcher;
import unnamed.Deferred;

public final class SharedPreferencesAsyncApiRegistrar {
    /**
     * Values are kept only in this map and are lost with the object, unlike the plugin, which
     * keeps them in a DataStore file.
     */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    public final TaskDispatcher io = new TaskDispatcher(TaskDispatcher.threads(1, "DataStore"));

    /** Stores a copy of value under key; suspends until the write is done. */
    public Object setDeprecatedStringList(String key, List value, Object options, Continuation continuation) {
        SetStringListContinuation frame;
        if (continuation instanceof SetStringListContinuation && (((SetStringListContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SetStringListContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetStringListContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                Deferred written = new Deferred();
                Object waited = written.await(frame);
                List copy = new ArrayList(value);
                io.dispatch(() -> {
                    store.put(key, copy);
                    written.complete(Unit.INSTANCE);
                });
                if (waited == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return waited;
                }
                break;
            case 1:
                break;
            default:
                Check.fail("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
