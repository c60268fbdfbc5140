/*
 * Creates two shared static instances, with arguments 16 and 17, when the class loads.
 */
package unnamed;

public final class InstancePools {
    public static final RecorderActions PRIMARY_POOL = new RecorderActions(16);
    public static final SizeFactory SECONDARY_POOL = new SizeFactory(17);
}
