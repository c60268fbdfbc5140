/*
 * Constructed from a kind and a descriptor array; it declares no fields.
 */
package unnamed;

public final class DescriptorBundle {
   public DescriptorBundle(int kind, ProtoDescriptor[] descriptors) {
   }
}
