/*
 * One public mutable array field, null until assigned.
 */
package unnamed;

// Descriptor sources asked in order.
public final class DescriptorSet {
   public DescriptorSource[] sources;
}
