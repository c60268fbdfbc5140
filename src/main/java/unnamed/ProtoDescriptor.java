package unnamed;

// A message descriptor factory, asked in order by a DescriptorBundle.
public interface ProtoDescriptor {
}
