package unnamed;

/** A health record type; c() is what its permission is named after. */
public interface ln0 {
    Object c();
}
