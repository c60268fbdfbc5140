/*
 * Carries both forms of a blob message side by side: clear bytes and a list for the encrypted
 * form, stored as given.
 */
package unnamed;

import java.util.List;

public final class BlobMessageData implements BlobMessage {
    public final byte[] clearBlob;
    public final List encryptedBlob;

    public BlobMessageData(byte[] clearBlob, List encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }
}
