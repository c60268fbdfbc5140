/*
 * Chooses once, at class load, which DelaySource MAIN_DISPATCHER holds: the loaded main dispatcher
 * only when the delay property reads as true, and FallbackExecutor otherwise.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final DelaySource MAIN_DISPATCHER;

    static {
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        DelaySource delay;
        // A missing property, a SecurityException, or any value parseBoolean does not read as true
        // selects the fallback; a null loaded dispatcher also falls back.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            delay = FallbackExecutor.INSTANCE;
        } else {
            MainDispatcher main = MainDispatcherLoader.dispatcher;
            delay = main;
            if (delay == null) {
                delay = FallbackExecutor.INSTANCE;
            }
        }
        MAIN_DISPATCHER = delay;
    }
}
