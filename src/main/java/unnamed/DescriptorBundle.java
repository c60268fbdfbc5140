package unnamed;

public final class DescriptorBundle {
   public final int kind;
   public final ProtoDescriptor[] descriptors;

   public DescriptorBundle(int kind, ProtoDescriptor[] descriptors) {
      this.kind = kind;
      this.descriptors = descriptors;
   }
}
