/*
 * Groups several effects so they can be passed where a single Effect is expected.
 */
package unnamed;

// Applies a list of per-frame effects as one effect.
public final class FrameEffect implements Effect {
    public FrameEffect(java.util.List effects) {
    }
}
