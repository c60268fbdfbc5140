/*
 * Both setters lock on the instance. If set and setException race, exactly one of value and
 * exception is assigned. The returned boolean tells the caller whether its completion won.
 */
package unnamed;

// A future completed once, by a value or an exception; later completions are ignored.
public class BaseFuture {
    public Object value;
    public Throwable exception;
    public boolean done;

    public final synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    public final synchronized boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        this.exception = exception;
        done = true;
        return true;
    }
}
