/*
 * Keeps two store objects together so they travel as one value.
 */
package unnamed;

// The event store and the metrics store (both a Database).
public final class Store {
    public final Object eventStore;
    public final Object metricsStore;

    public Store(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
