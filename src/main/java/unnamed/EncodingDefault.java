/*
 * An enum with a single constant, DEFAULT.
 */
package unnamed;

/** Integer encoding of a protobuf field. */
public enum EncodingDefault {
    DEFAULT
}
