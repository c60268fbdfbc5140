package unnamed;

/** A camera controller: u is its camera dispatcher; a() stops its current use. */
public final class a8 {
    public final TaskDispatcher u;
    public boolean stopped;

    public a8(TaskDispatcher u) {
        this.u = u;
    }

    public final void a() {
        stopped = true;
    }
}
