/*
 * Base description of one camera output stream, fixing its size, format and optional camera and
 * stream settings at construction and rendering them as text.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public abstract class StreamConfig {
    public final Size size;
    public final int format;
    public final String cameraId;
    public final MirrorModeSpec mirrorMode;
    public final DynamicRangeSpec dynamicRange;
    public final StreamUseCaseSpec streamUseCase;
    public final StreamUseHintSpec streamUseHint;
    public final List sensorPixelModes;

    public StreamConfig(Size size, int format, String cameraId, MirrorModeSpec mirrorMode, DynamicRangeSpec dynamicRange, StreamUseCaseSpec streamUseCase, StreamUseHintSpec streamUseHint, List sensorPixelModes) {
        // Size is required: getClass throws a NullPointerException if it is null, and no other
        // argument is checked.
        size.getClass();
        this.size = size;
        this.format = format;
        this.cameraId = cameraId;
        this.mirrorMode = mirrorMode;
        this.dynamicRange = dynamicRange;
        this.streamUseCase = streamUseCase;
        this.streamUseHint = streamUseHint;
        this.sensorPixelModes = sensorPixelModes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Config(size=");
        sb.append(this.size);
        sb.append(", format=");
        // The format and camera id are wrapped in their boxed types so they print through those
        // types' toString, while a null camera id prints as the text null.
        sb.append((Object) StreamFormat.box(this.format));
        sb.append(", camera=");
        String camera = this.cameraId;
        sb.append(camera == null ? "null" : (Object) CameraId.box(camera));
        sb.append(", mirrorMode=");
        sb.append(this.mirrorMode);
        // timestampBase always prints as null, since the class holds no such field.
        sb.append(", timestampBase=null, dynamicRangeProfile=");
        sb.append(this.dynamicRange);
        sb.append(", streamUseCase=");
        sb.append(this.streamUseCase);
        sb.append(", streamUseHint=");
        sb.append(this.streamUseHint);
        sb.append(", sensorPixelModes=");
        sb.append(this.sensorPixelModes);
        sb.append(')');
        return sb.toString();
    }
}
