/*
 * Follow-up step that gets the finished task and returns the next step's input.
 */
package unnamed;

// A step run after a task finished; returns what the next step sees.
public interface TaskBatch {
    Object then(Task task);
}
