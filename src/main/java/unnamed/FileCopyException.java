package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;

// A file copy that could not replace its target or found no source (Kotlin's copyTo failures).
public final class FileCopyException extends FileSystemException {
    public FileCopyException(File file, File other, String reason) {
        super(file, other, reason);
    }
}
