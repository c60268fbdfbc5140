/*
 * Splits at the last dot only, so a name like video.tar.gz yields gz.
 */
package unnamed;

import java.io.File;

// A file name's extension: the text after its last dot, or "" when it has none.
public final class FileNames {
    public static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A trailing dot gives "", and a leading dot, as in .hidden, gives hidden.
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
