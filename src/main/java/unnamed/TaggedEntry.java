/*
 * Base class whose subclasses share a string id that is fixed at construction.
 */
package unnamed;

/** An entry known by its id. */
public abstract class TaggedEntry {
    public final String id;

    public TaggedEntry(String id) {
        this.id = id;
    }
}
