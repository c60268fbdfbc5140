/*
 * Mutable holder of a long id array, null until it is assigned.
 */
package unnamed;

public final class TimedSample {
   public long[] ids;
}
