/*
 * The map is created once with the guard, and the field is final.
 */
package unnamed;

// Guards the pending map: it is changed only while holding this object's lock.
public final class Guard {
    public final Object pending = new PendingMap();
}
