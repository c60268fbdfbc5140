/*
 * ItemCollector treats a load that returns COROUTINE_SUSPENDED as pending and any other return as
 * the loaded value.
 */
package unnamed;

import java.util.Collection;
import kotlin.coroutines.Continuation;

/** Items and a suspending load for each, as ItemCollector gathers them. */
public interface ItemSource {
    Collection items();

    Object load(Object item, Continuation continuation);
}
