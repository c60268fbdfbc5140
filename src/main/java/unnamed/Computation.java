/*
 * A single-method task whose compute returns a value or throws any exception.
 */
package unnamed;

public interface Computation {
    Object compute() throws Exception;
}
