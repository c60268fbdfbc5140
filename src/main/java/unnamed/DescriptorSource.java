package unnamed;

// A source of message descriptors.
public interface DescriptorSource {
}
