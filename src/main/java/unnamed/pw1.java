package unnamed;

/** Reads the first change set (nj2) from c's flow. */
public final class pw1 {
    public final ChangesSource c;

    public pw1(ChangesSource c) {
        this.c = c;
    }
}
