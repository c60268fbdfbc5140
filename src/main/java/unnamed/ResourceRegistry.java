/*
 * Closeable base type exposing one static HashMap shared by every user.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ResourceRegistry implements Closeable {
    public static final HashMap REGISTRY = new HashMap<>();
}
