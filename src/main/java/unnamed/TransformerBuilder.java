/*
 * Collects the settings for a transformer: context, chosen looper, MIME types, listeners, request
 * and muxer timeout, with most factories left null.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Media3 Transformer.Builder; timeoutMs C.TIME_UNSET means no muxer timeout. The factories a
// real pipeline needs stay null for the stand-in.
public final class TransformerBuilder {
    public final Context context;
    public String videoMimeType;
    public String audioMimeType;
    public List trackTypes;
    public final ArrayList listeners = new ArrayList();
    public TransformationRequest transformationRequest;
    public final MuxerWrapperFactory muxerFactory = new MuxerWrapperFactory();
    public boolean featureEnabled;
    /**
     * This value is Long.MIN_VALUE + 1.
     */
    public long timeoutMs = -9223372036854775807L;
    public int outputMode;
    public Object defaults;
    public Object assetLoaderFactory;
    public Object audioMixerFactory;
    public final Looper looper;
    public Object debugViewProvider;
    public Object frameProcessorFactory;
    public Object clock;

    public TransformerBuilder(Context context) {
        // Keeps the application context, so holding the builder does not keep an activity alive.
        this.context = context.getApplicationContext();
        Looper current = Looper.myLooper();
        // Uses the calling thread's looper when it has one, and the main looper otherwise.
        this.looper = current != null ? current : Looper.getMainLooper();
    }
}
