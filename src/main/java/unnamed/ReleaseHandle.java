package unnamed;

/** Something released once: o() releases it (its result is Unit). */
public interface ReleaseHandle {
    Object o();
}
