/*
 * SUSPEND waits for room; DROP_OLDEST discards the oldest buffered value to admit the new one.
 */
package unnamed;

/** BufferOverflow: what a full buffer does with a new value. */
public enum OverflowPolicy {
    SUSPEND, DROP_OLDEST
}
