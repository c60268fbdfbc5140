/*
 * Base for JSON converters: write serializes a value and read builds one back.
 */
package unnamed;

import java.io.IOException;

/** Gson TypeAdapter: converts one Java type to and from JSON. */
public abstract class TypeConverter {
    public abstract void write(JsonOutput out, Object value) throws IOException;

    public abstract Object read(JsonInput in);
}
