/*
 * Writes values keyed by field descriptors, with overloads for int, long and Object, each
 * returning a ValueWriter.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {

    public ValueWriter add(FieldDescriptor field, int value) throws IOException;

    public ValueWriter add(FieldDescriptor field, long value) throws IOException;

    public ValueWriter add(FieldDescriptor field, Object value) throws IOException;
}
