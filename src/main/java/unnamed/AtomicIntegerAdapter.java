package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads an int into a new AtomicInteger and writes its current value.
 */
public class AtomicIntegerAdapter extends q14 {
    @Override
    public final Object read(zx1 in) {
        try {
            return new AtomicInteger(in.D());
        } catch (NumberFormatException e) {
            // Malformed numbers surface as xx1 wrapping the NumberFormatException.
            throw new xx1(e);
        }
    }

    @Override
    public final void write(hy1 out, Object value) throws IOException {
        out.C(((AtomicInteger) value).get());
    }
}
