/*
 * Single-method interface, so a lambda can implement executeBatch.
 */
package unnamed;

// A unit of store work run inside one transaction.
public interface Batched {
    Object executeBatch();
}
