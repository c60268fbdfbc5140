/*
 * One immutable flag choosing between encoder and decoder codecs.
 */
package unnamed;

// What a codec must be: an encoder or a decoder.
public final class Criteria {
    public final boolean encoder;

    public Criteria(boolean encoder) {
        this.encoder = encoder;
    }
}
