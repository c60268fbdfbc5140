package unnamed;

public final class InstancePools {
    public static final Broadcasts PRIMARY_POOL = new Broadcasts(16);
    public static final SizeFactory SECONDARY_POOL = new SizeFactory(17);
}
