/*
 * Owns one DefaultMuxerFactory, created with the wrapper, as its delegate.
 */
package unnamed;

// Media3 InAppMuxer/DefaultMuxer factory wrapper.
public final class MuxerWrapperFactory {
    public final DefaultMuxerFactory delegate = new DefaultMuxerFactory();
}
