package unnamed;

// Media3 Presentation stand-in: scales frames to a size with a layout.
public final class Presentation implements Effect {
    public final int width;
    public final int height;
    public final int layout;

    public Presentation(int width, int height, int layout) {
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    public static Presentation createForWidthAndHeight(int width, int height, int layout) {
        return new Presentation(width, height, layout);
    }
}
