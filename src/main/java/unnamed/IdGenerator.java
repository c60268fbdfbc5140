package unnamed;

/** Hands out track ids. */
public interface IdGenerator {
}
