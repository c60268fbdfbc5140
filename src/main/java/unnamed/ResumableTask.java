/*
 * One-method contract for resuming a suspended task with a value inside a given ResumeContext.
 */
package unnamed;

// A suspended coroutine that is resumed with a value in a dispatcher's context.
public interface ResumableTask {
    void resume(ResumeContext context, Object value);
}
