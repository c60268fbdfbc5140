/*
 * Creates a Kotlin function reference bound to a receiver, passing arity, receiver, owner, name,
 * signature and flags to FunctionReferenceImpl.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A function reference bound to receiver (Kotlin's FunctionReferenceImpl). */
public class ReceiverFunction extends FunctionReferenceImpl {
    public ReceiverFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
