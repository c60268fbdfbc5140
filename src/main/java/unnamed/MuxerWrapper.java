/*
 * Records only the output path; the muxer factory, listener handler, mode and format are not kept.
 */
package unnamed;

import android.os.Handler;

// Media3 MuxerWrapper stand-in: where the export is written.
public final class MuxerWrapper {
    public final String outputPath;

    public MuxerWrapper(String outputPath, MuxerWrapperFactory muxerFactory, Handler listener, int mode, Object format) {
        this.outputPath = outputPath;
    }
}
