package unnamed;

/** A health record type; c() is what its permission is named after. */
public interface HealthRecordType {
    Object c();
}
