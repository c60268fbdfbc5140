package unnamed;

import java.io.IOException;

/**
 * Each add returns a writer so calls can be chained. Any write may throw IOException.
 */
public interface ValueWriter {

    public ValueWriter add(FieldInfo field, int value) throws IOException;

    public ValueWriter add(FieldInfo field, long value) throws IOException;

    public ValueWriter add(FieldInfo field, Object value) throws IOException;
}
