/*
 * A single-method interface, so a lambda can serve as the next sink.
 */
package unnamed;

// Passes a result on to the next sink.
public interface Forwarder {
    void forwardResult(ResultData resultData);
}
