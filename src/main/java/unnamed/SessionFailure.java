package unnamed;

/** Why a session failed. */
public final class SessionFailure {
}
