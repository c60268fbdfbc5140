/*
 * Keeps every constructed instance in the static INSTANCES map under its name. All access to the
 * map locks on INSTANCES itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Firebase's app registry: named app instances that can be looked up and deleted.
public final class AppRegistry {
    public static final Map INSTANCES = new HashMap();
    public final String name;
    public boolean deleted;

    /**
     * Registering in the constructor means a second instance with the same name replaces the first
     * in the map.
     */
    public AppRegistry(String name) {
        this.name = name;
        synchronized (INSTANCES) {
            INSTANCES.put(name, this);
        }
    }

    /**
     * Throws for a name never registered or already deleted, since delete removes it from the map.
     */
    public static AppRegistry getInstance(String name) {
        synchronized (INSTANCES) {
            AppRegistry app = (AppRegistry) INSTANCES.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public final void delete() {
        synchronized (INSTANCES) {
            INSTANCES.remove(name);
        }
        // getInstance goes only by the map; this flag records deletion on the instance itself.
        deleted = true;
    }
}
