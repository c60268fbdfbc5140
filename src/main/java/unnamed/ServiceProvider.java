/*
 * Factory contract: one call builds a Service from a context, settings, an executor, a timeout in
 * milliseconds and an enabled flag.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Creates a Service for a context and its settings. */
public interface ServiceProvider {
    Service create(Context context, Config config, DisplayUtils displayUtils, Options options,
                   Executor executor, long timeoutMs, boolean enabled);
}
