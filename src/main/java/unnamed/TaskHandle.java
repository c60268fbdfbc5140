package unnamed;

/** A coroutine's job (kotlinx Job); on0 is the implementation. */
public interface TaskHandle {
}
