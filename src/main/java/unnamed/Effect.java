package unnamed;

// A Media3 video effect.
public interface Effect {
}
