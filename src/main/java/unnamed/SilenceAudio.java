/*
 * Shares one Format instance, built with the MIME type audio/raw, for generated silence.
 */
package unnamed;

/** Format of generated silence: 16-bit PCM, stereo, 44100 Hz. */
public final class SilenceAudio {
    public static final Format FORMAT = new Format("audio/raw");
}
