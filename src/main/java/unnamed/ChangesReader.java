package unnamed;

/** Reads the first change set (ChangeSet) from c's flow. */
public final class ChangesReader {
    public final ChangesSource c;

    public ChangesReader(ChangesSource c) {
        this.c = c;
    }
}
