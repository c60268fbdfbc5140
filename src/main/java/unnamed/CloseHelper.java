package unnamed;

// Kotlin's use {} ending: closes the resource; a failure while closing after an earlier failure
// is added to that one as suppressed, else it is thrown as it is.
public final class CloseHelper {
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        // A null resource is skipped, so nothing is closed or thrown.
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                // rethrow never returns, so the addSuppressed below runs only when there was an
                // earlier failure.
                CloseHelper.<RuntimeException>rethrow(closeFailure);
            }
            // The closing failure is attached, not thrown; the caller goes on to throw cause
            // itself.
            cause.addSuppressed(closeFailure);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, even a checked one, escape without a
        // throws clause.
        throw (T) thrown;
    }
}
