/*
 * Single-method interface that maps one object to another and can serve as a lambda target.
 */
package unnamed;

public interface Transformer {
    Object apply(Object obj);
}
