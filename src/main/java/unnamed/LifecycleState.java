/*
 * Five lifecycle states. Declaration order sets their ordinals, DETACHED 0 through PAUSED 4.
 */
package unnamed;

public enum LifecycleState {
    DETACHED, RESUMED, INACTIVE, HIDDEN, PAUSED
}
