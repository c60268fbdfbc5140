package unnamed;

// A descriptor source: DEFAULT is the built-in one, kind 1 the empty fallback.
public final class ChannelFactory implements DescriptorSource {
   public static final ChannelFactory DEFAULT = new ChannelFactory(0);

   public ChannelFactory(int kind) {
   }
}
