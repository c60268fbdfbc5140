package unnamed;

public final class ProbeFactory {
   public static final ProbeFactory INSTANCE = new ProbeFactory();
}
