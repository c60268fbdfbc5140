/*
 * Marker interface with no methods; its two constants are separate anonymous instances, so code
 * can tell them apart only by identity.
 */
package unnamed;

// A task queue on which a channel's messages are handled.
public interface ReplyHandle {

    // Shared handles of the video export: IDENTITY is an edited item's unchanged-speed provider,
    // DEFAULT the default composition settings.
    ReplyHandle IDENTITY = new ReplyHandle() {};
    ReplyHandle DEFAULT = new ReplyHandle() {};
}
