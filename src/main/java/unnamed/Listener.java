/*
 * A callback given the window index, the period id and the new Target.
 */
package unnamed;

// Told when the target of a window's period changes.
public interface Listener {
    void onTargetChanged(int windowIndex, Object periodId, Target target);
}
