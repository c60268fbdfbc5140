/*
 * Starts from a fresh instance made by the default, lets callers set fields on instance, and
 * returns that instance from build. Calling ensureMutable before each change copies a built
 * instance first, so the built message is left as it was.
 */
package unnamed;

/** Builder of a lite message: a fresh instance of the default's type, set field by field. */
public final class MessageBuilder {
    public LiteMessageBase instance;
    public boolean built;

    public MessageBuilder(LiteMessageBase defaultInstance) {
        // Method code 4 asks the default for a new empty instance.
        this.instance = (LiteMessageBase) defaultInstance.dispatchMethod(4, null);
    }

    /** After build() the built message stays unchanged: later sets go to a new instance. */
    public final void ensureMutable() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public final LiteMessageBase build() {
        built = true;
        return instance;
    }
}
