package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;

// A directory copy whose target directory could not be made.
public final class DirectoryCreationException extends FileSystemException {
    public DirectoryCreationException(File file, File other, String reason) {
        super(file, other, reason);
    }
}
