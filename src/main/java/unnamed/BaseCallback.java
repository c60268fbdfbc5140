package unnamed;

/** Base of callbacks that refer back to an owner. */
public class BaseCallback {
}
