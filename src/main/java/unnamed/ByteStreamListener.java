/*
 * Callbacks for receiving raw bytes, response parts and a close signal.
 */
package unnamed;

public interface ByteStreamListener {
    void onBytes(byte[] data) throws Exception;

    void onChunk(ResponsePart responseBody);

    void onClose();
}
