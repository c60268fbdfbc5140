package unnamed;

/** BufferOverflow: what a full buffer does with a new value. */
public enum dr {
    SUSPEND, DROP_OLDEST
}
