/*
 * Declares one method, deliver, that receives an int active index.
 */
package unnamed;

public interface QueuedItem {
    void deliver(int activeIndex);
}
