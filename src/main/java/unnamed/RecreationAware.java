/*
 * Declares one method turning a FutureCompleter into a recreation key object.
 */
package unnamed;

// Makes the key of a surface recreation and keeps the completer for later.
public interface RecreationAware {
    Object toRecreationKey(FutureCompleter key);
}
