package unnamed;

public final class SizeFactory implements ProtoDescriptor {
   public final int kind;

   public SizeFactory(int kind) {
      this.kind = kind;
   }
}
