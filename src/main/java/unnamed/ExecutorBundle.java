/*
 * Groups one executor, one task runner, one listener state and two schedulers into an immutable
 * holder so they can be passed around together; it only stores the references and never starts or
 * stops them.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Holds an executor, a task runner, an event listener and two schedulers. */
public final class ExecutorBundle {
  public static final Logger LOGGER = Logger.getLogger(Dispatcher.class.getName());

  public final Executor executor;

  public final TaskRunner taskRunner;

  public final PluginState eventListener;

  public final Scheduler ioScheduler;
  public final Scheduler clockScheduler;

  public ExecutorBundle(Executor executor, TaskRunner taskRunner, PluginState eventListenerFactory,
                                    Scheduler ioScheduler, Scheduler clockScheduler) {
    this.executor = executor;
    this.taskRunner = taskRunner;
    this.eventListener = eventListenerFactory;
    this.ioScheduler = ioScheduler;
    this.clockScheduler = clockScheduler;
  }
}
