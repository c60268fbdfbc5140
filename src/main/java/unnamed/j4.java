package unnamed;

/** A camera controller step: work on a8's dispatcher, then the done signal d. */
public final class j4 {
    public final a8 a;
    public final w70 d;

    public j4(a8 a, w70 d) {
        this.a = a;
        this.d = d;
    }
}
