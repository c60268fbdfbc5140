package unnamed;

import java.io.IOException;

/** A protobuf tag with a wire type that cannot stand as a field. */
public final class UnknownFieldException extends IOException {
    public UnknownFieldException() {
        super("Protocol message tag had invalid wire type.");
    }
}
