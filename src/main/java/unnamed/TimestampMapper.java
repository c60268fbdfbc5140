/*
 * Constructor accepts a kind and a target; neither is stored.
 */
package unnamed;

// Maps timestamps through the TrackTypeFilter it is built with (kind 15, the only one built).
public final class TimestampMapper {
    public TimestampMapper(int kind, Object target) {
    }
}
