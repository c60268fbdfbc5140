/*
 * A single-method interface; the implementer schedules the continuation's later resumption.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** What delay() waits on (kotlinx Delay): resumes the continuation after the time has passed. */
public interface DelaySource {
    void scheduleResumeAfterDelay(long millis, Continuation continuation);
}
