package unnamed;

/** A stream's mirror mode (value type printed by StreamConfig). */
public final class MirrorModeSpec {
}
