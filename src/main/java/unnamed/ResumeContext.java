package unnamed;

// The dispatcher a suspended task resumes in.
public final class ResumeContext {
}
