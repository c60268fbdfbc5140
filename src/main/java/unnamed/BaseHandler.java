/*
 * The constructor accepts a flags word but keeps nothing from it.
 */
package unnamed;

/** Base of handlers that carry a flag word. */
public class BaseHandler {
    public BaseHandler(int flags) {
    }
}
