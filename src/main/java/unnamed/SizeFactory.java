/*
 * A ProtoDescriptor whose constructor takes a kind and keeps no state.
 */
package unnamed;

public final class SizeFactory implements ProtoDescriptor {
   public SizeFactory(int kind) {
   }
}
