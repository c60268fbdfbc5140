/*
 * A memberless IOException subtype that callers can catch separately by type.
 */
package unnamed;

import java.io.IOException;

public final class StreamIoException extends IOException {}
