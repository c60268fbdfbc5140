package unnamed;

/** Something closed by b(). */
public interface g4 {
    void b();
}
