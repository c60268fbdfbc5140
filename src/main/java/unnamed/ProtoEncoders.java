/*
 * Shared encoder singleton whose static initializer, run when the class is first loaded, builds
 * three field descriptors on EncodedClass tagged with field numbers 1, 2 and 3 and default
 * encoding.
 */
package unnamed;

public final class ProtoEncoders implements Encoder {
    public static final ProtoEncoders INSTANCE = new ProtoEncoders();

    @Override
    public final void encode(Object object, Object dataEncoderContext) {
        if (object == null) {
            ValueWriter context = (ValueWriter) dataEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        FieldTag tag1 = new FieldTag(1, EncodingDefault.DEFAULT);
        ProtoUtils.buildDescriptor(ProtoUtils.withAnnotation(EncodedClass.class, tag1));
        FieldTag tag2 = new FieldTag(2, EncodingDefault.DEFAULT);
        ProtoUtils.buildDescriptor(ProtoUtils.withAnnotation(EncodedClass.class, tag2));
        FieldTag tag3 = new FieldTag(3, EncodingDefault.DEFAULT);
        ProtoUtils.buildDescriptor(ProtoUtils.withAnnotation(EncodedClass.class, tag3));
    }
}
