/*
 * Immutable record of where a result is delivered; its fields are set once in the constructor.
 */
package unnamed;

// Where a value goes: its owner, index and slot (0 and 2 video, 1 audio, 3 text).
public final class Target {
    public final Object owner;
    public final int index;
    public final int slot;

    public Target(Object owner, int index, int slot) {
        this.owner = owner;
        this.index = index;
        this.slot = slot;
    }
}
