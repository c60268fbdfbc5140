package unnamed;

/** Holds h, the signal (w70) that its pending work is done. */
public final class m8 {
    public final Object h;

    public m8(w70 h) {
        this.h = h;
    }
}
