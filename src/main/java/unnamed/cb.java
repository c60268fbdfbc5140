package unnamed;

/** Holds pending work a that a coroutine scope waits for. */
public final class cb {
    public final on0 a;

    public cb(on0 a) {
        this.a = a;
    }
}
