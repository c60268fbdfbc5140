/*
 * Provides one shared DEFAULT instance of a ProtoDescriptor that has no members.
 */
package unnamed;

public final class BaseDescriptors implements ProtoDescriptor {
   public static final BaseDescriptors DEFAULT = new BaseDescriptors();
}
