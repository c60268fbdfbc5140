/*
 * Declares a release method whose result is returned as an Object.
 */
package unnamed;

/** Something released once: release() releases it (its result is Unit). */
public interface ReleaseHandle {
    Object release();
}
