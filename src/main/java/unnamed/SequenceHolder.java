/*
 * Collects a sequence's items and track types. The list constructor seeds trackTypes with a set
 * holding only -2 and adds every item to a new ImmutableListBuilder; the array form wraps the
 * array as a list first. The TrackTypeSet constructor takes the given types and adds no items.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

// Media3 EditedMediaItemSequence.Builder: items start with the automatic track type -2, which
// the transformer replaces by the audio (1) and video (2) types the items have.
public final class SequenceHolder {
    public Object trackTypes;
    public final Object itemsBuilder = new ImmutableListBuilder(4);

    public SequenceHolder(Object[] items) {
        this(Arrays.asList(items));
    }

    public SequenceHolder(java.util.List items) {
        // LinkedHashSet keeps insertion order for types added later; -2 is boxed to Integer here.
        trackTypes = new TrackTypeSet(new LinkedHashSet(Collections.singleton(-2)));
        ((ImmutableListBuilder) itemsBuilder).addIterable(items);
    }

    public SequenceHolder(TrackTypeSet trackTypes) {
        this.trackTypes = trackTypes;
    }
}
