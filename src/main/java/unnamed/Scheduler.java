package unnamed;

/** Schedules deferred work (ExecutorBundle keeps an I/O and a clock scheduler). */
public interface Scheduler {
}
