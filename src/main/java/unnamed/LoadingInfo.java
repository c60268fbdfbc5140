package unnamed;

/** Player state passed to continueLoading. */
public final class LoadingInfo {
}
