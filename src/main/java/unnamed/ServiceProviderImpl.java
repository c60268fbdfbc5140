/*
 * Creates services by building a ServiceImpl from the caller's arguments plus the delegate given
 * at construction.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** A delegate for creating services. */
public final class ServiceProviderImpl implements ServiceProvider {
    public final Delegate delegate;

    public ServiceProviderImpl(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Service create(Context context, Config config, DisplayUtils displayUtils,
                                Options options, Executor executor, long timeoutMs, boolean enabled) {
        // The arguments are passed to ServiceImpl's constructor in a different order, with the
        // stored delegate placed third.
        return new ServiceImpl(displayUtils, config, delegate, options, context, executor, enabled);
    }
}
