/*
 * NO_OPTIONS is one shared instance; the type holds no state.
 */
package unnamed;

/**
 * Stand-in for Play services' Api.ApiOptions.NoOptions, the fused client's empty options.
 */
public final class NoOptions {
    public static final NoOptions NO_OPTIONS = new NoOptions();
}
