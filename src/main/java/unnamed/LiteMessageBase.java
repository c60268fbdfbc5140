/*
 * A base for lite messages. Subclasses answer numbered operations through dispatchMethod. A static
 * map from class to default instance lets code find each type's prototype.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Protobuf GeneratedMessageLite: a message answers dispatchMethod(method, arg) with method
 * 1 = is initialized, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance.
 */
public abstract class LiteMessageBase implements Cloneable {
    /**
     * A concurrent map lets types register from different threads without extra locking; a later
     * registration for a class replaces the earlier one.
     */
    public static final ConcurrentHashMap DEFAULT_INSTANCES = new ConcurrentHashMap();

    public static void registerDefaultInstance(Class type, LiteMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public abstract Object dispatchMethod(int method, LiteMessageBase arg);

    /** A field-by-field copy, for a builder that changes a message already built. */
    public final LiteMessageBase copy() {
        try {
            // Object.clone copies fields shallowly, so nested objects are shared with the
            // original. The class implements Cloneable, so the catch is not reached.
            return (LiteMessageBase) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
