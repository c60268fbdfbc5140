/*
 * Singleton Encoder whose class initialization also builds a descriptor for EncodedClass tagged
 * with field 1; encode never returns normally.
 */
package unnamed;

public final class ThrowingEncoder implements Encoder {
	public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

	static {
		// Runs once, after INSTANCE is assigned; its result is discarded.
		ProtoUtils.buildDescriptor(ProtoUtils.withAnnotation(EncodedClass.class, new FieldTag(1, EncodingDefault.DEFAULT)));
	}

	/**
	 * Always throws: NullPointerException for null, ClassCastException otherwise.
	 */
	@Override
	public final void encode(Object obj, Object encoder) {
		if (obj == null) {
			ValueWriter valueWriter = (ValueWriter) encoder;
			throw null;
		}
		throw new ClassCastException();
	}
}
