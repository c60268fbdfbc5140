/*
 * Wraps a track with a fixed priority and a sequence number, both computed once in the
 * constructor. compareTo orders tracks only by the values TrackSequence.next() handed out, so
 * priority plays no part in that ordering.
 */
package unnamed;

/**
 * A track whose priority depends on its format support and which is ordered by creation
 * sequence.
 */
public final class PrioritizedTrack extends BaseTrack implements Comparable<PrioritizedTrack> {
    private final int priority;
    private final int sequenceNumber;

    public PrioritizedTrack(
            int rendererIndex,
            TrackGroup trackGroup,
            int trackIndex,
            TrackParams parameters,
            int rendererFormatSupport) {
        super(rendererIndex, trackGroup, trackIndex);
        // Priority is 1 when RendererSupport.isExclusivelyFlag accepts the renderer's format
        // support against the required flags, and 0 otherwise.
        this.priority =
                RendererSupport.isExclusivelyFlag(rendererFormatSupport, parameters.requiredFlags)
                        ? 1
                        : 0;
        sequenceNumber = TrackSequence.next();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isEquivalentTo(BaseTrack otherTrack) {
        PrioritizedTrack otherPrioritizedTrack = (PrioritizedTrack) otherTrack;
        return false;
    }

    @Override
    public int compareTo(PrioritizedTrack other) {
        return Integer.compare(sequenceNumber, other.sequenceNumber);
    }
}
