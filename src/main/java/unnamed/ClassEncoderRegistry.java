package unnamed;

public final class ClassEncoderRegistry implements Encoder {
    public static final ClassEncoderRegistry INSTANCE = new ClassEncoderRegistry();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<EncodedClass> clazz = EncodedClass.class;
        ProtoUtils.build(ProtoUtils.entryOf(clazz,
                new EncoderConfig(1, EncodingDefault.DEFAULT)));
        ProtoUtils.build(ProtoUtils.entryOf(clazz,
                new EncoderConfig(2, EncodingDefault.DEFAULT)));
    }
}
