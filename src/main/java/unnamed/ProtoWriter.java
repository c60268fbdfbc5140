/*
 * Holds the CodedOutput that message fields are written to, fixed at construction.
 */
package unnamed;

/** Writer that message fields are written through; output is the coded stream. */
public final class ProtoWriter {
    public final CodedOutput output;

    public ProtoWriter(CodedOutput output) {
        this.output = output;
    }
}
