/*
 * Compares the low three bits of a support mask with one wanted flag value; higher bits never
 * affect the answer.
 */
package unnamed;

public final class RendererSupport {
    /** True when the format-support bits (the low 3) are exactly flag. */
    public static boolean isExclusivelyFlag(int support, int flag) {
        return (support & 7) == flag;
    }
}
