package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Plain stand-in for the service a ServiceProviderImpl builds: keeps what it was built with. */
public final class ServiceImpl implements Service {
    public final DisplayUtils displayUtils;
    public final Config config;
    public final Delegate delegate;
    public final Options options;
    public final Context context;
    public final Executor executor;
    public final boolean enabled;

    public ServiceImpl(DisplayUtils displayUtils, Config config, Delegate delegate, Options options,
                       Context context, Executor executor, boolean enabled) {
        this.displayUtils = displayUtils;
        this.config = config;
        this.delegate = delegate;
        this.options = options;
        this.context = context;
        this.executor = executor;
        this.enabled = enabled;
    }
}
