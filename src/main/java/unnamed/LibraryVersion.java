/*
 * The constructor takes a name and a description but keeps no fields.
 */
package unnamed;

// A library name with its description.
public final class LibraryVersion {
    public LibraryVersion(String name, String description) {
    }
}
