package unnamed;

/** Proof that a resume was claimed, handed back to resumeCoroutine. */
public final class ResumeToken {
}
