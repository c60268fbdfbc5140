package unnamed;

/** Something closed by b(). */
public interface Closer {
    void b();
}
