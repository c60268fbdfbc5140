package unnamed;

import android.os.Handler;

// Media3 MuxerWrapper stand-in: where the export is written.
public final class ExportStarter {
    public final String outputPath;

    public ExportStarter(String outputPath, MuxerWrapperFactory muxerFactory, Handler listener, int mode, Object format) {
        this.outputPath = outputPath;
    }
}
