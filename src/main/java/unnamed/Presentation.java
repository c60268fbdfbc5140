/*
 * Builds an Effect from a width, height and layout; createForWidthAndHeight just calls the
 * constructor with the same three values.
 */
package unnamed;

// Media3 Presentation stand-in: scales frames to a size with a layout.
public final class Presentation implements Effect {
    public Presentation(int width, int height, int layout) {
    }

    public static Presentation createForWidthAndHeight(int width, int height, int layout) {
        return new Presentation(width, height, layout);
    }
}
