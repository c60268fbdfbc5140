package unnamed;

// A library name with its description.
public final class Key {
    public Key(String name, String description) {
    }
}
