/*
 * Encoder singleton whose encode accepts no value: null leads to a NullPointerException through
 * throw null, and any other value to a ClassCastException. The static block builds two descriptors
 * for EncodedClass, tagged with field numbers 1 and 2.
 */
package unnamed;

public final class ClassEncoderRegistry implements Encoder {
    public static final ClassEncoderRegistry INSTANCE = new ClassEncoderRegistry();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueWriter encoderContext = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<EncodedClass> clazz = EncodedClass.class;
        ProtoUtils.buildDescriptor(ProtoUtils.withAnnotation(clazz,
                new FieldTag(1, EncodingDefault.DEFAULT)));
        ProtoUtils.buildDescriptor(ProtoUtils.withAnnotation(clazz,
                new FieldTag(2, EncodingDefault.DEFAULT)));
    }
}
