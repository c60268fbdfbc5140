/*
 * Contract for attaching an emitter to a given destination object.
 */
package unnamed;

// Subscribes an emitter to a destination.
public interface Subscriber {
    void subscribeWith(Object destination, Emitter subscriber);
}
