/*
 * The result type is Object, so a suspending implementation can return a marker in place of a
 * value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending step over two lists; ItemsContinuation re-enters it with null arguments. */
public interface ListProcessor {
    Object process(Object items, Object extras, Object options, Continuation continuation);
}
