/*
 * Effect whose constructor takes the mapper and speed provider but keeps neither.
 */
package unnamed;

// Media3 TimestampAdjustment: maps frame times through a function for a speed provider.
public final class TimestampAdjustment implements Effect {
    public TimestampAdjustment(TimestampMapper mapper, ReplyHandle speedProvider) {
    }
}
