package unnamed;

// A library name with its description.
public final class Key {
    public final String name;
    public final String description;

    public Key(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
