package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throw helpers of compiled Kotlin. */
public final class lu1 {
    /** error(message + value). */
    public static void l(String message, Object value) {
        Check.fail(message + value);
    }

    /** An exhaustive when that matched no branch. */
    public static void h() {
        throw new NoWhenBranchMatchedException();
    }
}
