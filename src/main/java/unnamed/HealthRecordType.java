/*
 * Implementations return the name as an Object, not necessarily a String.
 */
package unnamed;

/** A health record type; recordName() is what its permission is named after. */
public interface HealthRecordType {
    Object recordName();
}
