/*
 * Holds only the onUndelivered handler, which is null until a caller sets it.
 */
package unnamed;

/** A buffered channel; onUndelivered gets each element that is dropped undelivered. */
public class BufferedQueue {
    public ElementHandler onUndelivered;
}
