/*
 * The two answers AutoPauseDetector.check can give; null there means no change.
 */
package unnamed;

/**
 * What the auto-pause check asks for.
 */
public enum AutoPauseAction {
    PAUSE,
    RESUME
}
