/*
 * An enum with two constants; their declaration order fixes their ordinals, DEFAULT 0 and YUV 1.
 */
package unnamed;

// What the frame renderer samples: default textures or YUV input.
public enum InputKind {
    DEFAULT, YUV
}
