/*
 * Converts JSON numbers to and from AtomicInteger: read wraps the parsed int in a new
 * AtomicInteger, and write emits the counter's current value as a number.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends TypeConverter {
    @Override
    public final Object read(JsonInput in) {
        try {
            return new AtomicInteger(in.readInt());
        } catch (NumberFormatException e) {
            // Malformed numbers surface as JsonFormatException wrapping the NumberFormatException.
            throw new JsonFormatException(e);
        }
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        // get() takes one snapshot, so increments made after this call are not part of the output.
        out.writeNumber(((AtomicInteger) value).get());
    }
}
