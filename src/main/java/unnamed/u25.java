package unnamed;

public final class u25 implements Encoder {
	public static final u25 a = new u25();

	static {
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
