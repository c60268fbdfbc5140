package unnamed;

// Applies a list of per-frame effects as one effect.
public final class FrameEffect implements Effect {
    public final java.util.List effects;

    public FrameEffect(java.util.List effects) {
        this.effects = effects;
    }
}
