/*
 * Wraps a Details object holding a name; both references are final, so a Source's name never
 * changes after construction.
 */
package unnamed;

/** A source with descriptive details; NamedCallback hands out details.name. */
public final class Source {
    public final Details details;

    public Source(Details details) {
        this.details = details;
    }

    public static final class Details {
        public final String name;

        public Details(String name) {
            this.name = name;
        }
    }
}
