/*
 * Describes one field by its name, and of covers the common case of a field with an empty property
 * map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** A named field of an encoded object with its properties, such as a FieldTag. */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }
}
