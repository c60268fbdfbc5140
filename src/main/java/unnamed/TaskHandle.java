package unnamed;

/** A coroutine's job (kotlinx Job); Deferred is the implementation. */
public interface TaskHandle {
}
