package unnamed;

// A formatted value bound to an owner at an index.
public final class Binding {
    public final Owner owner;
    public final int index;
    public final Object value;

    public Binding(Owner owner, int index, Object value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }
}
