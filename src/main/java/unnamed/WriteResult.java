package unnamed;

// The result of a write.
public final class WriteResult extends ResultData {
}
