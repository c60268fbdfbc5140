package unnamed;

/** An encrypted-or-clear payload encoded by BlobEncoder. */
public interface BlobMessage {
}
