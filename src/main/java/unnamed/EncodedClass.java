package unnamed;

/** Stand-in for the annotation type that keys a FieldTag among a field's properties. */
public final class EncodedClass {
}
