/*
 * Implements Service by keeping the Delegate it is constructed with in a final field. The
 * constructor's parameter order differs from ServiceProvider.create, so arguments must be matched
 * by name, not position.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Plain stand-in for the service a ServiceProviderImpl builds: keeps only its delegate. */
public final class ServiceImpl implements Service {
    public final Delegate delegate;

    public ServiceImpl(DisplayUtils displayUtils, Config config, Delegate delegate, Options options,
                       Context context, Executor executor, boolean enabled) {
        this.delegate = delegate;
    }
}
