package unnamed;

import java.util.ArrayList;

/** Formats a bitmask of capture use cases as a readable string. */
public abstract class CaptureFlags {
    public static String describeFlags(int flags) {
        ArrayList<String> names = new ArrayList<>();
        if ((flags & 4) != 0) {
            names.add("IMAGE_CAPTURE");
        }
        if ((flags & 1) != 0) {
            names.add("PREVIEW");
        }
        if ((flags & 2) != 0) {
            names.add("VIDEO_CAPTURE");
        }
        return String.join("|", names);
    }
}
