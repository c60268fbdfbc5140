/*
 * A mutable holder whose build copies the four fields into a fresh Composition, and buildUpon does
 * the same copy; the copy is shallow, so the sequences, settings and effects objects stay shared
 * between the original and the copy.
 */
package unnamed;

import java.util.List;

// Media3 Composition and its builder in one: sequences, settings, effects and HDR mode.
public final class Composition {
    public EffectList sequences;
    public ReplyHandle settings;
    public Effects effects;
    public int hdrMode;

    public void setSequences(List sequences) {
        this.sequences = ImmutableLists.copyOf(sequences);
    }

    public Composition build() {
        Composition copy = new Composition();
        copy.sequences = sequences;
        copy.settings = settings;
        copy.effects = effects;
        copy.hdrMode = hdrMode;
        return copy;
    }

    public Composition buildUpon() {
        return build();
    }
}
